/*
 * A static pass-through: getString forwards the context, resource id and message unchanged to
 * ViewVisibilityUtils.getResourceString and returns its result.
 */
package unnamed;

import android.content.Context;

/** A resource string read through ViewVisibilityUtils.getResourceString, the place-of-birth picker's name for it. */
public final class ResourceStrings {
    private ResourceStrings() {
    }

    public static String getString(Context context, int resId, String message) {
        return ViewVisibilityUtils.getResourceString(context, resId, message);
    }
}
