package com.torvodor.app.ui.common;

import android.app.AlarmManager;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.jaldalin.app.cn.R;
import com.torvodor.app.network.NetworkServiceImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import unnamed.AppComponent;
import unnamed.Coordinator;
import unnamed.Injector;
import unnamed.StoredValue;
import unnamed.StringUtils3;
import unnamed.ValueProvider;
import unnamed.VersionCheckConsumer;
import unnamed.VersionMapper;

/**
 * Runs a version check against the server while a progress dialog blocks the screen. The outcome
 * is handed to VersionCheckConsumer.
 */
public class VersionCheckActivity extends BaseActivity2 {

    public static final int DEFAULT_STATE = 0;

    public Coordinator versionPresenter;

    public ValueProvider versionChecker;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Indeterminate dialog, created before the request starts and dismissed when the stream
        // terminates.
        ProgressDialog progressDialog = ProgressDialog.show(
                this, null, getString(R.string.checkingVersion), true);

        // Assumes the injected versionPresenter is the NetworkServiceImpl, otherwise this throws
        // ClassCastException.
        NetworkServiceImpl coordinator = (NetworkServiceImpl) versionPresenter;
        // The two mappers run in order, 1 then 4. observeOn follows them, so the dismiss and both
        // consumers run on the main thread, as dialog and UI calls require.
        Observable observable = coordinator.numera.getVersion(coordinator.domain, coordinator.gatewayType)
                .map(new VersionMapper(coordinator, 1))
                .map(new VersionMapper(coordinator, 4))
                .observeOn(AndroidSchedulers.mainThread());
        // doOnTerminate fires on both success and error, so the dialog closes either way. It does
        // not fire on disposal.
        observable
                .doOnTerminate(progressDialog::dismiss)
                .subscribe(new VersionCheckConsumer(this, 0), new VersionCheckConsumer(this, 1));
    }

    @Override
    public final void setupComponent(Injector injector) {
        AppComponent component = (AppComponent) injector;
        licenseAgreement = component.licenseAgreement.get();
        secondaryLicenseAgreement = component.termsAgreement.get();
        agreementChecker = component.appDatabase.get();
        timeOsFunctions = component.timeOsFunctions.get();
        StringUtils3.checkValue(component.sessionClock.get());
        scanController = component.penRepository.get();
        StoredValue sensorSerialSource = component.sensorSerialSource.get();
        StoredValue trendHelper = component.trendHelper.get();
        StoredValue glucoseSummary = component.glucoseSummary.get();
        launchIntentProvider = component.uploadJob;
        alarmDefaultsSetter = component.errorChannel.get();
        tagIntentSupplier = component.logger;
        StoredValue rawReadingState = component.rawReadingState.get();
        StoredValue sessionState = component.sessionState.get();
        sasService = component.sessionStore.get();
        AlarmManager alarmManager = component.alarmManager.get();
        analytics = component.analytics.get();
        audioNotifier = component.sensorPairing.get();
        foregroundServiceController = component.bluetoothConnection.get();
        versionPresenter = component.sessionTracker.get();
        versionChecker = component.uploadJob;
    }
}
