/*
 * Runs the alarm tutorial and then walks the user through the phone settings that alarms depend
 * on. Depending on two intent extras, it either shows the full tutorial or a single settings page.
 * If the full tutorial is already done, it may jump straight to alarm settings. Pages are built as
 * fixed slots, then the unused ones are dropped before reaching the ViewPager2 adapter.
 * advanceFlow checks notification permission, nearby-device permission, battery optimization and
 * Do Not Disturb in that order, and raises at most one prompt per call. The activity-result and
 * permission-result callbacks for its own request codes call advanceFlow again, and the three
 * "requested" flags stop any prompt from repeating, so the chain moves forward even when the user
 * declines.
 */
package com.torvodor.app.ui.help;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.jaldalin.app.cn.R;
import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.torvodor.app.core.App;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.AudioNotifier;
import com.torvodor.app.types.GlucoseNotificationType;
import com.torvodor.app.types.LicenseAgreement;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.types.SAS;
import com.torvodor.app.ui.alarm.activity.AlarmsSettingsActivity;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.torvodor.app.ui.common.BaseActivity2;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import unnamed.ActivityLauncher;
import unnamed.AlarmAvailability;
import unnamed.AlarmTutorialAdapter;
import unnamed.AlarmTutorialClickListener;
import unnamed.AlarmTutorialItem;
import unnamed.AlarmTutorialPageListener;
import unnamed.AlarmTutorialPermissionListener;
import unnamed.AppClock;
import unnamed.AppDatabase2;
import unnamed.AppSetting;
import unnamed.AppComponent;
import unnamed.BleManager;
import unnamed.GlucoseAlarmController;
import unnamed.HomeIntents;
import unnamed.Injector;
import unnamed.Interactor;
import unnamed.LocationPermissionCallbacks;
import unnamed.Logger2;
import unnamed.NotificationUtils2;
import unnamed.PermissionUtils;
import unnamed.PrefsReader;
import unnamed.StringUtils3;
import unnamed.ViewVisibilityUtils;
import androidx.core.content.ContextCompat;

public class AlarmTutorialActivity extends BaseActivity2 {

    /**
     * These three flags are reset in onCreate and set just before the matching prompt, so each
     * prompt appears at most once per activity instance.
     */
    public boolean notificationPermissionRequested = false;
    public boolean nearbyPermissionRequested = false;
    public boolean batteryOptRequested = false;
    public NotificationManager notificationManager;

    public ViewPager2 viewPager;
    public AlarmTutorialAdapter tutorialAdapter;
    public DotsIndicator pageIndicator;
    public Button nextButton;
    /**
     * Declared but never read or written in the code here.
     */
    public int pendingPosition;
    public boolean finishOnDone;
    public static final int DEFAULT_FLAG = 0;
    /**
     * Read from the intent in onCreate. If either this or checkNotification is true, the short
     * settings flow runs instead of the full tutorial.
     */
    public boolean checkNearbyAndBattery;
    public boolean checkNotification;

    public BleManager alarmHelper;
    public GlucoseAlarmController tutorialController;
    public Analytics alarmAnalytics;

    /**
     * Sets only the finishOnDone, navigateToSettings and comingFromHelpMenu extras. Intents built
     * here therefore never set checkNearbyAndBattery or checkNotification, and always start the
     * full-tutorial path or its redirect to settings.
     */
    public static Intent createIntent(Context context, boolean finishOnDone, boolean navigateToSettings, boolean comingFromHelpMenu) {
        return (new Intent(context, AlarmTutorialActivity.class)).putExtra("finishOnDone", finishOnDone).putExtra("navigateToSettings", navigateToSettings).putExtra("comingFromHelpMenu", comingFromHelpMenu);
    }

    /**
     * Returns false for an absent extra. onCreate instead reads navigateToSettings directly with a
     * default of true.
     */
    public final boolean readBooleanExtra(String name) {
        return this.getIntent().getBooleanExtra(name, false);
    }

    /**
     * Logs the current page, the page count and the last valid index. For example, 4 pages on the
     * second page log "1; 4; 3".
     */
    public final void logTutorialState(String method) {
        Object[] args = new Object[4];
        args[0] = method;
        int currentItem = this.viewPager.getCurrentItem();
        int pageCount = this.tutorialAdapter.pages.size();
        args[1] = currentItem;
        args[2] = pageCount;
        args[3] = pageCount - 1;
        Logger2.info("Method: %s; Current Item: %s; Page Count: %s; Page Count to Test: %s", args);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger2.debug("Language change, restarting activity to force recreation of fragments");
        int position = 0;
        if (this.viewPager != null) {
            position = this.viewPager.getCurrentItem();
        }

        Intent intent = this.getIntent();
        intent.putExtra("startPosition", position);
        this.startActivity(intent);
        this.finish();
    }

    @Override
    public final void setupComponent(Injector injector) {
        // Several get() results here are discarded; only the calls themselves remain.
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
        component.ssmService.get();
        // alarmHelper and foregroundServiceController come from the same provider, as do
        // tutorialController and the ssmService read above, and analytics and alarmAnalytics.
        component.bluetoothConnection.get();
        alarmHelper = (BleManager) component.bluetoothConnection.get();
        tutorialController = (GlucoseAlarmController) component.ssmService.get();
        notificationManager = (NotificationManager) component.notificationManager.get();
        alarmAnalytics = (Analytics) component.analytics.get();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.info(ViewVisibilityUtils.buildMessageWithInt(requestCode, "Servicing activity result "));
        if (requestCode != 13580 && requestCode != 13582 && requestCode != 13581) {
            LocationPermissionCallbacks.handleActivityResult(new PassingObjects.LocationPermissions(this, this, this.alarmHelper, this.tutorialController, null, null, PassingObjects.ActivitySource.ALARM_TUTORIAL_ACTIVITY, null), requestCode, resultCode, data);
        } else {
            this.tutorialController.clearNotification(24);
            this.tutorialController.clearNotification(22);
            this.tutorialController.clearNotification(2);
            this.tutorialController.refreshOnMainThread();
            this.advanceFlow();
        }
    }

    @Override
    public final void onBackPressed() {
        // When opened from the help menu, back closes the screen immediately. Otherwise it steps
        // back one page, and only on page 0 does it fall through to the default close.
        if (!this.readBooleanExtra("comingFromHelpMenu")) {
            if (this.viewPager.getCurrentItem() > 0) {
                this.viewPager.setCurrentItem(this.viewPager.getCurrentItem() - 1);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.checkNearbyAndBattery = this.readBooleanExtra("checkNearbyAndBattery");
        boolean checkNotificationExtra = this.readBooleanExtra("checkNotification");
        this.checkNotification = checkNotificationExtra;
        this.notificationPermissionRequested = false;
        this.nearbyPermissionRequested = false;
        this.batteryOptRequested = false;
        // Only the full-tutorial mode can skip ahead. The two check modes always show their page.
        if (!this.checkNearbyAndBattery && !checkNotificationExtra) {
            Object[] logArgs = new Object[1];
            boolean alarmTutorialCompleted = PrefsReader.isAlarmTutorialCompleted(this);
            logArgs[0] = alarmTutorialCompleted;
            Logger2.info("Alarm Preference: %s", logArgs);
            // navigateToSettings defaults to true here, so an intent without that extra also
            // redirects once the tutorial is completed.
            if (alarmTutorialCompleted && this.getIntent().getBooleanExtra("navigateToSettings", true)) {
                // If a notification type is present, it is forwarded to AlarmsSettingsActivity.
                // The getIntExtra default of ALARMS_UNAVAILABLE applies only if the key holds no
                // int value.
                if (this.getIntent().getExtras() != null && this.getIntent().getExtras().containsKey("com.jaldalin.app.cn.extras.NOTIFICATION_TYPE")) {
                    ActivityLauncher.startLoggedActivity((new Intent(this, AlarmsSettingsActivity.class)).putExtra("com.jaldalin.app.cn.extras.NOTIFICATION_TYPE", this.getIntent().getIntExtra("com.jaldalin.app.cn.extras.NOTIFICATION_TYPE", GlucoseNotificationType.ALARMS_UNAVAILABLE.getSerializedValue())), this, 1);
                    this.finish();
                } else {
                    ActivityLauncher.startLoggedActivity(AlarmsSettingsActivity.createIntent(this), this, 1);
                    this.finish();
                }

                // Returning here skips the layout, because the activity is already finishing.
                return;
            }
        }

        this.setContentView(R.layout.activity_alarm_tutorial);
        this.viewPager = (ViewPager2) this.findViewById(R.id.alarmTutorialViewPager);
        this.nextButton = (Button) this.findViewById(R.id.alarmTutorialNext);
        this.pageIndicator = (DotsIndicator) this.findViewById(R.id.pageIndicator);
        this.nextButton.setOnClickListener(new AlarmTutorialClickListener(this, 2));
        this.viewPager.registerOnPageChangeCallback(new AlarmTutorialPageListener(0, this));
        this.finishOnDone = this.readBooleanExtra("finishOnDone");

        // Detects whether the app runs under Espresso instrumentation
        boolean isEspressoTest;
        // Under Espresso the Espresso class is on the classpath. When it is found, every page is
        // created with its animation flag off.
        try {
            Class.forName("android.support.test.espresso.Espresso");
            isEspressoTest = true;
        } catch (ClassNotFoundException e) {
            isEspressoTest = false;
        }

        ArrayList pages;
        String message;
        ArrayList items;
        if (!this.checkNearbyAndBattery && !this.checkNotification) {
            Logger2.info("Requested to do full tutorial");
            // Slots are indexed 0 learn, 1 receive, 2 scan, 3 settings and 4 Do Not Disturb. Slot
            // 4 is filled only from the help menu, and slot 2 only when Streaming is disabled.
            // filterNotNull then drops the empty slots. For example, opened from the help menu
            // with Streaming enabled, slots 0, 1, 3 and 4 give 4 pages. Outside the help menu with
            // Streaming enabled, only 3 pages remain.
            items = CollectionsKt.arrayListOf(new AlarmTutorialItem[]{null, null, null, null, null});
            message = StringUtils3.concat(this.getString(R.string.alarms_tutorial_receive_alarms_msg1), "\n\n", this.getString(R.string.alarms_tutorial_receive_alarms_msg2));
            if (this.readBooleanExtra("comingFromHelpMenu")) {
                String dndMessage = this.getString(R.string.dnd_message_android) + "\n\n" + this.getString(R.string.dnd_message_change_setting_later);
                items.set(4, new AlarmTutorialItem(R.raw.anim_alarms_tutorial_dnd, this.getString(R.string.dnd_title), dndMessage, !isEspressoTest));
            }

            boolean playAnimation = !isEspressoTest;
            items.set(0, new AlarmTutorialItem(R.raw.anim_alarms_tutorial_learn, this.getString(R.string.alarms_tutorial_learn), "", playAnimation));
            items.set(1, new AlarmTutorialItem(R.raw.anim_alarms_tutorial_receive, this.getString(R.string.alarms_tutorial_receive_alarms), message, playAnimation));
            if (!App.countryConfig.isEnabled(AppSetting.Streaming)) {
                items.set(2, new AlarmTutorialItem(R.raw.anim_alarms_tutorial_scan, this.getString(R.string.alarms_tutorial_scan), this.getString(R.string.alarms_tutorial_scan_msg1), playAnimation));
            }

            message = StringUtils3.concat(this.getString(R.string.alarms_tutorial_check_settings_msg2), "\n\n", this.getString(R.string.alarms_tutorial_configure_settings));
            items.set(3, new AlarmTutorialItem(R.raw.anim_alarms_tutorial_settings, this.getString(R.string.alarms_tutorial_check_settings), message, playAnimation));
            pages = (ArrayList) CollectionsKt.filterNotNull(items);
        } else {
            Logger2.info("Requested to do nearby device and battery opt checks");
            message = this.getString(R.string.automatic_glucose_readings_permission_2);
            // Two slots are created, but only slot 0 is filled, so this mode always shows exactly
            // one page.
            items = CollectionsKt.arrayListOf(new AlarmTutorialItem[]{null, null});
            items.set(0, new AlarmTutorialItem(R.raw.anim_alarms_tutorial_settings, "", message, !isEspressoTest));
            pages = (ArrayList) CollectionsKt.filterNotNull(items);
        }

        this.tutorialAdapter = new AlarmTutorialAdapter(this, pages, DEFAULT_FLAG);
        this.viewPager.setAdapter(this.tutorialAdapter);
        this.pageIndicator.setViewPager2(this.viewPager);
        // With finishOnDone set, the dots indicator is forced visible and the Next button hidden.
        // Otherwise only the button's visibility is set, and the indicator keeps its layout
        // default.
        if (this.finishOnDone) {
            this.pageIndicator.setVisibility(View.VISIBLE);
            this.nextButton.setVisibility(View.GONE);
        } else {
            this.nextButton.setVisibility(View.VISIBLE);
        }

        // -1 means no saved page. A real value comes from onConfigurationChanged, and a position
        // past the end of the shorter page lists is left to ViewPager2 to handle.
        int startPosition = this.getIntent().getIntExtra("startPosition", -1);
        if (startPosition != -1) {
            this.viewPager.setCurrentItem(startPosition);
        }

        // The title is "alarms" for the full tutorial and "phone settings" for the check modes.
        // Listener variant 0 goes to this helper, and variant 1 then replaces the toolbar's
        // navigation handler when a toolbar exists.
        PassingObjects.Toolbar actionBarToolbar = new PassingObjects.Toolbar(this, R.id.toolbar_actionbar, !this.checkNearbyAndBattery && !this.checkNotification ? R.string.alarms : R.string.alarms_tutorial_phone_settings, new AlarmTutorialClickListener(this, 0));
        actionBarToolbar.addBackButtonToActionBar();
        Toolbar toolbar = this.getToolbar();
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new AlarmTutorialClickListener(this, 1));
        }
        // Called on every non-redirecting start, so notification channels are synced before any
        // prompt in advanceFlow runs.
        NotificationUtils2.syncChannels(this.notificationManager, this);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger2.info(ViewVisibilityUtils.buildMessageWithInt(requestCode, "Permission result = "));
        if (requestCode != 13580 && requestCode != 13582 && requestCode != 13581) {
            LocationPermissionCallbacks.handlePermissionsResult(new PassingObjects.LocationPermissions(this, this, this.alarmHelper, this.tutorialController, null, null, PassingObjects.ActivitySource.ALARM_TUTORIAL_ACTIVITY, null), requestCode, permissions, grantResults);
        } else {
            this.tutorialController.clearNotification(24);
            this.tutorialController.clearNotification(22);
            this.tutorialController.clearNotification(2);
            this.tutorialController.refreshOnMainThread();
            this.advanceFlow();
        }
    }

    /**
     * Each branch either raises one prompt and returns, or moves on to the next check. The order
     * is: notification permission, then go home in checkNotification mode, then nearby devices,
     * then battery optimization, then Do Not Disturb, then home. A prompt already shown is skipped
     * through its flag, so a declined permission does not block the later steps.
     */
    public final void advanceFlow() {
        boolean needsNotificationPermission = false;
        if (Build.VERSION.SDK_INT >= 33) {
            // checkSelfPermission returns 0 for PERMISSION_GRANTED, so any other value counts as
            // missing. Below API 33 this permission is not checked.
            needsNotificationPermission = ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0;
        }

        if (needsNotificationPermission && !this.notificationPermissionRequested) {
            Logger2.info("Requesting notification permission");
            this.notificationPermissionRequested = true;
            String message = this.getString(R.string.enable_post_notification_msg);
            // Shows an explanatory dialog first. What follows the user's choice is handled by
            // variant 1 of the permission listener.
            PassingObjects.Dialog.next(this, this.getString(R.string.enable_post_notification_title), message, false, new AlarmTutorialPermissionListener(this, 1), null).show();
        } else if (this.checkNotification) {
            Logger2.info("Nothing left to do, go home");
            Logger2.debug("StartingActivity: %s", HomeIntents.createIntent(this));
            this.startActivity(HomeIntents.createIntent(this));
        } else {
            boolean needsNearbyPermission;
            // BLUETOOTH_CONNECT is checked only on API 31 and above, and older versions skip this
            // step.
            if (Build.VERSION.SDK_INT >= 31) {
                needsNearbyPermission = ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") != 0;
            } else {
                needsNearbyPermission = false;
            }

            if (needsNearbyPermission && !this.nearbyPermissionRequested) {
                Logger2.info("Requesting nearby device permission");
                this.nearbyPermissionRequested = true;
                AlarmAvailability availability = AlarmAvailability.BLUETOOTH_CONNECT_IS_DISABLED;
                String availabilityMessage = this.getString(R.string.enable_bluetooth_connect_msg);
                PassingObjects.Dialog.next(this, this.getString(R.string.enable_bluetooth_connect_title), availabilityMessage, false, new AlarmTutorialPermissionListener(this, 0), null).show();
            } else {
                boolean needsBatteryOptimizationChange;
                if (PermissionUtils.isBatteryOptimizationEnabled(this)) {
                    needsBatteryOptimizationChange = true;
                } else {
                    Logger2.info("Battery optimization in correct state");
                    needsBatteryOptimizationChange = false;
                }

                if (needsBatteryOptimizationChange && !this.batteryOptRequested) {
                    Logger2.info("Requesting battery optimization changes");
                    this.batteryOptRequested = true;
                    Logger2.info("Requesting change in battery optimization");
                    String packageName = this.getPackageName();
                    Object[] logArgs = new Object[1];
                    // Opens the system prompt to exempt this package from battery optimization.
                    // Its result arrives in onActivityResult with code 13581, which calls
                    // advanceFlow again; the batteryOptRequested flag then lets the flow pass this
                    // step.
                    Intent batteryIntent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                    logArgs[0] = batteryIntent;
                    Uri packageUri = Uri.fromParts("package", packageName, null);
                    batteryIntent.setData(packageUri);
                    Logger2.debug("StartingActvity: %s", logArgs);
                    this.startActivityForResult(batteryIntent, 13581);
                } else {
                    boolean requestDoNotDisturb;
                    // The Do Not Disturb step runs only when the country configuration enables
                    // alarms and the activity is not in nearby-and-battery mode. Otherwise the
                    // flow ends at home.
                    if (App.countryConfig.isEnabled(AppSetting.EnableAlarms) && !this.checkNearbyAndBattery) {
                        requestDoNotDisturb = true;
                    } else {
                        requestDoNotDisturb = false;
                    }

                    if (requestDoNotDisturb) {
                        Logger2.info("Request Do not disturb permission");
                        PermissionUtils.openDoNotDisturbTutorial(this);
                    } else {
                        Logger2.info("Nothing left to do, go home");
                        Logger2.debug("StartingActivity: %s", HomeIntents.createIntent(this));
                        this.startActivity(HomeIntents.createIntent(this));
                    }
                }
            }
        }

    }
}
