package unnamed;

/**
 * Keeps events of the data transport until they are sent.
 */
public interface Storage {
}
