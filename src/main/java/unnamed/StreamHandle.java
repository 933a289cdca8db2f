package unnamed;

/**
 * One stream a transport opened for a call.
 */
public interface StreamHandle {
}
