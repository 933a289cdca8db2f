/*
 * Three-page ViewPager2 tutorial. onCreate builds the pages, sets the adapter, and wires back to
 * TutorialNavigationListener kind 0 and next to kind 2. A page-change callback relabels next on
 * every selection: on the last page it becomes Done and calls finish(), elsewhere it is a kind-2
 * Next again, and it sets lastPageReached. onBackPressed reads the comingFromHelpMenu extra that
 * createIntent writes, and trace logs where the pager stands.
 */
package com.torvodor.app.ui.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.jaldalin.app.cn.R;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.AudioNotifier;
import com.torvodor.app.types.LicenseAgreement;
import com.torvodor.app.types.SAS;
import com.torvodor.app.ui.common.BaseActivity2;

import java.util.ArrayList;

import unnamed.AlarmTutorialAdapter;
import unnamed.AlarmTutorialItem;
import unnamed.AppClock;
import unnamed.AppComponent;
import unnamed.AppDatabase2;
import unnamed.BleManager;
import unnamed.Injector;
import unnamed.Interactor;
import unnamed.Logger2;
import unnamed.TutorialNavigationListener;

/**
 * Pages explaining automatic glucose readings. Next walks through the pages and closes the screen
 * on the last one; back steps back a page, or leaves when opened from the help menu or on the first
 * page.
 */
public class AutomaticGlucoseTutorialActivity extends BaseActivity2 {
    /** The screen's number in the tutorial flow logs. */
    public static final int SCREEN_ID = 3;
    public ViewPager2 viewPager;
    public AlarmTutorialAdapter pagerAdapter;
    public Button nextButton;
    /**
     * Set once the last page is selected; swiping back does not clear it.
     */
    public boolean lastPageReached = false;

    /**
     * The extra defaults to false when absent, so an intent built without it behaves as not coming
     * from the help menu.
     */
    public static Intent createIntent(Context context, boolean comingFromHelpMenu) {
        return new Intent(context, AutomaticGlucoseTutorialActivity.class).putExtra("comingFromHelpMenu", comingFromHelpMenu);
    }

    /** The tutorial as the bottom sheets open it. */
    public static Intent defaultIntent(Context context, boolean comingFromHelpMenu) {
        return createIntent(context, comingFromHelpMenu);
    }

    @Override
    public final void setupComponent(Injector injector) {
        // Fills the BaseActivity2 fields from the graph. Each get() is cast to the field's type,
        // so a binding of another type throws ClassCastException here.
        AppComponent component = (AppComponent) injector;
        licenseAgreement = (LicenseAgreement) component.licenseAgreement.get();
        secondaryLicenseAgreement = (LicenseAgreement) component.termsAgreement.get();
        agreementChecker = (AppDatabase2) component.appDatabase.get();
        timeOsFunctions = (TimeOsFunctions) component.timeOsFunctions.get();
        scanController = (AppClock) component.penRepository.get();
        launchIntentProvider = component.uploadJob;
        alarmDefaultsSetter = (Interactor) component.errorChannel.get();
        tagIntentSupplier = component.logger;
        sasService = (SAS) component.sessionStore.get();
        analytics = (Analytics) component.analytics.get();
        audioNotifier = (AudioNotifier) component.sensorPairing.get();
        foregroundServiceController = (BleManager) component.bluetoothConnection.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_automatic_glucose_tutorial);
        getToolbar();
        setTitle(R.string.automatic_glucose);
        // The order added is the order shown, and the last-page test in the callback counts
        // exactly these three.
        ArrayList<AlarmTutorialItem> pages = new ArrayList<>();
        pages.add(page(R.string.automatic_glucose_tutorial_readings_title, R.string.automatic_glucose_tutorial_readings_message));
        pages.add(page(R.string.automatic_glucose_tutorial_scan_title, R.string.automatic_glucose_tutorial_scan_message));
        pages.add(page(R.string.automatic_glucose_tutorial_alarms_title, R.string.automatic_glucose_tutorial_alarms_message));
        pagerAdapter = new AlarmTutorialAdapter(this, pages, 0);
        viewPager = findViewById(R.id.automaticGlucoseTutorialViewPager);
        viewPager.setAdapter(pagerAdapter);
        findViewById(R.id.automaticGlucoseTutorialBack).setOnClickListener(new TutorialNavigationListener(this, 0));
        nextButton = findViewById(R.id.automaticGlucoseTutorialNext);
        nextButton.setOnClickListener(new TutorialNavigationListener(this, 2));
        // There is one button whose listener is swapped, so whichever listener the latest
        // selection set is the one that runs.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // With three pages the last index is 2: selecting 2 gives Done, and selecting 0 or
                // 1 gives Next.
                boolean last = position == pagerAdapter.pages.size() - 1;
                if (last) {
                    lastPageReached = true;
                    nextButton.setText(R.string.done);
                    // Done finishes the screen instead of paging, since there is no page after the
                    // last.
                    nextButton.setOnClickListener(view -> finish());
                } else {
                    nextButton.setText(R.string.next);
                    // Moving back off the last page restores the paging listener; otherwise Next
                    // would keep finishing the screen.
                    nextButton.setOnClickListener(new TutorialNavigationListener(AutomaticGlucoseTutorialActivity.this, 2));
                }
            }
        });
    }

    private AlarmTutorialItem page(int titleRes, int messageRes) {
        // Every page uses the same raw animation and passes false as the last argument; only the
        // texts differ.
        return new AlarmTutorialItem(R.raw.anim_alarms_tutorial_receive, getString(titleRes), getString(messageRes), false);
    }

    /** Logs where the pager stands when method runs. */
    public final void trace(String method) {
        // For example, trace("next") on the second page logs current item 1 and page count 3.
        Logger2.trace("Method: %s; Current Item: %s; Page Count: %s", method, viewPager.getCurrentItem(), pagerAdapter.pages.size());
    }

    @Override
    public void onBackPressed() {
        // From the help menu, back always leaves, even on page 2. Otherwise page 2 goes to page 1,
        // page 1 to page 0, and page 0 leaves through the base class.
        if (!getIntent().getBooleanExtra("comingFromHelpMenu", false) && viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        } else {
            super.onBackPressed();
        }
    }
}
