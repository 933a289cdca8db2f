package unnamed;

/**
 * Takes the outcome of a pending value.
 */
public interface ValueConsumer2 {
}
