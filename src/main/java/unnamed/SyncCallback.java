package unnamed;

/**
 * Writes the frames of a client stream onto its transport; handed to the stream's SyncEngine.
 */
public interface SyncCallback {
}
