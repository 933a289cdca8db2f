package com.torvodor.app.core.alarms;

/**
 * Direction of a glucose alarm, HIGH or LOW.
 */
public enum GlucoseAlarmDirection {
    HIGH,
    LOW;

    private GlucoseAlarmDirection() {
    }
}
