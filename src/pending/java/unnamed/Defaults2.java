/*
 * Abstract holder exposing one shared DefaultsCompanion instance as static Companion.
 */
package unnamed;

public abstract class Defaults2 {
    public static final DefaultsCompanion Companion = new DefaultsCompanion();
}
