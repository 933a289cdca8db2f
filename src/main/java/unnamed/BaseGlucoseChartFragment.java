/*
 * Base screen for glucose line charts, with the data source, layout and day count supplied by
 * subclasses. onResume combines enabledSubject with the subclass stream from createDataObservable,
 * off the main thread, and subscribes three chains to it: one for chart data, one for loading
 * state and one for the date header. loadDisplayModel turns a data window into a GraphState. It
 * uses the last SAS error, the alarm availability and the patch state to decide whether the newest
 * reading may be shown and which alarm thresholds to draw. In streaming mode it also works out
 * data gaps to decide whether to show the scan to backfill prompt, keeping that state in shared
 * preferences. Call order is onAttach, then onCreateView, then onResume; onPause, onDestroy and
 * onDetach undo these steps.
 */
package unnamed;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.torvodor.app.core.alarms.AlarmsPatchInformation;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renrorix.flashglucose.sensorabstractionservice.HistoricGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.ResultFilter;
import com.renrorix.flashglucose.sensorabstractionservice.Sensor;
import com.renrorix.flashglucose.sensorabstractionservice.SensorGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.TimestampType;
import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.database.ReadingsRepository;
import com.torvodor.app.types.ErrorCondition;
import com.torvodor.app.types.GlucoseUnit;
import com.torvodor.app.types.SAS;
import com.torvodor.app.ui.charts.components.llLineChart.LLLineChartView;
import com.torvodor.app.ui.widget.LoadingLayout;
import com.torvodor.app.ui.widget.mpchart.datadecorators.NoteBalloonFrame;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import org.apache.commons.lang3.time.FastDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.Period;
import org.joda.time.base.AbstractInstant;
import org.joda.time.base.BaseDateTime;

/**
 * Also the chart's value-selection listener: updateChart registers this fragment on the chart
 * view, so taps come back through onValueSelected and onNothingSelected.
 */
public abstract class BaseGlucoseChartFragment extends BaseFragment implements OnChartValueSelectedListener {
    /**
     * onResume maps the checked radio button of timeGroup to one of these periods; an unknown or
     * unchecked id falls back to ONE_DAY_PERIOD.
     */
    public static final Period ONE_DAY_PERIOD = Period.days(1);
    public static final Period SEVEN_DAY_PERIOD = Period.days(7);
    public static final Period FOURTEEN_DAY_PERIOD = Period.days(14);
    public static final Period THIRTY_DAY_PERIOD = Period.days(30);
    public static final Period NINETY_DAY_PERIOD = Period.days(90);
    /**
     * Supplies the AlarmsState that loadDisplayModel reads three times. It is dereferenced without
     * a null check, so it must be set before any model is loaded.
     */
    public GlucoseAlarmController stateHolder;

    /**
     * Set in onAttach only when the attaching context implements ChartHost, and cleared in
     * onDetach. onValueSelected checks it for null before forwarding anything.
     */
    public ChartHost callbacks = null;
    /**
     * Valid only between onAttach and onDetach; the backfill check in loadDisplayModel and the
     * chart setup calls depend on it.
     */
    public Context context;
    public AppDatabase2 settings;
    public ReadingsRepository noteDao;
    public SAS sas;

    // Glucose units and range
    public GlucoseNumberFormat dataSource;
    /**
     * Its highTarget and lowTarget must be PreferenceWriter instances whose store holds a Float,
     * because loadDisplayModel casts them that way to read the target range.
     */
    public UnitSettings glucoseRange;

    // Date selection
    public final BehaviorSubject dateSubject = BehaviorSubject.create();
    /**
     * A BehaviorSubject replays its latest value to each new subscriber. dateSubject gets its
     * first value in the constructor. periodSubject has no default and is first filled in onResume
     * from the selected time button.
     */
    public final BehaviorSubject periodSubject = BehaviorSubject.create();

    // Data State switching
    public final BehaviorSubject enabledSubject = BehaviorSubject.createDefault(Boolean.TRUE);

    // Data access and rendering
    public Observable dataObservable = null;
    /**
     * These three disposables are disposed and replaced on each onResume and disposed again in
     * onDestroy.
     */
    public Disposable dataDisposable;
    public Disposable stateDisposable;

    // Toolbar display
    public Disposable headerDisposable;

    // View controls
    public View rootView;
    public LLLineChartView chartView;
    public TextView dateHeader;
    public TextView daysOfData;
    public LoadingLayout loadingLayout;
    public RadioGroup timeGroup;
    public ImageView shareButton;
    public TextView notEnoughDataText;

    // Error conditions
    public ErrorCondition errorCondition;
    /**
     * Opened lazily by refreshErrorCondition. onResume registers preferenceListener on it without
     * a null check, so the fragment must be attached by then.
     */
    public SharedPreferences preferences = null;

    /**
     * Registered in onResume and unregistered in onPause, so it only receives preference changes
     * while the fragment is resumed.
     */
    public final PreferenceChangeListener preferenceListener = new PreferenceChangeListener(this, 0);

    /**
     * Compiled once for the class. RANGE_SEPARATOR_PATTERN and SLASH_SEPARATOR_PATTERN use
     * Pattern.LITERAL, so their spaces and characters match exactly as written; " - " is the
     * separator that getDateRangeText puts between the two dates.
     */
    public static final Pattern RANGE_SEPARATOR_PATTERN;
    public static final Pattern SLASH_SEPARATOR_PATTERN;
    public static final Pattern SPACE_PATTERN;
    public static final Pattern SLASH_PATTERN;

    static {
        Pattern pattern = Pattern.compile(" - ", Pattern.LITERAL);
        RANGE_SEPARATOR_PATTERN = pattern;
        Pattern slashRange = Pattern.compile(" / ", Pattern.LITERAL);
        SLASH_SEPARATOR_PATTERN = slashRange;
        Pattern space = Pattern.compile(" ");
        SPACE_PATTERN = space;
        Pattern slash = Pattern.compile("/");
        SLASH_PATTERN = slash;
    }

    /**
     * Seeds dateSubject with the current time, so anything subscribing later gets a date at once.
     */
    public BaseGlucoseChartFragment() {
        DateTime now = new DateTime(Clock.now());
        this.setCurrentDate(now);
    }

    /**
     * Loads the preferences file named after the package once a context exists; with no context
     * the field stays null and the check repeats on the next call. It then caches the error
     * condition of the last stored SAS exception.
     */
    public final void refreshErrorCondition() {
        if (this.preferences == null) {
            Context context = this.context;
            this.preferences = (context == null) ? null : context.getSharedPreferences(
                    context.getPackageName(), Context.MODE_PRIVATE);
        }
        ErrorCondition.LastSasException lastSasException = PrefsReader.getLastSasException(this.context);
        this.errorCondition = lastSasException.getErrorCondition();
    }

    /**
     * The date range a window covers, as the header and the share file name use it: its perceived
     * start and end days in the medium date format, joined by " - ".
     */
    public final CharSequence getDateRangeText(HistoricDataWindow window) {
        // requireContext throws when the fragment is not attached. Both ends of the window are
        // first moved into the window's own time zone by toTimeZone, so the printed days are the
        // ones the user perceives.
        java.text.DateFormat format = android.text.format.DateFormat.getMediumDateFormat(requireContext());
        return format.format(window.toTimeZone(window.perceivedStartTime).toDate()) + " - "
                + format.format(window.toTimeZone(window.perceivedEndTime).toDate());
    }

    /**
     * Builds the model for one chart window. The graph is drawn whenever GraphModelBuilder returns
     * a model, but the newest reading is returned only when showData is true. Returns
     * GraphState(null, null) when no model could be built, which updateChart shows as the
     * not-enough-data text.
     */
    public final GraphState loadDisplayModel(HistoricDataWindow dataWindow) {
        GraphState graphState;
        // Re-reads the stored SAS exception on every load, so a new error recorded since the last
        // refresh takes effect at once.
        ErrorCondition.LastSasException lastSasException = PrefsReader.getLastSasException(this.context);
        this.errorCondition = lastSasException.getErrorCondition();
        Logger2.debug("Last SaS Exception was" + lastSasException + "and last error condition was " + this.errorCondition);
        boolean signalLost;
        // These defaults hold when there is no AlarmsState: no connection issue, the permission
        // counts as available, and the log shows "No alarm".
        boolean bluetoothPermissionsUnavailable = false;
        boolean isConnectionIssue = false;
        String alarmAvailabilityState = "No alarm";
        AlarmsState alarmState = this.stateHolder.getAlarmsState();
        if (alarmState != null) {
            // The Bluetooth and signal-loss statuses only count as connection issues while
            // streaming. A missing Bluetooth connect permission also sets its own flag.
            if (App.inStreamingMode) {
                AlarmAvailability status = alarmState.availabilityStatus;
                isConnectionIssue = status == AlarmAvailability.BLUETOOTH_IS_DISABLED ||
                        status == AlarmAvailability.SIGNAL_LOSS_DURATION_IS_TOO_LONG ||
                        status == AlarmAvailability.BLUETOOTH_CONNECT_IS_DISABLED;
                if (status == AlarmAvailability.BLUETOOTH_CONNECT_IS_DISABLED) {
                    Logger2.info("Don't show most recent because we don't have bluetooth connect permission");
                    bluetoothPermissionsUnavailable = true;
                }
            }
            alarmAvailabilityState = alarmState.availabilityStatus.toString();
            // A lost signal only sets the signal_state user property to "off"; it does not change
            // showData by itself.
            signalLost = alarmState.signalLost;
            if (signalLost) {
                Logger2.info("user_property_signal_state = off sent to firebase analytics");
                this.analytics.setUserProperty("signal_state", "off");
            }
        }

        // All three conditions must pass. For example, errorCondition NONE with status
        // SIGNAL_LOSS_DURATION_IS_TOO_LONG in streaming mode gives showData false.
        boolean showData = this.errorCondition == ErrorCondition.NONE &&
                !isConnectionIssue && !bluetoothPermissionsUnavailable;
        String connectionStatus = this.errorCondition.toString();
        Logger2.info("-------- DisplayLast %s [%s, %s, %s] Loading model -> %s", showData,
                connectionStatus, alarmAvailabilityState, bluetoothPermissionsUnavailable,
                dataWindow.toTimeZone(dataWindow.perceivedEndTime).toString());

        // With streaming off, connection problems and a missing Bluetooth permission no
        // longer hide the data; only the SAS error condition does.
        if (!App.countryConfig.isEnabled(AppSetting.Streaming) && this.errorCondition == ErrorCondition.NONE) {
            showData = true;
        }
        // The day count comes from the subclass; durationFor turns it into the Duration passed to
        // the graph builder alongside it.
        int days = getDataDays();
        DateTime endTime = dataWindow.toTimeZone(dataWindow.perceivedEndTime);
        // The targets are read as Float and widened to double for the builder.
        double highValue = ((Float) ((PreferenceWriter) this.glucoseRange.highTarget).store.getValue()).floatValue();
        double lowValue = ((Float) ((PreferenceWriter) this.glucoseRange.lowTarget).store.getValue()).floatValue();

        // Alarm thresholds are only drawn while the patch is in its working state and has not ended
        AlarmsState patchState = this.stateHolder.getAlarmsState();
        AlarmsPatchInformation patchExpiry = patchState != null ? patchState.patchExpiryChecker : null;
        // A threshold is passed only when the patch data is present, in its working state, not
        // ended and that alarm is enabled; otherwise null is passed. Math.round rounds half up, so
        // 180.5 becomes 181 and 70.4 becomes 70.
        Integer highAlarm = patchExpiry != null && !patchExpiry.sensorInWrongState &&
                !patchExpiry.errorTerminated && patchState.highThreshold.enabled ?
                Integer.valueOf(Math.round(patchState.highThreshold.threshold)) : null;

        // The low threshold uses the same gating as the high one, on a fresh read of the alarms
        // state.
        AlarmsState alarmsState = this.stateHolder.getAlarmsState();
        AlarmsPatchInformation patchExpiry2 = alarmsState != null ? alarmsState.patchExpiryChecker : null;
        Integer lowAlarm = patchExpiry2 != null && !patchExpiry2.sensorInWrongState &&
                !patchExpiry2.errorTerminated && alarmsState.lowThreshold.enabled ?
                Integer.valueOf(Math.round(alarmsState.lowThreshold.threshold)) : null;

        GlucoseUnit glucoseUnit = this.glucoseRange.getUnit();
        Duration duration = EnumSetKt.durationFor(days);

        // !showData is passed through, so the builder knows the data should not be shown as
        // current.
        GraphModel graphModel = GraphModelBuilder.buildGraphModel(days, endTime, highValue,
                lowValue, highAlarm, lowAlarm, glucoseUnit, duration, this.noteDao, !showData, this.sas);

        // No graph model means there is no chart and no reading, and the backfill check below is
        // skipped.
        if (graphModel == null) {
            graphState = new GraphState(null, null);
        } else {
            // The scan to backfill state is only updated in streaming mode and only when a graph
            // model exists.
            if (App.inStreamingMode) {
                // Decide whether the scan to backfill prompt should be shown for the selected sensor
                Context context = this.context;
                SAS sas;
                // Assigns the sas field to a local while testing it, so the later calls use one
                // non-null reference.
                if (context != null && (sas = this.sas) != null) {
                    Logger2.debug("Checking whether we should display scan to backfill bottomsheet");
                    Sensor<DateTime> sensor = sas.getCurrentlySelectedSensor();
                    FastDateFormat dateFormat = BackfillPromptUtils.DATE_FORMAT;
                    // Leaving this labeled block with break skips the gap search, but the display
                    // decision after the block still runs on whatever the preferences now hold.
                    checkGaps:
                    {
                        // With no selected sensor, all stored prompt state is cleared; the display
                        // decision then sees no sensor and turns the prompt off.
                        if (sensor == null) {
                            Logger2.debug("No active sensor. Clearing scan to backfill preferences.");
                            BackfillPromptUtils.clearBackfillPrompts(context);
                        } else {
                            SharedPreferences sensorPreferences = LifecycleScopes.getPreferences(context, false);
                            String backfillPromptedForSensor = sensorPreferences != null ? sensorPreferences.getString("scan_to_backfill_prompted_for_sensor", null) : null;
                            // A serial number that differs from the stored one, including a stored
                            // null, clears the prompt state so a new sensor can be prompted again.
                            if (!Intrinsics.areEqual(sensor.getSerialNumber(), backfillPromptedForSensor)) {
                                Logger2.info("Sensor serial number does not match ("
                                        + sensor.getSerialNumber() + " != " + backfillPromptedForSensor + ")");
                                Logger2.info("We must have a new sensor activation. Allow the prompt to be shown again by clearing preferences.");
                                BackfillPromptUtils.clearBackfillPrompts(context);
                            }
                            // Read again after the possible clear above. A missing preferences
                            // object gives null for the sensor and -1 for the gap bounds, the same
                            // as unset values.
                            SharedPreferences preferences1 = LifecycleScopes.getPreferences(context, false);
                            String backfillForSensor = preferences1 != null ? preferences1.getString("scan_to_backfill_prompted_for_sensor", null) : null;
                            SharedPreferences preferences2 = LifecycleScopes.getPreferences(context, false);
                            long backfillPromptedForGapStart = preferences2 != null ? preferences2.getLong("scan_to_backfill_prompted_for_gap_start", -1L) : -1L;
                            SharedPreferences preferences3 = LifecycleScopes.getPreferences(context, false);
                            long backfillPromptedForGapEnd = preferences3 != null ? preferences3.getLong("scan_to_backfill_prompted_for_gap_end", -1L) : -1L;
                            // Only for a sensor that was already prompted: once the latest
                            // real-time reading is after the stored gap end, or after the stored
                            // gap start, the gap end is set to 0. The decision below then treats
                            // it as expired, since now minus 0 is far over 8 hours.
                            if (backfillForSensor != null) {
                                RealTimeGlucose<DateTime> latestReading = sas.getLatestRealTimeGlucoseReading(sensor);
                                if (latestReading != null) {
                                    AbstractInstant reading = latestReading.getTimestampUTC();
                                    if (reading != null) {
                                        if (backfillPromptedForGapEnd != -1L && reading.isAfter(backfillPromptedForGapEnd)) {
                                            AppPrefs.setScanToBackfillPromptedForGapEnd(context, 0L);
                                            break checkGaps;
                                        }
                                        if (backfillPromptedForGapStart != -1L && reading.isAfter(backfillPromptedForGapStart)) {
                                            AppPrefs.setScanToBackfillPromptedForGapEnd(context, 0L);
                                            break checkGaps;
                                        }
                                    }
                                }
                            }

                            // firstGap is true when no prompt has been recorded yet. In that case
                            // the gap list records the clamped window start, where it would
                            // otherwise record no start for the leading gap.
                            boolean firstGap = backfillForSensor == null;

                            long nowMillis = new Date().getTime();
                            // Look back at most 8 hours
                            long scanToBackfillStartMillis = nowMillis - 28800000;

                            Sensor<DateTime> sensor1 = sas.getCurrentlySelectedSensor();
                            Date warmupDate;
                            long warmupStartTimeMillis;
                            if (sensor1 != null && (warmupDate = sensor1.getWarmupEndTime()) != null) {
                                warmupStartTimeMillis = warmupDate.getTime();
                            } else {
                                warmupStartTimeMillis = scanToBackfillStartMillis;
                            }

                            RealTimeGlucose<DateTime> latestReading2 = sas.getLatestRealTimeGlucoseReading(sensor1);
                            BaseDateTime lastReading;
                            long lastReadingMillis;
                            if (latestReading2 != null && (lastReading = latestReading2.getTimestampUTC()) != null) {
                                lastReadingMillis = lastReading.getMillis();
                            } else {
                                lastReadingMillis = scanToBackfillStartMillis;
                            }

                            // Gaps are only counted after the latest of three times: the 8-hour
                            // window start, the warm-up end and the last real-time reading. For
                            // example, at 12:00 with warm-up ending at 02:00 and the last reading
                            // at 10:30, the start is max(04:00, 02:00, 10:30) = 10:30.
                            long maxStartMillis = Math.max(scanToBackfillStartMillis,
                                    Math.max(warmupStartTimeMillis, lastReadingMillis));
                            Logger2.info(StringUtils3.join("startTime = ", dateFormat.format(maxStartMillis)));
                            // Each glucose line becomes a (first, last) pair of its elements.
                            // CollectionsKt.first and last throw NoSuchElementException on an
                            // empty line, so every line must hold at least one element. The size
                            // hint only sets the initial capacity, using 10 when the size is
                            // unknown.
                            Iterable segments = (Iterable) graphModel.glucoseLines;
                            int segmentCount = CollectionsKt.collectionSizeOrDefault(segments, 10);
                            List<Pair> result = new ArrayList<>(segmentCount);
                            for (List segment : (Iterable<List>) segments) {
                                Pair dialogHolder = new Pair(CollectionsKt.first(segment),
                                        CollectionsKt.last(segment));
                                result.add(dialogHolder);
                            }
                            FastDateFormat formatter = dateFormat;
                            List gaps;
                            // With no segments, the whole span from the start to now is one gap
                            // with no end. Its recorded start is the clamped start for a first
                            // gap, and otherwise the later of warm-up end and last reading.
                            if (result.isEmpty()) {
                                Logger2.info("No valid historic data segments ending after the start time.");
                                Long gapDuration = nowMillis - maxStartMillis;
                                Long gapStart = !firstGap ? Math.max(warmupStartTimeMillis, lastReadingMillis) : maxStartMillis;
                                gaps = CollectionsKt.listOf(new DataGapEvent(gapDuration, gapStart, null));
                            } else {
                                List<DataGapEvent> gapList = new ArrayList<>();
                                gaps = gapList;
                                Pair firstSegment = (Pair) CollectionsKt.first(result);
                                // The leading gap runs from the clamped start to the first
                                // segment's start and ends there. Its length is negative when that
                                // segment begins earlier; a negative length can never pass the
                                // 2-hour filter below.
                                long millis = ((DateTime) ((GraphElementModel) firstSegment.getFirst()).reading.getTimestampUTC()).getMillis();
                                Logger2.info(StringUtils3.join("firstSegmentStart = ", formatter.format(millis)));
                                Long last = millis - maxStartMillis;
                                Long first = firstGap ? Long.valueOf(maxStartMillis) : null;
                                Long firstSegmentStart = millis;
                                DataGapEvent firstGapEvent = new DataGapEvent(last, first, firstSegmentStart);
                                gapList.add(firstGapEvent);
                                // The end of the first segment is where the next gap begins.
                                long previousSegmentEnd = ((DateTime) ((GraphElementModel) firstSegment.getSecond()).reading.getTimestampUTC()).getMillis();
                                int index = 0;
                                // Index 0 is skipped because its gap was added above. Each later
                                // gap runs from the later of the clamped start and the previous
                                // segment's end, up to this segment's start. For example, with the
                                // previous end at 09:00, the next start at 11:30 and a clamped
                                // start of 10:30, the gap is 10:30 to 11:30, one hour long.
                                for (Object item : result) {
                                    Pair segment1 = (Pair) item;
                                    GraphElementModel segmentStart = (GraphElementModel) segment1.getFirst();
                                    GraphElementModel segmentEnd = (GraphElementModel) segment1.getSecond();
                                    if (index >= 1) {
                                        long segmentStartMillis = ((DateTime) segmentStart.reading.getTimestampUTC()).getMillis();
                                        long gapBegin = Math.max(maxStartMillis, previousSegmentEnd);
                                        Long gapLength = segmentStartMillis - gapBegin;
                                        Long startMillis = gapBegin;
                                        Long endMillis = segmentStartMillis;
                                        DataGapEvent gapEvent = new DataGapEvent(gapLength, startMillis, endMillis);
                                        gapList.add(gapEvent);
                                        previousSegmentEnd = ((DateTime) segmentEnd.reading.getTimestampUTC()).getMillis();
                                    }
                                    index++;
                                }
                                // The trailing gap runs from the last segment's end, or from the
                                // clamped start if that is later, up to now, with no end. The list
                                // therefore holds at least the leading and trailing gaps.
                                long lastGapBegin = Math.max(maxStartMillis, previousSegmentEnd);
                                Long lastGapLength = nowMillis - lastGapBegin;
                                Long startMillis1 = lastGapBegin;
                                DataGapEvent lastGapEvent = new DataGapEvent(lastGapLength, startMillis1, null);
                                gapList.add(lastGapEvent);
                                Logger2.info("LOGGING ALL DATA GAPS:");
                                for (DataGapEvent gap : gapList) {
                                    BackfillPromptUtils.logDataGap(gap);
                                }
                            }

                            // For the first prompt, the first gap of at least 7,200,000 ms (2
                            // hours) in list order is chosen. The do-while throws
                            // NoSuchElementException when none qualifies, and the catch below
                            // treats that as no prompt, leaving nothing stored.
                            if (backfillForSensor == null) {
                                try {
                                    // First gap of at least two hours
                                    Iterator iterator = gaps.iterator();
                                    Object candidate;
                                    do {
                                        if (!iterator.hasNext()) {
                                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                                        }
                                        candidate = iterator.next();
                                    } while (((Number) ((DataGapEvent) candidate).duration).longValue() < 7200000);
                                    DataGapEvent gapEvent = (DataGapEvent) candidate;
                                    Logger2.info("Logging first big enough data gap:");
                                    BackfillPromptUtils.logDataGap(gapEvent);
                                    // The serial number, the gap start and the gap end are saved
                                    // one after another; each is stored only when the preferences
                                    // exist, and a null start or end is stored as -1.
                                    String serialNumber = sensor.getSerialNumber();
                                    SharedPreferences preferences5 = LifecycleScopes.getPreferences(context, false);
                                    SharedPreferences.Editor editor = null;
                                    if (preferences5 != null) {
                                        editor = preferences5.edit();
                                    }
                                    if (editor != null) {
                                        editor.putString("scan_to_backfill_prompted_for_sensor", serialNumber);
                                        editor.apply();
                                    }
                                    Long gapEventStartValue = (Long) gapEvent.start;
                                    long gapEventStart = gapEventStartValue != null ? gapEventStartValue.longValue() : -1L;
                                    SharedPreferences preference = LifecycleScopes.getPreferences(context, false);
                                    SharedPreferences.Editor preferenceEditor = null;
                                    if (preference != null) {
                                        preferenceEditor = preference.edit();
                                    }
                                    if (preferenceEditor != null) {
                                        preferenceEditor.putLong("scan_to_backfill_prompted_for_gap_start", gapEventStart);
                                        preferenceEditor.apply();
                                    }
                                    Long gapEventEnd = (Long) gapEvent.end;
                                    AppPrefs.setScanToBackfillPromptedForGapEnd(context, gapEventEnd != null ? gapEventEnd.longValue() : -1L);
                                } catch (NoSuchElementException e) {
                                    Logger2.debug("No valid gap found in data gaps.");
                                }
                            } else if (backfillPromptedForGapEnd == -1L) {
                                Logger2.debug("End of the gap is unknown");
                                if (backfillPromptedForGapStart != -1L) {
                                    // The query starts one second after the stored gap start and
                                    // runs to now in UTC, limited to the selected sensor.
                                    long justAfterGapStart = backfillPromptedForGapStart + 1000;
                                    DateTime dateTime1 = new DateTime(justAfterGapStart).withZone(DateTimeZone.UTC);
                                    Date now = new Date();
                                    DateTime nowUtc = new DateTime(now).withZone(DateTimeZone.UTC);
                                    List<HistoricGlucose<DateTime>> historicGlucoseSinceStartTime = sas.getHistoricGlucoseReadings(dateTime1, nowUtc,
                                            TimestampType.UTC, ResultFilter.ONLY_SELECTED);
                                    HistoricGlucose historicGlucose;
                                    if (historicGlucoseSinceStartTime != null
                                            && (historicGlucose = (HistoricGlucose) CollectionsKt.firstOrNull(historicGlucoseSinceStartTime)) != null) {
                                        try {
                                            ((DateTime) historicGlucose.getTimestampUTC()).getMillis();
                                            // The first historic reading after the gap start
                                            // becomes the gap end. That makes the end known, so
                                            // the 8-hour expiry can start counting from it.
                                            AppPrefs.setScanToBackfillPromptedForGapEnd(context, ((DateTime) historicGlucose.getTimestampUTC()).getMillis());
                                            Logger2.debug("Start of the gap was already known");
                                            long historicGlucoseTimeMillis = ((DateTime) historicGlucose.getTimestampUTC()).getMillis();
                                            Logger2.debug("Found historic reading for end of the gap: "
                                                    + formatter.format(new Date(historicGlucoseTimeMillis)));
                                        } catch (AssertionError e) {
                                            Logger2.error("historicGlucose: "
                                                    + formatter.format(((DateTime) historicGlucose.getTimestampUTC()).getMillis())
                                                    + ", justAfterGapStart: " + formatter.format(justAfterGapStart));
                                        }
                                    } else {
                                        // With no historic reading, the end of the first computed
                                        // gap is used instead: the first segment's start, or null
                                        // when there were no segments. It is only accepted when it
                                        // is later than the stored gap start.
                                        Long endOfGap = (Long) ((DataGapEvent) CollectionsKt.first(gaps)).end;
                                        if (endOfGap != null) {
                                            long endOfGapMillis = endOfGap.longValue();
                                            if (backfillPromptedForGapStart >= endOfGapMillis) {
                                                Logger2.debug(StringUtils3.join("Ignoring historic older than the gap start: ",
                                                        formatter.format(new Date(endOfGapMillis))));
                                            } else {
                                                AppPrefs.setScanToBackfillPromptedForGapEnd(context, endOfGapMillis);
                                                Logger2.debug(StringUtils3.join("Using beginning of chart as the end of the gap: ",
                                                        formatter.format(new Date(endOfGapMillis))));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The display decision reads the final stored values, including any written
                    // above, whether the gap search ran to the end or broke out early.
                    SharedPreferences preferences4 = LifecycleScopes.getPreferences(context, false);
                    String backfillPromptedForSensor2 = preferences4 != null ? preferences4.getString("scan_to_backfill_prompted_for_sensor", null) : null;
                    SharedPreferences preferences6 = LifecycleScopes.getPreferences(context, false);
                    long backfillPromptedForGapStart2 = preferences6 != null ? preferences6.getLong("scan_to_backfill_prompted_for_gap_start", -1L) : -1L;
                    SharedPreferences preferences7 = LifecycleScopes.getPreferences(context, false);
                    long backfillPromptedForGapEnd2 = preferences7 != null ? preferences7.getLong("scan_to_backfill_prompted_for_gap_end", -1L) : -1L;
                    String sensorNumber = backfillPromptedForSensor2 == null ? "NONE" : backfillPromptedForSensor2;
                    String prefix = "NOT SET ";
                    String gapStartPrefix;
                    // For the log, 0 prints as EXPIRED, -1 as NOT SET, and any other value as a
                    // formatted date.
                    if (backfillPromptedForGapStart2 == 0L) {
                        gapStartPrefix = "EXPIRED ";
                    } else if (backfillPromptedForGapStart2 == -1L) {
                        gapStartPrefix = "NOT SET ";
                    } else {
                        gapStartPrefix = dateFormat.format(new Date(backfillPromptedForGapStart2));
                    }
                    if (backfillPromptedForGapEnd2 == 0L) {
                        prefix = "EXPIRED ";
                    } else if (backfillPromptedForGapEnd2 != -1L) {
                        prefix = dateFormat.format(new Date(backfillPromptedForGapEnd2));
                    }
                    String str = new StringBuilder("Sensor: ").append(sensorNumber).append(" gapStart: ").append(gapStartPrefix).append("gapEnd: ")
                            .append(prefix).toString();
                    /*
                        No stored sensor: no big enough gap was found.
                        Gap end of -1: the end of the gap is not known yet.
                        A gap end at least 8 hours ago: the prompt has expired.
                     */
                    if (backfillPromptedForSensor2 == null) {
                        // No stored sensor means no gap qualified, or the state was cleared, so
                        // the prompt is off.
                        Logger2.debug(StringUtils3.concat(str, "-> No big enough gaps. No prompt required."));
                        AppPrefs.setScanToBackfillShouldDisplay(context, false);
                    } else {
                        // The prompt stays on while the gap end is unknown (-1) or less than 8
                        // hours ago. For example, a gap end 3 hours ago gives 10,800,000 ms, below
                        // 28,800,000, so the prompt shows; a gap end of 0 always counts as
                        // expired.
                        long timeSinceGapEnd = new Date().getTime() - backfillPromptedForGapEnd2;
                        if (backfillPromptedForGapEnd2 != -1L && timeSinceGapEnd >= 28800000L) {
                            Logger2.info(StringUtils3.concat(str, " -> Prompt has expired. End of gap was at least 8 hours ago."));
                            AppPrefs.setScanToBackfillShouldDisplay(context, false);
                        } else {
                            Logger2.debug(StringUtils3.concat(str, "-> Show the prompt."));
                            AppPrefs.setScanToBackfillShouldDisplay(context, true);
                        }
                    }
                } else {
                    // Without a context or a SAS instance the backfill state is left unchanged.
                    Logger2.error("Unexpected null pointer context " + (this.context == null) +
                            ", or sas " + (this.sas == null));
                }
            }

            // Built from getContext(), and the newest realtime model decides whether a reading
            // goes with it; lastOrNull gives null for an empty list.
            ChartBundle chartModel = ChartModelBuilder.buildChartModel(this.getContext(), graphModel);

            List graphElements = graphModel.realtimeModels;
            GraphElementModel lastDisplayModel = (GraphElementModel) CollectionsKt.lastOrNull(graphElements);

            if (lastDisplayModel != null) {
                // Returns early with the chart and its newest reading only when data may be shown.
                if (showData) {
                    SensorGlucose timestampUTC1 = lastDisplayModel.reading;
                    return new GraphState(chartModel, timestampUTC1);
                } else {
                    Logger2.debug("SAS error condition " + this.errorCondition + " or alarm " +
                            alarmAvailabilityState + " prevents display");
                }
            } else {
                Logger2.debug("lastDisplayModel was null skipping ahead");
            }
            // When no reading was returned, the chart model is built again with the context field
            // and the same check is repeated. If nothing is returned then either, the state
            // carries the chart with no reading.
            chartModel = ChartModelBuilder.buildChartModel(this.context, graphModel);
            lastDisplayModel = (GraphElementModel) CollectionsKt.lastOrNull(graphElements);
            if (lastDisplayModel != null) {
                if (showData) {
                    SensorGlucose timestampUTC = lastDisplayModel.reading;
                    return new GraphState(chartModel, timestampUTC);
                } else {
                    Logger2.debug("SAS error condition " + this.errorCondition + " or alarm " +
                            alarmAvailabilityState + " prevents display");
                }
            }
            graphState = new GraphState(chartModel, null);
        }
        return graphState;
    }

    /**
     * These are the subclass hooks. getDataDays sets the window length used by loadDisplayModel,
     * getLayoutResId is inflated in onCreateView, and createDataObservable is called again on
     * every onResume.
     */
    public abstract int getHeaderTextId();

    public abstract Observable createDataObservable();

    public abstract int getDataDays();

    public abstract int getReportTypeId();

    public abstract int getDateFormatId();

    public abstract int getLayoutResId();

    /**
     * Logged and pushed into dateSubject, where it becomes the latest value any current or later
     * subscriber sees.
     */
    public final void setCurrentDate(DateTime dateTime) {
        Logger2.info("Setting currentDate to %s", dateTime);
        this.dateSubject.onNext(dateTime);
    }

    /**
     * findViewById returns null when a layout lacks an id, which is why the other methods
     * null-check each view. This runs after onAttach, so refreshErrorCondition can open the
     * preferences here.
     */
    public final void bindViews(View container) {
        this.chartView = container.findViewById(R.id.glucose_line_chart);
        ImageButton previousButton = container.findViewById(R.id.exit_button);
        ImageButton nextButton = container.findViewById(R.id.forward_button);
        container.findViewById(R.id.dateBar);
        this.dateHeader = container.findViewById(R.id.date_header);
        this.timeGroup = container.findViewById(R.id.time_group);
        this.daysOfData = container.findViewById(R.id.days_of_data);
        this.loadingLayout = container.findViewById(R.id.chartLoadingView);
        this.shareButton = container.findViewById(R.id.share);
        LinearLayout linearLayout = container.findViewById(R.id.stats_time_bar);
        container.findViewById(R.id.stats_share_and_info_bar);
        this.notEnoughDataText = container.findViewById(R.id.not_enough_data);
        ImageView infoButton = container.findViewById(R.id.info);
        if (infoButton != null) {
            infoButton.setOnClickListener(new DispatchingClickListener2(21, this));
        }
        refreshErrorCondition();
    }

    /**
     * A bundle with data sets up the chart, makes this fragment its selection listener and hides
     * the not-enough-data text. A null bundle clears the chart's view model and shows the text
     * instead.
     */
    public void updateChart(GraphState graphState) {
        ChartBundle chartBundle = graphState.chartBundle;
        if (chartBundle != null) {
            Logger2.debug("Updating chart with %d days of data", -1);
            if (this.context != null) {
                ChartSetup.setupChart(this.context, this.chartView, chartBundle);
            } else {
                Logger2.debug("context was null in LLGlucoseChartFragment");
            }
            if (this.chartView != null) {
                this.chartView.setOnChartValueSelectedListener(this);
            } else {
                Logger2.debug("glucoseChart was null in LLGlucoseChartFragment");
            }
            if (this.notEnoughDataText != null) {
                this.notEnoughDataText.setVisibility(View.GONE);
            }
            if (this.chartView != null) {
                this.chartView.invalidate();
                // Logs the x range, treating the chart's x values as epoch milliseconds.
                Logger2.info("-- Chart xAxis %s to %s", new DateTime((long) this.chartView.getLineData().getXMin()).toString(),
                        new DateTime((long) this.chartView.getLineData().getXMax()).toString());
            }
        } else {
            if (this.chartView != null) {
                this.chartView.setViewModel(null);
            }
            if (this.notEnoughDataText != null) {
                this.notEnoughDataText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The share button is enabled only in NORMAL. Other states hide daysOfData, and nothing here
     * shows it again. The not-enough-data text is shown in NORMAL and hidden otherwise;
     * updateChart hides it again when it has a chart to draw.
     */
    public final void setLoadingState(LoadingState state) {
        if (this.loadingLayout != null) {
            this.loadingLayout.setState(state);
        }
        if (this.daysOfData != null && state != LoadingState.NORMAL) {
            this.daysOfData.setVisibility(View.GONE);
        }
        if (this.shareButton != null) {
            this.shareButton.setEnabled(state == LoadingState.NORMAL);
        }
        if (this.notEnoughDataText != null) {
            this.notEnoughDataText.setVisibility(state == LoadingState.NORMAL ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * An overridable hook that by default just draws the state through updateChart.
     */
    public void showDisplayModel(GraphState graphState) {
        updateChart(graphState);
    }

    @Override
    public final void onNothingSelected() {
        // Detaches the note balloon from any anchor when the selection is cleared.
        NoteBalloonFrame balloon = this.getActivity().findViewById(R.id.note_balloon_frame);
        if (balloon != null) {
            balloon.setReferenceView(null);
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Keeps the host only if it implements ChartHost; the context is kept either way.
        super.onAttach(context);
        if (context instanceof ChartHost) {
            this.callbacks = (ChartHost) context;
        }
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with attachToRoot false: the container only supplies layout parameters, and the
        // fragment framework adds the view itself.
        this.rootView = inflater.inflate(getLayoutResId(), container, false);
        bindViews(this.rootView);
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        // Disposes whichever subscriptions the last onResume created.
        if (this.dataDisposable != null) {
            this.dataDisposable.dispose();
        }
        if (this.stateDisposable != null) {
            this.stateDisposable.dispose();
        }
        if (this.headerDisposable != null) {
            this.headerDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Clearing both fields makes the null checks in loadDisplayModel and onValueSelected skip
        // their work after detach.
        this.callbacks = null;
        this.context = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with the registration at the end of onResume.
        if (this.preferences != null) {
            this.preferences.unregisterOnSharedPreferenceChangeListener(this.preferenceListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets up the chart with no bundle before new data arrives.
        ChartSetup.setupChart(this.context, this.chartView, null);
        if (this.loadingLayout != null) {
            this.loadingLayout.setRetryAction(new DispatchAction(5, this));
        }
        Logger2.info("init the observables");
        // combineLatest emits only after both sources have emitted. enabledSubject starts as TRUE,
        // so the first emission waits for the subclass stream. Work is subscribed on the IO
        // scheduler and observed on the main thread.
        Observable merged = Observable.combineLatest(this.enabledSubject, this.createDataObservable(), new MultiFunctionAdapter(13)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        // dataObservable is built only on the first resume. Later resumes subscribe again to that
        // chain, built on the first merged stream, while the state and header subscriptions use
        // the new merged stream.
        if (this.dataObservable == null) {
            // The doOnNext steps run on the main thread, the map step on the IO scheduler, and the
            // result is delivered back on the main thread.
            this.dataObservable = merged.doOnNext(new FragmentConsumer(this, 1)).doOnNext(new ErrorLogger(7)).observeOn(Schedulers.io()).map(new SlugMapper(this, 2)).observeOn(AndroidSchedulers.mainThread());
        } else {
            Logger2.info("Datasource already setup");
        }
        // Each resume disposes the previous data, state and header subscriptions before
        // subscribing again. onDestroy disposes the latest ones.
        RxUtils.dispose(this.dataDisposable);
        RxUtils.dispose(this.stateDisposable);
        RxUtils.dispose(this.headerDisposable);
        this.dataDisposable = this.dataObservable.subscribe(new FragmentConsumer(this, 2), new FragmentConsumer(this, 3));
        this.stateDisposable = merged.map(new SlugMapper(this, 0)).subscribe(new FragmentConsumer(this, 0), new ErrorLogger(6));

        if (this.dateHeader != null) {
            this.dateHeader.setTypeface(Typeface.createFromAsset(this.getActivity().getAssets(), "fonts/SourceSansPro-Semibold.ttf"));
            this.dateHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.text_size_report_header));
            Observable map2 = merged.map(new SlugMapper(this, 1)).compose(BaseChain.bindToView(this.dateHeader));
            TextView textView = this.dateHeader;
            // Always passes, since the enclosing check already excluded null; it keeps the
            // captured reference explicit.
            Objects.requireNonNull(textView);
            this.headerDisposable = map2.subscribe(new TextSubscriber(textView, 0));
        }
        if (this.timeGroup != null) {
            this.timeGroup.setOnCheckedChangeListener(new RadioGroupListener(1, this));
            Period currentPeriod;
            // Reads the button that is checked now, so the period stream gets a value even before
            // the user changes the selection.
            switch (this.timeGroup.getCheckedRadioButtonId()) {
                case R.id.time14:
                    currentPeriod = FOURTEEN_DAY_PERIOD;
                    break;
                case R.id.time30:
                    currentPeriod = THIRTY_DAY_PERIOD;
                    break;
                case R.id.time7:
                    currentPeriod = SEVEN_DAY_PERIOD;
                    break;
                case R.id.time90:
                    currentPeriod = NINETY_DAY_PERIOD;
                    break;
                default:
                    currentPeriod = ONE_DAY_PERIOD;
            }
            this.periodSubject.onNext(currentPeriod);
        }
        refreshErrorCondition();
        // Registered after refreshErrorCondition so the preferences object exists; a null
        // preferences object here would throw.
        this.preferences.registerOnSharedPreferenceChangeListener(this.preferenceListener);
    }

    @Override
    public final void onValueSelected(Entry e, Highlight h) {
        // The chart can report a null entry or highlight, and both are needed below.
        if (e == null || h == null) return;
        Logger2.debug("Entry Selected: %f, %f", e.getX(), e.getY());
        Object data = e.getData();
        if (data instanceof GraphElementModel) {
            NoteBalloonFrame viewModels = this.getActivity().findViewById(R.id.note_balloon_frame);
            if (viewModels != null) {
                viewModels.setReferenceView(null);
            }
            GraphElementModel element = (GraphElementModel) e.getData();
            // Only current or real-time points are forwarded; other glucose points just close the
            // balloon.
            if (element.isCurrent ||
                    element.isRealTime) {
                if (this.callbacks != null) {
                    this.callbacks.onGlucoseSelected(element.reading);
                }
            }
        } else if (data instanceof NoteGroup) {
            NoteGroup notes = (NoteGroup) data;
            // An empty note group, or no host, shows nothing.
            if (notes.notes.isEmpty() || this.callbacks == null) return;

            BalloonReference av = new BalloonReference(notes, h, this.chartView, this.context, this.analytics);
            // Each note gets the SAS instance before the host shows the balloon.
            for (NoteEntity viewModel : (List<NoteEntity>) notes.notes) {
                viewModel.attachSas(this.sas);
            }
            this.callbacks.showAnchor(av);
        } else if (data instanceof TimeChangeMarker) {
            TimeChangeMarker marker = (TimeChangeMarker) data;
            // Convert the UTC timestamps into the time zones stored with the marker
            DateTime fromTime = marker.fromTime.withZone(DateTimeZone.UTC)
                    .withZone(DateTimeZone.forID(marker.fromZoneId));
            DateTime toTime = marker.toTime.withZone(DateTimeZone.UTC)
                    .withZone(DateTimeZone.forID(marker.toZoneId));
            // The view model takes both times in their own zones, so the balloon can show the time
            // before and after the change.
            ChartViewModel viewModel = new ChartViewModel(fromTime, toTime, this.context);

            BalloonReference view = new BalloonReference(viewModel, h, this.chartView, this.context, this.analytics);
            // The balloon is attached, made visible, raised above sibling views and given a new
            // layout pass so it appears over the chart.
            NoteBalloonFrame balloon = this.getActivity().findViewById(R.id.note_balloon_frame);
            if (balloon != null) {
                balloon.setReferenceView(view);
                balloon.setVisibility(View.VISIBLE);
                balloon.bringToFront();
                balloon.forceLayout();
            }
        }
    }
}
