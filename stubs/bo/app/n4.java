/*
 * Stand-in for an internal event handler of the messaging SDK (package bo.app of com.braze, not
 * served). BrazeEventRelay forwards its SDK-internal kinds here; the app never subscribes those
 * kinds, so the handler only keeps the last event it was given.
 */
package bo.app;

public final class n4 {
    public l4 last;

    public static void a(n4 handler, l4 event) {
        handler.last = event;
    }
}
