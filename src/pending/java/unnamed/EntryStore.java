/*
 * Store whose entries map iterates in insertion order, unlike a plain HashMap.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class EntryStore extends StoreBase {
    public final LinkedHashMap entries = new LinkedHashMap();
}
