/*
 * A callback for two problems: a visibility that cannot be inferred, and unresolved hierarchy
 * entries.
 */
package unnamed;

import java.util.ArrayList;

public interface HierarchyReporter {
    void reportCannotInferVisibility(DeclarationDescriptor2 descriptor);

    void reportIncompleteHierarchy(ClassDescriptor3 descriptor, ArrayList unresolved);
}
