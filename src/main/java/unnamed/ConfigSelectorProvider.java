/*
 * Abstract supplier of a SelectedConfig, plus the attribute key for storing it.
 */
package unnamed;

public abstract class ConfigSelectorProvider {
    public abstract SelectedConfig getConfigSelector();

    public static final AttributeKey CONFIG_SELECTOR_KEY = new AttributeKey("internal:io.grpc.config-selector");
}
