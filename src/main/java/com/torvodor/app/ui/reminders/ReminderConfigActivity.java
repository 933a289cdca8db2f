/*
 * Hosts the editor for one reminder passed in the launch intent. onCreate reads the parcelable
 * under the REMINDER extra. On a fresh start it places a TimerConfigFragment for a TimerEntity, or
 * an AlarmConfigFragment for an AlarmEntity, into reminderConfigContent, passing the entity in the
 * fragment's arguments. setupComponent fills the inherited service fields from the AppComponent.
 * Any other extra, or none, leaves the content area empty.
 */
package com.torvodor.app.ui.reminders;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.jaldalin.app.cn.R;
import com.torvodor.app.database.AlarmEntity;
import com.torvodor.app.database.TimerEntity;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.AudioNotifier;
import com.torvodor.app.types.LicenseAgreement;
import com.torvodor.app.types.SAS;

import unnamed.AlarmConfigFragment;
import unnamed.AppClock;
import unnamed.AppComponent;
import unnamed.AppDatabase2;
import com.torvodor.app.ui.common.BaseActivity2;
import unnamed.BleManager;
import unnamed.Injector;
import unnamed.Interactor;
import unnamed.TimerConfigFragment;

public class ReminderConfigActivity extends BaseActivity2 {
    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final void setupComponent(Injector injector) {
        AppComponent appComponent = (AppComponent) injector;
        licenseAgreement = (LicenseAgreement) appComponent.licenseAgreement.get();
        secondaryLicenseAgreement = (LicenseAgreement) appComponent.termsAgreement.get();
        agreementChecker = (AppDatabase2) appComponent.appDatabase.get();
        timeOsFunctions = (TimeOsFunctions) appComponent.timeOsFunctions.get();
        appComponent.sessionClock.get();
        scanController = (AppClock) appComponent.penRepository.get();
        appComponent.sensorSerialSource.get();
        appComponent.trendHelper.get();
        appComponent.glucoseSummary.get();
        launchIntentProvider = appComponent.uploadJob;
        alarmDefaultsSetter = (Interactor) appComponent.errorChannel.get();
        tagIntentSupplier = appComponent.logger;
        appComponent.rawReadingState.get();
        appComponent.sessionState.get();
        sasService = (SAS) appComponent.sessionStore.get();
        appComponent.alarmManager.get();
        analytics = (Analytics) appComponent.analytics.get();
        audioNotifier = (AudioNotifier) appComponent.sensorPairing.get();
        foregroundServiceController = (BleManager) appComponent.bluetoothConnection.get();
        appComponent.ssmService.get();
        appComponent.bluetoothConnection.get();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reminder_config_activity);
        setupActionBar();
        getSupportActionBar().setTitle(R.string.setReminder);
        // Null when the intent carries no such extra; then neither branch below matches and no
        // fragment is added.
        Parcelable reminder = getIntent().getParcelableExtra("com.jaldalin.app.cn.extras.REMINDER");
        Fragment options;
        // Only a first creation builds a fragment. After recreation savedInstanceState is non-null
        // and the fragment manager restores the fragment it already held, so a second one is not
        // built.
        if (savedInstanceState == null && reminder instanceof TimerEntity) {
            TimerEntity entity = (TimerEntity) reminder;
            options = new TimerConfigFragment();
            Bundle args = new Bundle();
            // The key timer goes with TimerConfigFragment; AlarmConfigFragment receives its entity
            // under alarm instead.
            args.putParcelable("timer", entity);
            options.setArguments(args);

            FragmentManager supportFragmentMgr = getSupportFragmentManager();
            FragmentTransaction fragmentTx = supportFragmentMgr.beginTransaction();
            fragmentTx.replace(R.id.reminderConfigContent, options, null);
            // commit() schedules the transaction, so the fragment is attached later on the main
            // thread rather than before onCreate returns.
            fragmentTx.commit();

        } else if (savedInstanceState == null && reminder instanceof AlarmEntity) {
            AlarmEntity entity = (AlarmEntity) reminder;
            options = new AlarmConfigFragment();
            Bundle args = new Bundle();
            args.putParcelable("alarm", entity);
            options.setArguments(args);

            FragmentManager supportFragmentMgr = getSupportFragmentManager();
            FragmentTransaction fragmentTx = supportFragmentMgr.beginTransaction();
            fragmentTx.replace(R.id.reminderConfigContent, options, null);
            fragmentTx.commit();
        }
    }
}
