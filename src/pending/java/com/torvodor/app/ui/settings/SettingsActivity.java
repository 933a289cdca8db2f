package com.torvodor.app.ui.settings;

import android.app.AlarmManager;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.jaldalin.app.cn.R;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.AudioNotifier;
import com.torvodor.app.types.LicenseAgreement;
import com.torvodor.app.types.SAS;
import com.torvodor.app.ui.common.BaseActivity2;

import io.reactivex.rxjava3.disposables.Disposable;

import unnamed.AppDatabase2;
import unnamed.AppComponent;
import unnamed.AppPreference;
import unnamed.AppUtils;
import unnamed.BleManager;
import unnamed.DispatchingClickListener;
import unnamed.InjectionChecks;
import unnamed.Injector;
import unnamed.Interactor;
import unnamed.SettingFragment;

/**
 * Hosts one settings fragment, named by the "fragment" intent extra, under a done button whose
 * label comes from that fragment.
 */
public class SettingsActivity extends BaseActivity2 {

    public Button doneButton;

    public SettingFragment settingFragment;
    public Disposable pendingDisposable;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void setupComponent(Injector injector) {
        // The injector must be an AppComponent; any other type fails this cast.
        AppComponent appInjector = (AppComponent) injector;
        licenseAgreement = (LicenseAgreement) appInjector.licenseAgreementProvider.get();
        secondLicenseAgreement = (LicenseAgreement) appInjector.secondLicenseAgreementProvider.get();
        appDatabase = (AppDatabase2) appInjector.appDatabaseProvider.get();
        timeOsFunctions = (TimeOsFunctions) appInjector.timeOsFunctionsProvider.get();
        InjectionChecks.checkInjected(appInjector.requiredServiceProvider.get());
        interactor = (Interactor) appInjector.interactorProvider.get();
        AppPreference firstPreference = (AppPreference) appInjector.firstPreferenceProvider.get();
        AppPreference secondPreference = (AppPreference) appInjector.secondPreferenceProvider.get();
        AppPreference thirdPreference = (AppPreference) appInjector.thirdPreferenceProvider.get();
        preferenceProvider = appInjector.preferenceProvider;
        activePreference = (AppPreference) appInjector.activePreferenceProvider.get();
        settingProvider = appInjector.settingProvider;
        AppPreference fourthPreference = (AppPreference) appInjector.fourthPreferenceProvider.get();
        AppPreference fifthPreference = (AppPreference) appInjector.fifthPreferenceProvider.get();
        sas = (SAS) appInjector.sasProvider.get();
        AlarmManager alarmManager = (AlarmManager) appInjector.alarmManagerProvider.get();
        analytics = (Analytics) appInjector.analyticsProvider.get();
        audioNotifier = (AudioNotifier) appInjector.audioNotifierProvider.get();
        bleManager = (BleManager) appInjector.bleManagerProvider.get();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        doneButton = (Button) findViewById(R.id.done);
        doneButton.setOnClickListener(new DispatchingClickListener(this, 1));
        setupActionBar();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Without a "title" extra, the title falls back to DEFAULT_VALUE (0).
            int title = getIntent().getIntExtra("title", DEFAULT_VALUE);
            actionBar.setTitle(title);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        Bundle args = new Bundle();
        // Every fragment opened from this screen gets isSetup set to false.
        args.putBoolean("isSetup", false);

        // The fragment to show is passed by class name
        String fragmentType = getIntent().getStringExtra("fragment");
        // With no "fragment" extra, nothing is added, settingFragment stays null and the done
        // button keeps its layout text.
        if (fragmentType != null) {
            settingFragment = (SettingFragment) getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), fragmentType);
            // Arguments are set before the fragment goes into the transaction.
            settingFragment.setArguments(args);
            transaction.replace(R.id.settingFrame, settingFragment, "settingFragment");
            transaction.commit();

            getSupportFragmentManager().executePendingTransactions();
            // The label is read only after the fragment has been created and added.
            doneButton.setText(settingFragment.getDoneButtonText());
        }
    }

    @Override
    public final void onDestroy() {
        // Any pending subscription is released before the activity is torn down.
        AppUtils.disposeQuietly(pendingDisposable);
        super.onDestroy();
    }
}
