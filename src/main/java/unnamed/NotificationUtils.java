/*
 * Static wrappers that ask a NotificationManager whether notifications are enabled and what the
 * current importance level is.
 */
package unnamed;

import android.app.NotificationManager;

public abstract class NotificationUtils {
    public static boolean areEnabled(NotificationManager older) {
        return older.areNotificationsEnabled();
    }

    public static int getImportance(NotificationManager older) {
        return older.getImportance();
    }
}
