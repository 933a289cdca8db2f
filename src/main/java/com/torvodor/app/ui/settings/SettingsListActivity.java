/*
 * Shows the settings menu as two ListViews, one for app settings and one for account settings.
 * Each list is backed by its own SettingsListAdapter2, and the two adapters are built with
 * different int arguments. setupComponent injects the base dependencies plus the list from
 * settingsListProvider. onResume makes both adapters redraw their rows each time the screen
 * returns to the foreground. bindSettingsItemView does the row recycling: it inflates a data-bound
 * row or reuses a tagged one, then passes the holder to the caller's binder. Back goes to the home
 * screen when the launching intent set "extra_go_home".
 */
package com.torvodor.app.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.jaldalin.app.cn.R;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.AudioNotifier;
import com.torvodor.app.types.LicenseAgreement;
import com.torvodor.app.types.SAS;
import com.torvodor.app.ui.HomeActivity;
import com.torvodor.app.ui.common.BaseActivity2;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppClock;
import unnamed.AppDatabase2;
import unnamed.AppComponent;
import unnamed.BleManager;
import unnamed.HomeIntents;
import unnamed.Injector;
import unnamed.Interactor;
import unnamed.SettingsListRow;
import unnamed.SettingsItemBinding;
import unnamed.SettingsListAdapter2;
import unnamed.SettingsItemBindingHolder;
import unnamed.TriFunction;
import kotlin.collections.CollectionsKt;

public class SettingsListActivity extends BaseActivity2 {

    public ListView appSettingsList;
    public ListView accountSettingsList;
    public SettingsListAdapter2 appSettingsAdapter;
    public SettingsListAdapter2 accountSettingsAdapter;
    /**
     * Built in onCreate with three rows in this order: ACCOUNT, CHANGE_PASSWORD, then
     * ACCOUNT_SETTING.
     */
    public ArrayList<SettingsListRow> settingsItems;
    /**
     * Raw list taken from settingsListProvider, so setupComponent has to run before anything reads
     * it.
     */
    public List items;
    /**
     * Read from "extra_go_home" in onCreate; it stays false when the extra is absent.
     */
    public boolean goHome = false;

    @Override
    public final void setupComponent(Injector injector) {
        AppComponent appInjector = (AppComponent) injector;
        licenseAgreement = (LicenseAgreement) appInjector.licenseAgreement.get();
        secondaryLicenseAgreement = (LicenseAgreement) appInjector.termsAgreement.get();
        agreementChecker = (AppDatabase2) appInjector.appDatabase.get();
        timeOsFunctions = (TimeOsFunctions) appInjector.timeOsFunctions.get();
        appInjector.sessionClock.get();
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
        appInjector.alarmManager.get();
        analytics = (Analytics) appInjector.analytics.get();
        audioNotifier = (AudioNotifier) appInjector.sensorPairing.get();
        foregroundServiceController = (BleManager) appInjector.bluetoothConnection.get();
        // This is the only dependency added beyond the set that SettingsActivity injects.
        items = (List) appInjector.settingsListProvider.get();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_list);

        goHome = getIntent().getBooleanExtra("extra_go_home", false);
        // arrayListOf returns a mutable ArrayList, which is why the next add works.
        settingsItems = CollectionsKt.arrayListOf(new SettingsListRow[]{SettingsListRow.ACCOUNT, SettingsListRow.CHANGE_PASSWORD});
        settingsItems.add(SettingsListRow.ACCOUNT_SETTING);

        appSettingsList = (ListView) findViewById(R.id.appSettingsList);
        accountSettingsList = (ListView) findViewById(R.id.accountSettingsList);

        setupActionBar();
        // The adapters differ only in their second argument: 1 for the app list and 0 for the
        // account list.
        appSettingsAdapter = new SettingsListAdapter2(this, 1);
        accountSettingsAdapter = new SettingsListAdapter2(this, 0);
        appSettingsList.setAdapter(appSettingsAdapter);
        accountSettingsList.setAdapter(accountSettingsAdapter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both adapters are refreshed because their rows are redrawn on every resume, not only on
        // first creation.
        appSettingsAdapter.notifyDataSetChanged();
        accountSettingsAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onBackPressed() {
        if (goHome) {
            HomeActivity.Companion.getClass();
            // This branch starts the home screen instead of calling super.onBackPressed(), so this
            // activity is not finished by it.
            startActivity(HomeIntents.createIntent(this));
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Standard ListView row recycling. When convertView is null, a new data-bound row is inflated
     * and its holder is stored in the view tag. Otherwise the holder is read back from the tag.
     * Both cases then hand activity, position and holder to the binder.
     */
    public final View bindSettingsItemView(SettingsListActivity activity, int position, View convertView, ViewGroup parent,
                                           TriFunction binder) {
        SettingsItemBindingHolder holder;
        View view = convertView;

        // Inflate a new row only when there is no recycled view to reuse
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            int defaultId = SettingsItemBinding.DEFAULT_ID;
            int layoutId = R.layout.settings_list_item;
            SettingsItemBinding itemBinding = (SettingsItemBinding)
                    DataBindingUtil.inflate(inflater, layoutId, parent, false);
            view = itemBinding.getRoot();
            holder = new SettingsItemBindingHolder();
            holder.binding = itemBinding;
            // Keeping the holder in the tag lets a recycled row give back its binding without
            // inflating again.
            view.setTag(holder);
        } else {
            // A recycled view must have been made by this method, or its tag is not a
            // SettingsItemBindingHolder and the cast fails.
            holder = (SettingsItemBindingHolder) view.getTag();
        }

        // Both paths reach this call, so fresh and recycled rows are filled the same way.
        binder.invoke(activity, position, holder);
        return view;
    }
}
