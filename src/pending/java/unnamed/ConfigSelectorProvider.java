package unnamed;

public abstract class ConfigSelectorProvider {
    public abstract O00 getConfigSelector();

    public static final qd CONFIG_SELECTOR_KEY = new qd("internal:io.grpc.config-selector");
}
