package unnamed;

/**
 * The outbound flow control of a transport's streams; handed to each stream's SyncEngine.
 */
public interface SyncResultHolder {
}
