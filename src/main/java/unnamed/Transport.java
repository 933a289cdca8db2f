package unnamed;

/**
 * Sends events of the data transport to their backend.
 */
public interface Transport {
}
