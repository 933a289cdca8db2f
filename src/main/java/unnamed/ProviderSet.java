/*
 * Holds a component's providers in untyped public fields that start null. Only providers is
 * created up front, as an empty HashSet; it is final, so it is never replaced.
 */
package unnamed;

/**
 * The providers a component is assembled from.
 */
public final class ProviderSet {
    public Object firstProvider;
    public Object secondProvider;
    public Object thirdProvider;
    public Object fourthProvider;
    public Object keyProvider;
    public Object modelProvider;
    public Object optionsProvider;
    /** The lazy-set role: providers still to resolve, and the resolved values (null until the set is materialized). */
    public final java.util.Set providers = new java.util.HashSet();
    public java.util.Set values;
}
