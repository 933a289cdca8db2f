/*
 * Fills an int array once, at class load, indexed by AppError.Reason ordinal, giving each listed
 * reason its own case number from 1 to 49. Code that switches on an error reason looks up
 * reason.ordinal() in $SwitchMap$unnamed$ErrorKind and branches on the number it finds. Because
 * the table is filled by ordinal at load time, reordering the Reason constants needs no change
 * here, and a newly added constant simply reads 0.
 */
package unnamed;

import com.torvodor.app.core.AppError;

/**
 * The case numbers of ColorSpace's error icon, title and message switches for each error reason;
 * a reason without a case of its own has 0 and gets the defaults (no icon, no title, the
 * unexpected-error text).
 */
final class ErrorKindSwitchMap {
    /**
     * This is the same array object as SLOTS, not a copy, and it is assigned only after every slot
     * has been written.
     */
    static final int[] $SwitchMap$unnamed$ErrorKind;

    /**
     * Sized from Reason.values() so every constant has a slot; Java zero-fills a new array, which
     * is what gives unlisted reasons case 0.
     */
    private static final int[] SLOTS = new int[AppError.Reason.values().length];

    static {
        // For example, SAS_SENSOR_COLD reads 1 and NS_UNREACHABLE reads 38, while NS_UNEXPECTED is
        // not listed and reads 0.
        SLOTS[AppError.Reason.SAS_SENSOR_COLD.ordinal()] = 1;
        SLOTS[AppError.Reason.SAS_SENSOR_HOT.ordinal()] = 2;
        SLOTS[AppError.Reason.SAS_SENSOR_EXPIRED.ordinal()] = 3;
        SLOTS[AppError.Reason.SAS_SENSOR_TERMINATED.ordinal()] = 4;
        SLOTS[AppError.Reason.SAS_SENSOR_REMOVED.ordinal()] = 5;
        SLOTS[AppError.Reason.ST_UNRECOVERABLE_ERR.ordinal()] = 6;
        SLOTS[AppError.Reason.ST_EXP_END_OF_LIFE.ordinal()] = 7;
        SLOTS[AppError.Reason.ST_INTERRUPTED_DOSE.ordinal()] = 8;
        SLOTS[AppError.Reason.ST_BIG_DOSE.ordinal()] = 9;
        SLOTS[AppError.Reason.ST_WARNING_EOL.ordinal()] = 10;
        SLOTS[AppError.Reason.ST_SENSOR_ERR.ordinal()] = 11;
        SLOTS[AppError.Reason.ST_RECOVERABLE_ERR.ordinal()] = 12;
        SLOTS[AppError.Reason.ST_CRC_CORRUPTED.ordinal()] = 13;
        SLOTS[AppError.Reason.ST_DOSE_IN_PROGRESS.ordinal()] = 14;
        SLOTS[AppError.Reason.SAS_SENSOR_NOT_ACTIVE.ordinal()] = 15;
        SLOTS[AppError.Reason.SAS_SENSOR_ALREADY_STARTED.ordinal()] = 16;
        SLOTS[AppError.Reason.SAS_SENSOR_IN_WARMUP.ordinal()] = 17;
        SLOTS[AppError.Reason.SAS_SENSOR_INSERTION_FAILURE.ordinal()] = 18;
        SLOTS[AppError.Reason.SAS_SENSOR_NOT_COMPATIBLE.ordinal()] = 19;
        SLOTS[AppError.Reason.SAS_SENSOR_TEMPORARY_PROBLEM.ordinal()] = 20;
        SLOTS[AppError.Reason.SAS_SENSOR_EARLY_ATTENUATION.ordinal()] = 21;
        SLOTS[AppError.Reason.SAS_SENSOR_RESPONSE_CORRUPT.ordinal()] = 22;
        SLOTS[AppError.Reason.SAS_SENSOR_TRANSMISSION_ERROR.ordinal()] = 23;
        SLOTS[AppError.Reason.SENSOR_OTHER_NFC_APPS_INTERFERING.ordinal()] = 24;
        SLOTS[AppError.Reason.PEN_SCAN_FAILED.ordinal()] = 25;
        SLOTS[AppError.Reason.PEN_SCAN_INCOMPATIBLE.ordinal()] = 26;
        SLOTS[AppError.Reason.PEN_MAX_PEN_LIMIT.ordinal()] = 27;
        SLOTS[AppError.Reason.SYS_INVALID_LICENSE.ordinal()] = 28;
        SLOTS[AppError.Reason.NS_INVALID_REGISTRATION.ordinal()] = 29;
        SLOTS[AppError.Reason.NS_LOCKED_OUT.ordinal()] = 30;
        SLOTS[AppError.Reason.NS_DUPLICATE_USER.ordinal()] = 31;
        SLOTS[AppError.Reason.NS_DUPLICATE_PROFESSIONAL_ACCOUNT.ordinal()] = 32;
        SLOTS[AppError.Reason.NS_INVALID_USER.ordinal()] = 33;
        SLOTS[AppError.Reason.NS_INVALID_USER_PROFILE_UPDATE.ordinal()] = 34;
        SLOTS[AppError.Reason.NS_INVALID_USER_NAME.ordinal()] = 35;
        SLOTS[AppError.Reason.NS_INVALID_PASSWORD.ordinal()] = 36;
        SLOTS[AppError.Reason.NS_USER_DOES_NOT_EXIST.ordinal()] = 37;
        SLOTS[AppError.Reason.NS_UNREACHABLE.ordinal()] = 38;
        SLOTS[AppError.Reason.NS_INVALID_TOKEN.ordinal()] = 39;
        SLOTS[AppError.Reason.NS_INVALID_APP_KEY.ordinal()] = 40;
        SLOTS[AppError.Reason.NS_INVALID_DOMAIN.ordinal()] = 41;
        SLOTS[AppError.Reason.NS_INVALID_VERSION.ordinal()] = 42;
        SLOTS[AppError.Reason.NS_INVALID_REGION_UNSUPPORTED.ordinal()] = 43;
        SLOTS[AppError.Reason.HTTP_SERVER_NOT_FOUND.ordinal()] = 44;
        SLOTS[AppError.Reason.HTTP_PAGE_NOT_FOUND.ordinal()] = 45;
        SLOTS[AppError.Reason.HTTP_INTERNAL_SERVER_ERROR.ordinal()] = 46;
        SLOTS[AppError.Reason.HTTP_REQUEST_TIMEOUT.ordinal()] = 47;
        SLOTS[AppError.Reason.HTTP_SERVICE_UNAVAILABLE.ordinal()] = 48;
        SLOTS[AppError.Reason.HTTP_OTHER_NETWORK_ERROR.ordinal()] = 49;
        // Class initialization finishes before any other class can read this field, so readers
        // always see every slot already written.
        $SwitchMap$unnamed$ErrorKind = SLOTS;
    }

    /**
     * Private, since the class exists only to carry the static table.
     */
    private ErrorKindSwitchMap() {
    }
}
