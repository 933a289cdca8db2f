package unnamed;

/**
 * Marks a builder of a protocol-buffer message.
 */
public interface MessageContract {
}
