/*
 * Provider that calls one of three Braze entry points with the stored config, chosen by mode: 0
 * uses Braze.g0, 1 uses Braze.Companion.w, and any other value uses
 * RuntimeAppConfigurationProvider.a.
 */
package unnamed;

import com.braze.Braze;
import com.braze.configuration.BrazeConfig;
import com.braze.configuration.RuntimeAppConfigurationProvider;

public final class BrazeInvoker implements Provider
{
    public final int mode;
    public final BrazeConfig config;

    public BrazeInvoker(final BrazeConfig config, final int mode) {
        super();
        this.mode = mode;
        this.config = config;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return Braze.g0(config);
            case 1:
                return Braze.Companion.w(config);
            default:
                return RuntimeAppConfigurationProvider.a(config);
        }
    }
}
