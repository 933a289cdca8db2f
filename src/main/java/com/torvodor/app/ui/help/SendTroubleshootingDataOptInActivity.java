/*
 * Shows the opt-in screen for sending troubleshooting data. setupComponent fills the dependency
 * fields inherited from BaseActivity2. onCreate binds three buttons (privacy policy, accept,
 * decline) to one OptInClickListener class, telling them apart by an integer code.
 */
package com.torvodor.app.ui.help;

import android.os.Bundle;
import android.widget.Button;

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.jaldalin.app.cn.R;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.AudioNotifier;
import com.torvodor.app.types.LicenseAgreement;
import com.torvodor.app.types.SAS;

import unnamed.AppClock;
import unnamed.AppComponent;
import com.torvodor.app.ui.common.BaseActivity2;
import unnamed.AppDatabase2;
import unnamed.BleManager;
import unnamed.Injector;
import unnamed.Interactor;
import unnamed.OptInClickListener;

public class SendTroubleshootingDataOptInActivity extends BaseActivity2 {
    public static final int INITIAL_INDEX = 0;
    public Button privacyPolicyButton;
    public Button acceptButton;
    public Button declineButton;

    @Override
    public final void setupComponent(Injector injector) {
        // The injector must be an AppComponent, or the cast throws. Providers whose get() result
        // is dropped are still called, while the rest are stored in inherited fields.
        AppComponent component = (AppComponent) injector;
        licenseAgreement = (LicenseAgreement) component.licenseAgreement.get();
        secondaryLicenseAgreement = (LicenseAgreement) component.termsAgreement.get();
        agreementChecker = (AppDatabase2) component.appDatabase.get();
        timeOsFunctions = (TimeOsFunctions) component.timeOsFunctions.get();
        component.sessionClock.get();
        scanController = (AppClock) component.penRepository.get();
        component.sensorSerialSource.get();
        component.trendHelper.get();
        component.glucoseSummary.get();
        launchIntentProvider = component.uploadJob;
        alarmDefaultsSetter = (Interactor) component.errorChannel.get();
        tagIntentSupplier = component.logger;
        component.rawReadingState.get();
        component.sessionState.get();
        sasService = (SAS) component.sessionStore.get();
        component.alarmManager.get();
        analytics = (Analytics) component.analytics.get();
        audioNotifier = (AudioNotifier) component.sensorPairing.get();
        foregroundServiceController = (BleManager) component.bluetoothConnection.get();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sendtroubleshootingdataoptin_activity);
        // setupToolbar runs only after setContentView has installed the layout.
        setupToolbar();
        privacyPolicyButton = (Button) findViewById(R.id.viewPrivacyPolicy);
        acceptButton = (Button) findViewById(R.id.accept);
        declineButton = (Button) findViewById(R.id.decline);
        // One listener class serves all three buttons. The second argument selects the action: 0
        // for the privacy policy button, 1 for accept and 2 for decline, as wired here.
        privacyPolicyButton.setOnClickListener(new OptInClickListener(this, 0));
        acceptButton.setOnClickListener(new OptInClickListener(this, 1));
        declineButton.setOnClickListener(new OptInClickListener(this, 2));
    }
}
