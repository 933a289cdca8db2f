package unnamed;

/**
 * The one stateless dispatcher ModuleDispatcher keeps beside its kinds.
 */
public final class SpecialDispatcher {
}
