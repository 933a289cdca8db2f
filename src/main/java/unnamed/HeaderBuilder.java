/*
 * A mutable, unsynchronized HashMap exposed directly as a raw-typed field.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Request headers being put together: name -> list of values.
 */
public final class HeaderBuilder {
    public Map headers = new HashMap<>();
}
