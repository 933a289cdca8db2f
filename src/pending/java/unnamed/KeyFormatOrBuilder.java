/*
 * Declares no members of its own; everything it requires comes from A40.
 */
package unnamed;

public interface KeyFormatOrBuilder extends A40 {
}
