/*
 * Bridges a Boolean value to a ModeHost. accept checks the target that matches the host's current
 * mode. apply ignores its input and always returns the host.
 */
package unnamed;

public final class StateUiHandler implements Transformer, ValueConsumer {
    public final ModeHost host;

    public StateUiHandler(ModeHost host) {
        this.host = host;
    }

    @Override
    public final void accept(Object value) {
        // The cast throws if the value is not a Boolean. A null value passes.
        Boolean enabled = (Boolean) value;
        ModeHost host = this.host;
        if (StringUtils3.equalsInt(host.getMode(), 1)) {
            // getClass() only makes a null target throw a NullPointerException. Modes other than 1
            // and 2 do nothing.
            host.getFirstTarget().getClass();
        } else if (StringUtils3.equalsInt(host.getMode(), 2)) {
            host.getSecondTarget().getClass();
        }
    }

    @Override
    public final Object apply(Object value) {
        Boolean enabled = (Boolean) value;
        // The Boolean input has no effect on the result.
        return this.host;
    }
}
