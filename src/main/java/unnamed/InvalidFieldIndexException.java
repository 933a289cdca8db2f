/*
 * Illegal-argument error for an unknown field; the int constructor builds its message from a fixed
 * prefix and the index.
 */
package unnamed;

public class InvalidFieldIndexException extends IllegalArgumentError {
    public InvalidFieldIndexException(int index) {
        super(ViewVisibilityUtils.buildMessageWithInt(index, "An unknown field for index "));
    }

    public InvalidFieldIndexException(String message) {
        super(message);
    }
}
