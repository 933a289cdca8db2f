/*
 * Keeps the user on a waiting screen while a background license-validation job runs. onCreate
 * publishes this activity through a static field of LicenseCheckJob, cancels any job under the
 * "license_check_tag" tag and schedules a new one under it. onLicenseChecked records the reported
 * result and runs a runnable on the UI thread. setupComponent supplies the nextIntent and
 * licenseProvider dependencies.
 */
package com.torvodor.app.ui.common;

import android.app.AlarmManager;
import android.os.Bundle;

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.torvodor.app.jobs.LicenseCheckJob;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.AudioNotifier;
import com.torvodor.app.types.LicenseAgreement;
import com.torvodor.app.types.SAS;

import unnamed.AppClock;
import unnamed.AppComponent;
import unnamed.AppDatabase2;
import unnamed.BleManager;
import unnamed.DrawerRefreshRunnable;
import unnamed.Injector;
import unnamed.Interactor;
import unnamed.Logger2;
import unnamed.StringUtils3;
import unnamed.ValueProvider;
import unnamed.WorkJobs;

public class LicenseCheckActivity extends BaseActivity2 {
    public static final int DEFAULT_VALUE = 0;
    public ValueProvider nextIntent;
    /**
     * Resolved from the component's syncReceiver binding.
     */
    public Interactor licenseProvider;
    /**
     * Null until onLicenseChecked first runs, then holds the value it reported, which may itself
     * be null.
     */
    public Boolean licenseValid;

    @Override
    public final void setupComponent(Injector injector) {
        AppComponent component = (AppComponent) injector;
        licenseAgreement = (LicenseAgreement) component.licenseAgreement.get();
        secondaryLicenseAgreement = (LicenseAgreement) component.termsAgreement.get();
        agreementChecker = (AppDatabase2) component.appDatabase.get();
        timeOsFunctions = (TimeOsFunctions) component.timeOsFunctions.get();
        StringUtils3.checkNotNull(component.sessionClock.get());
        scanController = (AppClock) component.penRepository.get();
        Interactor sessionInteractor = (Interactor) component.sensorSerialSource.get();
        Interactor userInteractor = (Interactor) component.trendHelper.get();
        Interactor settingsInteractor = (Interactor) component.glucoseSummary.get();
        launchIntentProvider = component.uploadJob;
        alarmDefaultsSetter = (Interactor) component.errorChannel.get();
        tagIntentSupplier = component.logger;
        Interactor sensorInteractor = (Interactor) component.rawReadingState.get();
        Interactor scanInteractor = (Interactor) component.sessionState.get();
        sasService = (SAS) component.sessionStore.get();
        AlarmManager alarmManager = (AlarmManager) component.alarmManager.get();
        analytics = (Analytics) component.analytics.get();
        audioNotifier = (AudioNotifier) component.sensorPairing.get();
        foregroundServiceController = (BleManager) component.bluetoothConnection.get();
        this.nextIntent = component.uploadJob;
        this.licenseProvider = (Interactor) component.syncReceiver.get();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.debug("Scheduling license validation job (network connection required to proceed)");
        // Set before the job is scheduled, so the static reference is in place by the time the job
        // can run.
        LicenseCheckJob.activeActivity = this;
        // The cancel and the schedule use the same tag, so any earlier job under that tag is
        // cancelled before the new one is queued.
        WorkJobs.cancelUploadJob(this, "license_check_tag");
        // The job class is scheduled together with a failure message and an exception; the log
        // above states that a network connection is required to proceed.
        WorkJobs.scheduleJob(this, LicenseCheckJob.class, false, "license_check_tag", "LicenseCheckJob failure",
                new IllegalArgumentException("Job issues"), null);
    }

    /**
     * Stores the reported validity before logging, so the log line shows the value just received.
     */
    public final void onLicenseChecked(String result, Boolean isValid) {
        this.licenseValid = isValid;
        Logger2.debug("License checked returned (" + this.licenseValid + "): " + result);
        // runOnUiThread runs the runnable immediately when called on the UI thread and otherwise
        // posts it there, so this callback may be invoked from any thread.
        runOnUiThread(new DrawerRefreshRunnable(17, this));
    }
}
