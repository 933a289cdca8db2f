/*
 * Holds a mutable, unsynchronized map from address to call window.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The call windows of a channel's addresses, by address. */
public final class InatHolder {
    public final Map windows = new HashMap();
}
