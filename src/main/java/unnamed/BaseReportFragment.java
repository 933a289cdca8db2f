/*
 * Base for report screens that reload chart data when the selected time period changes. The
 * constructor seeds a date subject with the current time and a ready subject with true.
 * onViewCreated looks up optional views by id. onResume combines the ready flag with the period
 * stream, subscribes on the io scheduler and observes on the main thread, then feeds both the
 * chart pipeline and the date header; the checked time button then pushes a period, which makes
 * that stream emit. onPause and onDestroy dispose both subscriptions, so each resume builds new
 * ones. Subclasses supply the layout, the data observable for a window and bindData.
 */
package unnamed;

import android.content.Context;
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
import com.torvodor.app.database.ReadingsRepository;
import com.torvodor.app.types.SAS;
import com.torvodor.app.ui.widget.LoadingLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.io.File;
import java.util.Objects;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.Period;
import com.torvodor.app.ui.stats.DataRequest;

public abstract class BaseReportFragment extends BaseFragment {
    /**
     * Fixed day counts that onResume picks from according to the checked time button; ONE_DAY is
     * the fallback when no listed button is checked.
     */
    public static final Period FOURTEEN_DAYS;
    public static final Period NINETY_DAYS;
    public static final Period ONE_DAY;
    public static final Period SEVEN_DAYS;
    public static final Period THIRTY_DAYS;
    public ImageButton exitButton;
    public ImageButton forwardButton;
    public TextView dateHeader;
    public RadioGroup timeGroup;

    static {
        Period.days(0);
        ONE_DAY = Period.days(1);
        SEVEN_DAYS = Period.days(7);
        FOURTEEN_DAYS = Period.days(14);
        THIRTY_DAYS = Period.days(30);
        NINETY_DAYS = Period.days(90);
        Pattern.compile(" - ", Pattern.LITERAL);
        Pattern.compile(" / ", Pattern.LITERAL);
        Pattern.compile(" ");
        Pattern.compile("/");
    }

    public TextView daysOfDataText;
    public UnitSettings presenter;
    public LoadingLayout loadingLayout;
    public ImageView shareButton;
    public LinearLayout statsTimeBar;
    public View statsShareAndInfoBar;
    public ReadingsRepository database;
    public TextView notEnoughDataText;
    public SAS sas;
    public AppDatabase2 chartHelper;
    public TextView chartSummaryText;
    public ImageView infoButton;
    public View rootView;
    public Disposable dataDisposable;
    public Disposable summaryDisposable;
    /**
     * BehaviorSubjects keep their latest value, so a subscriber that arrives later still gets the
     * current date, period or ready flag at once.
     */
    public final BehaviorSubject dateSubject;
    public final BehaviorSubject periodSubject;
    /**
     * Starts as true, so combineLatest in onResume can emit as soon as the first period arrives.
     */
    public final BehaviorSubject readySubject;

    public BaseReportFragment() {
        this.dateSubject = BehaviorSubject.create();
        this.periodSubject = BehaviorSubject.create();
        this.readySubject = BehaviorSubject.createDefault(true);
        // Seeds the date subject with the current moment, so a date is available before any
        // subscription exists.
        setCurrentDate(new DateTime());
    }

    /**
     * hide() keeps callers from casting back to the subject and pushing values; only this class
     * feeds periodSubject.
     */
    public Observable getPeriodObservable() {
        return this.periodSubject.hide().map(new MapFunction(10));
    }

    /**
     * Returns the cache's reports directory. It is created if missing; if it already exists, each
     * entry is deleted first, so every call hands back an emptied directory. A null listFiles
     * result skips the deletion loop.
     */
    public final File getReportsDir() {
        File file = new File(getContext().getCacheDir().getPath() + "/reports/");
        if (!file.exists()) {
            file.mkdir();
            return file;
        }
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File file2 : listFiles) {
                file2.delete();
            }
        }
        return file;
    }

    /**
     * Range hooks that return 0 here; subclasses override the ones they use.
     */
    public int getMinDays() {
        return 0;
    }
    public int getMaxDays() {
        return 0;
    }
    public int getDefaultDays() {
        return 0;
    }
    public int getStepDays() {
        return 0;
    }

    public abstract int getLayoutResId();

    /**
     * Hook run first in onResume, before the retry action and the streams are set up.
     */
    public void onPrepareResume() {
    }

    public abstract Observable createDataObservable(HistoricDataWindow historicDataWindow);

    /**
     * The date range a window covers, as the share subject names it: its perceived start and end
     * days in the medium date format, joined by " - ".
     */
    public String describeWindow(HistoricDataWindow window) {
        java.text.DateFormat format = android.text.format.DateFormat.getMediumDateFormat(requireContext());
        return format.format(window.toTimeZone(window.perceivedStartTime).toDate()) + " - "
                + format.format(window.toTimeZone(window.perceivedEndTime).toDate());
    }

    public final void setCurrentDate(DateTime dateTime) {
        Logger2.log("========== Setting currentDate to %s", dateTime);
        this.dateSubject.onNext(dateTime);
    }

    public abstract void bindData(ChartPair reportData);

    /**
     * Each view is null-checked because findViewById gives null for ids a subclass layout lacks.
     * The days-of-data text is only hidden here and never shown again; the share button is enabled
     * only in NORMAL, and the not-enough-data text is visible only in NORMAL.
     */
    public final void setLoadingState(LoadingState loadingState) {
        LoadingLayout loadingLayout = this.loadingLayout;
        if (loadingLayout != null) {
            loadingLayout.setState(loadingState);
        }
        TextView textView = this.daysOfDataText;
        if (textView != null) {
            if (loadingState != LoadingState.NORMAL) {
                textView.setVisibility(View.GONE);
            }
        }
        ImageView imageView = this.shareButton;
        if (imageView != null) {
            imageView.setEnabled(loadingState == LoadingState.NORMAL);
        }
        TextView textView2 = this.notEnoughDataText;
        if (textView2 != null) {
            textView2.setVisibility(loadingState == LoadingState.NORMAL ? View.VISIBLE : View.GONE);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        boolean z = context instanceof ChartHost;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        this.rootView = layoutInflater.inflate(getLayoutResId(), viewGroup, false);
        return this.rootView;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        // The null checks cover a fragment destroyed before onResume ever assigned these
        // subscriptions.
        if (this.dataDisposable != null) this.dataDisposable.dispose();
        if (this.summaryDisposable != null) this.summaryDisposable.dispose();
        super.onDestroy();
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        // onResume subscribes again, so the current subscriptions end here.
        RxUtils.dispose(this.dataDisposable);
        RxUtils.dispose(this.summaryDisposable);
        super.onPause();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        Logger2.log("LLReportFragment:onResume() resuming: " + getActivity().toString());
        onPrepareResume();
        LoadingLayout loadingLayout = this.loadingLayout;
        if (loadingLayout != null) {
            // Installed on every resume, so the loading layout's retry always refers to this
            // fragment.
            loadingLayout.setRetryAction(new DispatchAction(6, this));
        }
        Observable periodObservable = getPeriodObservable();
        // combineLatest emits only once both sources have a value; readySubject already holds
        // true, so the first period is enough to start it.
        Observable combineLatest = Observable.combineLatest(this.readySubject, periodObservable, new MultiFunctionAdapter(14));

        // Work starts on the io scheduler and results are observed on the main thread, so the
        // consumers below can touch views.
        Observable scheduled = combineLatest.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ErrorLogger errorLogger = new ErrorLogger(10);
        // The three doOnNext steps run in order for each emission before flatMap switches to the
        // report data; the final subscriber takes results and errors through separate consumers
        // bound to this fragment.
        this.dataDisposable = scheduled.doOnNext(new ChartUpdateConsumer(this, 1)).doOnNext(errorLogger).doOnNext(new ChartUpdateConsumer(this, 2)).flatMap(new ReportFunction(this, 1)).subscribe(new ChartUpdateConsumer(this, 3), new ChartUpdateConsumer(this, 4));
        if (this.dateHeader != null) {
            this.dateHeader.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/SourceSansPro-Semibold.ttf"));
            this.dateHeader.setTextSize(0, getResources().getDimension(R.dimen.text_size_report_header));
            // The header subscribes to the same scheduled stream separately, which creates a
            // second subscription to the subjects.
            Observable map = scheduled.map(new ReportFunction(this, 0));
            TextView textView = this.dateHeader;
            Objects.requireNonNull(textView);
            this.summaryDisposable = map.subscribe(new TextSubscriber(textView, 0), new ErrorLogger(9));
        }
        if (this.timeGroup != null) {
            // The listener is set before the current selection is read, so later button changes
            // reach it while the period for the current selection is pushed below.
            this.timeGroup.setOnCheckedChangeListener(new RadioGroupListener(2, this));

            Period period;
            // getCheckedRadioButtonId gives -1 when nothing is checked, which lands in the default
            // branch and selects ONE_DAY.
            switch (this.timeGroup.getCheckedRadioButtonId())  {
                case R.id.time7:
                    period = SEVEN_DAYS;
                    break;
                case R.id.time14:
                    period = FOURTEEN_DAYS;
                    break;
                case R.id.time30:
                    period = THIRTY_DAYS;
                    break;
                case R.id.time90:
                    period = NINETY_DAYS;
                    break;
                default:
                    period = ONE_DAY;
            }
            BehaviorSubject behaviorSubject = this.periodSubject;
            // Pushing the period makes the combined stream subscribed above emit.
            behaviorSubject.onNext(period);
        }
        super.onResume();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Only views present in the inflated layout are found; the rest stay null, which is why
        // the other methods check each field.
        if (view != null) {
            this.exitButton = view.findViewById(R.id.exit_button);
            this.forwardButton = view.findViewById(R.id.forward_button);
            view.findViewById(R.id.dateBar);
            this.dateHeader = view.findViewById(R.id.date_header);
            this.timeGroup = view.findViewById(R.id.time_group);
            this.daysOfDataText = view.findViewById(R.id.days_of_data);
            this.loadingLayout = view.findViewById(R.id.chartLoadingView);
            this.shareButton = view.findViewById(R.id.share);
            this.statsTimeBar = view.findViewById(R.id.stats_time_bar);
            this.statsShareAndInfoBar = view.findViewById(R.id.stats_share_and_info_bar);
            this.notEnoughDataText = view.findViewById(R.id.not_enough_data);
            this.chartSummaryText = view.findViewById(R.id.chart_summary);
            this.infoButton = view.findViewById(R.id.info);
        }
        ImageView imageView = this.infoButton;
        if (imageView != null) {
            this.infoButton.setOnClickListener(new DispatchingClickListener2(22, this));
        }
    }
}
