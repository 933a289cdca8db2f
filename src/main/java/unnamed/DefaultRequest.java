package unnamed;

/**
 * The value a ParcelableResultSender holds when it is made without one.
 */
public final class DefaultRequest {
}
