/*
 * Stand-in for an internal event type of the messaging SDK (package bo.app of com.braze, not
 * served); named by BrazeEventRelay only.
 */
package bo.app;

public final class l4 {
}
