/*
 * Stores two lookup maps and a fallback as given; configFor tries the most specific match first.
 */
package unnamed;

import java.util.Map;

/**
 * The channel's method configs, by full method name and by service name, with the default for
 * the rest.
 */
public final class MethodConfigTable {
    public final Map<String, MethodConfig> byMethod;
    public final Map<String, MethodConfig> byService;
    public final MethodConfig defaultConfig;

    public MethodConfigTable(Map<String, MethodConfig> byMethod, Map<String, MethodConfig> byService, MethodConfig defaultConfig) {
        this.byMethod = byMethod;
        this.byService = byService;
        this.defaultConfig = defaultConfig;
    }

    /** The method's config, else its service's, else the default (may be null). */
    public MethodConfig configFor(RequestInfo method) {
        // If byMethod has no entry for the method name but byService has one for its service name,
        // that service's config is returned; with neither, defaultConfig is returned.
        MethodConfig config = this.byMethod.get(method.methodName);
        if (config == null) {
            // A null value stored under a method name counts as missing, so the lookup goes on to
            // the service map.
            config = this.byService.get(method.serviceName);
        }
        return config != null ? config : this.defaultConfig;
    }
}
