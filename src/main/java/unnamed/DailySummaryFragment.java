/*
 * Report screen that draws one day's glucose chart and works out which days hold data within a
 * 90-day window ending today. onViewCreated binds the views, picks the start day (the one saved by
 * onSaveInstanceState, or today) and passes it to setCurrentDate; that day lives in dateSubject,
 * which bindData and onSaveInstanceState read back. onPrepareResume resets the chart and
 * subscribes a stream that combines date-bar clicks with data for the window, keeping it in
 * chartSubscription, which is disposed before each new subscription and in onDestroy.
 * createDataObservable builds the chart model and the list of days that have readings or notes.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renrorix.flashglucose.sensorabstractionservice.HistoricGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.jaldalin.app.cn.R;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.database.ReadingsRepository;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.GlucoseUnit;
import com.torvodor.app.types.SAS;
import com.torvodor.app.ui.charts.components.llLineChart.LLLineChartView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.stream.Stream;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.Period;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public class DailySummaryFragment extends BaseReportFragment implements DateChangeListener {
    public static final int INITIAL_STATE;
    /**
     * Start of the current day, fixed when the fragment is created; it is not refreshed if the
     * fragment outlives midnight, so the window and the button checks keep using that day.
     */
    public final DateTime today;
    public LLLineChartView glucoseChart;
    /**
     * Supplies the high and low targets and the glucose unit that createDataObservable passes to
     * the graph model.
     */
    public UnitSettings presenter;
    public LinearLayout datePickerBar;
    /**
     * Kept so the stream can be disposed before a resubscribe and when the fragment is destroyed.
     */
    public Disposable chartSubscription;
    public ImageView datePicker;
    /**
     * This button and forwardButton2 get the click listeners in onViewCreated, while bindData sets
     * the visibility of the inherited forwardButton and exitButton.
     */
    public ImageButton backButton;
    public ImageButton forwardButton2;

    static {
        INITIAL_STATE = 0;
    }

    public DailySummaryFragment() {
        super();
        // Cutting Clock.now() to midnight makes every later comparison work on whole days.
        today = new DateTime(Clock.now()).withTimeAtStartOfDay();
    }

    @Override
    public void inject(Injector th) {
        /** Cast the injector to the AppComponent type */
        AppComponent overridenInjector = (AppComponent) th;
        /** Assign analytics */
        this.analytics = ((Analytics) overridenInjector.analytics.get());
        /** Resolve the sas provider; the report's own sas field below keeps the instance */
        overridenInjector.sessionStore.get();
        /** Assign alarms controller */
        this.alarmController = ((GlucoseAlarmController) overridenInjector.ssmService.get());
        this.presenter = ((UnitSettings) overridenInjector.sensorEnable.get());
        this.database = ((ReadingsRepository) overridenInjector.databaseHolder.get());
        GlucoseNumberFormat wtf = (GlucoseNumberFormat) overridenInjector.glucoseOutcome.get();
        this.sas = ((SAS) overridenInjector.sessionStore.get());
        this.chartHelper = ((AppDatabase2) overridenInjector.appDatabase.get());
    }

    @Override
    public Observable getPeriodObservable(){
        // Built on dateSubject, so the period stream emits once for each date pushed there.
        return this.dateSubject.map(new MapFunction(7));
    }

    @Override
    public int getMinDays() {
        return R.drawable.ic_daily_graph;
    }

    @Override
    public int getMaxDays() {
        return R.string.daily_info_msg;
    }

    @Override
    public int getDefaultDays() {
        return R.string.daily_info_title;
    }

    @Override
    public int getStepDays() {
        return R.string.daily_graph;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_stats_glucose_chart;
    }

    @Override
    public void onPrepareResume() {
        // Sets up the chart with no data yet; bindData later calls the same setup with a
        // ChartBundle.
        ChartSetup.setupChart(this.getContext(), this.glucoseChart, null);
        this.datePicker.setVisibility(View.VISIBLE);
        // This report swaps the inherited time bar for its own date picker.
        this.statsTimeBar.setVisibility(View.GONE);
        // The window runs from today minus 89 days to the start of tomorrow: 89 earlier days plus
        // today gives 90 whole days, the same range bindData enforces on the back button.
        DateTime start = this.today.minusDays(89);
        DateTime end = this.today.plusDays(1);
        LocalDate firstDate = start.toLocalDate();
        LocalDate endDate = end.toLocalDate();

        // Throws if datePickerBar is still null, so this needs onViewCreated to have bound the
        // views first.
        Intrinsics.checkParameterIsNotNull(datePickerBar, "$this$clicks");
        ViewClickObservable created = new ViewClickObservable(datePickerBar);
        // Disposing the previous subscription first keeps repeated resumes from leaving several
        // live chart streams.
        RxUtils.dispose(chartSubscription);
        // combineLatest emits only after the click source and the data source have each emitted
        // once, then again whenever either emits; the mapping runs on the computation scheduler
        // and the subscriber on the main thread.
        chartSubscription = Observable.combineLatest(
                created.subscribeOn(AndroidSchedulers.mainThread()),
                Observable.just(new HistoricDataWindow(start, end, Period.hours(24), 7, TimeZoneMode.LOCAL))
                        .flatMap(new FlatMapFunction(1, this))
                        .flatMap(new MapFunction(8))
                        .subscribeOn(Schedulers.computation()),
                new ChartCombiner(10)
        )
                .map(new ChartMapper(0 ,firstDate, endDate))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChartSubscriber(this,firstDate, endDate,0));
    }

    @Override
    public Observable createDataObservable(HistoricDataWindow historicDataWindow) {
        // The duration, the log label and buildGraphModel all receive the same key 4.
        Duration hours = EnumSetKt.durationFor(4);
        // Only the window's perceived end, converted to the window's time zone, drives the graph
        // model.
        DateTime end = historicDataWindow.toTimeZone(historicDataWindow.perceivedEndTime);
        Period period = historicDataWindow.period;
        period.getDays();

        // Targets are stored as Float preferences and widened to double for the model builder.
        double upper = ((Float) ((PreferenceWriter) presenter.highTarget).store.getValue()).floatValue();
        double lower = ((Float) ((PreferenceWriter) presenter.lowTarget).store.getValue()).floatValue();
        GlucoseUnit unit = presenter.getUnit();
        ReadingsRepository database = this.database;
        // Each check throws before any model is built if the end, the unit or the repository is
        // null.
        Intrinsics.checkNotNullParameter(end, "end");
        Intrinsics.checkNotNullParameter(unit, "UOM");
        Intrinsics.checkNotNullParameter(database, "dataManager");
        getContext();
        Logger2.debug(EnumSetKt.labelFor(4).concat(": Getting ReportModel"));
        GraphModel parameters = GraphModelBuilder.buildGraphModel(4, end, upper, lower, null, null, unit, hours, database, false, null);
        Date date = new Date();

        // The range of days with data is recomputed from the device clock and default time zone,
        // not from the window passed in, so on every call it covers today minus 89 days up to the
        // start of tomorrow.
        DateTimeZone zone = DateTimeZone.forTimeZone(TimeZone.getDefault());
        LocalDate localDate = new LocalDate(date, zone);
        DateTime start = localDate.minusDays(89).toDateTimeAtStartOfDay();
        DateTime end2 = localDate.plusDays(1).toDateTimeAtStartOfDay();

        List historicReadings = database.fetchHistoricReadings(start, end2, Boolean.valueOf(false));
        Intrinsics.checkNotNullExpressionValue(historicReadings, "parameters.dataManager.h\u2026       true\n            )");
        // Both kinds of reading are sorted by their comparators before their timestamps are
        // collected; notes keep the order in which they were fetched.
        List glucoseDataList2 = CollectionsKt.sortedWith((Iterable)historicReadings, new ItemComparator(12));

        List realTimeReadings = database.fetchRealTimeReadings(start, end2, Boolean.valueOf(false));
        Intrinsics.checkNotNullExpressionValue(realTimeReadings, "parameters.dataManager.r\u2026       true\n            )");
        List filteredRealTimeReadings = CollectionsKt.sortedWith((Iterable)realTimeReadings, new ItemComparator(13));

        List notes = database.fetchStoredReadings(start, end2, Boolean.valueOf(false));

        Iterable historicDates = glucoseDataList2;
        // collectionSizeOrDefault sizes each new list from its source, falling back to 10 when the
        // source is not a Collection.
        ArrayList datesH = new ArrayList(CollectionsKt.collectionSizeOrDefault(historicDates, 10));
        for (Object item : historicDates) {
            datesH.add(((HistoricGlucose) item).getTimestampLocal());
        }
        Iterable realTimeDates = filteredRealTimeReadings;
        ArrayList datesRT = new ArrayList(CollectionsKt.collectionSizeOrDefault(realTimeDates, 10));
        for (Object item : realTimeDates) {
            datesRT.add(((RealTimeGlucose) item).getTimestampLocal());
        }
        List glucoseReadingsDates = CollectionsKt.plus(datesRT, datesH);
        ArrayList dates = new ArrayList(CollectionsKt.collectionSizeOrDefault(notes, 10));
        for (Object item : notes) {
            Intrinsics.checkNotNullExpressionValue(item, "it");
            dates.add(((NoteEntity) item).getTimestampLocal());
        }
        // Notes come first, then real-time, then historic timestamps, and the set below keeps that
        // first-seen order.
        List completeArray = CollectionsKt.plus(dates, glucoseReadingsDates);
        // LinkedHashSet drops repeated days while keeping insertion order; for example, a note and
        // two readings on the same day yield one entry, at the position set by the note.
        Set uniqueDates = new LinkedHashSet();
        for (Object item : completeArray) {
            DateTime dateTime = (DateTime)item;
            // Each timestamp is cut to its calendar day in its own zone, so all times within a day
            // collapse to one LocalDate.
            LocalDate currentDate = dateTime.withTimeAtStartOfDay().toLocalDate();
            Intrinsics.checkNotNullExpressionValue(currentDate, "current.withTimeAtStartOfDay().toLocalDate()");
            uniqueDates.add(currentDate);
        }
        List aRM = CollectionsKt.toList(uniqueDates);
        ListHolder listHolder = new ListHolder(aRM);
        Context context = this.getContext();
        AbstractRecord.Companion.getClass();
        Intrinsics.checkNotNullParameter(context,"context");
        ChartSetup.Companion.getClass();
        ChartBundle model = ChartModelBuilder.buildChartModel(context, parameters);
        ListWrapper listWrapper = new ListWrapper(listHolder);
        // All the work above runs when this method is called; Observable.just only wraps the
        // finished pair.
        return Observable.just(new ChartPair(model,listWrapper,1));
    }

    @Override
    public void bindData(ChartPair ch) {
        ChartBundle chartBundle = (ChartBundle)ch.getValue();
        ChartSetup.setupChart(this.getContext(), this.glucoseChart, chartBundle);
        // The day shown is whatever value dateSubject currently holds.
        DateTime requestedDate = (DateTime)dateSubject.getValue();
        LocalDate left = requestedDate.toLocalDate();
        LocalDate left2 = this.today.toLocalDate();
        LocalDate right = this.today.toLocalDate().minusDays(89);
        // Forward is allowed only before today and back only after today minus 89; for example, at
        // today minus 89 the back button hides, which makes that the earliest reachable day.
        boolean isEarlierThenToday = left.isBefore(left2);
        boolean afterLastDate = left.isAfter(right);

        // INVISIBLE rather than GONE keeps the button's space, so the bar layout does not shift.
        forwardButton.setClickable(isEarlierThenToday);
        forwardButton.setVisibility(isEarlierThenToday ? View.VISIBLE : View.INVISIBLE);

        exitButton.setClickable(afterLastDate);
        exitButton.setVisibility(afterLastDate ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onDateChanged(MultiTypeWrapper dateTimeEvent) {
        LocalDate newDate = (LocalDate) dateTimeEvent.target;
        // Rebuilding the day from year, month and day and taking its start gives midnight in the
        // default zone, the same form used for today and for a restored day.
        setCurrentDate(new LocalDate(newDate.getYear(), newDate.getMonthOfYear(), newDate.getDayOfMonth()).toDateTimeAtStartOfDay());
    }

    @Override
    public void onDestroy() {
        // Disposed before the parent teardown so no chart update arrives after the fragment is
        // destroyed.
        RxUtils.dispose(chartSubscription);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        DateTime dateSerializable = (DateTime)dateSubject.getValue();
        // The day is saved as a LocalDate under the key that onViewCreated reads back when the
        // fragment is recreated.
        outState.putSerializable("DailySummaryCurrentDay", dateSerializable.toLocalDate());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger2.info("View: %s", view);
        // With a null view the fields keep their previous values, and the listener setup below
        // needs both buttons to be set.
        if(view != null) {
            this.glucoseChart = (LLLineChartView) view.findViewById(R.id.glucose_line_chart);
            this.datePicker = (ImageView) view.findViewById(R.id.date_picker);
            this.datePickerBar = (LinearLayout) view.findViewById(R.id.date_picker_bar);
            this.backButton = (ImageButton)view.findViewById(R.id.exit_button);
            this.forwardButton2 = (ImageButton)view.findViewById(R.id.forward_button);
        }
        Logger2.debug("backButton: %s", this.backButton);
        Logger2.debug("forwardButton: %s", this.forwardButton2);
        this.backButton.setOnClickListener(new ClickListener(this,0));
        this.forwardButton2.setOnClickListener(new ClickListener(this,1));

        ImageButton[] buttons = new ImageButton[]{this.exitButton, this.forwardButton};
        Stream.of(buttons).map(new FunctionDispatcher(6)).forEach(new VisibilityAction());

        LocalDate lastDate = null;
        // Restoring the saved day keeps the chosen day across recreation; without saved state the
        // fragment opens on today.
        if(savedInstanceState != null){
            lastDate = ((LocalDate)savedInstanceState.getSerializable("DailySummaryCurrentDay"));
        }

        setCurrentDate(lastDate != null ? lastDate.toDateTimeAtStartOfDay() : this.today);
    }
}
