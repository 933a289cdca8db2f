/*
 * Maps each sensor error kind to a title string, an icon drawable and an app error code, and
 * builds the OK dialog shown for it through PassingObjects.Dialog.ok. NONE carries zeros and is
 * the one kind that is not an error, so it gets no dialog. LastSasException bundles a kind with
 * its time and detail values and travels as a Parcelable. In a Parcel it writes the kind by name,
 * not by ordinal.
 */
package com.torvodor.app.types;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.jaldalin.app.cn.R;

import java.util.Objects;

import unnamed.DialogFactory2;
import unnamed.Provider;

/**
 * The sensor service's error kinds as the app stores and shows them. Stored by ordinal: append
 * new kinds at the end.
 */
public enum ErrorCondition implements DialogFactory2 {
    /**
     * Zero title and icon mean no resource; makeDialog never reaches them because it returns null
     * for NONE first.
     */
    NONE(0, 0, 0),
    NOT_ACTIVE(R.string.error_sensor_not_active_title, R.drawable.ic_dialog_warning, 336),
    TRANSMISSION_ERROR(R.string.error_sensor_transmission_title, R.drawable.ic_dialog_warning, 335),
    RESPONSE_CORRUPT(R.string.error_sensor_corrupt_title, R.drawable.ic_dialog_warning, 379),
    EXPIRED(R.string.error_sensor_expired_title, R.drawable.ic_dialog_warning, 337),
    ALREADY_STARTED(R.string.error_sensor_already_started_title, R.drawable.ic_dialog_warning, 372),
    NOT_COMPATIBLE(R.string.error_sensor_incompatible_title, R.drawable.ic_dialog_warning, 367),
    INSERTION_FAILURE(R.string.error_sensor_insertion_failure_title, R.drawable.ic_dialog_warning, 366),
    TERMINATED(R.string.error_sensor_terminated_title, R.drawable.ic_dialog_warning, 365),
    TEMPORARY_PROBLEM(R.string.error_sensor_temporary_problem_title, R.drawable.ic_dialog_warning, 373),
    IN_WARMUP(R.string.error_sensor_inwarmup_title, R.drawable.ic_info_grey, 338),
    TEMP_HIGH(R.string.error_sensor_too_hot_title, R.drawable.ic_sensor_hot, 374),
    TEMP_LOW(R.string.error_sensor_too_cold_title, R.drawable.ic_sensor_cold, 375),
    /**
     * Shares TEMPORARY_PROBLEM's title but keeps its own error code, and getErrorMessage gives it
     * no message.
     */
    EARLY_ATTENUATION(R.string.error_sensor_temporary_problem_title, R.drawable.ic_dialog_warning, 380);

    private final int errorTitle;
    private final int errorIcon;
    private final int errorCode;

    /** errorCode is the app error code (AppError.Reason) that the event log stores for the condition. */
    ErrorCondition(int errorTitle, int errorIcon, int errorCode) {
        this.errorTitle = errorTitle;
        this.errorIcon = errorIcon;
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getErrorTitle() {
        return errorTitle;
    }

    public int getErrorIcon() {
        return errorIcon;
    }

    /**
     * Only NONE counts as no error; every other kind, IN_WARMUP included, opens a dialog in
     * makeDialog.
     */
    public boolean isAnErrorCondition() {
        return this != NONE;
    }

    /** The message shown under the title; 0 where the condition has only its title. */
    public int getErrorMessage() {
        switch (this) {
            case NOT_ACTIVE: return R.string.error_sensor_not_active_msg;
            case TRANSMISSION_ERROR: return R.string.error_sensor_transmission_msg;
            case RESPONSE_CORRUPT: return R.string.error_sensor_corrupt_msg;
            case ALREADY_STARTED: return R.string.error_sensor_already_started_msg;
            case NOT_COMPATIBLE: return R.string.error_sensor_incompatible_msg;
            case INSERTION_FAILURE: return R.string.error_sensor_insertion_failure_msg;
            case TERMINATED: return R.string.error_sensor_terminated_msg;
            case IN_WARMUP: return R.string.error_sensor_inwarmup_msg;
            case TEMP_HIGH: return R.string.error_sensor_too_hot_msg;
            case TEMP_LOW: return R.string.error_sensor_too_cold_msg;
            // EXPIRED, TEMPORARY_PROBLEM, EARLY_ATTENUATION and NONE land here; Dialog.ok drops a
            // message of 0, so their dialogs show the title alone.
            default: return 0;
        }
    }

    /** The condition's error dialog (none for NONE): its title, message and icon; OK runs [provider]. */
    @Override
    public PassingObjects.Dialog.Generic makeDialog(Activity activity, Provider provider, Provider provider2, Provider provider3) {
        // Callers get null here and must check for it; only provider is wired, to the OK button.
        if (!isAnErrorCondition()) {
            return null;
        }
        // Title and message go in as resource ids; Dialog.ok resolves a non-zero Int to text and
        // leaves out a 0.
        return PassingObjects.Dialog.ok(activity, errorTitle, getErrorMessage(), errorIcon, (dialog, which) -> provider.invoke());
    }

    /**
     * The last error the sensor service reported: its kind, when (ms), the extra value (the time
     * to wait, ms), the extended error code and the data-quality value.
     */
    public static final class LastSasException implements Parcelable {
        /**
         * Reads the fields back in the order writeToParcel writes them: name, time, extra,
         * extended code, dq value.
         */
        public static final Parcelable.Creator<LastSasException> CREATOR = new Parcelable.Creator<LastSasException>() {
            @Override
            public LastSasException createFromParcel(Parcel in) {
                // valueOf throws IllegalArgumentException when the name matches no constant, so
                // renaming a kind breaks a parcel carrying the earlier name.
                return new LastSasException(ErrorCondition.valueOf(in.readString()), in.readLong(), in.readLong(),
                        in.readInt(), in.readInt());
            }

            @Override
            public LastSasException[] newArray(int size) {
                return new LastSasException[size];
            }
        };

        private final ErrorCondition errorCondition;
        private final long exceptionTime;
        private final long extra;
        private final int extendedErrorCode;
        private final int dqValue;

        public LastSasException(ErrorCondition errorCondition, long exceptionTime, long extra, int extendedErrorCode, int dqValue) {
            this.errorCondition = errorCondition;
            this.exceptionTime = exceptionTime;
            this.extra = extra;
            this.extendedErrorCode = extendedErrorCode;
            this.dqValue = dqValue;
        }

        public ErrorCondition getErrorCondition() {
            return errorCondition;
        }

        public long getExceptionTime() {
            return exceptionTime;
        }

        public int getExtendedErrorCode() {
            return extendedErrorCode;
        }

        public int getDqValue() {
            return dqValue;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Written by name, so reordering the constants does not change what a parcel decodes
            // to; the five fields must keep this order for createFromParcel.
            out.writeString(errorCondition.name());
            out.writeLong(exceptionTime);
            out.writeLong(extra);
            out.writeInt(extendedErrorCode);
            out.writeInt(dqValue);
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof LastSasException)) {
                return false;
            }
            LastSasException that = (LastSasException) other;
            // All five fields take part, and hashCode hashes the same five, so equal objects get
            // equal hashes.
            return errorCondition == that.errorCondition && exceptionTime == that.exceptionTime && extra == that.extra
                    && extendedErrorCode == that.extendedErrorCode && dqValue == that.dqValue;
        }

        @Override
        public int hashCode() {
            return Objects.hash(errorCondition, exceptionTime, extra, extendedErrorCode, dqValue);
        }

        @Override
        public String toString() {
            return "LastSasException(" + errorCondition + ", " + exceptionTime + ", " + extra + ", " + extendedErrorCode
                    + ", " + dqValue + ")";
        }
    }
}
