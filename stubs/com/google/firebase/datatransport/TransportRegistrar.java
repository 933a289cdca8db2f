/*
 * Stand-in for Firebase's data-transport registrar (com.google.firebase:firebase-datatransport, not
 * served by Maven Central): the three component factories that the app's merged dispatcher
 * (DispatchAdapter kinds 14, 15 and the rest) calls. Each builds, from the container's Context, the
 * transport of one destination: here the app's own transport context (ContextKey) of the "cct"
 * backend at default priority. No endpoint is held, so the legacy and the current destination
 * look alike.
 */
package com.google.firebase.datatransport;

import android.content.Context;

import unnamed.Container;
import unnamed.ContextKey;
import unnamed.ContextKeyBuilder;

public final class TransportRegistrar {
    private TransportRegistrar() {
    }

    /** The unqualified factory (the legacy destination). */
    public static Object a(Container container) {
        return destination(container);
    }

    /** The factory qualified as the legacy backend. */
    public static Object b(Container container) {
        return destination(container);
    }

    /** The factory qualified as the current backend. */
    public static Object c(Container container) {
        return destination(container);
    }

    private static ContextKey destination(Container container) {
        if (container.get(Context.class) == null) {
            throw new IllegalStateException("No Context in the container");
        }
        ContextKeyBuilder builder = ContextKey.builder();
        builder.setBackendName("cct");
        return builder.build();
    }
}
