/*
 * Static wrapper that calls createConfigurationContext on the given object and returns the
 * resulting Context unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

public abstract class ConfigurationContexts {
    public static Context createConfiguredContext(ku context, Configuration configuration) {
        return context.createConfigurationContext(configuration);
    }
}
