/*
 * Static predicates over declaration descriptors. They read either the descriptor's own companion
 * flag or the kind of the declaration that contains it.
 */
package unnamed;

/**
 * Checks on declarations.
 */
public final class DescriptorChecks {
    private DescriptorChecks() {
    }

    public static boolean isCompanionObject(DeclarationDescriptor descriptor) {
        // Anything that is not a ClassDescriptor gives false, null included, because instanceof
        // fails.
        return descriptor instanceof ClassDescriptor && ((ClassDescriptor) descriptor).isCompanionObject();
    }

    /** Whether the declaration is a member of an interface (class kind 1). */
    public static boolean isDeclaredInterface(DeclarationDescriptor descriptor) {
        DeclarationDescriptor container = descriptor.getContainingDeclaration();
        // A container that is not a class, such as a file or package, gives false, as does a null
        // container.
        return container instanceof ClassDescriptor && ((ClassDescriptor) container).getKind() == 1;
    }
}
