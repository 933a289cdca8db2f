/*
 * Holds one shared qV instance as a static Companion constant.
 */
package unnamed;

public abstract class Transitions {
    public static final qV Companion = new qV();
}
