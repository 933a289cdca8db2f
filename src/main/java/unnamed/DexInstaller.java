/*
 * install loads nothing; it only logs the running SDK level at verbose level and never reads the
 * Context.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * Loads the app's secondary dex files (the multidex installer). The app's minimum SDK is 26: the
 * runtime there loads every dex file of the APK itself, so nothing is left to do.
 */
public final class DexInstaller {
    private DexInstaller() {
    }

    public static void install(Context context) {
        Logger2.verbose("Runtime loads all dex files itself (SDK %d)", Build.VERSION.SDK_INT);
    }
}
