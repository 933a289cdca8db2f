/*
 * Signal handler whose handle method does nothing with any received signal.
 */
package unnamed;

import sun.misc.Signal;
import sun.misc.SignalHandler;

public final class SignalTrap implements SignalHandler {
    @Override
    public void handle(final Signal signal) {
    }
}
