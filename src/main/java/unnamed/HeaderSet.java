package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Finished request headers: name -> list of values.
 */
public final class HeaderSet {
    public final Map<String, List<Object>> headers;

    /**
     * Wraps the map in a read-only view, not a copy, so later changes to the map passed in still
     * show through.
     */
    public HeaderSet(Map headers) {
        this.headers = Collections.unmodifiableMap(headers);
    }
}
