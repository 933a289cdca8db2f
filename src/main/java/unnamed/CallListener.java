/*
 * An abstract base whose callbacks are all empty, so a subclass overrides only the events it
 * needs.
 */
package unnamed;

/**
 * Receives what happens on a call: its headers, each message, readiness for more, and its close
 * with a status and trailers. Every method does nothing unless overridden.
 */
public abstract class CallListener {
    public void put(AlarmConditionError status, Metadata trailers) {
    }

    public void onMetadata(Metadata headers) {
    }

    public void onEvent(Object message) {
    }

    public void onReady() {
    }
}
