/*
 * Enumerates three logging modes; declaration order gives them ordinals 0 to 2.
 */
package unnamed;

public enum LogMode {
    PRETTY,
    DEBUG,
    NONE
}
