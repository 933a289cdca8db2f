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
}
