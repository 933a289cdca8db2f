/*
 * Combines an optional current reading and an optional real-time reading into one SensorGlucose
 * that can also be parceled. Most getters read from the current reading when it exists and is at
 * least as new. Otherwise they read from the real-time reading, and if that is missing too they
 * return a default such as 0, null or NOT_DETERMINED. That choice is computed once, lazily.
 * Parcels carry the two readings in a fixed order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.renrorix.flashglucose.sensorabstractionservice.Alarm;
import com.renrorix.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.Sensor;
import com.renrorix.flashglucose.sensorabstractionservice.SensorGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.TrendArrow;
import com.torvodor.app.core.App;

import java.util.TimeZone;

import org.joda.time.DateTime;
import kotlin.jvm.internal.Intrinsics;

public final class StreamingGlucose implements SensorGlucose, Parcelable {

    /**
     * Rebuilds an instance by reading the two readings in the order writeToParcel writes them,
     * current first, then real-time. Either may come back null.
     */
    public static final Parcelable.Creator<StreamingGlucose> CREATOR;

    static {
        CREATOR = new Parcelable.Creator<StreamingGlucose>() {
            @Override
            public StreamingGlucose createFromParcel(Parcel in) {
                return new StreamingGlucose(in.readParcelable(CurrentGlucose.class.getClassLoader()),
                        in.readParcelable(RealTimeGlucose.class.getClassLoader()));
            }

            @Override
            public StreamingGlucose[] newArray(int size) {
                return new StreamingGlucose[size];
            }
        };
    }

    public final CurrentGlucose currentGlucose;
    public final RealTimeGlucose realTimeGlucose;
    public final kotlin.Lazy isCurrentMostRecent;
    /**
     * Either reading may be null. Both are final, so the lazy most-recent answer never changes
     * once computed. With equal UTC timestamps the current reading wins, since only isBefore rules
     * it out.
     */
    public StreamingGlucose(CurrentGlucose currentGlucose, RealTimeGlucose realTimeGlucose) {
        this.currentGlucose = currentGlucose;
        this.realTimeGlucose = realTimeGlucose;
        // The current reading counts when it is not older than the real-time one.
        this.isCurrentMostRecent = kotlin.LazyKt.lazy(() -> currentGlucose != null && (realTimeGlucose == null
                || !((DateTime) currentGlucose.getTimestampUTC()).isBefore((DateTime) realTimeGlucose.getTimestampUTC())));
    }

    /**
     * For real-time-only data. The null check runs after this(...) because a delegating
     * constructor call has to come first, yet a null argument still ends in an exception.
     */
    public StreamingGlucose(RealTimeGlucose realTimeGlucose) {
        this(null, realTimeGlucose);
        Intrinsics.checkNotNullParameter(realTimeGlucose, "realTimeGlucose");
    }

    /**
     * 0 means no file descriptors are written into the parcel.
     */
    public final int describeContents() {
        return 0;
    }

    /**
     * Compares both readings by value and handles nulls. The lazy flag is left out because it
     * follows from the two readings.
     */
    public final boolean equals(Object any) {
        if (this == any) {
            return true;
        }
        if (!(any instanceof StreamingGlucose)) {
            return false;
        }
        StreamingGlucose streamingGlucose = (StreamingGlucose) any;
        if (!Intrinsics.areEqual(this.currentGlucose, streamingGlucose.currentGlucose)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.realTimeGlucose, streamingGlucose.realTimeGlucose)) {
            return false;
        }
        return true;
    }

    /**
     * Folds with 31: a current hash of 2 and a real-time hash of 5 give 2 * 31 + 5 = 67, and a
     * null reading counts as 0.
     */
    public final int hashCode() {
        CurrentGlucose currentGlucose = this.currentGlucose;
        int i = ((currentGlucose != null ? currentGlucose.hashCode() : 0) * 31);
        RealTimeGlucose realTimeGlucose = this.realTimeGlucose;
        int i2 = ((realTimeGlucose != null ? realTimeGlucose.hashCode() : 0) + i);
        return i2;
    }

    /**
     * The first call evaluates the lazy value. The result is false whenever currentGlucose is
     * null.
     */
    public final boolean isCurrentGlucoseMostRecent() {
        return ((Boolean) this.isCurrentMostRecent.getValue()).booleanValue();
    }

    /**
     * Uses the same source rule as the getters below: the current reading if present and not
     * older, otherwise the real-time reading. The current reading's alarm must be non-null or the
     * check throws. A missing real-time reading or a null alarm from it both map to
     * Alarm.NOT_DETERMINED.
     */
    public final Alarm resolveAlarm() {
        CurrentGlucose currentGlucose = this.currentGlucose;
        if (currentGlucose != null) {
            if (isCurrentGlucoseMostRecent()) {
                Alarm alarm = currentGlucose.getAlarm();
                Intrinsics.checkNotNullExpressionValue(alarm, "\u007b\n            currentGlucose.alarm\n        \u007d");
                return alarm;
            }
        }
        RealTimeGlucose realTimeGlucose = this.realTimeGlucose;
        Alarm alarm2 = realTimeGlucose != null ? realTimeGlucose.getAlarm() : null;
        if (alarm2 == null) {
            alarm2 = Alarm.NOT_DETERMINED;
        }
        return alarm2;
    }

    /**
     * Gives 0.0 when the current reading is not chosen and there is no real-time reading.
     */
    public final double getGlucoseValue() {
        CurrentGlucose currentGlucose = this.currentGlucose;
        if (currentGlucose != null) {
            if (isCurrentGlucoseMostRecent()) {
                return currentGlucose.getGlucoseValue();
            }
        }
        RealTimeGlucose realTimeGlucose = this.realTimeGlucose;
        return realTimeGlucose != null ? realTimeGlucose.getGlucoseValue() : 0.0d;
    }

    /**
     * Gives 0L when neither reading can be chosen.
     */
    public final long getMillisecondsTimeChangeSincePrevious() {
        CurrentGlucose currentGlucose = this.currentGlucose;
        if (currentGlucose != null) {
            if (isCurrentGlucoseMostRecent()) {
                return currentGlucose.getMillisecondsTimeChangeSincePrevious();
            }
        }
        RealTimeGlucose realTimeGlucose = this.realTimeGlucose;
        return realTimeGlucose != null ? realTimeGlucose.getMillisecondsTimeChangeSincePrevious() : 0L;
    }

    /**
     * Gives 0 when neither reading can be chosen.
     */
    public final int getRecordNumber() {
        CurrentGlucose currentGlucose = this.currentGlucose;
        if (currentGlucose != null) {
            if (isCurrentGlucoseMostRecent()) {
                return currentGlucose.getRecordNumber();
            }
        }
        RealTimeGlucose realTimeGlucose = this.realTimeGlucose;
        return realTimeGlucose != null ? realTimeGlucose.getRecordNumber() : 0;
    }

    /**
     * The sensor, the time zone and both timestamps fall back to null, not to a default value.
     */
    public final Sensor getSensor() {
        CurrentGlucose currentGlucose = this.currentGlucose;
        if (currentGlucose != null) {
            if (isCurrentGlucoseMostRecent()) {
                return currentGlucose.getSensor();
            }
        }
        RealTimeGlucose realTimeGlucose = this.realTimeGlucose;
        return realTimeGlucose != null ? realTimeGlucose.getSensor() : null;
    }

    public final TimeZone getTimeZone() {
        CurrentGlucose currentGlucose = this.currentGlucose;
        if (currentGlucose != null) {
            if (isCurrentGlucoseMostRecent()) {
                return currentGlucose.getTimeZone();
            }
        }
        RealTimeGlucose realTimeGlucose = this.realTimeGlucose;
        return realTimeGlucose != null ? realTimeGlucose.getTimeZone() : null;
    }

    /**
     * Calling toString evaluates the lazy flag if nothing has done so yet.
     */
    public final String toString() {
        boolean variable = isCurrentGlucoseMostRecent();
        return "StreamingGlucose(currentGlucose=" + this.currentGlucose + ", realTimeGlucose=" + this.realTimeGlucose + ", isCurrentGlucoseTheMostRecent=" + variable + ")";
    }

    /**
     * The write order has to match CREATOR: current first, then real-time.
     */
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeParcelable(this.currentGlucose, flags);
        out.writeParcelable(this.realTimeGlucose, flags);
    }

    /**
     * Gives false when neither reading can be chosen.
     */
    public final boolean isFromSelectedSensor() {
        CurrentGlucose currentGlucose = this.currentGlucose;
        if (currentGlucose != null) {
            if (isCurrentGlucoseMostRecent()) {
                return currentGlucose.isFromSelectedSensor();
            }
        }
        RealTimeGlucose realTimeGlucose = this.realTimeGlucose;
        return realTimeGlucose != null ? realTimeGlucose.isFromSelectedSensor() : false;
    }

    public final org.joda.time.DateTime getTimestampLocal() {
        CurrentGlucose currentGlucose = this.currentGlucose;
        if (currentGlucose != null) {
            if (isCurrentGlucoseMostRecent()) {
                return (org.joda.time.DateTime) currentGlucose.getTimestampLocal();
            }
        }
        RealTimeGlucose realTimeGlucose = this.realTimeGlucose;
        return (org.joda.time.DateTime) (realTimeGlucose != null ? (org.joda.time.DateTime) realTimeGlucose.getTimestampLocal() : null);
    }

    public final DateTime getTimestampUTC() {
        CurrentGlucose currentGlucose = this.currentGlucose;
        if (currentGlucose != null) {
            if (isCurrentGlucoseMostRecent()) {
                return (org.joda.time.DateTime) currentGlucose.getTimestampUTC();
            }
        }
        RealTimeGlucose realTimeGlucose = this.realTimeGlucose;
        return (org.joda.time.DateTime) (realTimeGlucose != null ? (org.joda.time.DateTime) realTimeGlucose.getTimestampUTC() : null);
    }

    /**
     * Unlike the getters above, a chosen current reading whose arrow is null does not win. In that
     * case the real-time arrow, or NOT_DETERMINED, is used.
     */
    public final TrendArrow resolveTrendArrow() {
        RealTimeGlucose realTimeGlucose = this.realTimeGlucose;
        TrendArrow trendArrowFromRealTime = realTimeGlucose != null ? realTimeGlucose.getTrendArrow() : null;
        if (trendArrowFromRealTime == null) {
            trendArrowFromRealTime = TrendArrow.NOT_DETERMINED;
        }
        if (isCurrentGlucoseMostRecent()) {
            CurrentGlucose currentGlucose = this.currentGlucose;
            TrendArrow trendArrowFromCurrentRealTime = currentGlucose != null ? currentGlucose.getTrendArrow() : null;
            if (trendArrowFromCurrentRealTime != null) {
                return trendArrowFromCurrentRealTime;
            }
        }
        return trendArrowFromRealTime;
    }

    /**
     * Picks the source the same way. The result is false when the chosen reading is actionable or
     * when neither reading exists. Otherwise the EnableNonActionableIcon setting in the country
     * config decides.
     */
    public final boolean isNonActionable() {
        CurrentGlucose currentGlucose = this.currentGlucose;
        if (currentGlucose != null && isCurrentGlucoseMostRecent()) {
            if (currentGlucose.isActionable()) {
                return false;
            }
        } else {
            RealTimeGlucose realTimeGlucose = this.realTimeGlucose;
            if (realTimeGlucose == null || realTimeGlucose.isActionable()) {
                return false;
            }
        }
        return App.countryConfig.isEnabled(AppSetting.EnableNonActionableIcon);
    }
}
