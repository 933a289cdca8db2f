package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A table of known extensions, keyed by containing type and field number.
 */
public final class ExtensionRegistry {
    public static final int DEFAULT_VALUE;
    public final Map extensionsByKey;

    static {
        DEFAULT_VALUE = 0;
        // Builds an instance backed by an empty map and discards it.
        new ExtensionRegistry(0);
    }

    public ExtensionRegistry() {
        this.extensionsByKey = new HashMap();
    }

    /**
     * The int argument is ignored. The map is immutable, so register on this instance throws
     * UnsupportedOperationException.
     */
    public ExtensionRegistry(final int n) {
        this.extensionsByKey = Collections.emptyMap();
    }

    /** A registry that knows no extensions; it cannot be added to. */
    public static ExtensionRegistry getEmptyRegistry() {
        return new ExtensionRegistry(0);
    }

    /**
     * Adds an extension to the registry.
     */
    public final void register(final ExtensionInfo extensionInfo) {
        this.extensionsByKey.put(new RegistryKey(extensionInfo.descriptor.priority, extensionInfo.containingType), extensionInfo);
    }
}
