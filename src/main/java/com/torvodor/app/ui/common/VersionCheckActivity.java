/*
 * Checks the app version against the network while an indeterminate progress dialog covers the
 * screen. onCreate casts the injected versionPresenter to NetworkServiceImpl and calls getVersion
 * with its domain and gateway type. It passes the result through two VersionMapper stages and
 * switches to the main thread. Success goes to VersionCheckConsumer variant 0 and errors to
 * variant 1. The dialog closes when the stream ends or is disposed, and onDestroy disposes the
 * subscription so a screen torn down mid-request still closes its dialog.
 */
package com.torvodor.app.ui.common;

import android.app.AlarmManager;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.jaldalin.app.cn.R;
import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.torvodor.app.network.NetworkServiceImpl;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.AudioNotifier;
import com.torvodor.app.types.LicenseAgreement;
import com.torvodor.app.types.SAS;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import unnamed.AppComponent;
import unnamed.Coordinator;
import unnamed.Injector;
import unnamed.AppClock;
import unnamed.AppDatabase2;
import unnamed.BleManager;
import unnamed.Interactor;
import unnamed.RxUtils;
import unnamed.StringUtils3;
import unnamed.ValueProvider;
import unnamed.VersionCheckConsumer;
import unnamed.VersionMapper;

public class VersionCheckActivity extends BaseActivity2 {

    public static final int DEFAULT_STATE = 0;

    /**
     * Injected from the sessionTracker provider in setupComponent. onCreate needs it to already be
     * set and to be a NetworkServiceImpl.
     */
    public Coordinator versionPresenter;

    /**
     * Set from the same uploadJob provider that also fills the base-class launchIntentProvider.
     */
    public ValueProvider versionChecker;

    /**
     * Kept so onDestroy can cancel a request that is still in flight.
     */
    private Disposable versionCheckDisposable;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The final argument true makes the dialog indeterminate, since the request reports no
        // progress.
        ProgressDialog progressDialog = ProgressDialog.show(
                this, null, getString(R.string.checkingVersion), true);

        // Assumes the injected versionPresenter is the NetworkServiceImpl, otherwise this throws
        // ClassCastException.
        NetworkServiceImpl coordinator = (NetworkServiceImpl) versionPresenter;
        // The two VersionMapper stages share the coordinator and differ only in their variant
        // number, 1 then 4, and they run in that order. observeOn places the dismiss callbacks and
        // both consumers on the main thread, which the dialog and any UI work in the consumers
        // require.
        Observable observable = coordinator.numera.getVersion(coordinator.domain, coordinator.gatewayType)
                .map(new VersionMapper(coordinator, 1))
                .map(new VersionMapper(coordinator, 4))
                .observeOn(AndroidSchedulers.mainThread());
        // doOnTerminate fires on both success and error, so the dialog closes either way. It does
        // not fire on disposal, so doOnDispose closes the dialog in that case.
        versionCheckDisposable = observable
                .doOnTerminate(progressDialog::dismiss)
                .doOnDispose(progressDialog::dismiss)
                .subscribe(new VersionCheckConsumer(this, 0), new VersionCheckConsumer(this, 1));
    }

    @Override
    public void onDestroy() {
        // Disposing fires doOnDispose, so a pending request's dialog is dismissed before the
        // activity is destroyed.
        RxUtils.dispose(versionCheckDisposable);
        super.onDestroy();
    }

    @Override
    public final void setupComponent(Injector injector) {
        AppComponent component = (AppComponent) injector;
        licenseAgreement = (LicenseAgreement) component.licenseAgreement.get();
        secondaryLicenseAgreement = (LicenseAgreement) component.termsAgreement.get();
        agreementChecker = (AppDatabase2) component.appDatabase.get();
        timeOsFunctions = (TimeOsFunctions) component.timeOsFunctions.get();
        StringUtils3.checkValue(component.sessionClock.get());
        scanController = (AppClock) component.penRepository.get();
        Interactor sensorSerialSource = (Interactor) component.sensorSerialSource.get();
        Interactor trendHelper = (Interactor) component.trendHelper.get();
        Interactor glucoseSummary = (Interactor) component.glucoseSummary.get();
        launchIntentProvider = component.uploadJob;
        alarmDefaultsSetter = (Interactor) component.errorChannel.get();
        tagIntentSupplier = component.logger;
        Interactor rawReadingState = (Interactor) component.rawReadingState.get();
        Interactor sessionState = (Interactor) component.sessionState.get();
        sasService = (SAS) component.sessionStore.get();
        AlarmManager alarmManager = (AlarmManager) component.alarmManager.get();
        analytics = (Analytics) component.analytics.get();
        audioNotifier = (AudioNotifier) component.sensorPairing.get();
        foregroundServiceController = (BleManager) component.bluetoothConnection.get();
        versionPresenter = (Coordinator) component.sessionTracker.get();
        // uploadJob feeds both this field and launchIntentProvider, so the two refer to whatever
        // that provider supplies.
        versionChecker = component.uploadJob;
    }
}
