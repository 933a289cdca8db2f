package unnamed;

/**
 * Converts one Source into an Item. Subclasses define the mapping.
 */
public abstract class Mapper {

  public abstract PickOutcome map(Source source);
}
