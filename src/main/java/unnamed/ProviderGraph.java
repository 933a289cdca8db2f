/*
 * Holds one module's providers in untyped public fields, which start null until something assigns
 * them.
 */
package unnamed;

/**
 * The providers built for one module.
 */
public final class ProviderGraph {
    public Object primaryProvider;
    public Object secondaryProvider;
    public Object uncachedProvider;
    public Object kind4Factory;
    public Object kind5Factory;
    public Object kind0Factory;
    public Object kind2Factory;
}
