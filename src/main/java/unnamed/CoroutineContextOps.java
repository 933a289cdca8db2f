/*
 * Only holds a shared constant, and the private constructor keeps the class from being
 * instantiated.
 */
package unnamed;

public final class CoroutineContextOps {
    /**
     * The default check for owners that are callables: they are never taken as equivalent.
     */
    public static final TwoArgInvoker DEFAULT_EQUIVALENCE = (first, second) -> Boolean.FALSE;

    private CoroutineContextOps() {
    }
}
