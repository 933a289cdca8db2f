/*
 * Hosts one settings fragment chosen by the caller. setupComponent fills the inherited dependency
 * fields from the injector. onCreate then sets the action bar title from the "title" int extra and
 * places the fragment whose class name comes in the "fragment" extra into settingFrame. It also
 * labels the done button with text read from that fragment. onDestroy disposes pendingDisposable
 * before the base class tears down.
 */
package com.torvodor.app.ui.settings;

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

import unnamed.AppClock;
import unnamed.AppDatabase2;
import unnamed.AppComponent;
import unnamed.RxUtils;
import unnamed.BleManager;
import unnamed.DispatchingClickListener;
import unnamed.Injector;
import unnamed.Interactor;
import unnamed.SettingFragment;

public class SettingsActivity extends BaseActivity2 {

    /**
     * Its label comes from the hosted fragment once one is shown; otherwise it keeps the text from
     * the layout.
     */
    public Button doneButton;

    public SettingFragment settingFragment;
    public Disposable pendingDisposable;
    /**
     * Fallback for getIntExtra when the intent has no "title" extra.
     */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void setupComponent(Injector injector) {
        // The injector must be an AppComponent; any other type fails this cast.
        AppComponent appInjector = (AppComponent) injector;
        licenseAgreement = (LicenseAgreement) appInjector.licenseAgreement.get();
        secondaryLicenseAgreement = (LicenseAgreement) appInjector.termsAgreement.get();
        agreementChecker = (AppDatabase2) appInjector.appDatabase.get();
        timeOsFunctions = (TimeOsFunctions) appInjector.timeOsFunctions.get();
        // The value from get() is dropped here and in the later bare calls; only the values
        // assigned to fields are kept.
        appInjector.sessionClock.get();
        scanController = (AppClock) appInjector.penRepository.get();
        appInjector.sensorSerialSource.get();
        appInjector.trendHelper.get();
        appInjector.glucoseSummary.get();
        // The provider itself is stored, not a value from get(), and the same holds for
        // tagIntentSupplier.
        launchIntentProvider = appInjector.uploadJob;
        alarmDefaultsSetter = (Interactor) appInjector.errorChannel.get();
        tagIntentSupplier = appInjector.logger;
        appInjector.rawReadingState.get();
        appInjector.sessionState.get();
        sasService = (SAS) appInjector.sessionStore.get();
        appInjector.alarmManager.get();
        analytics = (Analytics) appInjector.analytics.get();
        audioNotifier = (AudioNotifier) appInjector.sensorPairing.get();
        foregroundServiceController = (BleManager) appInjector.bluetoothConnection.get();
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
            // The extra is read as a string resource id, because setTitle(int) takes an id and not
            // text.
            int title = getIntent().getIntExtra("title", DEFAULT_VALUE);
            actionBar.setTitle(title);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        Bundle args = new Bundle();
        // Every fragment shown here gets isSetup set to false.
        args.putBoolean("isSetup", false);

        // The fragment to show is passed by class name
        String fragmentType = getIntent().getStringExtra("fragment");
        // Without a "fragment" extra, no fragment is added and the done button text is left
        // unchanged.
        if (fragmentType != null) {
            // The extra must name a SettingFragment subclass that the class loader can find, or
            // instantiation or this cast fails.
            settingFragment = (SettingFragment) getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), fragmentType);
            settingFragment.setArguments(args);
            transaction.replace(R.id.settingFrame, settingFragment, "settingFragment");
            transaction.commit();

            // commit() only schedules the transaction; running it now attaches the fragment before
            // the next line reads its done-button text.
            getSupportFragmentManager().executePendingTransactions();
            doneButton.setText(settingFragment.getDoneButtonText());
        }
    }

    @Override
    public final void onDestroy() {
        // Disposing before super.onDestroy() stops any pending work from reaching this activity
        // after it is torn down.
        RxUtils.dispose(pendingDisposable);
        super.onDestroy();
    }
}
