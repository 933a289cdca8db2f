/*
 * Holds a zero default constant; the static initializer creates a ThreadLocal and keeps no
 * reference to it.
 */
package unnamed;

public abstract class Defaults 
{
    public static final int DEFAULT_VALUE = 0;

    static {
        new ThreadLocal<>();
    }

}
