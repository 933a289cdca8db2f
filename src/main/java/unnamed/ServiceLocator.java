/*
 * Static helpers that let callers reach ContextCompat's colour and service lookups.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Colours and system services from a context (androidx ContextCompat under the name its users use). */
public final class ServiceLocator {
    private ServiceLocator() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * This is the same call as getSystemService; both return what ContextCompat finds for the
     * class, or null when there is no such service.
     */
    public static <T> T getService(Context context, Class<T> serviceClass) {
        return ContextCompat.getSystemService(context, serviceClass);
    }

    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return ContextCompat.getSystemService(context, serviceClass);
    }
}
