/*
 * Builds the help menu screen. setupComponent pulls shared dependencies from the injector,
 * including a list of extra entries. onCreate then fills a HelpAdapter with fixed entries, entries
 * gated by country settings and the filtered extra entries, and binds it to the list. A tap looks
 * up the item at that position, logs an analytics event keyed on its title resource, and starts
 * its intent only if some activity can handle it. items must be set by setupComponent before
 * onCreate streams it, or the stream call fails on null.
 */
package com.torvodor.app.ui.help;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.AudioNotifier;
import com.torvodor.app.types.LicenseAgreement;
import com.torvodor.app.types.SAS;
import com.torvodor.app.ui.common.WebViewActivity;

import java.util.ArrayList;

import unnamed.AppClock;
import unnamed.AppComponent;
import unnamed.AppDatabase2;
import unnamed.AppSetting;
import unnamed.AppHelpers;
import unnamed.AppUtils2;
import com.torvodor.app.ui.common.BaseActivity2;
import unnamed.BleManager;
import unnamed.ConsumerAdapter;
import unnamed.EntryFilter;
import unnamed.HelpAdapter;
import unnamed.HelpItem;
import unnamed.HelpItemMapper;
import unnamed.Injector;
import unnamed.Interactor;
import unnamed.LocaleHelper;
import unnamed.Logger2;
import unnamed.WebLinkIntents;

public class HelpActivity extends BaseActivity2 implements AdapterView.OnItemClickListener {
    public static final int INITIAL_INDEX = 0;
    /**
     * Entries supplied by the injector's helpEntriesProvider; only those passing EntryFilter(4)
     * become help items, appended after all built-in entries.
     */
    public ArrayList items;
    public ListView helpItemList;
    public HelpAdapter adapter;

    @Override
    public final void setupComponent(Injector injector) {
        // The injector is cast to AppComponent, so any other Injector fails here with
        // ClassCastException. Fields inherited from BaseActivity2 are assigned, and several
        // providers are fetched only for their get() call, with the result dropped.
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
        items = (ArrayList) component.helpEntriesProvider.get();
        Context context = (App) component.appInstance.get();
        // Applies the locale named by the appLocale string resource, read through the App instance
        // rather than through this activity.
        LocaleHelper.apply(context.getString(R.string.appLocale));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_activity);
        setupToolbar();
        this.helpItemList = (ListView)findViewById(R.id.helpItemList);
        // Entries appear in the order they are added: the three fixed entries first, then
        // setting-gated and conditional ones, then the event log, then the injected entries.
        adapter = new HelpAdapter(this);
        adapter.addItem(new HelpItem(R.string.helpItemTitleApplySensor, AppHelpers.applySensorIntent(this), this));
        adapter.addItem(new HelpItem(R.string.helpItemTitleScanSensor, AppHelpers.scanSensorIntent(this), this));
        adapter.addItem(new HelpItem(R.string.helpItemTitleGlucoseHelp, new Intent(this, WebViewActivity.class).setAction("glucoseReadings"), this));
        // Each isEnabled check against the country configuration decides whether an optional entry
        // exists. A disabled setting simply omits the entry, which shifts the positions of every
        // later item.
        if (App.countryConfig.isEnabled(AppSetting.Streaming)) {
            // This entry gets no title resource here, so whether a click on it logs an event
            // depends on the title that HelpItem assigns.
            adapter.addItem(new HelpItem(this, AutomaticGlucoseTutorialActivity.createIntent(this, true)));
        }
        if (App.countryConfig.isEnabled(AppSetting.EnableAlarms)) {
            adapter.addItem(new HelpItem(R.string.alarms, AlarmTutorialActivity.createIntent(this, true, false, true), this));
        }
        if (App.countryConfig.isEnabled(AppSetting.EnableQuickStartGuide)) {
            adapter.addItem(new HelpItem(R.string.quickStartGuide, new Intent(this, WebViewActivity.class).setAction("showQSG"), this));
        }
        if (App.countryConfig.isEnabled(AppSetting.EnableQuickReferenceGuide)) {
            adapter.addItem(new HelpItem(R.string.quickReferenceGuide, new Intent(this, WebViewActivity.class).setAction("showQRG"), this));
        }
        // FLAG_ACTIVITY_CLEAR_TOP means that if a WebViewActivity is already in the task, the
        // activities above it are closed and the intent goes to that instance instead of stacking
        // a new one.
        adapter.addItem(new HelpItem(R.string.helpItemTitleUserGuide, new Intent(this, WebViewActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).setAction("showManual"), this));
        if (App.countryConfig.isEnabled(AppSetting.InsulinPenFeature)) {
            adapter.addItem(new HelpItem(R.string.novoInsulinPenUserGuide, new Intent(this, WebViewActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).setAction("showInsulinPenUserGuide"), this));
        }
        // Gated by AppUtils2.hasAndroidSensorUrl rather than the country configuration. Its intent
        // comes from WebLinkIntents, keyed by the same title resource used for analytics.
        if (AppUtils2.hasAndroidSensorUrl()) {
            adapter.addItem(new HelpItem(R.string.helpItemTitleCompatibleSensors, WebLinkIntents.forTitle(this, R.string.helpItemTitleCompatibleSensors), this));
        }
        if (App.countryConfig.isEnabled(AppSetting.HELP_MENU_PRODUCT_INSERT)) {
            adapter.addItem(new HelpItem(R.string.product_insert, new Intent(this, WebViewActivity.class).setAction("showProductInsert"), this));
        }
        if (App.countryConfig.isEnabled(AppSetting.EnableSafetyInformation)) {
            adapter.addItem(new HelpItem(R.string.safetyInformation, new Intent(this, WebViewActivity.class).setAction("showSafetyInformation"), this));
        }
        adapter.addItem(new HelpItem(R.string.helpItemTitleEventLog, new Intent(this, EventLogActivity.class).setAction("android.intent.action.VIEW"), this));
        // Injected entries that pass the filter are appended as help items
        java.util.stream.Stream stream = items.stream();
        java.util.stream.Stream stream2 = stream.filter(new EntryFilter(4));
        stream2.map(new HelpItemMapper(2, this)).forEach(new ConsumerAdapter(0, adapter));
        // Notifies once, after every add, so the adapter reports the finished list before it is
        // attached.
        adapter.notifyDataSetChanged();
        this.helpItemList.setAdapter(adapter);
        // The click listener is set after the adapter is attached, so a click position always
        // refers to the finished list.
        this.helpItemList.setOnItemClickListener(this);
    }


    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id){
        // Dispatch keys on the clicked item's title resource id. Positions index adapter.items
        // directly, so list position and adapter index must stay equal. Example: with streaming
        // and alarms disabled but the quick start guide enabled, position 3 is the quick start
        // guide.
        switch (((HelpItem) adapter.items.get(position)).title) {
            // The alarms case has no break and falls into default, which breaks, so it still logs
            // exactly one event.
            case R.string.alarms:
                analytics.createEvent("didPress_help_alarms").log();
            default:
                break;
            case R.string.helpItemTitleApplySensor:
                analytics.createEvent("didPress_help_howToApplyASensor").log();
                break;
            case R.string.helpItemTitleGlucoseHelp:
                analytics.createEvent("didPress_help_glucoseReadings").log();
                break;
            case R.string.helpItemTitleScanSensor:
                analytics.createEvent("didPress_help_howToScanASensor").log();
                break;
            case R.string.helpItemTitleUserGuide:
                analytics.createEvent("didPress_help_usersManual").log();
                break;
            // The HIPAA, privacy notice and terms of use titles are not added directly by
            // onCreate. A title that matches no case logs nothing, but its intent is still started
            // below.
            case R.string.hipaa_auth:
                analytics.createEvent("didPress_help_hipaa").log();
                break;
            case R.string.novoInsulinPenUserGuide:
                analytics.createEvent("insulin_pen_user_guide").log();
                break;
            case R.string.privacyNoticeTitle:
                analytics.createEvent("didPress_help_privacyNotice").log();
                break;
            case R.string.product_insert:
                analytics.createEvent("didPress_help_productInsert").log();
                break;
            case R.string.quickReferenceGuide:
                analytics.createEvent("didPress_help_quickReferenceGuide").log();
                break;
            case R.string.quickStartGuide:
                analytics.createEvent("didPress_help_quickStartGuide").log();
                break;
            case R.string.helpItemTitleCompatibleSensors:
                analytics.createEvent("didPress_help_compatibleSensors").log();
                break;
            case R.string.helpItemTitleEventLog:
                analytics.createEvent("didPress_help_eventLog").log();
                break;
            case R.string.safetyInformation:
                analytics.createEvent("didPress_help_safetyInformation").log();
                break;
            case R.string.termsOfUseTitle:
                analytics.createEvent("didPress_help_termsOfUse").log();
        }
        // Analytics has already fired at this point, so a tap is logged even when no activity can
        // handle the intent.
        Object item = adapter.items.get(position);
        Intent intent = ((HelpItem)item).intent;
        PackageManager manager = getPackageManager();
        // resolveActivity returns null when no installed activity matches. The tap is then ignored
        // instead of startActivity throwing ActivityNotFoundException.
        if(intent.resolveActivity(manager) != null){
            Logger2.debug("StartingActivity: %s", intent);
            startActivity(intent);
        }
    }
}
