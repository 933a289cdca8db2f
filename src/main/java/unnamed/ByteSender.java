/*
 * Takes encoded bytes to send on; log is only another name for send.
 */
package unnamed;

/**
 * Sends encoded bytes on.
 */
public interface ByteSender {
    void send(byte[] bytes);

    /** The metrics logger's name for send. */
    default void log(byte[] bytes) {
        send(bytes);
    }
}
