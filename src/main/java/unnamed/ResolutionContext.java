package unnamed;

/**
 * What a Resolver resolves its value from.
 */
public interface ResolutionContext {
}
