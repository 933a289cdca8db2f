package unnamed;

/**
 * The channel's picker: picks for one call, from its PickArgs, the transport to use. Subclasses
 * define the pick.
 */
public abstract class Mapper {

  public abstract PickOutcome map(PickArgs args);
}
