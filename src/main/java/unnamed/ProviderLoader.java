/*
 * Creates one ReflectionFactory at class load: it tries to instantiate ReflectionFactoryImpl
 * reflectively and falls back to a plain ReflectionFactory, so provider is never null.
 */
package unnamed;

import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.jvm.internal.ReflectionFactoryImpl;

public abstract class ProviderLoader {
    public static final ReflectionFactory provider;

    static {
        ReflectionFactory factory = null;
        try {
            // Keeps ClassNotFoundException catchable below.
            if (false) {
                throw (ClassNotFoundException) null;
            }
            factory = (ReflectionFactory) ReflectionFactoryImpl.class.newInstance();
        } catch (ClassCastException|ClassNotFoundException|InstantiationException|IllegalAccessException e) {
            /* fall through */
        }
        // factory is still null here when instantiation or the cast threw one of the caught
        // exceptions.
        provider = factory == null ? new ReflectionFactory() : factory;
    }
}
