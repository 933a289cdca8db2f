/*
 * Carries one call's options to the picker.
 */
package unnamed;

/**
 * What the channel's picker is given for one call: the call's options.
 */
public final class PickArgs {
    public final CallOptions options;

    public PickArgs(CallOptions options) {
        this.options = options;
    }
}
