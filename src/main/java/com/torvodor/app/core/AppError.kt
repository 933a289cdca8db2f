/*
 * Defines an Error subclass that carries a Reason, an enum of app failure kinds, each with an
 * optional numeric code. Callers build an AppError from a Reason plus an optional message or
 * cause. fromCode maps a numeric code back to a Reason, and toReason reduces any Throwable,
 * including wrapped network exceptions, to a single Reason.
 */
package com.torvodor.app.core

import java.net.SocketTimeoutException
import java.net.UnknownHostException

class AppError : Error {
    /**
     * Every constructor sets this, so each AppError has a non-null Reason whatever message or
     * cause it carries.
     */
    @JvmField
    val reason: Reason

    constructor(reason: Reason) {
        this.reason = reason
    }

    constructor(reason: Reason, message: String?) : super(message) {
        this.reason = reason
    }

    /**
     * Throwable(cause) sets the message to the cause's toString(), or to null when cause is null.
     */
    constructor(reason: Reason, cause: Throwable?) : super(cause) {
        this.reason = reason
    }

    /**
     * Entries that give no code keep -1, so several Reasons share that value; codes are not
     * unique.
     */
    enum class Reason(@JvmField val code: Int = -1) {
        SYS_UNEXPECTED(500),
        SYS_COMMUNICATION(520),
        SYS_INVALID_LICENSE,
        NFC_UNAVAILABLE(510),
        NFC_SET_TIMEOUT_FAILURE,

        NS_UNEXPECTED(400),
        NS_UNREACHABLE(402),

        NS_INVALID_DOMAIN(403),
        NS_INVALID_APP_KEY(404),
        NS_INVALID_REGISTRATION(405),
        NS_USER_DOES_NOT_EXIST(410),

        NS_MISSING_CREDENTIALS(420),
        NS_LOCKED_OUT(429),
        NS_DUPLICATE_USER(430),
        NS_DUPLICATE_PROFESSIONAL_ACCOUNT(431),
        NS_DUPLICATE_IDENTITY_PROVIDER(432),

        // These are both 440
        NS_INVALID_USER(440),
        NS_INVALID_USER_PROFILE_UPDATE(440),
        NS_INVALID_USER_NAME(442),

        NS_INVALID_PASSWORD(444),
        NS_INVALID_TOKEN(446),
        NS_INVALID_DEVICE(450),
        NS_INVALID_VERSION(452),
        NS_INVALID_REGION_UNSUPPORTED(453),
        NS_INSUFFICIENT_DATA_FOR_REPORT(460),
        NS_DEVICE_NOT_FOUND_FOR_REPORT(461),
        NS_INVALID_REPORT_TYPE(462),
        NS_INVALID_REPORT_REQUEST(463),
        NS_REPORT_ENGINE_FAILURE(464),

        APP_ACCOUNT_ID_CHANGED,

        ST_INTERRUPTED_DOSE(1001),
        ST_RECOVERABLE_ERR(1002),
        ST_WARNING_EOL(1003),
        ST_CRC_CORRUPTED(1004),
        ST_DOSE_IN_PROGRESS(1005),
        ST_UNRECOVERABLE_ERR(1006),
        ST_EXP_END_OF_LIFE(1007),
        ST_SENSOR_ERR(1008),
        ST_BIG_DOSE(1009),

        // Scanning Errors
        PEN_SCAN_FAILED(1010),
        PEN_SCAN_INCOMPATIBLE(1011),
        PEN_MAX_PEN_LIMIT(1012),

        SAS_UNEXPECTED(300),
        SAS_SENSOR_TRANSMISSION_ERROR(335),
        SAS_SENSOR_NOT_ACTIVE(336),
        SAS_SENSOR_EXPIRED(337),
        SAS_SENSOR_IN_WARMUP(338),
        SAS_SENSOR_TERMINATED(365),
        SAS_SENSOR_INSERTION_FAILURE(366),
        SAS_SENSOR_NOT_COMPATIBLE(367),
        /**
         * Shares 365 with SAS_SENSOR_TERMINATED, so fromCode(365) returns SAS_SENSOR_TERMINATED,
         * the earlier entry.
         */
        SAS_SENSOR_REMOVED(365),
        SAS_SENSOR_ALREADY_STARTED(372),
        SAS_SENSOR_TEMPORARY_PROBLEM(373),
        SAS_SENSOR_HOT(374),
        SAS_SENSOR_COLD(375),
        SAS_SENSOR_RESPONSE_CORRUPT(379),
        SAS_SENSOR_EARLY_ATTENUATION(380),
        SENSOR_OTHER_NFC_APPS_INTERFERING(390),

        ACTIVATE_SENSOR_IN_BACKGROUND,

        // HTTP Client
        HTTP_SERVER_NOT_FOUND,
        HTTP_PAGE_NOT_FOUND,
        HTTP_INTERNAL_SERVER_ERROR,
        HTTP_REQUEST_TIMEOUT,
        HTTP_SERVICE_UNAVAILABLE,
        HTTP_OTHER_NETWORK_ERROR,

        NETWORK_UNREACHABLE,

        // Account-server session errors shown by the network error dialogs
        GATEWAY_UPGRADE,
        DIRTY_MASTER_PASSWORD,
        LOGGED_OUT,
        LOGIN_FAILED,
        ERROR_IN_HANDSHAKE,
        RESYNC_API;

        companion object {
            @JvmStatic
            fun fromCode(code: Int): Reason? {
                return values().firstOrNull { it.code == code }
            }
        }
    }
    companion object {
        /**
         * Looks at most two levels into the cause chain. A RuntimeException caused directly by
         * SocketTimeoutException gives HTTP_REQUEST_TIMEOUT, and one caused by
         * UnknownHostException gives NETWORK_UNREACHABLE; any other RuntimeException falls through
         * to SYS_UNEXPECTED.
         */
        fun toReason(e: Throwable): Reason {
            if (e is RuntimeException) {
                if (e.cause is SocketTimeoutException)
                    return Reason.HTTP_REQUEST_TIMEOUT
                if (e.cause is UnknownHostException)
                    return Reason.NETWORK_UNREACHABLE
            } else if (e is AppError && e.cause is RuntimeException) {
                if ((e.cause as? RuntimeException)?.cause is UnknownHostException)
                    return Reason.NETWORK_UNREACHABLE
            }
            return if (e is AppError) e.reason else Reason.SYS_UNEXPECTED
        }
    }
}
