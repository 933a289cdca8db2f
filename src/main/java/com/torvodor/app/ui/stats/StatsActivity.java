/*
 * Hosts the report screens as swipeable pages under a tab strip, one page per entry of
 * reportTypes, and lets the navigation drawer, the tabs and incoming intents choose the page.
 * onCreate finds the pager and tab views and creates one fragment per report type; onPostCreate
 * then wires the adapter, page callback, tab mediator and tab listener, so it relies on those
 * views already being found. Page index, tab index and fragments index all follow the order of
 * reportTypes. A report's reportId ties its page to a drawer item and to the "reportId" intent
 * extra.
 */
package com.torvodor.app.ui.stats;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.jaldalin.app.cn.R;
import com.google.android.material.tabs.TabLayout;
import com.torvodor.app.core.App;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.AudioNotifier;
import com.torvodor.app.types.LicenseAgreement;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.types.SAS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppDatabase2;
import unnamed.AppClock;
import unnamed.AppSetting;
import unnamed.AppComponent;
import unnamed.BleManager;
import unnamed.BaseFragment;
import unnamed.GlucoseAlarmController;
import unnamed.IdPredicate;
import unnamed.Injector;
import unnamed.Interactor;
import unnamed.Logger2;
import unnamed.NavigationDrawerActivity;
import unnamed.RequiredFlag;
import unnamed.ViewVisibilityUtils;
import unnamed.FunctionDispatcher;
import unnamed.StringUtils3;
import unnamed.ViewPagerPageListener;
import unnamed.TabSelectedListener;
import unnamed.ReportType;
import unnamed.ActivityPagerAdapter;
import unnamed.TaggedDispatcher;
import com.google.android.material.tabs.TabLayoutMediator;

@RequiredFlag
public class StatsActivity
        extends NavigationDrawerActivity
{
    /**
     * Report types in enum order, with ESTIMATED_A1C removed when the country setting disables
     * that report. The position of an entry here is its page and tab index.
     */
    public static final List reportTypes;

    static {
        List list1 = Arrays.asList(ReportType.values());
        if (!App.countryConfig.isEnabled(AppSetting.EnableEstimatedA1cReport)) {
            // Arrays.asList returns a fixed-size list whose remove throws
            // UnsupportedOperationException, so the entries are copied into an ArrayList before
            // one is removed.
            ArrayList mutableList = new ArrayList<>(list1);
            mutableList.remove(ReportType.ESTIMATED_A1C);
            list1 = mutableList;
        }
        reportTypes = list1;
    }

    /**
     * Parallel to reportTypes: fragments[i] is the fragment for reportTypes.get(i).
     */
    public BaseFragment[] fragments;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    /**
     * Linear search for the report whose reportId equals the menu item id. It throws
     * IllegalStateException when no report matches, so callers must only pass report items.
     */
    public static int indexOfMenuItem(MenuItem item) {
        for (int i = 0; i < reportTypes.size(); i++) {
            if (((ReportType) reportTypes.get(i)).reportId == item.getItemId()) {
                return i;
            }
        }
        throw new IllegalStateException();
    }

    @Override
    public final void setupComponent(Injector injector) {
        // Copies injector-provided objects into inherited fields. Several providers are called
        // with their results discarded, and bluetoothConnection is fetched twice.
        AppComponent appInjector = (AppComponent) injector;
        licenseAgreement = (LicenseAgreement) appInjector.licenseAgreement.get();
        secondaryLicenseAgreement = (LicenseAgreement) appInjector.termsAgreement.get();
        agreementChecker = (AppDatabase2) appInjector.appDatabase.get();
        timeOsFunctions = (TimeOsFunctions) appInjector.timeOsFunctions.get();
        appInjector.sessionClock.get();
        scanController = (AppClock) appInjector.penRepository.get();
        appInjector.sensorSerialSource.get();
        appInjector.trendHelper.get();
        appInjector.glucoseSummary.get();
        launchIntentProvider = appInjector.uploadJob;
        alarmDefaultsSetter = (Interactor) appInjector.errorChannel.get();
        tagIntentSupplier = appInjector.logger;
        appInjector.rawReadingState.get();
        appInjector.sessionState.get();
        sasService = (SAS) appInjector.sessionStore.get();
        appInjector.alarmManager.get();
        analytics = (Analytics) appInjector.analytics.get();
        audioNotifier = (AudioNotifier) appInjector.sensorPairing.get();
        foregroundServiceController = (BleManager) appInjector.bluetoothConnection.get();
        glucoseAlarmController = (GlucoseAlarmController) appInjector.ssmService.get();
        appInjector.bluetoothConnection.get();
        this.firstNameValue = (Interactor) appInjector.calibrationState.get();
        this.lastNameValue = (Interactor) appInjector.alarmSchedule.get();
        this.startIntentSource = appInjector.uploadJob;
    }

    @Override
    public final int getContentLayoutId() { return R.layout.stats_activity; }

    @Override
    public final int getCheckedItemId() {
        // Maps the current page back to its reportId so the drawer can mark the matching item. For
        // example, page 1 gives the reportId of reportTypes.get(1).
        return ((ReportType) reportTypes.get(viewPager.getCurrentItem())).reportId;
    }

    @Override
    public final PassingObjects.ActivitySource getActivitySource() {
        return PassingObjects.ActivitySource.STATS_ACTIVITY;
    }

    @Override
    public final void onDrawerItemSelected(MenuItem item) {
        // Items with an order above zero are handled as report entries here; all other items go to
        // the base drawer handling. A positive-order item with no matching report makes
        // indexOfMenuItem throw.
        if (item.getOrder() > 0) {
            TabLayout.Tab tab = tabLayout.getTabAt(indexOfMenuItem(item));
            // Both the tab and the pager are moved to the same index, so the tab strip and the
            // visible page stay in step.
            TabLayout parent = tab.parent;
            if (parent == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            parent.selectTab(tab, true);
            viewPager.setCurrentItem(indexOfMenuItem(item), true);
            return;
        }
        super.onDrawerItemSelected(item);
    }

    public final void showReportFromIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        // With no extras, or no "reportId" key, reportId is 0.
        int reportId = extras != null ? extras.getInt("reportId", 0) : 0;
        // Finds the first report type matching reportId and converts the match through the
        // dispatcher into the Integer used as the page index. With no match, orElse(0) opens the
        // first page.
        int indexOfReportType = (Integer) reportTypes.stream()
                .filter(new IdPredicate(reportId))
                .findFirst()
                .map(new FunctionDispatcher(19))
                .orElse(0);

        Logger2.logMessage(ViewVisibilityUtils.buildMessageWithInt(indexOfReportType, "Going to "));
        viewPager.setCurrentItem(indexOfReportType, true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stats_activity);
        viewPager = (ViewPager2) findViewById(R.id.pager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayoutReports);
        // One slot per report type, filled in the order of reportTypes using each type's fragment
        // class name.
        fragments = new BaseFragment[reportTypes.size()];

        for (int i = 0; i < reportTypes.size(); i++) {
            fragments[i] = (BaseFragment) Fragment.instantiate(this, ((ReportType) reportTypes.get(i)).fragmentClassName);
        }
        Logger2.log(StringUtils3.buildString(new StringBuilder("Allocated "), fragments.length, " fragments"));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets an intent that reaches an already running activity switch the visible report.
        showReportFromIntent(intent);
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs here rather than in onCreate, after the pager and tab views have been looked up.
        viewPager.setAdapter(new ActivityPagerAdapter(this, this));
        viewPager.registerOnPageChangeCallback(new ViewPagerPageListener(5, this));

        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, new TaggedDispatcher(22, this));
        // attach() checks the pager's adapter, keeps tabs and pages in step in both directions,
        // creates the tabs and places the indicator on the current page.
        mediator.attach();

        tabLayout.addOnTabSelectedListener(new TabSelectedListener(this, 0));

        // Give every tab the custom text layout
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // The custom view is set only after attach() has created the
                // tabs. Before that, the loop would find no tabs.
                tab.setCustomView(LayoutInflater.from(tab.view.getContext())
                        .inflate(R.layout.custom_tab_text, tab.view, false));
            }
        }

        // Only on first creation; after a recreation the intent's report is not applied again, so
        // it does not override the page that was showing.
        if (savedInstanceState == null) {
            showReportFromIntent(getIntent());
        }
    }
}
