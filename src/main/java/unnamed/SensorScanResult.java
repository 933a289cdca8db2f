/*
 * Lists the possible results of one scan; callers branch on the constant returned.
 */
package unnamed;

/**
 * Outcome of one NFC scan: nothing done, a sensor activated (or re-activated when it is the one
 * this account already uses), or a reading taken and how it compares with the ranges.
 */
public enum SensorScanResult {
    NONE,
    ACTIVATED,
    ACTIVATED_OUR_SENSOR,
    SCAN_OK,
    SCAN_NORMAL,
    SCAN_ALARM
}
