/*
 * Static wrappers for platform calls: building a DelegateLastClassLoader over a path and parent,
 * showing a Safe Browsing interstitial with reporting allowed, and an empty method.
 */
package unnamed;

import android.webkit.SafeBrowsingResponse;

import dalvik.system.DelegateLastClassLoader;

public abstract class ApiHelper {
    public static DelegateLastClassLoader createDelegateLoader(String path, ClassLoader parent) {
        return new DelegateLastClassLoader(path, parent);
    }

    public static void showInterstitial(final SafeBrowsingResponse safeBrowsingResponse) {
        safeBrowsingResponse.showInterstitial(true);
    }

    public static void noOp() {
    }
}
