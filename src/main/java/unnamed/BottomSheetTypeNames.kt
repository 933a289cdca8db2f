/*
 * Maps type codes to names by index: nameOf(1) is NONE and describe(3) is "3 SENSOR_ACTIVATION".
 * Codes 0 and 6 fall outside the array and give UNKNOWN(0) and UNKNOWN(6).
 */
package unnamed

/**
 * Names of the home screen's bottom sheet types, for the log: 1 none, 2 scan to backfill,
 * 3 sensor activation, 4 late join, 5 new info.
 */
object BottomSheetTypeNames {
    private val NAMES = arrayOf("NONE", "SCAN_TO_BACKFILL", "SENSOR_ACTIVATION", "LATE_JOIN", "NEW_INFO")

    @JvmStatic
    fun nameOf(type: Int): String = NAMES.getOrNull(type - 1) ?: "UNKNOWN($type)"

    @JvmStatic
    fun describe(type: Int): String = "$type ${nameOf(type)}"
}
