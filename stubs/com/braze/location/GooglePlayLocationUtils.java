/*
 * Stand-in for the location helpers of the in-app messaging SDK (com.braze, not served). The SDK's log-message
 * bodies that R8 left as static methods here each return the message text built from their
 * arguments; the app's merged dispatchers call them.
 */
package com.braze.location;

import android.app.PendingIntent;
import android.content.Context;
import java.util.List;

public final class GooglePlayLocationUtils {
    public static String i(Context context, PendingIntent intent, List geofences) {
        return "i: " + context + ", " + intent + ", " + geofences;
    }
}
