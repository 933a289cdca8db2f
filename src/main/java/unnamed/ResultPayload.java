package unnamed;

/**
 * The payload part of a labelled result.
 */
public interface ResultPayload {
}
