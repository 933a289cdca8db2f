package unnamed;

/**
 * Sends encoded bytes on.
 */
public interface ByteSender {
    void send(byte[] bytes);
}
