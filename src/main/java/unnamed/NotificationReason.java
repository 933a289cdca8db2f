/*
 * Lists the reasons a notification can be raised for.
 */
package unnamed;

public enum NotificationReason {
    NOTI_STATE,
    NOTI_OFF,
    SIGNAL_LOST,
    BLUETOOTH_DISABLED,
    SENSOR_NOT_PAIRED,
    BLUETOOTH_CONNECT_DISABLE;

    NotificationReason() {
    }
}
