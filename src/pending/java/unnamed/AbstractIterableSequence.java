/*
 * Abstract base typed as both Iterable and IterableMarker; concrete subclasses must supply
 * iterator().
 */
package unnamed;

public abstract class AbstractIterableSequence implements Iterable, IterableMarker {}
