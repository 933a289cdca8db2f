/*
 * Maps the SDK's Dose.PenStatus values onto a serializable error enum in which each entry carries
 * a severity, a priority and a numeric code. The companion converter turns a pen's status set into
 * a list of these errors and drops statuses with no matching entry.
 */
package com.jaldalin.penabstractionservice.constants

import com.novonordisk.digitalhealth.novopen.sdk.Dose
import kotlinx.serialization.Serializable

@Serializable
enum class PenDoseErrors(
    val severity: Int,
    val priority: Int,
    val code: Int,
) {
    /**
     * DEFAULT stands for a status with no error; its -1 severity and code and 0 priority sit
     * outside the ranges of the other entries, and fromPenStatuses filters it out.
     */
    DEFAULT(
        severity = -1,
        priority = 0,
        code = -1,
    ),
    ST_WARNING_EOL(
        severity = 1,
        priority = 9,
        code = 0,
    ),
    ST_SENSOR_ERR(
        severity = 3,
        priority = 8,
        code = 1,
    ),
    ST_INTERRUPTED_DOSE(
        severity = 4,
        priority = 6,
        code = 2,
    ),
    ST_RECOVERABLE_ERR(
        severity = 5,
        priority = 4,
        code = 3,
    ),
    ST_UNRECOVERABLE_ERR(
        severity = 2,
        priority = 1,
        code = 4,
    ),
    ST_BIG_DOSE(
        severity = 3,
        priority = 7,
        code = 5,
    ),
    ST_CRC_CORRUPTED(
        severity = 5,
        priority = 5,
        code = 8,
    ),
    ST_EXP_END_OF_LIFE(
        severity = 2,
        priority = 2,
        code = 9,
    ),
    ST_DOSE_IN_PROGRESS(
        severity = 0,
        priority = 3,
        code = 10,
    );

    companion object {

        /**
         * The result follows the HashSet's iteration order, not priority or severity. Each status
         * maps to a distinct entry, so there are no duplicates, and an empty set gives an empty
         * list. For example, a set holding ST_BIG_DOSE and an unmapped status yields
         * [ST_BIG_DOSE].
         */
        fun fromPenStatuses(penStatuses: HashSet<Dose.PenStatus>): List<PenDoseErrors> =
            penStatuses.map {
                when (it) {
                    Dose.PenStatus.ST_WARNING_EOL -> ST_WARNING_EOL
                    Dose.PenStatus.ST_SENSOR_ERR -> ST_SENSOR_ERR
                    Dose.PenStatus.ST_INTERRUPTED_DOSE -> ST_INTERRUPTED_DOSE
                    Dose.PenStatus.ST_RECOVERABLE_ERR -> ST_RECOVERABLE_ERR
                    Dose.PenStatus.ST_UNRECOVERABLE_ERR -> ST_UNRECOVERABLE_ERR
                    Dose.PenStatus.ST_BIG_DOSE -> ST_BIG_DOSE
                    Dose.PenStatus.ST_CRC_CORRUPTED -> ST_CRC_CORRUPTED
                    Dose.PenStatus.ST_EXP_END_OF_LIFE -> ST_EXP_END_OF_LIFE
                    Dose.PenStatus.ST_DOSE_IN_PROGRESS -> ST_DOSE_IN_PROGRESS
                    // the remaining status carries no error
                    else -> DEFAULT
                }
            }.filter { it != DEFAULT }
    }
}
