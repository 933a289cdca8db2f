package unnamed;

/**
 * The context a remote call runs in; without an attached one, calls run in the root context.
 */
public final class CallContext {
    public static final CallContext ROOT = new CallContext();

    private CallContext() {
    }

    public static CallContext current() {
        return ROOT;
    }
}
