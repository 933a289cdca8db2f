package com.torvodor.app.ui.help;

import android.app.AlarmManager;
import android.os.Bundle;
import android.widget.Button;

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.jaldalin.app.cn.R;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.AudioNotifier;
import com.torvodor.app.types.LicenseAgreement;
import com.torvodor.app.types.SAS;

import unnamed.ActivityCoordinator;
import unnamed.ActivityHelper;
import unnamed.AppComponent;
import unnamed.AppRepository;
import unnamed.AppStatus;
import com.torvodor.app.ui.common.BaseActivity2;
import unnamed.Injector;
import unnamed.OptInClickListener;
import unnamed.ProviderChecks;
import unnamed.StoredPreference;

/**
 * Opt-in screen for sending troubleshooting data. It offers three buttons: view the privacy
 * policy, accept and decline.
 */
public class SendTroubleshootingDataOptInActivity extends BaseActivity2 {
    public static final int INITIAL_INDEX = 0;
    public Button privacyPolicyButton;
    public Button acceptButton;
    public Button declineButton;

    @Override
    public final void setupComponent(Injector injector) {
        // The injector must be an AppComponent, or this cast throws ClassCastException.
        AppComponent component = (AppComponent) injector;
        primaryLicenseAgreement = (LicenseAgreement) component.primaryLicenseAgreementProvider.get();
        secondaryLicenseAgreement = (LicenseAgreement) component.secondaryLicenseAgreementProvider.get();
        appStatus = (AppStatus) component.appStatusProvider.get();
        timeOsFunctions = (TimeOsFunctions) component.timeOsFunctionsProvider.get();
        ProviderChecks.check(component.checkedServiceProvider.get());
        appRepository = (AppRepository) component.appRepositoryProvider.get();
        StoredPreference settingsPreference = (StoredPreference) component.settingsPreferenceProvider.get();
        StoredPreference userPreference = (StoredPreference) component.userPreferenceProvider.get();
        StoredPreference sensorPreference = (StoredPreference) component.sensorPreferenceProvider.get();
        settingProvider = component.settingProvider;
        activityPreference = (StoredPreference) component.activityPreferenceProvider.get();
        optionProvider = component.optionProvider;
        StoredPreference displayPreference = (StoredPreference) component.displayPreferenceProvider.get();
        StoredPreference accountPreference = (StoredPreference) component.accountPreferenceProvider.get();
        sas = (SAS) component.sasProvider.get();
        AlarmManager alarmManager = (AlarmManager) component.alarmManagerProvider.get();
        analytics = (Analytics) component.analyticsProvider.get();
        audioNotifier = (AudioNotifier) component.audioNotifierProvider.get();
        activityHelper = (ActivityHelper) component.activityHelperProvider.get();
        activityCoordinator = (ActivityCoordinator) component.activityCoordinatorProvider.get();
        baseActivityHelper = (ActivityHelper) component.activityHelperProvider.get();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null and
        // setOnClickListener throws.
        setContentView(R.layout.sendtroubleshootingdataoptin_activity);
        setupToolbar();
        privacyPolicyButton = (Button) findViewById(R.id.viewPrivacyPolicy);
        acceptButton = (Button) findViewById(R.id.accept);
        declineButton = (Button) findViewById(R.id.decline);
        // All three buttons share one listener class, and the second argument gives each button
        // its own value. Changing these values changes which action each button triggers.
        privacyPolicyButton.setOnClickListener(new OptInClickListener(this, 0));
        acceptButton.setOnClickListener(new OptInClickListener(this, 1));
        declineButton.setOnClickListener(new OptInClickListener(this, 2));
    }
}
