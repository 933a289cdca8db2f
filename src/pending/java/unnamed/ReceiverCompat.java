/*
 * Wraps two Context calls: registering a broadcast receiver with export flags, and starting a
 * foreground service.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;

public abstract class ReceiverCompat {

    public static Intent a(Context context, BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler, int flags) {
        String permissionString;
        // A non-exported receiver with no permission is guarded by a permission named after the
        // app's package. The app must hold that permission itself, or a RuntimeException is
        // thrown.
        if ((flags & Context.RECEIVER_NOT_EXPORTED) == Context.RECEIVER_NOT_EXPORTED && broadcastPermission == null) {
            permissionString = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
            if (LazyValueDelegates.checkPermission(context, permissionString) == PackageManager.PERMISSION_GRANTED) {
                return context.registerReceiver(receiver, filter, permissionString, scheduler);
            }
            throw new RuntimeException(StringUtils3.concat("Permission ", permissionString,
                    " is required by your application to receive broadcasts, please add it to your manifest"));
        } else {
            // Only the instant-apps visibility bit of flags is passed on; all other bits are
            // dropped.
            return context.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags & Context.RECEIVER_VISIBLE_TO_INSTANT_APPS);
        }
    }

    public static ComponentName b(Context context, Intent service) {
        return context.startForegroundService(service);
    }
}
