package unnamed;

/**
 * Combines a name and a payload into one labelled result.
 */
public interface Combiner {
}
