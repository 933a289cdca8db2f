/*
 * Lets the user pick an alarm tone from alarmToneNames and save it for the low, high or
 * signal-loss alarm. onCreate builds one AlarmSoundRequest per tone, checks the one whose name
 * matches the menu item's current tone, and hands the list, the starting index and itemListener to
 * a SoundListAdapter. Saving writes the chosen index through alarmSettings.setAlarmTone, falling
 * back to the menu item's tone index when nothing was picked. Cancelling only logs an event; both
 * buttons finish the activity.
 */
package com.torvodor.app.ui.alarm.activity;

import android.app.AlarmManager;
import android.media.Ringtone;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.jaldalin.app.cn.R;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.AudioNotifier;
import com.torvodor.app.types.LicenseAgreement;
import com.torvodor.app.types.SAS;

import java.util.ArrayList;

import unnamed.AlarmMenuItem;
import unnamed.AlarmSoundRequest;
import unnamed.AppClock;
import unnamed.AppComponent;
import unnamed.AppDatabase2;
import unnamed.AppPreferences;
import com.torvodor.app.ui.common.BaseActivity2;
import unnamed.BleManager;
import unnamed.DispatchingFunction2;
import unnamed.GlucoseAlarmController;
import unnamed.Injector;
import unnamed.Interactor;
import unnamed.SoundListAdapter;
import unnamed.StringUtils3;

public class AlarmSetupGlucoseSoundActivity extends BaseActivity2 {
    public RecyclerView soundListView;
    public ArrayList soundItems;
    public AlarmMenuItem menuItem;
    /**
     * Index of the tone that starts checked. It stays 0 when no name matches, and in that case no
     * request is marked checked.
     */
    public int selectedIndex = 0;
    /**
     * onClickSave treats null as no new choice and keeps the menu item's tone index.
     */
    public AlarmSoundRequest selectedItem;
    public Ringtone ringtone;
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
        setContentView(R.layout.activity_alarm_setup_sound_glucose);
        soundListView = findViewById(R.id.soundListView);
        // A missing MenuItem is tolerated here: the title stays as it is, no tone starts checked,
        // and saving falls into the last branch.
        menuItem = getIntent().getParcelableExtra("MenuItem");

        if (menuItem != null) {
            setTitle(menuItem.title);
        }
        soundItems = new ArrayList();
        for (int i = 0; i < alarmToneNames.length; i++) {
            final String alarmToneName = getString(alarmToneNames[i]);
            AlarmSoundRequest request = new AlarmSoundRequest(alarmToneName, i);
            // A tone is checked only when its localized name exactly equals the stored name. If
            // two names were equal, the later one would set selectedIndex.
            String alarmTone = menuItem != null ? menuItem.toneName : "";
            if (alarmToneName.equals(alarmTone)) {
                selectedIndex = i;
                request.checked.set(true);
            }
            soundItems.add(request);
        }
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        soundListView.setLayoutManager(manager);
        soundListView.addItemDecoration(new DividerItemDecoration(this,  LinearLayoutManager.VERTICAL));
        // itemListener is a field initializer, so it already exists when onCreate runs and passes
        // it here.
        SoundListAdapter adapter = new SoundListAdapter(soundItems, selectedIndex, itemListener);
        soundListView.setAdapter(adapter);
    }

    @Override
    public final void onPause() {
        // Stops a tone preview so it does not keep playing after the screen leaves the foreground.
        if (ringtone != null) {
            ringtone.stop();
        }
        super.onPause();
    }

    public void onClickCancel(View view) {
        // Names other than the low and high alarm strings, including the empty name used when
        // menuItem is null, log the signal-loss event.
        String alarmName = menuItem != null ? menuItem.getName(this) : "";
        if (alarmName.equals(getString(R.string.alarm_low_glucose))) {
            analytics.createEvent("didPress_CancelLowGlucoseAlarmSound").log();
        } else if (alarmName.equals(getString(R.string.alarm_high_glucose))) {
            analytics.createEvent("didPress_CancelHighGlucoseAlarmSound").log();
        } else {
            analytics.createEvent("didPress_CancelSignalLossAlarmSound").log();
        }
        finish();
    }

    public void onClickSave(View view) {
        // The tone saved is the picked item's index, or else the menu item's toneIndex, or else 0.
        // For example, no pick and a toneIndex of 2 saves 2.
        int alarmTone = selectedItem == null ? 0 : selectedItem.index;
        if (selectedItem == null) {
            alarmTone = menuItem != null ? menuItem.toneIndex : 0;
        }
        String alarmName = menuItem != null ? menuItem.getName(this) : "";
        // The alarm name picks the first argument of setAlarmTone: 3 for low, 2 for high and 5 for
        // any other name.
        if (alarmName.equals(getString(R.string.alarm_low_glucose))) {
            alarmSettings.setAlarmTone(3, alarmTone);
            analytics.createEvent("didPress_SaveLowGlucoseAlarmSound").log();
        } else if (alarmName.equals(getString(R.string.alarm_high_glucose))) {
            alarmSettings.setAlarmTone(2, alarmTone);
            analytics.createEvent("didPress_SaveHighGlucoseAlarmSound").log();
        } else {
            alarmSettings.setAlarmTone(5, alarmTone);
            analytics.createEvent("didPress_SaveSignalLossAlarmSound").log();
        }
        finish();
    }

    // Receives the sound picked in the list
    public final DispatchingFunction2 itemListener = new DispatchingFunction2(1, this);
}
