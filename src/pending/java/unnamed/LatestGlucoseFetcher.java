/*
 * Fetches the latest glucose readings as a coroutine body. It uses the fragment's sas, and when a
 * selected sensor with a serial number is present it reads that sensor's latest current and
 * real-time readings, logs each as text and returns both in a GlucoseSample; otherwise it returns
 * null. invoke goes through create, which makes a new instance carrying only the fragment, and
 * then calls invokeSuspend. invokeSuspend finishes in one pass and has no suspension point.
 */
package unnamed;

import com.renrorix.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.Sensor;
import com.torvodor.app.types.SAS;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import org.joda.time.DateTime;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Reads the selected sensor's latest current and real-time readings, logs them and wraps both in a
 * GlucoseSample.
 */
public final class LatestGlucoseFetcher extends SuspendLambda implements Function2 {
    /**
     * The fragment whose sas supplies the sensor and both readings. It is the only state that
     * create copies into each new instance.
     */
    public final NotesFragment fragment;

    /**
     * The arity 2 matches the scope and continuation that invoke receives.
     */
    public LatestGlucoseFetcher(NotesFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a fresh instance for the given continuation, so no state is
        // shared between runs.
        return ((LatestGlucoseFetcher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * The scope argument is not kept; only the fragment and the new continuation carry over.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LatestGlucoseFetcher(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Sensor<DateTime> sensor;
        GlucoseSample glucoseSample;
        CurrentGlucose latestCurrentGlucoseReading;
        RealTimeGlucose latestRealTimeGlucoseReading;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        j70.Y(obj);
        NotesFragment notesFragment = this.fragment;
        // String concatenation prints a missing sas as "null", so the absent case is still visible
        // in the log.
        Logger2.debug("ADCFSLLINK-11597 check for null SaS = " + notesFragment.sas);
        SAS sas = notesFragment.sas;
        glucoseSample = null;
        // The result stays null when there is no sas, no selected sensor, or a sensor without a
        // serial number.
        if (sas != null) {
            sensor = sas.getCurrentlySelectedSensor();
        } else {
            sensor = null;
        }
        // A sensor whose serial number is null is handled exactly like having no sensor, and the
        // method skips straight to returning null.
        if ((sensor != null ? sensor.getSerialNumber() : null) != null) {
            // Either reading may be null independently; a sample is still built with whatever came
            // back.
            latestCurrentGlucoseReading = notesFragment.sas.getLatestCurrentGlucoseReading(sensor);
            // This reading and the one above are read through the fragment's sas field again, not
            // through the local sas copy.
            latestRealTimeGlucoseReading = notesFragment.sas.getLatestRealTimeGlucoseReading(sensor);
            notesFragment.getClass();
            // str starts empty, so a missing real-time reading logs as just "realTimeGlucose=".
            String str = "";
            String currentText;
            if (latestCurrentGlucoseReading != null) {
                // The brace closes right after the record number, so a reading with record number
                // 7 logs as "{recordNumber=7}, sensor=..., glucoseValue=..., rateOfChange=...}".
                StringBuilder sb = new StringBuilder("{recordNumber=");
                sb.append(latestCurrentGlucoseReading.getRecordNumber());
                sb.append("}, sensor=");
                sb.append(latestCurrentGlucoseReading.getSensor());
                sb.append(", timestampUTC=");
                sb.append(latestCurrentGlucoseReading.getTimestampUTC());
                sb.append(", timestampLocal=");
                sb.append(latestCurrentGlucoseReading.getTimestampLocal());
                sb.append(", timeZone=");
                sb.append(latestCurrentGlucoseReading.getTimeZone());
                sb.append(", glucoseValue=");
                sb.append(latestCurrentGlucoseReading.getGlucoseValue());
                sb.append(", rateOfChange=");
                sb.append(latestCurrentGlucoseReading.getRateOfChange());
                sb.append("}");
                currentText = sb.toString();
                // The toString result is asserted non-null before it reaches the logger.
                Intrinsics.checkNotNullExpressionValue(currentText, "toString(...)");
            } else {
                // A missing current reading is logged as an empty string after the prefix.
                currentText = "";
            }
            Logger2.info("currentGlucose=".concat(currentText));
            notesFragment.getClass();
            // The real-time log adds trend, alarm, actionable, time-change and selected-sensor
            // fields to the current-reading fields.
            if (latestRealTimeGlucoseReading != null) {
                StringBuilder sb3 = new StringBuilder("{recordNumber=");
                sb3.append(latestRealTimeGlucoseReading.getRecordNumber());
                sb3.append("}, sensor=");
                sb3.append(latestRealTimeGlucoseReading.getSensor());
                sb3.append(", timestampUTC=");
                sb3.append(latestRealTimeGlucoseReading.getTimestampUTC());
                sb3.append(", timestampLocal=");
                sb3.append(latestRealTimeGlucoseReading.getTimestampLocal());
                sb3.append(", timeZone=");
                sb3.append(latestRealTimeGlucoseReading.getTimeZone());
                sb3.append(", glucoseValue=");
                sb3.append(latestRealTimeGlucoseReading.getGlucoseValue());
                sb3.append(", rateOfChange=");
                sb3.append(latestRealTimeGlucoseReading.getRateOfChange());
                sb3.append(", trendArrow=");
                sb3.append(latestRealTimeGlucoseReading.getTrendArrow());
                sb3.append(", alarm=");
                sb3.append(latestRealTimeGlucoseReading.getAlarm());
                sb3.append(", isActionable=");
                sb3.append(latestRealTimeGlucoseReading.isActionable());
                sb3.append(", millisecondsTimeChangeSincePrevious=");
                sb3.append(latestRealTimeGlucoseReading.getMillisecondsTimeChangeSincePrevious());
                sb3.append(", fromSelectedSensor=");
                sb3.append(latestRealTimeGlucoseReading.isFromSelectedSensor());
                sb3.append("}");
                // This text replaces the empty default only when a real-time reading exists.
                str = sb3.toString();
                Intrinsics.checkNotNullExpressionValue(str, "toString(...)");
            }
            Logger2.info("realTimeGlucose=".concat(str));
            // Both readings go into the sample as they are, including nulls.
            glucoseSample = new GlucoseSample(latestCurrentGlucoseReading, latestRealTimeGlucoseReading);
        }
        // The value is null unless both sensor checks passed. Otherwise it is a sample that may
        // still hold one or two null readings.
        return glucoseSample;
    }
}
