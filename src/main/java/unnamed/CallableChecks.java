/*
 * Tests a descriptor's return type constructor; the result is true only when that constructor is a
 * ConstructorRef reporting isError.
 */
package unnamed;

/**
 * Checks on types.
 */
public final class CallableChecks {

    private CallableChecks() {
    }

    /** An error type: its constructor is marked as an error. */
    public static boolean isLocal(AbstractCallableDescriptor type) {
        TypeConstructor constructor = type.getReturnType();
        return constructor instanceof ConstructorRef && ((ConstructorRef) constructor).isError();
    }
}
