/*
 * Returns a new platform DecoratedCustomViewStyle on each call.
 */
package unnamed;

import android.app.Notification;

public abstract class NotificationStyles {

    public static Notification.DecoratedCustomViewStyle createDecoratedCustomViewStyle() {
        return new Notification.DecoratedCustomViewStyle();
    }
}
