/*
 * Wraps the picker's answer for one call.
 */
package unnamed;

/**
 * What a Mapper (the call picker) picks for one call: the transport to open its stream on, or null
 * when none is ready yet.
 */
public final class PickOutcome {
    public final ReadyCallbackHost transport;

    public PickOutcome(ReadyCallbackHost transport) {
        this.transport = transport;
    }
}
