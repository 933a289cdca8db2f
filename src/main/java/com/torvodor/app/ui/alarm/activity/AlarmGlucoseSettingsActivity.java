/*
 * Settings screen for one glucose alarm, low or high, chosen from the AlarmMenuItem passed in the
 * launching intent. onCreate wires the views and click handlers, picks low or high mode and sets
 * the on/off view from the controller's stored flags. onResume then reads that mode's threshold
 * and tone, fills in the country default when none is set, formats the value in the user's unit
 * and reports the channel override state to analytics. The menu item is shared state: showAlarmOn,
 * showAlarmOff and onResume write its enabled and tone fields.
 */
package com.torvodor.app.ui.alarm.activity;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.AudioNotifier;
import com.torvodor.app.types.GlucoseUnit;
import com.torvodor.app.types.LicenseAgreement;
import com.torvodor.app.types.SAS;

import java.util.Locale;

import unnamed.AlarmMenuItem;
import unnamed.AlarmSettingClickListener;
import unnamed.AppClock;
import unnamed.AppSetting;
import unnamed.AppComponent;
import unnamed.AppDatabase2;
import com.torvodor.app.ui.common.BaseActivity2;
import unnamed.BleManager;
import unnamed.StringUtils3;
import unnamed.DialogUtils;
import unnamed.GlucoseAlarmController;
import unnamed.Injector;
import unnamed.Interactor;
import unnamed.Logger2;
import unnamed.NotificationUtils2;
import unnamed.PermissionUtils;
import unnamed.ValueProvider;

public class AlarmGlucoseSettingsActivity extends BaseActivity2 {
    public LinearLayout setupAlarmAction;
    public LinearLayout setupSoundAction;
    public LinearLayout setupDndOverride;
    public ConstraintLayout alarmOnOffAction;
    public AlarmMenuItem menuItem;
    public SwitchCompat onOffSwitch;
    public ConstraintLayout alarmActionView;
    public TextView glucoseValueTextView;
    public TextView alarmToneTextView;
    public TextView topTextView;
    public TextView glucoseValueStateText;
    public TextView soundsTextView;
    public TextView alarmTextView;
    public TextView dndOverrideTextView;
    /**
     * True for the low-glucose alarm; any other menu item name is handled as the high alarm.
     */
    public boolean isLowGlucose;
    public static final int noFlags = 0;
    /**
     * Read once in onCreate and used by every onResume, so a unit change is not seen until the
     * activity is created again.
     */
    public GlucoseUnit glucoseUnit;
    public AlertDialog dialog;

    /**
     * Settings source for this screen: its settings object supplies the enabled flags, thresholds
     * and tones, and its app and notificationManager are used to look up the notification
     * channels.
     */
    public GlucoseAlarmController alarmSettings;
    public GlucoseAlarmController glucoseAlarmController;
    public BleManager sharedBleManager;
    public Interactor glucoseAlarmPreferences;
    public ValueProvider glucoseUnitProvider;

    @Override
    public final void setupComponent(Injector injector) {
        AppComponent appInjector = (AppComponent) injector;
        licenseAgreement = (LicenseAgreement) appInjector.licenseAgreement.get();
        secondaryLicenseAgreement = (LicenseAgreement) appInjector.termsAgreement.get();
        agreementChecker = (AppDatabase2) appInjector.appDatabase.get();
        timeOsFunctions = (TimeOsFunctions) appInjector.timeOsFunctions.get();
        StringUtils3.checkNotNull(appInjector.sessionClock.get());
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
        AlarmManager alarmManager = (AlarmManager) appInjector.alarmManager.get();
        analytics = (Analytics) appInjector.analytics.get();
        audioNotifier = (AudioNotifier) appInjector.sensorPairing.get();
        foregroundServiceController = (BleManager) appInjector.bluetoothConnection.get();
        glucoseAlarmController = (GlucoseAlarmController) appInjector.ssmService.get();
        sharedBleManager = (BleManager) appInjector.bluetoothConnection.get();
        // alarmSettings and glucoseAlarmController come from the same provider, and so do
        // alarmDefaultsSetter and glucoseAlarmPreferences.
        alarmSettings = (GlucoseAlarmController) appInjector.ssmService.get();
        glucoseAlarmPreferences = (Interactor) appInjector.errorChannel.get();
        // The provider itself is kept, not its value; onCreate calls get() to read the unit.
        glucoseUnitProvider = appInjector.sensorStateSource;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_glucose_settings);
        setupActionBar();

        topTextView = findViewById(R.id.topText);

        alarmActionView = findViewById(R.id.alarmGlucoseActionView);
        onOffSwitch = findViewById(R.id.glucoseOnOffSwitch);
        glucoseValueTextView = findViewById(R.id.glucoseValueTextView);
        alarmToneTextView = findViewById(R.id.alarmToneTextView);
        glucoseValueStateText = findViewById(R.id.glucoseValueStateText);
        soundsTextView = findViewById(R.id.sounds);
        alarmTextView = findViewById(R.id.alarm);
        dndOverrideTextView = findViewById(R.id.dnd_override);

        setupAlarmAction = findViewById(R.id.setupAlarmAction);
        setupSoundAction = findViewById(R.id.setupSoundAction);
        setupDndOverride = findViewById(R.id.setupDndOverride);
        alarmOnOffAction = findViewById(R.id.alarmOnOffAction);

        // One listener class serves all four rows, told apart by the integer 0 to 3 passed along
        // with this activity.
        setupAlarmAction.setOnClickListener(new AlarmSettingClickListener(this, 0));
        setupSoundAction.setOnClickListener(new AlarmSettingClickListener(this, 1));
        setupDndOverride.setOnClickListener(new AlarmSettingClickListener(this, 2));
        alarmOnOffAction.setOnClickListener(new AlarmSettingClickListener(this, 3));
        soundsTextView.setTypeface(null, Typeface.BOLD);
        alarmTextView.setTypeface(null, Typeface.BOLD);
        dndOverrideTextView.setTypeface(null, Typeface.BOLD);

        // The launching intent must carry this extra, because the next line dereferences menuItem.
        menuItem = getIntent().getParcelableExtra("MenuItem");
        // The mode is decided by comparing the localized name, so low mode is chosen only when
        // getName returns exactly the low-glucose string.
        isLowGlucose = menuItem.getName(this).equals(getString(R.string.alarm_low_glucose));

        setTitle(getString(isLowGlucose ? R.string.alarm_low_glucose : R.string.alarm_high_glucose));

        String topText;
        String valText;

        if (isLowGlucose) {
            topText = getString(R.string.alarm_low_glucose);
            valText = getResources().getString(R.string.alarm_config_below);
        }
        else {
            topText = getString(R.string.alarm_high_glucose);
            valText = getResources().getString(R.string.alarm_config_above);
        }

        topTextView.setText(topText);
        glucoseValueStateText.setText(valText);

        // init alarm
        glucoseUnit = (GlucoseUnit) glucoseUnitProvider.get();
        boolean isEnabled;
        if (isLowGlucose) {
            isEnabled = alarmSettings.settings.lowAlarmEnabled;
        }
        else  {
            isEnabled = alarmSettings.settings.highAlarmEnabled;
        }
        // Sets both the visible switch and menuItem.enabled from the stored flag.
        if (isEnabled) {
            showAlarmOn();
        } else {
            showAlarmOff();
        }
    }

    /**
     * Collapses the alarm action area and marks the menu item disabled. Only the view and menuItem
     * change here; no stored setting is written.
     */
    public final void showAlarmOff() {
        onOffSwitch.setChecked(false);
        onOffSwitch.setText(getString(R.string.alarm_config_off));
        onOffSwitch.setTextColor(getResources().getColor(R.color.gray_medium, getTheme()));
        alarmActionView.setVisibility(View.GONE);

        menuItem.enabled = false;
    }

    /**
     * The reverse of showAlarmOff: shows the action area, uses the accent text color and marks the
     * menu item enabled.
     */
    public final void showAlarmOn() {
        onOffSwitch.setChecked(true);
        onOffSwitch.setText(getString(R.string.alarm_config_on));
        alarmActionView.setVisibility(View.VISIBLE);
        onOffSwitch.setTextColor(getResources().getColor(R.color.theme_primary_text_accent, getTheme()));

        menuItem.enabled = true;
    }

    @Override
    public final void onDestroy() {
        // Dismisses any dialog still held before the activity is torn down.
        DialogUtils.dismissSafely(dialog, "onDestroy()");
        Logger2.debug("onDestroy in AlarmGlucoseSettingsActivity called");
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the shared storage-permission handler, together with the package
        // name and this alarm's display name.
        PermissionUtils.onStoragePermissionResult(
                this,
                requestCode,
                grantResults,
                getPackageName(),
                menuItem.getName(this));
    }

    @Override
    public final void onResume() {
        // Runs on every return to the screen, so values saved in screens opened from here are
        // shown again.
        super.onResume();
        final boolean mgDl = glucoseUnit == GlucoseUnit.MG_PER_DECILITER;
        float glucoseLevel;
        int soundIndex;
        String alarmToneName;
        int defaultGlucoseLevel;

        // Low values are read first and replaced when the mode is high. The stored tone index must
        // be a valid index into alarmToneNames, which BaseActivity2 supplies.
        glucoseLevel = alarmSettings.settings.lowAlarmThreshold;
        soundIndex = alarmSettings.settings.lowAlarmTone;
        alarmToneName = getString(alarmToneNames[soundIndex]);

        if (!isLowGlucose) {
            glucoseLevel = alarmSettings.settings.highAlarmThreshold;
            soundIndex = alarmSettings.settings.highAlarmTone;
            alarmToneName = getString(alarmToneNames[soundIndex]);
        }

        if (isLowGlucose) {
            defaultGlucoseLevel = App.countryConfig.getInt(AppSetting.LowAlarmDefaultThreshold);
        }
        else {
            defaultGlucoseLevel = App.countryConfig.getInt(AppSetting.HighAlarmDefaultThreshold);
        }

        // A stored threshold of 0.0 means none has been set, so the country default is used. For
        // example, a stored 0.0 with a default of 70 displays 70.
        glucoseLevel = glucoseLevel == 0.0f ? defaultGlucoseLevel : glucoseLevel;

        String glucoseValText;

        if (!mgDl) {
            // The threshold is rounded to a whole number before conversion, and the result is
            // shown with one decimal place in the default locale's number format.
            final double glucoseLevelFloat = glucoseUnit.convert(Math.round(glucoseLevel), null);
            glucoseValText = String.format(Locale.getDefault(),
                            "%.1f %s",
                            glucoseLevelFloat,
                            getGlucoseUnitLabel(glucoseUnit));
        } else {
            // mg/dL values are shown as whole numbers; for example, a stored 180.6 rounds to 181.
            int glucoseLevelInt = Math.round(glucoseLevel);
            glucoseValText = String.format(Locale.getDefault(), 
                            "%d %s", 
                            glucoseLevelInt,
                            getGlucoseUnitLabel(glucoseUnit));
        }

        glucoseValueTextView.setText(glucoseValText);
        // The tone label shows the tone name, which is also passed on through menuItem.
        alarmToneTextView.setText(alarmToneName);

        // AlarmSetupGlucoseSoundActivity reads toneName and toneIndex from its MenuItem extra: the
        // name to pre-check a tone, the index as the fallback when saving.
        menuItem.toneName = alarmToneName;
        menuItem.toneIndex = soundIndex;

        // Reports, as a string user property, whether the matching notification channel has its
        // override enabled. The property is refreshed on every resume.
        if (isLowGlucose) {
            Logger2.debug("setting low glucose override");
            analytics.setUserProperty("low_glucose_alarm_override", String.valueOf(NotificationUtils2.getChannelState(alarmSettings.app, alarmSettings.notificationManager, "lowGlucoseAlarmChannelId").overrideEnabled));
        }
        else {
            Logger2.debug("setting high glucose override");
            analytics.setUserProperty("high_glucose_alarm_override", String.valueOf(NotificationUtils2.getChannelState(alarmSettings.app, alarmSettings.notificationManager, "highGlucoseAlarmChannelId").overrideEnabled));
        }
   }
}
