/*
 * Downloads the app configuration while a progress dialog that the user cannot cancel is on
 * screen. onCreate shows the dialog, then starts the download through TaskRunner, scoped to this
 * activity's lifecycle, with the supplied callbacks receiving the outcome. onDestroy dismisses the
 * dialog. setupComponent stores the appConfig and nextIntent providers alongside the base-class
 * fields.
 */
package com.torvodor.app.ui.common;

import android.app.AlarmManager;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.jaldalin.app.cn.R;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.AudioNotifier;
import com.torvodor.app.types.LicenseAgreement;
import com.torvodor.app.types.SAS;

import unnamed.ActionCallback2;
import unnamed.AppClock;
import unnamed.AppComponent;
import unnamed.AppDatabase2;
import unnamed.BleManager;
import unnamed.CallbackDispatcher;
import unnamed.ConfigDownloadCallback;
import unnamed.DialogUtils;
import unnamed.IndexedTask;
import unnamed.Injector;
import unnamed.Interactor;
import unnamed.LifecycleScopes;
import unnamed.Logger2;
import unnamed.StringUtils3;
import unnamed.TaskRunner;
import unnamed.ValueProvider;

public class AppConfigurationDownloadActivity extends BaseActivity2 {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Holds the same penRepository dependency that the base class keeps as scanController.
     */
    public AppClock appConfig;
    /**
     * Provider of the intent to open next, taken from the component's uploadJob binding.
     */
    public ValueProvider nextIntent;
    public ProgressDialog progressDialog2;

    /**
     * Requires an AppComponent and a non-null sessionClock; checkNotNull is applied to that
     * dependency before the others are resolved.
     */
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
        this.appConfig = (AppClock) component.penRepository.get();
        this.nextIntent = component.uploadJob;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfigDownloadCallback downloadCallback = new ConfigDownloadCallback(this, this);
        Logger2.info("XXX Time to download configuration");
        // Indeterminate spinner with no title; setCancelable(false) keeps back from dismissing it
        // while the download runs.
        this.progressDialog2 = ProgressDialog.show(this, null, getString(R.string.progressDownloadingConfiguration), true);
        this.progressDialog2.setCancelable(false);
        // The task is bound to this activity's lifecycle scope, and the returned job is added to
        // the base-class jobs list; the label string names the task being run.
        this.jobs.add(TaskRunner.run(LifecycleScopes.of(this), this, "Downloading app config", new IndexedTask(9, this),
                new ActionCallback2(1, this, downloadCallback), new CallbackDispatcher(3, this)));
    }

    @Override
    public final void onDestroy() {
        // The helper is given a label naming this call site, so the dismissal can be identified
        // when it runs during destruction.
        DialogUtils.dismissSafely(this.progressDialog2, "AppConfigurationDownloadActivity::onDestroy()");
        super.onDestroy();
    }
}
