/*
 * Shows the navigation-drawer screen that lists timers and alarms. setupComponent stores the
 * services the screen uses and builds a ReminderService that the AppComponent injects. onCreate
 * connects the RecyclerView to a ReminderAdapter that shares that service, then subscribes to the
 * timers_alarms data through observeReminders; onResume calls observeReminders again.
 * onClickAddReminder builds a default AlarmEntity and launches ReminderConfigActivity for it.
 * onDestroy dismisses the notifications-disabled dialog and destroys the ReminderService.
 */
package com.torvodor.app.ui.reminders;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.jaldalin.app.cn.R;
import com.torvodor.app.database.AlarmEntity;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.AudioNotifier;
import com.torvodor.app.types.LicenseAgreement;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.types.SAS;
import com.torvodor.app.ui.widget.CountDownTextView;

import org.joda.time.LocalTime;

import unnamed.ActivityLauncher;
import unnamed.AppClock;
import unnamed.AppComponent;
import unnamed.AppDatabase2;
import unnamed.BleManager;
import unnamed.BrazeCallLambda;
import unnamed.DialogClickHandler;
import unnamed.DialogUtils;
import unnamed.DispatchingClickListener2;
import unnamed.GlucoseAlarmController;
import unnamed.Injector;
import unnamed.Interactor;
import unnamed.LifecycleScopes;
import unnamed.Logger2;
import unnamed.NavigationDrawerActivity;
import unnamed.NavigationScreen;
import unnamed.ReminderAdapter;
import unnamed.ReminderBinder;
import unnamed.ReminderDataCallback;
import unnamed.ReminderItemDecoration;
import unnamed.ScrollTracker;
import unnamed.SubscriptionHelper;
import unnamed.TimeUtils;

@NavigationScreen
public class ReminderListActivity extends NavigationDrawerActivity {
    public static final int DEFAULT_MODE = 0;
    public CountDownTextView countDownTextView;
    public GlucoseAlarmController bridgeLib;
    public TimeOsFunctions timeProvider;
    public RecyclerView recyclerView;
    public ReminderAdapter reminderAdapter;
    public AlertDialog alertDialog;
    /**
     * Holds the ReminderService built in setupComponent; onCreate passes it to the adapter and
     * onDestroy calls destroy on it.
     */
    public ReminderService anchorView;
    public AppDatabase2 appDatabase2;
    public final ScrollTracker scrollTracker = new ScrollTracker();

    @Override
    public final int getContentLayoutId() {
        return R.layout.reminder_list_activity;
    }

    @Override
    public final int getCheckedItemId() {
        return R.id.navigation_item_reminders;
    }

    @Override
    public final void setupComponent(Injector injector) {
        // Besides the inherited fields, this assigns the screen's own bridgeLib, appDatabase2 and
        // timeProvider; timeProvider is the clock onClickAddReminder uses.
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
        this.glucoseAlarmController = (GlucoseAlarmController) appComponent.ssmService.get();
        appComponent.bluetoothConnection.get();
        this.firstNameValue = (Interactor) appComponent.calibrationState.get();
        this.lastNameValue = (Interactor) appComponent.alarmSchedule.get();
        this.startIntentSource = appComponent.uploadJob;
        this.bridgeLib = (GlucoseAlarmController) appComponent.ssmService.get();
        appComponent.alarmManager.get();
        this.appDatabase2 = (AppDatabase2) appComponent.appDatabase.get();
        this.timeProvider = (TimeOsFunctions) appComponent.timeOsFunctions.get();
        appComponent.notificationManager.get();
        // A new ReminderService is created for each activity, and appComponent.inject fills its
        // members before it is stored, so the adapter built in onCreate receives the injected
        // instance.
        ReminderService anchorView = new ReminderService();
        appComponent.inject(anchorView);
        this.anchorView = anchorView;
    }

    public final int getLayoutResId() {
        return R.layout.reminder_list_activity;
    }

    @Override
    public final PassingObjects.ActivitySource getActivitySource() {
        return PassingObjects.ActivitySource.REMINDER_LIST_ACTIVITY;
    }

    public final void observeReminders() {
        // Builds two callbacks with the integers 0 and 1; the second is passed both inside the
        // BrazeCallLambda and as its own argument. The resulting Disposable is kept in
        // disposables, and LifecycleScopes ties the subscription to this activity's lifecycle.
        ReminderDataCallback callback = new ReminderDataCallback(this, 0);
        ReminderDataCallback cacheCallback = new ReminderDataCallback(this, 1);
        disposables.add(SubscriptionHelper.observe(LifecycleScopes.from(this), this, "timers_alarms",
                new BrazeCallLambda(11, this, cacheCallback), callback, cacheCallback));
    }

    public void onClickAddReminder(View view) {
        // Default time is the next full hour on the timeProvider clock. At 14:37:22, plusHours
        // gives 15:37:22 and withMinuteOfHour(0) gives 15:00:22, because seconds are kept. At
        // 23:30 the time rolls to 00:30 of the next day, so the local time is 00:00.
        LocalTime reminderTime = TimeUtils.now(timeProvider).plusHours(1).withMinuteOfHour(0).toLocalTime();
        // The new alarm is not stored here. It only travels to ReminderConfigActivity as the
        // REMINDER extra, which that activity reads back as an AlarmEntity and opens in
        // AlarmConfigFragment.
        AlarmEntity alarmEntity = new AlarmEntity(reminderTime, getString(R.string.myReminder));
        Intent intent = new Intent(this, ReminderConfigActivity.class)
                .putExtra("com.jaldalin.app.cn.extras.REMINDER", alarmEntity);
        analytics.createEvent("didPress_addReminder").log();
        if (intent != null) {
            String localClassName = getLocalClassName();
            ActivityLauncher.logIntent(intent, 1, localClassName, 100);
            // Request code 100 identifies this launch when its result comes back, and it matches
            // the code passed to logIntent.
            startActivityForResult(intent, 100);
            return;
        }
        Logger2.warn("intent is null - not starting");
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.reminder_list_activity);
        this.countDownTextView = (CountDownTextView) findViewById(R.id.nextReminderText);
        RecyclerView reminderList = (RecyclerView) findViewById(R.id.reminderList);
        this.recyclerView = reminderList;
        ((Button) findViewById(R.id.addReminderButton)).setOnClickListener(new DispatchingClickListener2(28, this));
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.addItemDecoration(new ReminderItemDecoration(this));
        // ReminderAdapter reads this.analytics and this.anchorView, which only setupComponent
        // assigns, so setupComponent must run before this point or the adapter receives null.
        ReminderAdapter reminderAdapter = new ReminderAdapter(new ReminderBinder(this), this.analytics, this.anchorView);
        this.reminderAdapter = reminderAdapter;
        this.recyclerView.setAdapter(reminderAdapter);
        this.recyclerView.addOnScrollListener(this.scrollTracker);
        observeReminders();
        // Read from a static settings object. The dialog is kept in alertDialog so onDestroy can
        // dismiss it; alertDialog stays null when notifications are enabled.
        if (!GlucoseAlarmController.settings.notificationsEnabled) {
            this.alertDialog = PassingObjects.Dialog.okCancel(this, 0, R.string.notifications_disabled, 0, R.string.ok, R.string.cancel, new DialogClickHandler(16, this), null).show();
        }
    }

    @Override
    public final void onDestroy() {
        // alertDialog is null here whenever notifications were enabled at creation; the string
        // names the dialog for dismissSafely.
        DialogUtils.dismissSafely(this.alertDialog, "dialogNotificationsDisabled");
        // Releases the ReminderService wired up in inject(), before the superclass tears down.
        this.anchorView.destroy();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Subscribes again on every resume, so the list follows the timers_alarms data after the
        // user returns from ReminderConfigActivity.
        observeReminders();
    }
}
