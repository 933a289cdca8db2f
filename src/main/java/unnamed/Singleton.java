/*
 * Enum with the single constant INSTANCE, giving one JVM-wide instance.
 */
package unnamed;

public enum Singleton {
    INSTANCE;
}
