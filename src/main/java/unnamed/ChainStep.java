/*
 * Single-method interface whose transform maps two descriptors, a list and a dialog holder to
 * another ChainStep.
 */
package unnamed;

import java.util.ArrayList;

public interface ChainStep extends DeclarationDescriptor2 {
    public ChainStep transform(AbstractCallableDescriptor left, ArrayList list, AbstractCallableDescriptor right, DialogHolder dialogHolder);
}
