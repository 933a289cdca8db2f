/*
 * Looks up performStopActivity on the platform's activity thread class by reflection, once, when
 * this class loads. Either field is null when the class or that signature is absent, so callers
 * must check both before invoking.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * The activity thread's stop methods used to stop an activity before it is recreated: the newer
 * (token, boolean, String) form when the platform has it, else the (token, boolean) form.
 */
public final class RecreateCompat {
    public static final Method stopMethod;
    public static final Method fallbackMethod;

    static {
        Method stop = null;
        Method fallback = null;
        try {
            Class<?> thread = Class.forName("android.app.ActivityThread");
            stop = find(thread, android.os.IBinder.class, boolean.class, String.class);
            fallback = find(thread, android.os.IBinder.class, boolean.class);
        } catch (ClassNotFoundException ignored) {
            // not on this platform
        }
        stopMethod = stop;
        fallbackMethod = fallback;
    }

    private RecreateCompat() {
    }

    private static Method find(Class<?> thread, Class<?>... types) {
        try {
            // Declared rather than only public methods are searched, and the match is made
            // accessible. Any failure, including a missing method or a refused setAccessible,
            // yields null instead of an exception.
            Method method = thread.getDeclaredMethod("performStopActivity", types);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }
}
