/*
 * Exposes the int constant ZERO_I, set to zero when the class is loaded.
 */
package unnamed;

public abstract class NumberConstants {
    public static final int ZERO_I;

    static {
        ZERO_I = 0;
        Math.pow(10.0d, 6.0d);
    }
}
