/*
 * Indexes service providers by their key() in a ConcurrentHashMap. When two providers share a key,
 * the later argument replaces the earlier one. DEFAULT_REGISTRY is built once at class load from
 * two providers.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ProviderRegistry {

    public final ConcurrentHashMap providers;
    public static final ProviderRegistry DEFAULT_REGISTRY;

    public ProviderRegistry(ServiceProvider2... provider) {
        super();
        providers = new ConcurrentHashMap();

        ServiceProvider2[] elements = provider;
        int count = provider.length;

        for(int index = 0; index < count; ++index) {
            ServiceProvider2 element = elements[index];
            // A null element, or a null key, throws NullPointerException here.
            providers.put(element.key(), element);
        }

    }


    static {
        ProviderRegistry registry = (new ProviderRegistry(
                new ServiceProvider2(1), ServiceProvider2.DEFAULT
        ));
        DEFAULT_REGISTRY = registry;
    }
}
