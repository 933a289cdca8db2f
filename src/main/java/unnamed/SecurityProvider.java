/*
 * Finds the named provider and, when it is not already first, moves it to the top of the provider
 * list. A missing provider and a failed move each throw their own exception type.
 */
package unnamed;

import android.content.Context;

import java.security.Provider;
import java.security.Security;

/**
 * Makes sure the updatable TLS provider is the first security provider before a remote call. The
 * provider comes with the platform's services; where it is missing, install fails and the caller
 * goes on with the system provider.
 */
public final class SecurityProvider {
    public static final String PROVIDER_NAME = "GmsCore_OpenSSL";

    private SecurityProvider() {
    }

    public static void install(Context context) throws ProviderInstallException, ProviderRepairException {
        // Throws NullPointerException on a null context before any provider is touched.
        context.getClass();
        Provider provider = Security.getProvider(PROVIDER_NAME);
        if (provider == null) {
            throw new ProviderInstallException("Security provider " + PROVIDER_NAME + " is not available");
        }
        Provider[] providers = Security.getProviders();
        if (providers.length > 0 && providers[0] != provider) {
            Security.removeProvider(PROVIDER_NAME);
            // Positions are 1-based: [A, P, B] becomes [A, B] after removal and [P, A, B] after
            // insertion, which returns 1.
            if (Security.insertProviderAt(provider, 1) != 1) {
                throw new ProviderRepairException("Security provider " + PROVIDER_NAME + " could not be moved first");
            }
        }
    }
}
