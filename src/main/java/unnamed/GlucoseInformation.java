/*
 * Bundles one sensor glucose reading with its trend arrow, last sensor exception, alarm
 * availability, display unit, target range and a forced-error flag, and turns it into display
 * text. The constructor fills defaulted arguments from a bit mask and draws the unit and target
 * range from the unit settings when they are given. formatGlucose shows a low or high label for
 * the passed state, otherwise an error placeholder when isErrorState holds, otherwise the
 * formatted number; getGlucoseState classifies the reading against the stored targets.
 * applyUserProfile later overwrites the unit and targets in place, and the parcel methods write
 * and read the fields in one fixed order.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;

import com.renrorix.flashglucose.sensorabstractionservice.TrendArrow;
import com.jaldalin.app.cn.R;
import com.torvodor.app.types.ErrorCondition;
import com.torvodor.app.types.GlucoseState;
import com.torvodor.app.types.GlucoseUnit;

import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class GlucoseInformation implements Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. userProfile is not in the
     * parcel, so it comes back null, and mask 0 keeps every read value as given.
     */
    public static final Parcelable.Creator<GlucoseInformation> CREATOR = new Parcelable.Creator<GlucoseInformation>() {
        @Override
        public GlucoseInformation createFromParcel(Parcel in) {
            StreamingGlucose glucose = StreamingGlucose.CREATOR.createFromParcel(in);
            // Enum constants travel by name, so renaming a constant makes valueOf throw
            // IllegalArgumentException for parcels written under the old name.
            TrendArrow trend = TrendArrow.valueOf(in.readString());
            // An int flag comes before the exception: 0 means null and nothing more is read for
            // it, while any other value means a nested parcelable follows.
            ErrorCondition.LastSasException exception = in.readInt() == 0 ? null
                    : ErrorCondition.LastSasException.CREATOR.createFromParcel(in);
            return new GlucoseInformation(glucose, null, trend, exception, AlarmAvailability.valueOf(in.readString()),
                    GlucoseUnit.valueOf(in.readString()), in.readDouble(), in.readDouble(), in.readInt() != 0, 0);
        }

        @Override
        public GlucoseInformation[] newArray(int size) {
            return new GlucoseInformation[size];
        }
    };

    public final StreamingGlucose sensorGlucose;
    public final UnitSettings userProfile;
    public final TrendArrow trendArrow;
    public final ErrorCondition.LastSasException lastSasException;
    public final AlarmAvailability alarmsAvailabilityStatus;
    /**
     * The unit and both target bounds stay mutable because applyUserProfile replaces them in
     * place; equals and hashCode read them, so changing them changes an instance's hash.
     */
    public GlucoseUnit glucoseUnit;
    public double glucoseTargetMin;
    public double glucoseTargetMax;
    /**
     * When true, isErrorState reports an error whatever the Bluetooth state or the last exception.
     */
    public boolean forceErrorCondition;

    // Each set bit in i makes the matching parameter take its default value
    public GlucoseInformation(StreamingGlucose streamingGlucose, UnitSettings unitSettings, TrendArrow trendArrow, ErrorCondition.LastSasException lastSasException, AlarmAvailability alarmAvailability, GlucoseUnit glucoseUnit, double d, double d2, boolean z, int i) {
        // unitSettings is resolved first because the unit and target defaults below read the
        // already-defaulted value. Bit 1 is never tested, so streamingGlucose has no default and
        // must be non-null.
        unitSettings = (i & 2) != 0 ? null : unitSettings;
        // With bit 4 the arrow comes from the reading itself, so streamingGlucose is used here
        // before its null check below.
        trendArrow = (i & 4) != 0 ? streamingGlucose.resolveTrendArrow() : trendArrow;
        lastSasException = (i & 8) != 0 ? null : lastSasException;
        alarmAvailability = (i & 0x10) != 0 ? AlarmAvailability.AVAILABLE : alarmAvailability;
        // With bit 0x20 the unit comes from unitSettings and falls back to mg/dL when unitSettings
        // or its unit is null. For example, mask 0x20 with null settings gives MG_PER_DECILITER.
        glucoseUnit = (i & 0x20) != 0 ? unitSettings == null || (glucoseUnit = unitSettings.getUnit()) == null ? GlucoseUnit.MG_PER_DECILITER : glucoseUnit : glucoseUnit;
        // With bit 0x40 the low bound comes from the stored low-target preference. It falls back
        // to GlucoseLimits.minGlucose when the settings, the preference holder or the stored value
        // is missing, and the Float widens to double.
        if ((i & 0x40) != 0) {
            if (unitSettings != null) {
                Interactor interactor = unitSettings.lowTarget;
                Object u;
                if (interactor != null && (u = (Float)((PreferenceWriter)interactor).store.readPreference()) != null) {
                    d = ((Float)u).floatValue();
                }
                else {
                    d = GlucoseLimits.minGlucose;
                }
            }
            else {
                d = GlucoseLimits.minGlucose;
            }
        }

        // With bit 0x80 the high bound follows the same fallback chain and defaults to
        // GlucoseLimits.maxGlucose.
        if ((i & 0x80) != 0) {
            if (unitSettings != null) {
                Interactor interactor2 = unitSettings.highTarget;
                Object u2;
                if (interactor2 != null && (u2 = (Float)((PreferenceWriter)interactor2).store.readPreference()) != null) {
                    d2 = ((Float)u2).floatValue();
                }
                else {
                    d2 = GlucoseLimits.maxGlucose;
                }
            }
            else {
                d2 = GlucoseLimits.maxGlucose;
            }
        }

        // The null checks run after the defaults are applied, so a null argument is accepted when
        // its mask bit supplies a replacement.
        Intrinsics.checkNotNullParameter(streamingGlucose, "sensorGlucose");
        Intrinsics.checkNotNullParameter(trendArrow, "trendArrow");
        Intrinsics.checkNotNullParameter(alarmAvailability, "alarmsAvailabilityStatus");
        Intrinsics.checkNotNullParameter(glucoseUnit, "glucoseUnit");
        z = ((i & 0x100) != 0) ? false : z;
        this.sensorGlucose = streamingGlucose;
        this.userProfile = unitSettings;
        this.trendArrow = trendArrow;
        this.lastSasException = lastSasException;
        this.alarmsAvailabilityStatus = alarmAvailability;
        this.glucoseUnit = glucoseUnit;
        this.glucoseTargetMin = d;
        this.glucoseTargetMax = d2;
        this.forceErrorCondition = z;
    }

    /**
     * Only glucoseState is null-checked; context is used as is. The caller's state, not
     * getGlucoseState, decides whether a low or high label appears.
     */
    public final Spanned formatGlucose(final Context context, final GlucoseState glucoseState) {
        Intrinsics.checkNotNullParameter(glucoseState, "glucoseState");
        Spanned fromHtml;
        switch (glucoseState) {
            case LOW: {
                fromHtml = Html.fromHtml(context.getString(R.string.low), 0);
                break;
            }
            case HIGH: {
                fromHtml = Html.fromHtml(context.getString(R.string.high), 0);
                break;
            }
            // Outside LOW and HIGH, an error condition hides the number behind a placeholder
            // string.
            default: {
                if (this.isErrorState()) {
                    fromHtml = Html.fromHtml(context.getString(R.string.streaming_glucose_error_placeholder), 0);
                    break;
                }
                final String format = GlucoseNumberFormat.formatGlucose(this.sensorGlucose.getGlucoseValue(), this.glucoseUnit);
                Intrinsics.checkNotNullExpressionValue(format, "format(sensorGlucose.glucoseValue, glucoseUnit)");
                // The separator comes from the default locale's symbols. For example, "5.6" with
                // '.' gives p0 = 1 and the HTML "5<small>.6</small>", so the separator itself goes
                // into the small part.
                final int p0 = format.indexOf(DecimalFormatSymbols.getInstance().getDecimalSeparator());
                if (p0 >= 0) {
                    // Digits after the decimal separator are shown smaller
                    final CharSequence subSequence = format.subSequence(0, p0);
                    final StringBuilder sb = new StringBuilder();
                    sb.append("<small>");
                    sb.append(format.subSequence(p0, format.length()).toString());
                    sb.append("</small>");
                    fromHtml = Html.fromHtml(String.format("%s%s", Arrays.copyOf(new Object[] { subSequence.toString(), sb.toString() }, 2)), 0);
                    break;
                }
                // When no separator is found, the formatted text is used whole.
                fromHtml = Html.fromHtml(format.toString(), 0);
                break;
            }
        }
        Logger2.debug("Glucose string [" + fromHtml + "]");
        Intrinsics.checkNotNullExpressionValue(fromHtml, "result");
        return fromHtml;
    }

    /**
     * The result is true when Bluetooth is reported off while alarms are available, when
     * forceErrorCondition is set, or when the last exception carries an error outside the five
     * conditions excluded below. With alarms unavailable, the Bluetooth state is not consulted at
     * all.
     */
    public final boolean isErrorState() {
        boolean b = false;
        if (this.alarmsAvailabilityStatus.isAvailable()) {
            // A true cached flag is used as is; only a false one triggers refresh and a re-read.
            if (BleStatus.bluetoothDisabled) {
                b = true;
            }
            else {
                BleStatus.refresh();
                b = BleStatus.bluetoothDisabled;
            }
        }
        final boolean forceErrorCondition = this.forceErrorCondition;
        final ErrorCondition.LastSasException lastSasException = this.lastSasException;
        // NONE, TRANSMISSION_ERROR, RESPONSE_CORRUPT, NOT_ACTIVE and IN_WARMUP do not count as
        // errors, and a null exception adds no error from this source.
        final boolean b2 = lastSasException != null && lastSasException.getErrorCondition() != ErrorCondition.NONE && lastSasException.getErrorCondition() != ErrorCondition.TRANSMISSION_ERROR && lastSasException.getErrorCondition() != ErrorCondition.RESPONSE_CORRUPT && lastSasException.getErrorCondition() != ErrorCondition.NOT_ACTIVE && lastSasException.getErrorCondition() != ErrorCondition.IN_WARMUP;
        if (!b && !forceErrorCondition) {
            return b2;
        }
        return true;
    }

    public final GlucoseState getGlucoseState() {
        // Classification uses the current unit and targets, so it reflects any earlier
        // applyUserProfile call.
        return GlucoseState.Companion.getState(this.sensorGlucose.getGlucoseValue(), this.glucoseTargetMin, this.glucoseTargetMax, this.glucoseUnit);
    }

    /**
     * Sets the unit, then the high and low targets, from the given profile without replacing the
     * userProfile field. A null unit fails its check before anything has changed, and a missing
     * preference holder or value falls back to the GlucoseLimits bound.
     */
    public final void applyUserProfile(final UnitSettings userProfile) {
        Intrinsics.checkNotNullParameter(userProfile, "userProfile");
        final GlucoseUnit a = userProfile.getUnit();
        Intrinsics.checkNotNullExpressionValue(a, "userProfile.glucoseUnits");
        this.glucoseUnit = a;
        final Interactor c = userProfile.highTarget;
        double doubleValue;
        if (c != null) {
            final Float n = (Float)((PreferenceWriter)c).store.getValue();
            if (n != null) {
                doubleValue = n;
            }
            else {
                doubleValue = GlucoseLimits.maxGlucose;
            }
        }
        else {
            doubleValue = GlucoseLimits.maxGlucose;
        }
        this.glucoseTargetMax = doubleValue;
        final Interactor b = userProfile.lowTarget;
        double doubleValue2;
        if (b != null) {
            final Float n2 = (Float)((PreferenceWriter)b).store.getValue();
            if (n2 != null) {
                doubleValue2 = n2;
            }
            else {
                doubleValue2 = GlucoseLimits.minGlucose;
            }
        }
        else {
            doubleValue2 = GlucoseLimits.minGlucose;
        }
        this.glucoseTargetMin = doubleValue2;
    }

    @Override
    public final String toString() {
        final StreamingGlucose sensorGlucose = this.sensorGlucose;
        final UnitSettings userProfile = this.userProfile;
        final TrendArrow trendArrow = this.trendArrow;
        final ErrorCondition.LastSasException lastSasException = this.lastSasException;
        final AlarmAvailability alarmsAvailabilityStatus = this.alarmsAvailabilityStatus;
        final GlucoseUnit glucoseUnit = this.glucoseUnit;
        final double glucoseTargetMin = this.glucoseTargetMin;
        final double glucoseTargetMax = this.glucoseTargetMax;
        final boolean forceErrorCondition = this.forceErrorCondition;
        final StringBuilder sb = new StringBuilder("GlucoseInformation(sensorGlucose=");
        sb.append(sensorGlucose);
        sb.append(", userProfile=");
        sb.append(userProfile);
        sb.append(", trendArrow=");
        sb.append(trendArrow);
        sb.append(", lastSasException=");
        sb.append(lastSasException);
        sb.append(", alarmsAvailabilityStatus=");
        sb.append(alarmsAvailabilityStatus);
        sb.append(", glucoseUnit=");
        sb.append(glucoseUnit);
        sb.append(", glucoseTargetMin=");
        sb.append(glucoseTargetMin);
        sb.append(", glucoseTargetMax=");
        sb.append(glucoseTargetMax);
        sb.append(", forceErrorCondition=");
        sb.append(forceErrorCondition);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Compares all nine fields, with enums by identity, nullable fields via areEqual and doubles
     * with Double.compare, so NaN equals NaN while 0.0 and -0.0 differ.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GlucoseInformation)) {
            return false;
        }
        final GlucoseInformation glucoseInformation = (GlucoseInformation)o;
        if (!Intrinsics.areEqual(this.sensorGlucose, glucoseInformation.sensorGlucose)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userProfile, glucoseInformation.userProfile)) {
            return false;
        }
        if (this.trendArrow != glucoseInformation.trendArrow) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastSasException, glucoseInformation.lastSasException)) {
            return false;
        }
        if (this.alarmsAvailabilityStatus != glucoseInformation.alarmsAvailabilityStatus) {
            return false;
        }
        if (this.glucoseUnit != glucoseInformation.glucoseUnit) {
            return false;
        }
        if (Double.compare(this.glucoseTargetMin, glucoseInformation.glucoseTargetMin) != 0) {
            return false;
        }
        if (Double.compare(this.glucoseTargetMax, glucoseInformation.glucoseTargetMax) != 0) {
            return false;
        }
        return this.forceErrorCondition == glucoseInformation.forceErrorCondition;
    }

    @Override
    public final int hashCode() {
        // Folds the same nine fields that equals uses with a multiplier of 31. A null userProfile
        // or lastSasException contributes 0 and the flag contributes 1 or 0, so equal objects hash
        // equally.
        final int hashCode = this.sensorGlucose.hashCode();
        final UnitSettings userProfile = this.userProfile;
        int hashCode2 = 0;
        int hashCode3;
        if (userProfile == null) {
            hashCode3 = 0;
        }
        else {
            hashCode3 = userProfile.hashCode();
        }
        final int hashCode4 = this.trendArrow.hashCode();
        final ErrorCondition.LastSasException lastSasException = this.lastSasException;
        if (lastSasException != null) {
            hashCode2 = lastSasException.hashCode();
        }
        final int hashCode5 = this.alarmsAvailabilityStatus.hashCode();
        final int hashCode6 = this.glucoseUnit.hashCode();
        final int hashCode7 = Double.hashCode(this.glucoseTargetMin);
        final int hashCode8 = Double.hashCode(this.glucoseTargetMax);
        final boolean forceErrorCondition = this.forceErrorCondition;
        int n;
        if ((n = (forceErrorCondition ? 1 : 0)) != 0) {
            n = 1;
        }
        return ((((((((hashCode * 31 + hashCode3) * 31 + hashCode4) * 31 + hashCode2) * 31 + hashCode5) * 31 + hashCode6) * 31 + hashCode7) * 31 + hashCode8) * 31) + n;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * The write order must match createFromParcel exactly: reading, arrow name, null flag plus
     * exception, alarm status name, unit name, min, max, then the flag as an int. userProfile is
     * not written.
     */
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        this.sensorGlucose.writeToParcel(parcel, n);
        parcel.writeString(this.trendArrow.name());
        final ErrorCondition.LastSasException lastSasException = this.lastSasException;
        if (lastSasException == null) {
            parcel.writeInt(0);
        }
        else {
            parcel.writeInt(1);
            lastSasException.writeToParcel(parcel, n);
        }
        parcel.writeString(this.alarmsAvailabilityStatus.name());
        parcel.writeString(this.glucoseUnit.name());
        parcel.writeDouble(this.glucoseTargetMin);
        parcel.writeDouble(this.glucoseTargetMax);
        parcel.writeInt((int)(this.forceErrorCondition ? 1 : 0));
    }
}
