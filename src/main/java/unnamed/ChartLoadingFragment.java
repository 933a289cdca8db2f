/*
 * Base fragment for a stats chart screen; subclasses supply the layout and text resource ids.
 * onCreateView binds optional views from the layout, any of which may stay null, and every later
 * method checks before use. onResume pushes the period picked in the time radio group into
 * periodSubject and combines it with enabledSubject into one stream. That stream drives three
 * subscriptions, the last of which writes the date header. Each subscription does its work on the
 * io scheduler and delivers on the main thread, and lives until the next resume or onDestroy
 * disposes it.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jaldalin.app.cn.R;
import com.torvodor.app.types.SAS;
import com.torvodor.app.ui.widget.LoadingLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.io.File;
import java.util.regex.Pattern;

import org.joda.time.Period;
import com.torvodor.app.ui.stats.DataRequest;

public abstract class ChartLoadingFragment extends BaseFragment {
    public static final Period WEEK_PERIOD;
    public static final Period TWO_WEEK_PERIOD;
    public static final Period MONTH_PERIOD;
    public static final Period QUARTER_PERIOD;
    public static final Pattern DASH_SEPARATOR_PATTERN;
    public static final Pattern SLASH_SEPARATOR_PATTERN;
    public static final Pattern SPACE_PATTERN;
    public static final Pattern SLASH_PATTERN;
    public UnitSettings settings;
    public SAS sasHolder;
    public AppDatabase2 database;

    public String title = "";
    public TextView dateHeader;
    public View rootView;
    public RadioGroup timeGroup;
    public View statsShareAndInfoBar;

    public TextView daysOfData;
    public LoadingLayout chartLoading;
    public ImageView shareView;
    public TextView notEnoughDataView;

    public ImageView infoView;

    /**
     * BehaviorSubject replays its latest period to each new subscriber; it starts empty, so the
     * combined stream emits nothing until onResume pushes a period.
     */
    public final BehaviorSubject periodSubject = BehaviorSubject
            .create();
    /**
     * Starts at true, so combineLatest waits only for a period.
     */
    public final BehaviorSubject enabledSubject = BehaviorSubject
            .createDefault(true);
    public final ReadingHistoryMode sessionProvider;
    public final TimeZoneMode dataLocation;

    public Disposable chartSubscription;
    public Disposable statsSubscription;
    public Disposable headerSubscription;

    public ChartLoadingFragment(ReadingHistoryMode provider) {
        this.sessionProvider = provider;
        // Time zone mode is always LOCAL for every subclass.
        this.dataLocation = TimeZoneMode.LOCAL;
    }

    /**
     * Binds the share click to the given window; with no share view in the layout it does nothing.
     */
    public final void setShareAction(HistoricDataWindow request) {
        if (shareView != null) {
            shareView.setEnabled(true);
            shareView.setOnClickListener(new ViewClickListener(3, this, request));
        }
    }

    public Observable chartStream() {
        // hide() exposes the periods as a plain Observable, so callers cannot cast it back and
        // push values into the subject.
        return periodSubject.hide().map(new SubscriptionMapper(this, 1));
    }

    /** Returns an emptied reports folder in the cache directory, creating it if needed. */
    public final File getReportsDirectory() {
        String parent = getContext().getCacheDir().getPath();
        File file = new File(parent + "/reports/");
        // A newly created folder is returned at once, since it has nothing to clear.
        if (!file.exists()) {
            file.mkdir();
            return file;
        }

        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                child.delete();
            }
        }

        return file;
    }

    /**
     * The date range a window covers, as the header shows it: its perceived start and end days in
     * the medium date format, joined by " - ".
     */
    public String buildLabel(HistoricDataWindow window) {
        java.text.DateFormat format = android.text.format.DateFormat.getMediumDateFormat(requireContext());
        // Each end is converted with the window's toTimeZone before formatting, so the label shows
        // the window's perceived days.
        return format.format(window.toTimeZone(window.perceivedStartTime).toDate()) + " - "
                + format.format(window.toTimeZone(window.perceivedEndTime).toDate());
    }

    /** The share subject's name for buildLabel. */
    public String describeWindow(HistoricDataWindow window) { return buildLabel(window); }

    public abstract int getTitleResId();

    public abstract int getDescriptionResId();

    public abstract int getSummaryResId();

    public abstract int getDetailResId();

    public abstract int getLayoutResId();

    public void refreshData() {
    }

    /**
     * Shows state on the loading view and keeps sharing enabled only while the state is NORMAL.
     */
    public final void updateLoadingState(LoadingState state) {
        if (chartLoading != null) {
            chartLoading.setState(state);
        }

        // Any non-NORMAL state hides the days-of-data text; this method never makes it visible
        // again.
        if (daysOfData != null && state != LoadingState.NORMAL) {
            daysOfData.setVisibility(View.GONE);
        }

        if (shareView != null) {
            shareView.setEnabled(state == LoadingState.NORMAL);
        }

        if (notEnoughDataView != null) {
            notEnoughDataView.setVisibility((state == LoadingState.NORMAL) ? View.VISIBLE : View.GONE);
        }
    }

    public abstract void onDataLoaded(NoteLoaderFactory factory);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // Views are looked up only when inflation returned a view, and an id missing from a
        // subclass layout leaves its field null.
        rootView = inflater.inflate(this.getLayoutResId(), group, false);
        if (rootView != null) {
            ImageButton exitButton = (ImageButton) rootView.findViewById(R.id.exit_button);
            ImageButton forwardButton = (ImageButton) rootView.findViewById(R.id.forward_button);
            View headerContainer = rootView.findViewById(R.id.dateBar);
            dateHeader = (TextView) rootView.findViewById(R.id.date_header);
            timeGroup = (RadioGroup) rootView.findViewById(R.id.time_group);
            daysOfData = (TextView) rootView.findViewById(R.id.days_of_data);
            chartLoading = (LoadingLayout) rootView.findViewById(R.id.chartLoadingView);
            shareView = (ImageView) rootView.findViewById(R.id.share);
            LinearLayout statsTimeBar = (LinearLayout) rootView.findViewById(R.id.stats_time_bar);
            statsShareAndInfoBar = rootView.findViewById(R.id.stats_share_and_info_bar);
            notEnoughDataView = (TextView) rootView.findViewById(R.id.not_enough_data);

            infoView = (ImageView) rootView.findViewById(R.id.info);
        }

        if (this.infoView != null) {
            this.infoView.setOnClickListener(new DispatchingClickListener2(5, this));
        }

        // The base class runs after the views are bound, and its return value is not used.
        super.onCreateView(inflater, group, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Ends all three chains so no callback reaches the fragment after it is destroyed.
        RxUtils.dispose(chartSubscription);
        RxUtils.dispose(statsSubscription);
        RxUtils.dispose(headerSubscription);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        Logger2.debug("ChartLoadingFragment:onResume()");
        this.refreshData();
        if (this.chartLoading != null) {
            this.chartLoading.setRetryAction(new DispatchAction(1, this));
        }

        // combined is not shared, so each of the three subscribers below gets its own
        // combineLatest and its own pass through chartStream.
        Observable chartStream = this.chartStream();
        ChartCombiner combiner = new ChartCombiner(9);
        // Work above observeOn runs on the io scheduler and results arrive on the main thread,
        // where the views are updated.
        Observable combined = Observable
                .combineLatest(enabledSubject, chartStream, combiner)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        // switchMap drops a load still running for an earlier period, so its figures never replace
        // those of the period chosen after it.
        RxUtils.dispose(chartSubscription);
        // Each resume builds fresh chains, so the previous ones are disposed first to keep a
        // resumed fragment from holding two sets of subscribers.
        RxUtils.dispose(statsSubscription);
        RxUtils.dispose(headerSubscription);
        this.chartSubscription = combined
                .doOnNext(new ChartSubscriber2(this, 2))
                .doOnNext(new ErrorLogger(3))
                .switchMap(new SubscriptionMapper(this, 3))
                .subscribe(new ChartSubscriber2(this, 3),
                        new ChartSubscriber2(this, 4));

        this.statsSubscription = combined
                .map(new SubscriptionMapper(this, 0))
                .subscribe(new ChartSubscriber2(this, 0),
                        new ErrorLogger(1));
        TextView dateHeader = this.dateHeader;

        if (dateHeader != null) {
            // The header font is loaded from assets again on every resume.
            dateHeader.setTypeface(
                    Typeface.createFromAsset(
                            getActivity().getAssets(), "fonts/SourceSansPro-Semibold.ttf"
                    )
            );
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension, since it returns
            // pixels.
            this.dateHeader.setTextSize(0, this.getResources().getDimension(R.dimen.text_size_report_header));

            Observable header = combined
                    .map(new SubscriptionMapper(this, 2))
                    .compose(BaseChain.bindToView(this.dateHeader));

            this.headerSubscription = header.subscribe(new TextSubscriber(this.dateHeader, 0));
        }

        RadioGroup timeGroup = this.timeGroup;
        if (timeGroup != null) {
            timeGroup.setOnCheckedChangeListener(new RadioGroupListener(0, this));

            Period period;
            // The checked button picks the period: time14 gives 14 days, time30 gives 30, time7
            // gives 7, and any other id, including -1 when nothing is checked, gives 90.
            switch (this.timeGroup.getCheckedRadioButtonId()) {
                case R.id.time14:
                    period = TWO_WEEK_PERIOD;
                    break;
                case R.id.time30:
                    period = MONTH_PERIOD;
                    break;
                case R.id.time7:
                    period = WEEK_PERIOD;
                    break;
                default:
                    period = QUARTER_PERIOD;
                    break;
            }

            // Pushing the period makes every combined subscription emit.
            this.periodSubject.onNext(period);
        }

        super.onResume();
    }

    static {
        Period.days(0);
        Period.days(1);
        WEEK_PERIOD = Period.days(7);
        TWO_WEEK_PERIOD = Period.days(14);
        MONTH_PERIOD = Period.days(30);
        QUARTER_PERIOD = Period.days(90);
        // LITERAL matches the " - " joiner that buildLabel uses as plain text.
        DASH_SEPARATOR_PATTERN = Pattern.compile(" - ", Pattern.LITERAL);
        SLASH_SEPARATOR_PATTERN = Pattern.compile(" / ", Pattern.LITERAL);
        SPACE_PATTERN = Pattern.compile(" ");
        SLASH_PATTERN = Pattern.compile("/");
    }
}
