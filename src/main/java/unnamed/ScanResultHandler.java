/*
 * Handles the outcome of an NFC sensor scan as an RxJava Consumer, and the constructor used fixes
 * whether accept treats its argument as a SensorScanResult or as a Throwable. On success it clears
 * the in-progress activation serial, dismisses progress and schedules an upload. Activation
 * results then set late-join and streaming state and show a dialog or navigate, while other
 * results feed the latest reading to the streaming controller and open the next screen. On failure
 * it rescans the same Tag while a retry is pending, or else maps the error to a reason, builds a
 * reason-specific dialog, logs it and tears down BLE state for an ended sensor. Retry state is
 * shared through the static ScanSensorFragment.retrying and fragment fields.
 */
package unnamed;

import androidx.core.app.JobIntentService;
import com.torvodor.app.ui.reminders.ReminderService;
import com.torvodor.app.core.AppError;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.nfc.Tag;
import android.nfc.tech.NfcV;
import android.os.BaseBundle;
import android.os.Build;
import android.speech.tts.TextToSpeech;

import androidx.fragment.app.FragmentActivity;

import com.renrorix.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.Sensor;
import com.renrorix.flashglucose.sensorabstractionservice.SensorEarlyAttenuationException;
import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.jobs.DataUploadJob;
import com.torvodor.app.services.EventLogService;
import com.torvodor.app.services.SensorAlarmService;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.GlucoseUnit;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.types.SAS;
import com.torvodor.app.types.SensorState;
import com.torvodor.app.types.TextToSpeechEnable;
import com.torvodor.app.ui.HomeActivity;
import com.torvodor.app.ui.common.BaseActivity2;
import com.torvodor.app.ui.scanresult.ScanResultActivity;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Both paths act on the same ScanSensorFragment and read and write process-wide counters and flags
 * on App, so their order relative to other scans matters.
 */
public final class ScanResultHandler implements Consumer {
    /**
     * Set only by the constructors: 0 selects success handling in accept, and any other value
     * falls to the error branch.
     */
    public final int branch;
    public final ScanSensorFragment fragment;
    public final Context context;
    public final SAS sas;
    /**
     * Holds a Context in branch 0, used for preferences and streaming state, and a Tag in branch
     * 1, rescanned on retry. accept casts it to the type its branch expects.
     */
    public final Object source;

    /**
     * Success-path constructor; context is a FragmentActivity, and source is a separate Context
     * used for preference and streaming updates.
     */
    public ScanResultHandler(final ScanSensorFragment fragment, final FragmentActivity context, final SAS sas, final Context source) {
        this.branch = 0;
        this.fragment = fragment;
        this.context = context;
        this.sas = sas;
        this.source = source;
    }

    /**
     * Error-path constructor; the error branch casts context back to FragmentActivity for its
     * dialog handlers, and source is the Tag to rescan.
     */
    public ScanResultHandler(final ScanSensorFragment fragment, final SAS sas, final FragmentActivity context, final Tag source) {
        this.branch = 1;
        this.fragment = fragment;
        this.sas = sas;
        this.context = context;
        this.source = source;
    }

    @Override
    public final void accept(final Object o) {
        final Object source = this.source;
        final Context context = this.context;
        final SAS sas = this.sas;
        final ScanSensorFragment scanSensorFragment = this.fragment;
        switch (this.branch) {
            case 0: {
                // In branch 0 the emitted value must be a SensorScanResult.
                final SensorScanResult scanResult = (SensorScanResult)o;
                // Clears the activation-in-progress serial in the app-wide preferences; the same
                // key is cleared again at the end in the source context's preferences.
                final SharedPreferences.Editor edit = App.appPreferences.edit();
                edit.putString("activation_in_progress_serial", "");
                edit.apply();
                if (scanSensorFragment.progressDialog != null && scanSensorFragment.progressDialog.isShowing()) {
                    Logger2.info("[NFC] dismiss progress bar");
                    scanSensorFragment.progressDialog.dismiss();
                }
                DataUploadJob.scheduleUpload(context);
                App.lastSerial = null;
                final Context sourceContext = (Context)source;
                Logger2.debug("Scan completed, process results " + ScanSensorFragment.retrying);
                // scanCount rises on every completed scan, while alarmCount rises only when this
                // success followed a retry.
                ++App.scanCount;
                // The error branch sets retrying before rescanning, so true here means the result
                // came from a retry; it is reset below so the next scan starts clean.
                if (ScanSensorFragment.retrying) {
                    // A successful retry drops any earlier incompatible-sensor sighting, so later
                    // errors are not overridden by it.
                    scanSensorFragment.incompatibleSensorSeen = false;
                    ++App.alarmCount;
                }
                ScanSensorFragment.retrying = false;
                // BLE status is refreshed only when the patch has no expiry information, is
                // expired or was terminated.
                if (scanSensorFragment.sensorRepository.getPatchState() == null || scanSensorFragment.sensorRepository.getPatchState().patchExpiryChecker == null || scanSensorFragment.sensorRepository.getPatchState().patchExpiryChecker.isExpired(System.currentTimeMillis()) || scanSensorFragment.sensorRepository.getPatchState().sensorTerminated) {
                    BleStatus.refresh();
                }
                // The latest reading is spoken only when the provider returns
                // TextToSpeechEnable.ON and a real-time reading exists.
                if (scanSensorFragment.sensorTypeProvider.get() == TextToSpeechEnable.ON) {
                    final RealTimeGlucose<DateTime> latestRealTimeGlucoseReading = sas.getLatestRealTimeGlucoseReading(sas.getCurrentlySelectedSensor());
                    if (latestRealTimeGlucoseReading != null) {
                        BaseAnimator.speakGlucose(latestRealTimeGlucoseReading.getGlucoseValue(), (GlucoseUnit)scanSensorFragment.glucoseUnitProvider.get(), latestRealTimeGlucoseReading.getTrendArrow(), latestRealTimeGlucoseReading.isActionable());
                    }
                    else {
                        Logger2.warn("Oops, no realtime reading so no speaking");
                    }
                }
                Logger2.debug("[NFC][Sensor] Scan completed, process results, activated = " + scanResult.toString() + " (system E " + scanSensorFragment.isNewGenSensor() + ")");
                // Both activation results take the activation path; ACTIVATED_OUR_SENSOR then
                // takes the late-join sub-path and ACTIVATED the fresh-start sub-path.
                final boolean activated = scanResult == SensorScanResult.ACTIVATED || scanResult == SensorScanResult.ACTIVATED_OUR_SENSOR;
                if (activated) {
                    NewInfoBottomSheetHelper.clearNewInfo(sourceContext, true);
                    // Starts the alarm service with the sensor-activated action before the
                    // late-join or start handling below.
                    SensorAlarmService.startSensorAlarm(context, new Intent(context, SensorAlarmService.class).setAction("com.jaldalin.app.cn.action.SENSOR_ACTIVATED"));
                    final SharedPreferences.Editor lifeCountEditor = App.appPreferences.edit();
                    // A new activation resets the logged life count to 0 and clears the last
                    // late-join serial.
                    lifeCountEditor.putInt("firebase_patch_log_lifecount", 0);
                    lifeCountEditor.apply();
                    AppPrefs.setLastLateJoinSerial(context, "");
                    final AppSetting streaming = AppSetting.Streaming;
                    if (scanResult == SensorScanResult.ACTIVATED_OUR_SENSOR) {
                        // Late-join flags and streaming state are updated only when patch state
                        // and its expiry checker exist; the event log and the dialog below run
                        // either way.
                        if (scanSensorFragment.sensorRepository.getPatchState() != null && scanSensorFragment.sensorRepository.getPatchState().patchExpiryChecker != null) {
                            scanSensorFragment.sensorRepository.getPatchState().patchExpiryChecker.lateJoin = true;
                            if (scanSensorFragment.isNewGenSensor()) {
                                // switchingSensors is a fragment field that is only ever set here,
                                // so for an older-generation sensor sensorLateJoin receives
                                // whatever value it already held.
                                scanSensorFragment.switchingSensors = true;
                            }
                            scanSensorFragment.sensorRepository.sensorLateJoin.setValue(scanSensorFragment.switchingSensors);
                            final Object[] streamingArgs = new Object[2];
                            final boolean appStreaming = App.countryConfig.isFeatureEnabled(streaming);
                            final boolean sensorStreaming = AppUtils2.startsWithThree(sas.getCurrentlySelectedSensor().getSerialNumber());
                            streamingArgs[0] = appStreaming;
                            streamingArgs[1] = sensorStreaming;
                            Logger2.debug("Sensor streaming app configured %s, sensor configured %s", streamingArgs);
                            // The preference store may be null, so the streaming flag is written
                            // only when an editor could be made.
                            final SharedPreferences preferences = LifecycleScopes.getPreferences(scanSensorFragment.getContext(), false);
                            SharedPreferences.Editor streamingEditor;
                            if (preferences != null) {
                                streamingEditor = preferences.edit();
                            }
                            else {
                                streamingEditor = null;
                            }
                            if (streamingEditor != null) {
                                streamingEditor.putBoolean("app_sensor_streaming", appStreaming);
                                streamingEditor.apply();
                            }
                            // Passes switchingSensors as the last argument, while the fresh-start
                            // path below always passes false.
                            App.updateStreamingState(sourceContext, sensorStreaming, appStreaming, scanSensorFragment.switchingSensors);
                            Logger2.info("This is a late join");
                        }
                        // The logged event is lateJoin when switching sensors and sensorStart
                        // otherwise.
                        if (scanSensorFragment.switchingSensors) {
                            AppPrefs.setSensorTerminatedViaBle(sourceContext, false);
                            scanSensorFragment.logNfcScanEvent("true", "lateJoin", "");
                        }
                        else {
                            scanSensorFragment.logNfcScanEvent("true", "sensorStart", "");
                        }
                        // The dialog is built first but shown only while the fragment is attached;
                        // otherwise the user is sent home instead.
                        final PassingObjects.Dialog.Generic lateJoinDialog = PassingObjects.Dialog.ok(scanSensorFragment.getActivity(), 0, R.string.sensorLateJoinMessage, 0, new ScanDialogClickListener(scanSensorFragment, 0));
                        if (scanSensorFragment.isAdded()) {
                            // Dismissing the activity's previous errorDialog before storing the
                            // new one keeps a single dialog across consecutive scans.
                            DialogUtils.dismiss(((BaseActivity2)scanSensorFragment.requireActivity()).errorDialog, "we only want one across multiple scans in a row");
                            ((BaseActivity2)scanSensorFragment.requireActivity()).errorDialog = lateJoinDialog.show();
                        }
                        else {
                            Logger2.warn("We were unable to display late join dialog!");
                            scanSensorFragment.launchHome();
                        }
                    }
                    else {
                        final Sensor<DateTime> currentlySelectedSensor = sas.getCurrentlySelectedSensor();
                        if (scanSensorFragment.sensorRepository.getPatchState() != null && scanSensorFragment.sensorRepository.getPatchState().patchExpiryChecker != null) {
                            // A fresh start clears the late-join flag on the checker and in the
                            // repository, and updates streaming state only when a sensor is
                            // selected.
                            scanSensorFragment.sensorRepository.getPatchState().patchExpiryChecker.lateJoin = false;
                            scanSensorFragment.sensorRepository.sensorLateJoin.setValue(Boolean.FALSE);
                            if (currentlySelectedSensor != null) {
                                final Object[] streamingArgs = new Object[2];
                                final boolean appStreaming = App.countryConfig.isFeatureEnabled(streaming);
                                final boolean sensorStreaming = AppUtils2.startsWithThree(currentlySelectedSensor.getSerialNumber());
                                streamingArgs[0] = appStreaming;
                                streamingArgs[1] = sensorStreaming;
                                Logger2.debug("Sensor streaming app configured %s, sensor configured %s, not a late join", streamingArgs);
                                App.updateStreamingState(sourceContext, sensorStreaming, appStreaming, false);
                            }
                        }
                        // With no selected sensor the signal_state property is recorded as "null"
                        // and the app goes home.
                        if (currentlySelectedSensor == null) {
                            scanSensorFragment.analytics.setUserProperty("signal_state", "null");
                            scanSensorFragment.launchHome();
                        }
                        else {
                            final boolean newGenSensor = scanSensorFragment.isNewGenSensor();
                            final boolean lateJoinActive = GlucoseAlarmController.settings.isActive();
                            // An older-generation sensor with alarm settings active and fslEnabled
                            // shows the alarms-unavailable dialog; otherwise the
                            // VitCWarningActivation feature decides between the vitamin C flow and
                            // home. For example, a new-generation sensor always skips the first
                            // dialog.
                            if (!newGenSensor && lateJoinActive && GlucoseAlarmController.settings.fslEnabled) {
                                scanSensorFragment.showAlarmsUnavailableDialog(R.string.late_join_fsl_sensor);
                            }
                            else if (App.countryConfig.isFeatureEnabled(AppSetting.VitCWarningActivation)) {
                                scanSensorFragment.showVitaminCOrHome();
                            }
                            else {
                                scanSensorFragment.launchHome();
                            }
                        }
                    }
                }
                else {
                    // Non-activation results reset early termination to 0 before the reading is
                    // processed.
                    App.setEarlyTermination(sourceContext, 0);
                    final RealTimeGlucose<DateTime> latestReading = sas.getLatestRealTimeGlucoseReading(sas.getCurrentlySelectedSensor());
                    if (latestReading != null) {
                        // The reading is wrapped as a GlucoseReading of its UTC timestamp in
                        // milliseconds, value, record number and false.
                        scanSensorFragment.streamingController.processRealTimeReading(new GlucoseReading(latestReading.getTimestampUTC().getMillis(), latestReading.getGlucoseValue(), latestReading.getRecordNumber(), false));
                        scanSensorFragment.logNfcScanEvent("true", "glucoseReading", "");
                        scanSensorFragment.reportReadingInterrupted(Analytics.ReadingInterruptedReason.NONE);
                    }
                    else {
                        Logger2.warn("No realtime reading to proess");
                    }
                    // Only SCAN_NORMAL counts as normal, and the auto timer is started only when
                    // both the activation manager and a fragment context are available.
                    final boolean normalScan = scanResult == SensorScanResult.SCAN_NORMAL;
                    if (scanSensorFragment.activationManager != null && scanSensorFragment.getContext() != null) {
                        final ReminderService activationManager = scanSensorFragment.activationManager;
                        final Context fragmentContext = scanSensorFragment.getContext();
                        activationManager.handleStartAutoTimer(normalScan, fragmentContext);
                    }
                    // In streaming mode, unless switching sensors, HomeActivity restarts in a new
                    // cleared task with the bottom sheet flag; otherwise the scan result screen
                    // replaces the task.
                    if (App.inStreamingMode && !scanSensorFragment.switchingSensors) {
                        Logger2.debug("Going home to show bottom sheet");
                        final FragmentActivity activity = scanSensorFragment.getActivity();
                        final Intent homeIntent = new Intent(activity, HomeActivity.class).putExtra("show_bottom_sheet", true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        ActivityLauncher.startLoggedActivity(homeIntent, scanSensorFragment.getActivity(), 1);
                    }
                    else {
                        scanSensorFragment.startActivity(new Intent(context, ScanResultActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }
                }
                // Clears the same activation serial key in the source context's preferences,
                // skipping the write when no store is returned.
                final SharedPreferences sourcePreferences = LifecycleScopes.getPreferences(sourceContext, false);
                SharedPreferences.Editor serialEditor;
                if (sourcePreferences != null) {
                    serialEditor = sourcePreferences.edit();
                }
                else {
                    serialEditor = null;
                }
                if (serialEditor != null) {
                    serialEditor.putString("activation_in_progress_serial", "");
                    serialEditor.apply();
                }
                // The success sound plays only after all state changes and navigation have been
                // issued.
                scanSensorFragment.audioNotifier.notifySuccess();
                return;
            }
            default: {
                // In the error branch the emitted value must be a Throwable; it may be replaced
                // below.
                Throwable error = (Throwable)o;
                Logger2.debug("[NFC] sas error was %s", sas);
                // While the count is at most 10, the same Tag is rescanned and the method returns
                // without a dialog. A ScanException is logged on each attempt. Past the limit, the
                // retry state is reset and the error is reported.
                if (scanSensorFragment.retryPending) {
                    // Rescan the same tag until the retry limit is reached
                    if (scanSensorFragment.scanRetryCount <= 10) {
                        Logger2.verbose("[NFC] [RETRYING] We are retrying " + scanSensorFragment.scanRetryCount);
                        if (error instanceof ScanException) {
                            EventLogService.requestLogError(context, ((ScanException) error).reason.code);
                        }
                        // Marks the next result as coming from a retry, which the success branch
                        // reads and resets.
                        ScanSensorFragment.retrying = true;
                        // source must be the Tag passed to the error-path constructor, or this
                        // cast fails.
                        scanSensorFragment.startSensorScan((Tag)source);
                        return;
                    }
                    Logger2.info("[NFC] [RETRYING] Retry limit reached, reporting error");
                    // Once the limit passes, all retry state is reset so the next scan starts
                    // fresh, and bleCount records the exhausted retry.
                    ScanSensorFragment.retrying = false;
                    scanSensorFragment.scanRetryCount = 0;
                    scanSensorFragment.retryPending = false;
                    ++App.bleCount;
                }
                // One incompatible-sensor sighting during the retries overrides whatever error
                // finally arrived.
                if (scanSensorFragment.incompatibleSensorSeen) {
                    Logger2.info("[NFC][RETRYING] reporting incompatible sensor because we got at least one");
                    error = new ScanException(AppError.Reason.SAS_SENSOR_NOT_COMPATIBLE);
                }
                // Any error that is not a ScanException is reported as SAS_UNEXPECTED.
                AppError.Reason errorKind = AppError.Reason.SAS_UNEXPECTED;
                final FragmentActivity activity = scanSensorFragment.getActivity();
                final BaseBundle arguments = scanSensorFragment.getArguments();
                // OnErrorGoHome defaults to false and is passed to each dialog's click handler.
                final boolean goHomeOnError = arguments.getBoolean("OnErrorGoHome", false);
                final boolean isReasonedError = error instanceof ScanException;
                if (isReasonedError) {
                    errorKind = ((ScanException)error).reason;
                }
                Logger2.debug("[NFC] playing error sound");
                scanSensorFragment.audioNotifier.notifyError();
                Logger2.debug("[NFC] Handling sensor error: %s", errorKind);
                final AppError.Reason sensorHot = AppError.Reason.SAS_SENSOR_HOT;
                final AppError.Reason sensorTemporaryProblem = AppError.Reason.SAS_SENSOR_TEMPORARY_PROBLEM;
                final AppError.Reason sensorCold = AppError.Reason.SAS_SENSOR_COLD;
                // Hot, cold and temporary-problem errors refresh BLE status and push a
                // GlucoseReading at the current time with value 0.0 and record number 0.
                if (errorKind == sensorHot || errorKind == sensorCold || errorKind == sensorTemporaryProblem) {
                    BleStatus.refresh();
                    scanSensorFragment.streamingController.processRealTimeReading(new GlucoseReading(Clock.now().getTime(), 0.0, 0, false));
                }
                if (errorKind == AppError.Reason.SAS_SENSOR_EXPIRED) {
                    scanSensorFragment.logNfcScanEvent("true", "unknown", String.valueOf(337));
                }
                // The analytics event is logged with the reason's name only when createEvent
                // returns one.
                final Analytics.Event event = scanSensorFragment.analytics.createEvent("sas_error");
                if (event != null) {
                    event.putAttribute("exception_type", errorKind.name());
                    event.log();
                }
                final AppError.Reason sensorNotActive = AppError.Reason.SAS_SENSOR_NOT_ACTIVE;
                final AppError.Reason sensorEarlyAttenuation = AppError.Reason.SAS_SENSOR_EARLY_ATTENUATION;
                PassingObjects.Dialog.Generic generic;
                // A sensor-not-active error offers a yes/no choice: yes goes to
                // SensorSwitchHandler and no goes to DialogOptionHandler variant 0.
                if (errorKind == sensorNotActive) {
                    Logger2.notice("Offering to switch sensor");
                    final int icon = ColorSpace.iconOf(errorKind);
                    generic = PassingObjects.Dialog.yesNo(activity, scanSensorFragment.getString(ColorSpace.titleOf(errorKind)), ColorSpace.messageOf(context, errorKind), icon, new SensorSwitchHandler(scanSensorFragment, sas, (FragmentActivity)context, goHomeOnError), new DialogOptionHandler(0, scanSensorFragment, (FragmentActivity)context, goHomeOnError));
                }
                else if (errorKind == AppError.Reason.SAS_SENSOR_TRANSMISSION_ERROR) {
                    final AppError.Reason otherNfcAppsInterfering = AppError.Reason.SENSOR_OTHER_NFC_APPS_INTERFERING;
                    // Without a context the search is skipped and the transmission error stands.
                    if (context != null) {
                        final PackageManager packageManager = context.getPackageManager();
                        final ApplicationInfo applicationInfo = context.getApplicationInfo();
                        final Intent techDiscovered = new Intent("android.nfc.action.TECH_DISCOVERED");
                        final List<ResolveInfo> handlers;
                        // From API 33 the ResolveInfoFlags overload is used; older versions pass
                        // the same flag value as an int.
                        if (Build.VERSION.SDK_INT >= 33) {
                            handlers = context.getPackageManager().queryIntentActivities(techDiscovered, PackageManager.ResolveInfoFlags.of(192L));
                        }
                        else {
                            handlers = context.getPackageManager().queryIntentActivities(techDiscovered, 192);
                        }
                        // Look for another app whose NFC tech filter lists NfcV and nothing else
                        search:
                        for (final ResolveInfo handler : handlers) {
                            final ActivityInfo activityInfo = handler.activityInfo;
                            // Skips this app's own activities and any activity without metadata,
                            // which cannot point to a tech filter.
                            if (Objects.equals(applicationInfo.packageName, activityInfo.applicationInfo.packageName) || activityInfo.metaData == null) {
                                continue;
                            }
                            // The metadata value is the resource id of the app's tech filter XML;
                            // 0 means it declares none.
                            final int filterResource = activityInfo.metaData.getInt("android.nfc.action.TECH_DISCOVERED", 0);
                            if (filterResource == 0) {
                                continue;
                            }
                            try {
                                final Resources resourcesForApplication = packageManager.getResourcesForApplication(activityInfo.applicationInfo);
                                final XmlPullParser xml = resourcesForApplication.getXml(filterResource);
                                int eventType = xml.getEventType();
                                boolean inTechList = false;
                                boolean inTech = false;
                                boolean hasNfcV = false;
                                boolean hasOtherTech = false;
                                // Walks XmlPullParser events until END_DOCUMENT (1), handling
                                // START_TAG (2), END_TAG (3) and TEXT (4).
                                while (eventType != 1) {
                                    if (eventType == 2) {
                                        // Flags are reset at each tech-list start, so every list
                                        // is judged on its own and one matching list is enough.
                                        if ("tech-list".equals(xml.getName())) {
                                            inTechList = true;
                                            inTech = false;
                                            hasNfcV = false;
                                            hasOtherTech = false;
                                        }
                                        else if (inTechList && "tech".equals(xml.getName())) {
                                            inTech = true;
                                        }
                                    }
                                    else if (eventType == 3) {
                                        if ("tech-list".equals(xml.getName())) {
                                            // A list with only NfcV stops the whole search through
                                            // the labelled break, even when IsForegroundDispatch
                                            // keeps the reason unchanged. For example, a list
                                            // holding NfcV alone matches, while NfcV together with
                                            // NfcA sets hasOtherTech and does not.
                                            if (hasNfcV && !hasOtherTech) {
                                                Logger2.notice(StringUtils3.join("We found app using NfcV", activityInfo.packageName));
                                                if (!arguments.getBoolean("IsForegroundDispatch")) {
                                                    errorKind = otherNfcAppsInterfering;
                                                }
                                                break search;
                                            }
                                            inTechList = false;
                                        }
                                        else if (inTechList && "tech".equals(xml.getName())) {
                                            inTech = false;
                                        }
                                    }
                                    else if (inTechList && inTech && eventType == 4) {
                                        // Text counts only inside a tech element of a tech-list,
                                        // and is compared with the canonical name
                                        // android.nfc.tech.NfcV.
                                        if (Objects.equals(NfcV.class.getCanonicalName(), xml.getText())) {
                                            hasNfcV = true;
                                        }
                                        else {
                                            hasOtherTech = true;
                                        }
                                    }
                                    eventType = xml.next();
                                }
                            }
                            catch (final PackageManager.NameNotFoundException ex) {
                                // A lookup or parse failure is printed and the loop moves on to
                                // the next handler.
                                ex.printStackTrace();
                            }
                            catch (final XmlPullParserException ex) {
                                ex.printStackTrace();
                            }
                            catch (final IOException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                    // Tells the relaunch action whether the dialog reports interfering apps rather
                    // than a plain transmission error.
                    final boolean interfering = errorKind == otherNfcAppsInterfering;
                    final int icon = ColorSpace.iconOf(errorKind);
                    final int title = ColorSpace.titleOf(errorKind);
                    generic = PassingObjects.Dialog.ok(scanSensorFragment.getActivity(), scanSensorFragment.getString(title), ColorSpace.messageOf(context, errorKind), icon, new RelaunchDialogAction(scanSensorFragment, interfering, (FragmentActivity)context, goHomeOnError));
                }
                else if (errorKind == sensorEarlyAttenuation) {
                    // The cause must be a SensorEarlyAttenuationException. A wait over one hour is
                    // shown in hours and anything else in minutes, both rounded up: 5,400,000 ms
                    // gives ceil(1.5) = 2 hours, exactly 3,600,000 ms gives 60 minutes, and 61,000
                    // ms gives 2 minutes.
                    final double waitTime = ((SensorEarlyAttenuationException)error.getCause()).getTimeToWaitInMilliseconds();
                    final double hourMillis = TimeUnit.HOURS.toMillis(1L);
                    String waitText;
                    if (waitTime > hourMillis) {
                        final int hours = (int)Math.ceil(waitTime / hourMillis);
                        waitText = scanSensorFragment.getResources().getQuantityString(R.plurals.hours, hours, new Object[] { hours });
                    }
                    else {
                        final int minutes = (int)Math.ceil(waitTime / TimeUnit.MINUTES.toMillis(1L));
                        waitText = scanSensorFragment.getResources().getQuantityString(R.plurals.minutes, minutes, new Object[] { minutes });
                    }
                    final int icon = ColorSpace.iconOf(errorKind);
                    // The reason's message template is filled with the wait text as its single
                    // argument.
                    generic = PassingObjects.Dialog.ok(activity, scanSensorFragment.getString(ColorSpace.titleOf(errorKind)), String.format(ColorSpace.messageTemplateOf(context, errorKind, true), waitText), icon, new DialogOptionHandler(1, scanSensorFragment, (FragmentActivity)context, goHomeOnError));
                }
                else if (errorKind == AppError.Reason.ACTIVATE_SENSOR_IN_BACKGROUND) {
                    // Background activation uses fixed title and message strings, no icon, and a
                    // CancelAction instead of a fragment-bound handler.
                    generic = PassingObjects.Dialog.ok(scanSensorFragment.getActivity(), R.string.error_sensor_not_active_background_title, R.string.errorScanAgain, 0, new CancelAction(24));
                }
                else if (errorKind == AppError.Reason.SAS_SENSOR_NOT_COMPATIBLE) {
                    final int icon = ColorSpace.iconOf(errorKind);
                    final int title = ColorSpace.titleOf(errorKind);
                    // An incompatible sensor gets a dialog with a learn-more action when that is
                    // enabled, and otherwise a plain dialog with DialogOptionHandler variant 2.
                    if (AppUtils2.isLearnMoreEnabled()) {
                        generic = PassingObjects.Dialog.okLearnMore(activity, scanSensorFragment.getString(title), ColorSpace.messageOf(context, errorKind), icon, new DialogResultListener(goHomeOnError, (FragmentActivity)context, activity, 1), new ScanDialogClickListener(scanSensorFragment, 1));
                    }
                    else {
                        generic = PassingObjects.Dialog.ok(activity, scanSensorFragment.getString(title), ColorSpace.messageOf(context, errorKind), icon, new DialogOptionHandler(2, scanSensorFragment, (FragmentActivity)context, goHomeOnError));
                    }
                }
                else {
                    final int icon = ColorSpace.iconOf(errorKind);
                    final int title = ColorSpace.titleOf(errorKind);
                    // getStringOrNull may yield null for the title, and the raw title id is logged
                    // beside it.
                    Logger2.debug("Creating error dialog, title: " + AppUtils2.INSTANCE.getStringOrNull(activity, title) + " (" + title + ")");
                    generic = PassingObjects.Dialog.ok(activity, AppUtils2.INSTANCE.getStringOrNull(activity, title), ColorSpace.messageOf(context, errorKind), icon, new ErrorDialogClickListener(title, scanSensorFragment, (FragmentActivity)context, goHomeOnError));
                }
                // Any progress dialog is dismissed before the error dialog is shown.
                if (scanSensorFragment.progressDialog != null && scanSensorFragment.progressDialog.isShowing()) {
                    Logger2.debug("[NFC] Progress bar dismissed");
                    scanSensorFragment.progressDialog.dismiss();
                }
                // The extended and data-quality codes are 0 for errors that are not ScanException.
                final int extendedCode = isReasonedError ? ((ScanException)error).primaryCode : 0;
                final StringBuilder dialogMessage = new StringBuilder("Show the dialog now, extended = ").append(extendedCode).append(" dq = ");
                final int dataQuality = isReasonedError ? ((ScanException)error).secondaryCode : 0;
                Logger2.debug(dialogMessage.append(dataQuality).toString());
                // Replaces any earlier error dialog so only one remains across consecutive failed
                // scans.
                DialogUtils.dismiss(((BaseActivity2)scanSensorFragment.requireActivity()).errorDialog, "we only want one across multiple scans in a row");
                ((BaseActivity2)scanSensorFragment.requireActivity()).errorDialog = generic.show();
                Logger2.info("Requesting clear log SAS error");
                // The clear-log work is enqueued before the extended error is logged with the
                // reason code and both extra codes.
                JobIntentService.enqueueWork(context, EventLogService.class, 1003, new Intent(context, EventLogService.class).setAction("clearLogErrorAction"));
                EventLogService.requestLogErrorExtended(context, errorKind.code, extendedCode, dataQuality);
                // The dialog title is spoken only when text-to-speech is ON and the reason maps to
                // a non-zero title; the new engine is stored on the fragment.
                if (scanSensorFragment.sensorTypeProvider.get() == TextToSpeechEnable.ON) {
                    final int spokenTitle = ColorSpace.titleOf(errorKind);
                    if (spokenTitle != 0) {
                        scanSensorFragment.textToSpeech = new TextToSpeech(context, new TtsInitListener(scanSensorFragment, spokenTitle));
                    }
                }
                // reason stays null for errors that are not ScanException, so those always
                // schedule an upload.
                AppError.Reason reason;
                if (isReasonedError) {
                    reason = ((ScanException)error).reason;
                }
                else {
                    reason = null;
                }
                // Uploads are skipped for hot, cold, temporary-problem and early-attenuation
                // errors.
                if (reason != sensorHot && reason != sensorCold && reason != sensorTemporaryProblem && reason != sensorEarlyAttenuation) {
                    DataUploadJob.scheduleUpload(context);
                }
                if (scanSensorFragment.progressDialog != null && scanSensorFragment.progressDialog.isShowing()) {
                    Logger2.info("[NFC] dismiss progress bar");
                    scanSensorFragment.progressDialog.dismiss();
                }
                final BleManager bleConnection = scanSensorFragment.bleConnection;
                final SAS bleSas = bleConnection.sas;
                final Sensor<DateTime> selectedSensor = bleSas.getCurrentlySelectedSensor();
                // When the BLE connection's SAS reports ENDED, the termination is reported, the
                // active device is cleared with an empty byte array, alarm states are reset and
                // the foreground service is stopped.
                if (bleSas.getCurrentSensorState() == SensorState.ENDED) {
                    SensorTerminationReporter.reportSensorEnded(bleConnection.app.getApplicationContext(), bleConnection.app.databaseRef, selectedSensor, false, null);
                    Logger2.debug("Alarms will report the termination to the user");
                    bleConnection.setActiveDevice(null, new byte[0], Boolean.FALSE);
                    bleConnection.dataManager.resetAlarmStates();
                    bleConnection.toggleForegroundService(false);
                }
                return;
            }
        }
    }
}
