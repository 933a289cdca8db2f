package unnamed;

/**
 * Something that happened to a transport (ready, shut down, in use), handed to its host.
 */
public interface TransportEvent {
}
