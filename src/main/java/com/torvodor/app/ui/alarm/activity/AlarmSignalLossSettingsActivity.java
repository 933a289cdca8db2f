/*
 * Settings screen for the signal-loss alarm. onCreate wires three rows to AlarmSignalClickListener
 * and sets the switch from the MenuItem extra. Each onResume then resets the on/off view from the
 * stored signalLossAlarmEnabled flag and shows the stored tone. showAlarmOn and showAlarmOff keep
 * the switch, the action area, menuItem.enabled and two analytics user properties in step.
 * onRequestPermissionsResult reports the override property again after a storage permission
 * result.
 */
package com.torvodor.app.ui.alarm.activity;

import android.app.AlarmManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.jaldalin.app.cn.R;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.AudioNotifier;
import com.torvodor.app.types.LicenseAgreement;
import com.torvodor.app.types.SAS;

import unnamed.AlarmMenuItem;
import unnamed.AlarmSignalClickListener;
import unnamed.AppClock;
import unnamed.AppComponent;
import unnamed.AppDatabase2;
import com.torvodor.app.ui.common.BaseActivity2;
import unnamed.BleManager;
import unnamed.StringUtils3;
import unnamed.GlucoseAlarmController;
import unnamed.Injector;
import unnamed.Interactor;
import unnamed.NotificationUtils2;
import unnamed.PermissionUtils;

public class AlarmSignalLossSettingsActivity extends BaseActivity2 {
    public LinearLayout setupSoundAction;
    public LinearLayout setupDndOverride;
    public ConstraintLayout signalOnOffAction;
    public AlarmMenuItem menuItem;
    public SwitchCompat signalOnOffSwitch;
    public ConstraintLayout alarmSignalActionView;
    public TextView alarmToneTextView;
    public TextView soundsTextView;
    public TextView dndOverrideTextView;
    public static final int noFlags = 0;
    /**
     * Supplies signalLossAlarmEnabled, signalLossAlarmTone, and the app and notification manager
     * used for the channel lookup.
     */
    public GlucoseAlarmController alarmSettings;
    public GlucoseAlarmController glucoseAlarmController;
    public BleManager sharedBleManager;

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
        alarmSettings = (GlucoseAlarmController) appInjector.ssmService.get();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signal_loss_alarm_settings);
        setupActionBar();

        alarmSignalActionView = findViewById(R.id.alarmSignalActionView);
        signalOnOffSwitch = findViewById(R.id.signalOnOffSwitch);
        alarmToneTextView = findViewById(R.id.alarmToneTextView);
        soundsTextView = findViewById(R.id.sounds);
        dndOverrideTextView = findViewById(R.id.dnd_override);
        setupSoundAction = findViewById(R.id.setupSoundAction);
        setupDndOverride = findViewById(R.id.setupDndOverride);
        signalOnOffAction = findViewById(R.id.signalOnOffAction);
        // One listener class serves the three rows, told apart by the integer 0 to 2.
        setupSoundAction.setOnClickListener(new AlarmSignalClickListener(this, 0));
        setupDndOverride.setOnClickListener(new AlarmSignalClickListener(this, 1));
        signalOnOffAction.setOnClickListener(new AlarmSignalClickListener(this, 2));
        soundsTextView.setTypeface(null, Typeface.BOLD);
        dndOverrideTextView.setTypeface(null, Typeface.BOLD);

        // The launching intent must carry this extra, since menuItem is dereferenced two lines
        // down and again in later callbacks.
        menuItem = getIntent().getParcelableExtra("MenuItem");
        setTitle(getString(R.string.alarm_signal_loss));
        // A first state only; onResume follows and replaces it from the stored flag through
        // showAlarmOn or showAlarmOff.
        signalOnOffSwitch.setChecked(menuItem.enabled);
    }

    @Override
    public final void onResume() {
        super.onResume();

        boolean isEnabled;
        int soundIndex;
        String alarmToneName;

        // Because the stored flag is read on every resume, the on/off view follows the saved
        // setting, and the analytics properties set in showAlarmOn or showAlarmOff are sent again
        // each time.
        isEnabled = alarmSettings.settings.signalLossAlarmEnabled;
        if (isEnabled) {
            showAlarmOn();
        } else  {
            showAlarmOff();
        }

        // The stored tone index must be a valid index into alarmToneNames, which BaseActivity2
        // supplies.
        soundIndex = alarmSettings.settings.signalLossAlarmTone;
        alarmToneName = getString(alarmToneNames[soundIndex]);
        // The tone label shows the name, which is also passed on through menuItem.
        alarmToneTextView.setText(alarmToneName);

        // AlarmSetupGlucoseSoundActivity reads these two fields from its MenuItem extra: the name
        // to pre-check the tone, the index as the fallback when saving.
        menuItem.toneName = alarmToneName;
        menuItem.toneIndex = soundIndex;
    }
    
    /**
     * Changes only the view, menuItem and analytics; the stored enabled flag is not written here.
     * Turning the alarm off reports the override as false without looking up the channel.
     */
    public final void showAlarmOff() {
        signalOnOffSwitch.setChecked(false);
        signalOnOffSwitch.setText(getString(R.string.alarm_config_off));
        signalOnOffSwitch.setTextColor(getResources().getColor(R.color.gray_medium, getTheme()));
        alarmSignalActionView.setVisibility(View.GONE);

        menuItem.enabled = false;

        analytics.setUserProperty("didPress_signalLossAlarm", "false");
        analytics.setUserProperty("signal_loss_alarm_override", "false");
    }

    /**
     * Turning the alarm on reports the channel's actual override state, looked up by the
     * signal-loss channel id.
     */
    public final void showAlarmOn() {
        signalOnOffSwitch.setChecked(true);
        signalOnOffSwitch.setText(getString(R.string.alarm_config_on));
        signalOnOffSwitch.setTextColor(getResources().getColor(R.color.theme_primary_text_accent, getTheme()));
        alarmSignalActionView.setVisibility(View.VISIBLE);

        menuItem.enabled = true;

        analytics.setUserProperty("didPress_signalLossAlarm", "true");
        analytics.setUserProperty("signal_loss_alarm_override", String.valueOf(NotificationUtils2.getChannelState(alarmSettings.app, alarmSettings.notificationManager, "signalLossAlarmChannelId").overrideEnabled));

    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // After the shared storage-permission handler runs, the signal-loss channel override is
        // read and reported again, whatever the request code or grant result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onStoragePermissionResult(
                this,
                requestCode,
                grantResults,
                getPackageName(),
                menuItem.getName(this));
        analytics.setUserProperty("signal_loss_alarm_override", String.valueOf(NotificationUtils2.getChannelState(alarmSettings.app, alarmSettings.notificationManager, "signalLossAlarmChannelId").overrideEnabled));
   }
}
