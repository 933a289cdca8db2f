package unnamed;

/**
 * Checks on declarations.
 */
public final class DescriptorChecks {
    private DescriptorChecks() {
    }

    public static boolean isCompanionObject(DeclarationDescriptor descriptor) {
        return descriptor instanceof ClassDescriptor && ((ClassDescriptor) descriptor).isCompanionObject();
    }
}
