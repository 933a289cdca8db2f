package unnamed;

import java.io.Serializable;

/**
 * Base of the value ranges; a range can be stored as it is.
 */
public abstract class RangeBase implements Serializable {
}
