/*
 * Static helpers for an Activity: one reports whether it was launched from a bubble, the other
 * reports whether a permission rationale should be shown.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.lang.reflect.InvocationTargetException;

public abstract class ActivityHelper {
   public static boolean isLaunchedFromBubble(Activity activity) {
      return activity.isLaunchedFromBubble();
   }

   // Asks the PackageManager through reflection, falling back to the Activity when that fails
   public static boolean shouldShowRationale(Activity activity, String permission) {
      try {
         PackageManager packageManager = activity.getApplication().getPackageManager();
         // The single String parameter type picks the one-argument overload of
         // shouldShowRequestPermissionRationale.
         Class[] parameterTypes = new Class[]{String.class};
         return (Boolean)PackageManager.class.getMethod("shouldShowRequestPermissionRationale", parameterTypes)
            .invoke(packageManager, permission);
      } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
         // Only the three reflection exceptions lead here; a ClassCastException or a null unboxed
         // result still propagates to the caller.
         return activity.shouldShowRequestPermissionRationale(permission);
      }
   }
}
