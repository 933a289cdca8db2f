package unnamed;

/**
 * Parses the messages of one generated message type.
 */
public interface ProtoParser {
}
