/*
 * Abstract holder for NO_VALUE, a constant set to zero in its static block.
 */
package unnamed;

import java.util.Collections;

public abstract class EmptyValues {
    public static final int NO_VALUE;

    static {
        NO_VALUE = 0;
        Collections.emptyList();
    }
}
