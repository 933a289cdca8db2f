/*
 * DESCRIPTOR is the literal with every '$' replaced by '.', which gives a dotted interface name.
 */
package unnamed;

import android.os.IInterface;

public interface NotificationSideChannel extends IInterface {
    String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel".replace('$', '.');
}
