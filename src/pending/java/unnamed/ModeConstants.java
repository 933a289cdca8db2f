/*
 * Abstract BaseDescriptor subclass holding a single static constant, DEFAULT_MODE, set to 0.
 */
package unnamed;

public abstract class ModeConstants extends BaseDescriptor {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }
}
