/*
 * Serializable pen scan outcomes, where NONE reports no error and each other constant names a
 * failure.
 */
package com.jaldalin.penabstractionservice.constants

import kotlinx.serialization.Serializable

@Serializable
enum class PenScanErrors {
    NONE,
    INVALID_PEN_MODEL,
    SEGMENT,
    UNKNOWN,
    TAG_LOST,
    DOSE_ERROR,
    NO_PENS,
    PEN_NOT_SETUP,
    UNSUPPORTED_FIRMWARE_VERSION,
    ALREADY_REGISTERED
}
