/*
 * Extends ClassDescriptor2 with an original declaration, the collection of overridden descriptors
 * and an int kind.
 */
package unnamed;

import java.util.Collection;

/**
 * A callable member: it may override declarations of supertypes and has an original declaration
 * that copies are made from.
 */
public interface DeclarationDescriptor2 extends ClassDescriptor2 {
    DeclarationDescriptor2 getOriginal();

    Collection getOverriddenDescriptors();

    int kind();
}
