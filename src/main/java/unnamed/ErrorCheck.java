/*
 * Tells whether a declaration belongs to an error class by checking the declaration itself and the
 * declaration that directly contains it.
 */
package unnamed;

public final class ErrorCheck {
    private ErrorCheck() {
    }

    /**
     * True for an error class and for a declaration inside one.
     */
    public static boolean isError(DeclarationDescriptor descriptor) {
        // Null gives false, and only the declaration and its direct container are checked.
        return descriptor != null && (isErrorClass(descriptor) || isErrorClass(descriptor.getContainingDeclaration()));
    }

    /**
     * A null or non-class descriptor fails the instanceof test, so the container needs no separate
     * null check.
     */
    private static boolean isErrorClass(DeclarationDescriptor descriptor) {
        return descriptor instanceof ClassDescriptor3 && ((ClassDescriptor3) descriptor).getTypeConstructor().isError();
    }
}
