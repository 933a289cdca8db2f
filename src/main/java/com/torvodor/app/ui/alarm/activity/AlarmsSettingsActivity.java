/*
 * Shows the list of glucose alarms inside the navigation drawer and keeps an alarms-unavailable
 * dialog in step with the controller's state. onCreate connects the RecyclerView to a MenuAdapter
 * that holds the shared menuItems list, then asks the controller to check alarms. onResume refills
 * that list from the static GlucoseAlarmController.settings and formats thresholds in the user's
 * glucose unit. It then notifies the adapter, clears any notification named in the launch intent
 * and refreshes the dialog. onCreate and onResume use fields that only setupComponent assigns, so
 * setupComponent has to have run first; permission and activity results go to
 * LocationPermissionCallbacks with the same collaborators.
 */
package com.torvodor.app.ui.alarm.activity;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.jaldalin.app.cn.R;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.AudioNotifier;
import com.torvodor.app.types.GlucoseNotificationType;
import com.torvodor.app.types.GlucoseUnit;
import com.torvodor.app.types.LicenseAgreement;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.types.SAS;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;

import unnamed.AlarmAvailability;
import unnamed.AlarmMenuItem;
import unnamed.AlarmMenuListener;
import unnamed.AlarmsState;
import unnamed.AppClock;
import unnamed.AppDatabase2;
import unnamed.AppComponent;
import unnamed.BleManager;
import unnamed.DialogUtils;
import unnamed.DispatchingClickListener2;
import unnamed.GlucoseAlarmController;
import unnamed.HomeIntents;
import unnamed.Injector;
import unnamed.Interactor;
import unnamed.LocationPermissionCallbacks;
import unnamed.MenuAdapter;
import unnamed.NavigationDrawerActivity;
import com.torvodor.app.ui.common.NetworkErrorHandler;
import unnamed.ValueProvider;
import unnamed.StringUtils3;

/**
 * Settings screen listing the glucose alarms. The list is rebuilt on every resume from
 * GlucoseAlarmController.settings, so changes made on other screens show when the user returns.
 */
public class AlarmsSettingsActivity extends NavigationDrawerActivity {
    // Both patterns replace the plain %f placeholder with a one-decimal format.
    public static final Pattern belowFormatPattern = Pattern.compile("%f", Pattern.LITERAL);
    public static final Pattern aboveFormatPattern = Pattern.compile("%f", Pattern.LITERAL);
    // The rows of the list, in order; onResume tells them apart by these titles.
    public static final int[] menuItemIds = {R.string.alarm_low_glucose, R.string.alarm_high_glucose, R.string.alarm_signal_loss};

    /**
     * Click handler shared by every row; it is created in the constructor with this activity and
     * handed to the adapter in onCreate.
     */
    public final AlarmMenuListener menuItemListener;
    public Analytics analytics;
    public RecyclerView alarmMenuList;
    public MenuAdapter menuAdapter;
    /**
     * The adapter holds this list by reference, so onResume changes it in place and then notifies
     * the adapter instead of replacing the list.
     */
    public final ArrayList<AlarmMenuItem> menuItems = new ArrayList<>();
    public ValueProvider<GlucoseUnit> glucoseUnitSupplier;
    public AlertDialog dialog;
    /**
     * Set from the extra_go_home launch extra; when true, Back starts the home screen instead of
     * the default back handling.
     */
    public boolean goHomeOnBack = false;

    public AlarmsSettingsActivity() {
        menuItemListener = new AlarmMenuListener(this);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing instance of this screen,
     * so that instance is reused instead of stacking a second copy.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, AlarmsSettingsActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.activity_alarm_settings;
    }

    @Override
    public final int getCheckedItemId() {
        return R.id.navigation_item_alarms;
    }

    @Override
    public final PassingObjects.ActivitySource getActivitySource() {
        return PassingObjects.ActivitySource.ALARMS_SETTINGS_ACTIVITY;
    }

    /**
     * dialogHolder pairs the last dialog with the availability it was built for. With no holder,
     * showAlarmsUnavailableDialog is called directly. With a holder, the dialog is dismissed and
     * rebuilt only when the availability differs by reference. A null alarms state counts as a
     * null availability.
     */
    public final void refreshDialog() {
        AlarmsState alarmsState = glucoseAlarmController.getAlarmsState();
        AlarmAvailability availability = alarmsState != null ? alarmsState.availabilityStatus : null;
        Pair holder = dialogHolder;
        if (holder != null) {
            // dialog is refreshed from the holder even when nothing changes, so onDestroy
            // dismisses the dialog currently tracked.
            dialog = (AlertDialog) holder.getFirst();

            // The shown dialog is replaced when the alarm availability has changed since it was created.
            if (availability != (AlarmAvailability) holder.getSecond()) {
                if (dialog != null) {
                    DialogUtils.dismissSafely(dialog, "AlarmsSettingsActivity");
                }
                showAlarmsUnavailableDialog();
            }
        } else {
            showAlarmsUnavailableDialog();
        }
    }

    @Override
    public final void refreshNavigationState() {
        super.refreshNavigationState();
        // Each navigation refresh also re-checks whether the availability dialog needs replacing.
        refreshDialog();
    }

    @Override
    public final void setupComponent(Injector injector) {
        // Copies providers into fields of this class and its base classes.
        AppComponent component = (AppComponent) injector;

        licenseAgreement = (LicenseAgreement) component.licenseAgreement.get();
        secondaryLicenseAgreement = (LicenseAgreement) component.termsAgreement.get();
        agreementChecker = (AppDatabase2) component.appDatabase.get();
        timeOsFunctions = (TimeOsFunctions) component.timeOsFunctions.get();
        StringUtils3.checkNotNull(component.sessionClock.get());
        scanController = (AppClock) component.penRepository.get();
        // Resolved without keeping the instances.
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
        // analytics is assigned twice, once to the base-class field and once to this class's own
        // field, because the subclass field of the same name hides the inherited one.
        super.analytics = (Analytics) component.analytics.get();
        audioNotifier = (AudioNotifier) component.sensorPairing.get();
        foregroundServiceController = (BleManager) component.bluetoothConnection.get();
        glucoseAlarmController = (GlucoseAlarmController) component.ssmService.get();
        // The same bluetoothConnection provider fills both foregroundServiceController and
        // sensorRepository.
        sensorRepository = (BleManager) component.bluetoothConnection.get();
        firstNameValue = (Interactor) component.calibrationState.get();
        lastNameValue = (Interactor) component.alarmSchedule.get();
        startIntentSource = component.uploadJob;
        // Kept as a provider rather than a value, so each onResume reads the unit in effect at
        // that moment.
        glucoseUnitSupplier = component.sensorStateSource;
        analytics = (Analytics) component.analytics.get();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A new LocationPermissions bundle is built for each result, capturing alarmsDialogPending
        // and alarmsDialogShown as boxed values at the time of the call.
        LocationPermissionCallbacks.handleActivityResult(
            new PassingObjects.LocationPermissions(this,
                this,
                sensorRepository,
                glucoseAlarmController,
                Boolean.valueOf(alarmsDialogPending),
                Boolean.valueOf(alarmsDialogShown),
                PassingObjects.ActivitySource.ALARMS_SETTINGS_ACTIVITY,
                    new NetworkErrorHandler(5, this)),
                requestCode,
                resultCode,
                intent);
    }

    @Override
    public final void onBackPressed() {
        if (goHomeOnBack) {
            startActivity(HomeIntents.createIntent(this));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_alarm_settings);
        setTitle(getString(R.string.cgm_alarms));

        goHomeOnBack = getIntent().getBooleanExtra("extra_go_home", false);
        alarmMenuList = findViewById(R.id.alarmMenuList);

        ((Button) findViewById(R.id.learnMore)).setOnClickListener(new DispatchingClickListener2(2, this));

        // setAutoMirrored lets the arrow flip in right-to-left layouts; getDrawable can return
        // null, hence the check.
        Drawable linkArrow = ContextCompat.getDrawable(this, R.drawable.link_arrow);
        if (linkArrow != null) {
            linkArrow.setAutoMirrored(true);
        }

        getIntent().getBooleanExtra("showLocationPermissionDialog", true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        alarmMenuList.setLayoutManager(layoutManager);
        alarmMenuList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Rows stay empty until onResume fills menuItems.
        menuAdapter = new MenuAdapter(menuItems, menuItemListener);
        alarmMenuList.setAdapter(menuAdapter);
        glucoseAlarmController.checkAlarms();
    }

    @Override
    public final void onDestroy() {
        // Dismisses the last dialog recorded by refreshDialog, with a tag naming this call site.
        DialogUtils.dismissSafely(dialog, "AlarmsSettingsActivity::onDestroy()");
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Takes the same collaborators as onActivityResult, rebuilt on each call.
        LocationPermissionCallbacks.handlePermissionsResult(
            new PassingObjects.LocationPermissions(this, this, sensorRepository, glucoseAlarmController, Boolean.valueOf(alarmsDialogPending), Boolean.valueOf(alarmsDialogShown), PassingObjects.ActivitySource.ALARMS_SETTINGS_ACTIVITY, new NetworkErrorHandler(5, this)),
            requestCode,
            permissions,
            grantResults);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The three flags are read once before the loop, so every row reflects the same snapshot
        // of the settings.
        boolean lowAlarmOn = GlucoseAlarmController.settings.lowAlarmEnabled;
        boolean highAlarmOn = GlucoseAlarmController.settings.highAlarmEnabled;
        boolean signalLossAlarmOn = GlucoseAlarmController.settings.signalLossAlarmEnabled;
        // true selects the integer mg/dL strings and false the one-decimal mmol strings.
        boolean isMgDl = glucoseUnitSupplier.get() == GlucoseUnit.MG_PER_DECILITER;

        // Clearing first keeps exactly one row per entry of menuItemIds, three in total, across
        // repeated resumes.
        menuItems.clear();
        for (int itemId : menuItemIds) {
            String title = getString(itemId);
            String status = "";
            // Each row starts as a blank item keyed by its string resource id, and the fields
            // below then overwrite it.
            AlarmMenuItem menuItem = new AlarmMenuItem(itemId, false, null, null, false, null, null, 0, null);

            int stateIndex;
            int value;
            boolean alarmOn;
            boolean isLowAlarm;

            // Rows are matched by comparing localized title text, so any title that is neither low
            // nor high falls through to the signal-loss branch.
            if (title.equals(getString(R.string.alarm_low_glucose))) {
                status = lowAlarmOn ? getString(R.string.alarm_config_on) : getString(R.string.alarm_config_off);
                // Float thresholds are rounded to a whole mg/dL value; for example, 69.6 becomes
                // 70.
                value = Math.round(GlucoseAlarmController.settings.lowAlarmThreshold);
                stateIndex = GlucoseAlarmController.settings.lowAlarmTone;
                alarmOn = lowAlarmOn;
                isLowAlarm = true;
            } else if (title.equals(getString(R.string.alarm_high_glucose))) {
                status = highAlarmOn ? getString(R.string.alarm_config_on) : getString(R.string.alarm_config_off);
                value = Math.round(GlucoseAlarmController.settings.highAlarmThreshold);
                stateIndex = GlucoseAlarmController.settings.highAlarmTone;
                alarmOn = highAlarmOn;
                isLowAlarm = false;
            } else {
                status = signalLossAlarmOn ? getString(R.string.alarm_config_on) : getString(R.string.alarm_config_off);
                stateIndex = GlucoseAlarmController.settings.signalLossAlarmTone;
                alarmOn = signalLossAlarmOn;
                // Signal loss has no threshold, and a value of 0 skips the threshold text below.
                value = 0;
                isLowAlarm = false;
            }

            menuItem.enabled = alarmOn;
            menuItem.status = status;

            // Only positive values get threshold text; a threshold that rounds to 0 or less leaves
            // thresholdText as the constructor set it.
            if (value > 0) {
                String thresholdText = "";
                if (isMgDl) {
                    Resources res = getResources();
                    if (isLowAlarm) {
                        thresholdText = res.getString(R.string.below_threshold, new Object[]{value});
                    } else {
                        thresholdText = res.getString(R.string.above_threshold, new Object[]{value});
                    }
                } else {
                    // The integer mg/dL value is converted to the selected unit before formatting.
                    double mmolValue = glucoseUnitSupplier.get().convert(value, null);
                    String belowPattern = getString(R.string.below_threshold_mmol);
                    // Each mmol template has its literal %f swapped for %.1f, so a converted value
                    // of 3.94 shows as 3.9.
                    String belowFormatted = belowFormatPattern.matcher(belowPattern).replaceAll(Matcher.quoteReplacement("%.1f"));
                    String abovePattern = getString(R.string.above_threshold_mmol);
                    String aboveFormatted = aboveFormatPattern.matcher(abovePattern).replaceAll(Matcher.quoteReplacement("%.1f"));
                    if (isLowAlarm) {
                        // Locale.getDefault decides the decimal separator, giving 3,9 in locales
                        // that use a comma.
                        thresholdText = String.format(Locale.getDefault(), belowFormatted, mmolValue);
                    } else {
                        thresholdText = String.format(Locale.getDefault(), aboveFormatted, mmolValue);
                    }
                }
                menuItem.thresholdText = thresholdText;
            }

            // stateIndex is the tone setting of the alarm matched above.
            menuItem.stateIndex = stateIndex;
            // stateIndex must be a valid index into alarmToneNames, or this lookup throws.
            menuItem.stateLabel = getString(alarmToneNames[stateIndex]);
            menuItems.add(menuItem);
        }

        // A single full-list notification is sent after all three rows are rebuilt.
        menuAdapter.notifyDataSetChanged();

        // When the launch intent carries a notification type, that notification is cleared; -1 is
        // used only if the stored extra is not an int.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("com.jaldalin.app.cn.extras.NOTIFICATION_TYPE")) {
            int intExtra = getIntent().getIntExtra("com.jaldalin.app.cn.extras.NOTIFICATION_TYPE", -1);
            GlucoseNotificationType notificationType = GlucoseNotificationType.deserializeValue(intExtra);
            glucoseAlarmController.clearNotification(notificationType);
        }

        // Checked again on every resume, since the alarm availability may have changed while the
        // screen was away.
        refreshDialog();
    }
}
