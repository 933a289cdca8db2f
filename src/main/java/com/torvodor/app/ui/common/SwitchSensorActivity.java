/*
 * Screen shown while the user switches to a new sensor. It offers a cancel button, a "how to scan"
 * link and a toolbar back arrow. All three use SwitchSensorClickListener and are told apart by an
 * integer variant: 0 for the toolbar, 1 for cancel and 2 for the link. setupComponent fills the
 * shared base-class fields plus switchPresenter, which holds the switching-sensors flag. onCreate
 * logs that flag, and the system back press clears it.
 */
package com.torvodor.app.ui.common;

import android.app.AlarmManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.jaldalin.app.cn.R;
import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.AudioNotifier;
import com.torvodor.app.types.LicenseAgreement;
import com.torvodor.app.types.SAS;

import unnamed.AppComponent;
import unnamed.Injector;
import unnamed.Logger2;
import unnamed.SensorSwitchState;
import unnamed.AppClock;
import unnamed.AppDatabase2;
import unnamed.BleManager;
import unnamed.Interactor;
import unnamed.StringUtils3;
import unnamed.SwitchSensorClickListener;

public class SwitchSensorActivity extends BaseActivity2 {

    public static final int DEFAULT_STATE = 0;

    public Button cancelButton;
    public TextView howToScanText;

    /**
     * Assigned only in setupComponent, and onCreate dereferences it when logging, so injection has
     * to happen before that log line runs or it throws NullPointerException.
     */
    public SensorSwitchState switchPresenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.switchsensor_activity);
        // Logs the current value of the flag that onBackPressed later sets to false.
        Logger2.debug("Starting sensor switch %s", switchPresenter.switchingSensors);

        setupActionBar();
        setTitle(getString(R.string.scanSensorTitle));

        cancelButton = (Button) findViewById(R.id.back);
        howToScanText = (TextView) findViewById(R.id.howToScan);

        cancelButton.setText(R.string.cancel);
        // Both listeners receive this activity, and the trailing integer picks which action the
        // shared listener class performs.
        cancelButton.setOnClickListener(new SwitchSensorClickListener(this, 1));
        howToScanText.setOnClickListener(new SwitchSensorClickListener(this, 2));
    }

    @Override
    public final void onBackPressed() {
        // The flag is cleared only after the default back handling, which closes the activity, so
        // cancelling by hardware back also ends the switching state.
        super.onBackPressed();
        Logger2.debug("Cancel switching sensors C");
        switchPresenter.setSwitchingSensors(false);
    }

    @Override
    public final void setupComponent(Injector injector) {
        // Assumes the injector is an AppComponent, otherwise this throws ClassCastException. Of
        // these lookups, only switchPresenter is specific to this screen.
        AppComponent component = (AppComponent) injector;
        licenseAgreement = (LicenseAgreement) component.licenseAgreement.get();
        secondaryLicenseAgreement = (LicenseAgreement) component.termsAgreement.get();
        agreementChecker = (AppDatabase2) component.appDatabase.get();
        timeOsFunctions = (TimeOsFunctions) component.timeOsFunctions.get();
        // The result is discarded; only the checkValue call on the sessionClock value is kept.
        StringUtils3.checkValue(component.sessionClock.get());
        scanController = (AppClock) component.penRepository.get();
        // This local, and the other Interactor and AlarmManager locals below, are fetched and then
        // discarded. Only the get() calls on their providers take effect.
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
        // The reloadClock provider supplies the SensorSwitchState that onCreate and onBackPressed
        // read and update.
        switchPresenter = (SensorSwitchState) component.reloadClock.get();
    }

    @Override
    public final void setupActionBar() {
        super.setupActionBar();
        // Overrides the base navigation handler so the toolbar arrow uses variant 0 of the same
        // listener class as the on-screen buttons.
        getToolbar().setNavigationOnClickListener(new SwitchSensorClickListener(this, 0));
    }
}
