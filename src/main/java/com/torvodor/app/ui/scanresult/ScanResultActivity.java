/*
 * Shows the result of a glucose scan using a detail fragment and a chart fragment, both declared
 * in the layout. A one-minute deadline, timeoutTime, is set on first creation and carried across
 * recreation in the saved state. onStart turns the time left into a CountdownTimer, and onStop
 * cancels it. onPostResume marks the NFC scan as ended and subscribes to the chart's readings;
 * onDestroy disposes that subscription. A menu item appears while alarms are unavailable and opens
 * the alarm tutorial or alarm settings.
 */
package com.torvodor.app.ui.scanresult;

import android.app.AlarmManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.renrorix.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.SensorGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.jaldalin.app.cn.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torvodor.app.core.App;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.AudioNotifier;
import com.torvodor.app.types.GlucoseUnit;
import com.torvodor.app.types.LicenseAgreement;
import com.torvodor.app.types.SAS;
import com.torvodor.app.ui.alarm.activity.AlarmsSettingsActivity;
import com.torvodor.app.ui.help.AlarmTutorialActivity;
import com.torvodor.app.ui.stats.ScanResultChartFragment;
import com.torvodor.app.ui.widget.mpchart.datadecorators.NoteBalloonFrame;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Minutes;
import org.joda.time.base.BaseDuration;

import unnamed.ActionClickListener;
import unnamed.AlarmAvailability;
import unnamed.AlarmsSettingsActivity2;
import unnamed.BalloonReference;
import unnamed.AppClock;
import unnamed.AppComponent;
import unnamed.AppDatabase2;
import unnamed.BleManager;
import unnamed.ChartHost;
import unnamed.CountdownTimer;
import unnamed.DozeHelper;
import unnamed.ErrorLogger;
import unnamed.GlucoseAlarmController;
import unnamed.Injector;
import unnamed.Interactor;
import unnamed.Logger2;
import unnamed.MenuResource;
import unnamed.PrefsReader;
import unnamed.RxUtils;
import unnamed.ScanResultConsumer;
import unnamed.TimeUtils;

@MenuResource(R.menu.alarm_unavailable_menu)
public class ScanResultActivity extends AlarmsSettingsActivity2 implements ChartHost {
    /**
     * Added to the current time once, when the screen is first created; later restarts do not move
     * the deadline.
     */
    public static final Minutes TIMEOUT_INTERVAL = Minutes.ONE;
    public CountdownTimer countdownTimer;
    /**
     * Absolute deadline, saved under timeout in onSaveInstanceState and read back in onCreate.
     */
    public DateTime timeoutTime;
    public TimeOsFunctions timeSource;
    public RealTimeGlucose realTimeGlucose;
    public GlucoseUnit glucoseUnit;
    public ScanResultDetailFragment detailFragment;
    public ScanResultChartFragment chartFragment;
    public NoteEntity note;
    public Disposable stopSubscription;
    public Disposable resumeSubscription;
    public NoteBalloonFrame noteBalloon;
    public Button addNoteButton;
    public FloatingActionButton nonactionableIcon;
    public DozeHelper dozeHelper;

    @Override
    public final void setupComponent(Injector injector) {
        // alarmsState is what onCreateOptionsMenu checks for availability, and timeSource is the
        // clock behind the deadline and the countdown.
        AppComponent appComponent = (AppComponent) injector;
        this.licenseAgreement = (LicenseAgreement) appComponent.licenseAgreement.get();
        this.secondaryLicenseAgreement = (LicenseAgreement) appComponent.termsAgreement.get();
        this.agreementChecker = (AppDatabase2) appComponent.appDatabase.get();
        this.timeOsFunctions = (TimeOsFunctions) appComponent.timeOsFunctions.get();
        appComponent.sessionClock.get();
        this.scanController = (AppClock) appComponent.penRepository.get();
        Interactor sensorSerialSource = (Interactor) appComponent.sensorSerialSource.get();
        Interactor trendHelper = (Interactor) appComponent.trendHelper.get();
        Interactor glucoseSummary = (Interactor) appComponent.glucoseSummary.get();
        this.launchIntentProvider = appComponent.uploadJob;
        this.alarmDefaultsSetter = (Interactor) appComponent.errorChannel.get();
        this.tagIntentSupplier = appComponent.logger;
        Interactor rawReadingState = (Interactor) appComponent.rawReadingState.get();
        Interactor sessionState = (Interactor) appComponent.sessionState.get();
        this.sasService = (SAS) appComponent.sessionStore.get();
        AlarmManager alarmManager = (AlarmManager) appComponent.alarmManager.get();
        this.analytics = (Analytics) appComponent.analytics.get();
        this.audioNotifier = (AudioNotifier) appComponent.sensorPairing.get();
        this.foregroundServiceController = (BleManager) appComponent.bluetoothConnection.get();
        this.alarmsState = (GlucoseAlarmController) appComponent.ssmService.get();
        this.sensorRepository = (BleManager) appComponent.bluetoothConnection.get();
        this.timeSource = (TimeOsFunctions) appComponent.timeOsFunctions.get();
        this.glucoseUnit = appComponent.getGlucoseUnit();
        this.dozeHelper = new DozeHelper(4);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scanresult_activity);
        setupActionBar();
        addNoteButton = (Button) findViewById(R.id.scan_result_add_note);
        noteBalloon = (NoteBalloonFrame) findViewById(R.id.note_balloon_frame);
        nonactionableIcon = (FloatingActionButton) findViewById(R.id.nonactionable_icon);
        addNoteButton.setOnClickListener(new ActionClickListener(this, 1));
        nonactionableIcon.setOnClickListener(new ActionClickListener(this, 2));
        if (getSupportActionBar() != null) {
            if (App.inStreamingMode) {
                getSupportActionBar().setTitle(R.string.yourGlucose);
            } else {
                getSupportActionBar().setTitle(R.string.myGlucose);
            }
        }

        // For example, an activity created at 10:00:00 gets a deadline of 10:01:00. If it is
        // recreated at 10:00:40, the saved value wins and onStart counts down the remaining 20,000
        // ms.
        this.timeoutTime = TimeUtils.now(timeSource).plus(TIMEOUT_INTERVAL);
        if (savedInstanceState != null && savedInstanceState.containsKey("timeout")) {
            this.timeoutTime = (DateTime) savedInstanceState.getSerializable("timeout");
        }
        // Both fragments come from the layout and are looked up by id here rather than created.
        detailFragment = (ScanResultDetailFragment) getSupportFragmentManager().findFragmentById(R.id.scan_result_detail);
        chartFragment = (ScanResultChartFragment) getSupportFragmentManager().findFragmentById(R.id.scan_result_chart);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Logger2.debug("%s -> onCreateOptionsMenu()", getClass().getSimpleName());
        // The menu resource comes from the class's MenuResource annotation, alarm_unavailable_menu
        // here; when the annotation is absent, returning false shows no menu.
        MenuResource mr = getClass().getAnnotation(MenuResource.class);
        if (mr != null) {
            getMenuInflater().inflate(mr.value(), menu);
            MenuItem menuItem = menu.findItem(R.id.action_alarm_unavailable);
            if (menuItem != null) {
                // Visible for every availability status other than AVAILABLE, so the entry appears
                // only while alarms are reported unavailable.
                menuItem.setVisible(alarmsState.getAlarmsState().availabilityStatus != AlarmAvailability.AVAILABLE);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onDestroy() {
        // Each subscription is disposed only if it is set and still live; resumeSubscription is
        // the one onPostResume replaces on every resume.
        if (this.resumeSubscription != null && !this.resumeSubscription.isDisposed()) {
            this.resumeSubscription.dispose();
        }
        if (this.stopSubscription != null && !this.stopSubscription.isDisposed()) {
            this.stopSubscription.dispose();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_alarm_unavailable) {
            return super.onOptionsItemSelected(item);
        }
        // Starts from the tutorial intent and switches to the alarm settings intent once the
        // tutorial is recorded as completed, so a first visit always goes through the tutorial.
        boolean isAlarmsTutorialCompleted = PrefsReader.isAlarmTutorialCompleted(this);
        Intent intent = AlarmTutorialActivity.createIntent(this, false, true, false);
        if (isAlarmsTutorialCompleted) {
            intent = AlarmsSettingsActivity.createIntent(this);
        }
        Logger2.debug("StartingActivity: %s", intent);
        startActivity(intent);
        return true;
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        Logger2.debug("[NFC] scan process ended");
        // Static flags on App: the NFC channel is marked closed, and the time of this event is
        // stored in epoch milliseconds.
        App.nfcScanChannelOpen = false;
        App.lastEventTime = System.currentTimeMillis();
        // Subscribes to the chart's readings. Any earlier subscription is disposed first; the last
        // one is disposed in onDestroy.
        RxUtils.dispose(resumeSubscription);
        // readingsObservable holds an Observable. Each emitted value goes to ScanResultConsumer
        // and any error goes to ErrorLogger, so an error ends the subscription without crashing
        // the activity.
        resumeSubscription = ((Observable) chartFragment.readingsObservable.getValue())
                .subscribe(new ScanResultConsumer(this, 0), new ErrorLogger(15));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Always written, so a recreated activity finds timeout and keeps the original deadline
        // instead of getting a new minute.
        outState.putSerializable("timeout", this.timeoutTime);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Time left until the deadline. The Duration is negative once the deadline has passed, and
        // that value is passed to the timer unchanged.
        BaseDuration remaining = new Duration(TimeUtils.now(timeSource), timeoutTime);
        countdownTimer = new CountdownTimer(4, remaining.getMillis(), this);
        countdownTimer.start();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The timer is cancelled and dropped so it does not run while the activity is stopped.
        // onStart builds a new one from the time remaining then, so time spent in the background
        // still counts.
        countdownTimer.cancel();
        countdownTimer = null;
    }

    @Override
    public final void onGlucoseSelected(SensorGlucose sensorGlucose) {
    }

    @Override
    public final void showAnchor(BalloonReference anchor) {
        // Anchors the note balloon to the given reference, makes it visible and brings it above
        // sibling views; forceLayout marks it to be laid out again on the next pass.
        noteBalloon.setReferenceView(anchor);
        noteBalloon.setVisibility(View.VISIBLE);
        noteBalloon.bringToFront();
        noteBalloon.forceLayout();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Request code 102 pushes true into the chart's enabledSubject.
        if (requestCode == 102) {
            chartFragment.enabledSubject.onNext(true);
        } else if (requestCode == 13579) {
            if (resultCode == RESULT_OK) {
                Logger2.debug("Changed Doze Settings. User clicked \"Yes\". " +
                        "Request Code: " + requestCode + " ; " +
                        "Result Code: " + resultCode + " ; " +
                        "Data: " + data);
            } else if (resultCode == RESULT_CANCELED) {
                Logger2.debug("Changed Doze Settings. User clicked \"No\". " +
                        "Request Code: " + requestCode + " ; " +
                        "Result Code: " + resultCode + " ; " +
                        "Data: " + data);
            } else if (resultCode == 1) {
                Logger2.debug("Changed Doze Settings. Other action performed. " +
                        "Request Code: " + requestCode + " ; " +
                        "Result Code: " + resultCode + " ; " +
                        "Data: " + data);
            } else {
                Logger2.debug("Changed Doze Settings. Else condition reached. " +
                        "Request Code: " + requestCode + " ; " +
                        "Result Code: " + resultCode + " ; " +
                        "Data: " + data);
            }
        }
    }

    @Override
    public final void setupActionBar() {
        super.setupActionBar();
        // Runs after the superclass setup, which provides the toolbar; the toolbar's navigation
        // click is routed to ActionClickListener.
        getToolbar().setNavigationOnClickListener(new ActionClickListener(this, 0));
    }
}
