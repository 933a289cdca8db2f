/*
 * Handles one NFC tag dispatch for a glucose sensor. onCreate reads the Tag from the fragment
 * arguments, shows a progress dialog and runs an Rx chain on the IO scheduler; that chain's map
 * steps are built from this fragment, the context, the tag and the sensor, and its outcome goes to
 * success and error handlers on the main thread. activateSensor and scanSensor turn each
 * sensor-library exception into an AppError with a matching reason, in most cases after muting the
 * tag through ignoreNfcTag. State is shared through injected stores and the static App.prefs,
 * App.wakeLock and App.scanInProgress, so inject must run before onCreate.
 */
package com.torvodor.app.ui.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.format.DateUtils;

import com.renrorix.flashglucose.sensorabstractionservice.Alarm;
import com.renrorix.flashglucose.sensorabstractionservice.SensorAlreadyStartedException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorEarlyAttenuationException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorExpiredException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorInWarmupException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorInsertionFailureException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorNotActiveException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorNotCompatibleException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorRemovedException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorResponseCorruptException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorRfTransmissionErrorException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorTemperatureTooHighException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorTemperatureTooLowException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorTemporaryProblemException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorTerminatedException;
import com.torvodor.app.core.App;
import com.torvodor.app.core.AppError;
import com.torvodor.app.core.alarms.AlarmsPatchInformation;
import com.torvodor.app.jobs.ActiveSensorUploadJob;
import com.torvodor.app.types.GlucoseState;
import com.torvodor.app.types.GlucoseUnit;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.types.SensorState;
import com.torvodor.app.types.TextToSpeechEnable;
import com.torvodor.app.ui.HomeActivity;
import com.torvodor.app.ui.reminders.ReminderService;
import com.torvodor.app.util.CoroutineUtils;

import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoFinally;

import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.lang3.Range;
import org.apache.commons.lang3.time.FastDateFormat;
import org.joda.time.DateTime;

import unnamed.Action;
import unnamed.ActivationErrorHandler;
import unnamed.ActivationSuccessHandler;
import unnamed.BaseFragment;
import unnamed.CancellableScope;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import unnamed.Consumer;
import unnamed.DialogDismissListener;
import unnamed.DialogUtils;
import unnamed.FragmentComponent;
import unnamed.FragmentHost;
import unnamed.FragmentTransactionRecord;
import unnamed.FromCallableObservable;
import unnamed.Injectable;
import unnamed.IoScheduler;
import unnamed.LogoutHelper;
import unnamed.MainThreadScheduler;
import unnamed.MutableStore;
import unnamed.NfcSensorGateway;
import unnamed.NfcSensorGatewayImpl;
import io.reactivex.rxjava3.core.Observable;
import unnamed.PenDialogActivity;
import unnamed.PreferenceStore;
import unnamed.Provider;
import unnamed.Recorders.Recorder;
import unnamed.ScanActions;
import unnamed.ScanDoFinally;
import unnamed.ScanErrorHandler;
import unnamed.ScanFilter;
import unnamed.ScanMapper;
import unnamed.ScanResult;
import unnamed.ScanStepHandler;
import unnamed.ScanTask;
import com.renrorix.flashglucose.sensorabstractionservice.Sensor;
import unnamed.SensorCache;
import unnamed.SensorChannel;
import unnamed.SensorChannelImpl;
import unnamed.SensorKeys;
import unnamed.SensorKeysHolder;
import unnamed.SensorModule;
import unnamed.SensorSession;
import unnamed.SensorStateStore;
import unnamed.SensorSwitcher;
import unnamed.StreamingController;
import unnamed.TagFilter;
import timber.log.Timber;

public class ScanSensorFragment extends BaseFragment {

    public static final int DEFAULT_FLAGS = 0;

    public Provider<Sensor> sensorProvider;
    public PreferenceStore preferenceStore;
    public Provider<Range<Float>> glucoseRangeProvider;
    public Provider<GlucoseUnit> glucoseUnitProvider;
    public SensorSwitcher sensorSwitcher;
    public App app;
    public ReminderService reminderService;
    public SensorCache sensorCache;
    public NfcSensorGateway nfcSensorGateway;

    /**
     * These four are built in inject rather than taken from the component as they are. The gateway
     * and the channel each wrap an activation-serial store, and the keys are a shared holder
     * instance; all four are handed to Sensor.activate.
     */
    public SensorChannel sensorChannel;
    public SensorKeys sensorKeys;
    public SensorStateStore sensorStateStore;
    public StreamingController streamingController;
    /**
     * Cleared to null by activateSensor once a new session has passed its checks.
     */
    public MutableStore<String> activationSerial;
    /**
     * Set to the new session's serial number on each successful activation.
     */
    public MutableStore<String> activeSensorSerial;
    /**
     * Compared with the activated serial to choose between ACTIVATED_IN_WARMUP and ACTIVATED.
     */
    public Provider<String> warmupSensorSerial;

    /**
     * Holds the scan subscription made in onCreate. Disposing it in onDestroyView stops the chain,
     * and its doFinally actions then dismiss the progress dialog and cancel the sensor.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * This scope is created per fragment instance and is cancelled in onDestroy, not in
     * onDestroyView.
     */
    public CancellableScope coroutineScope =
            CoroutineUtils.createNamedDefaultScope("BaseActivityIO");

    /**
     * Assigned only when handleE2eRemediation returns false. In every other path it stays null.
     */
    public ProgressDialog scanProgressDialog;
    public boolean vitaminCShown;
    /**
     * navigateAfterScan shows the modal only when the active session reports interference and both
     * of these flags are false.
     */
    public boolean vitaminCDismissed = false;
    public Provider<TextToSpeechEnable> textToSpeechEnable;
    /**
     * Shut down and set to null in onDestroyView. The null check there handles the case where it
     * was never created.
     */
    public TextToSpeech textToSpeech;
    /**
     * Taken by a second get() on the same provider used for sensorStateStore.
     */
    public SensorStateStore sensorStateStoreUi;

    @Override
    public void onDestroyView() {
        // Disposing first means the success and error handlers are not called with results once
        // the view is gone.
        disposables.dispose();

        DialogUtils.dismiss(null, "dialogSensorActivation");
        DialogUtils.dismiss(null, "dialogAlarmsUnavailable");
        DialogUtils.dismiss(null, "dialogVitaminC");
        DialogUtils.dismiss(null, "dialogError");

        if (textToSpeech != null) {
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        // The reminder service is destroyed before super.onDestroyView, while the injected
        // reference is still in use.
        reminderService.destroy();

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // When the host activity still has a scan pending and foreground dispatch is active,
        // App.scanInProgress stays set so that the pending scan keeps its flag. In every other
        // case the flag is cleared here.
        if (((PenDialogActivity) requireActivity()).isScanPending()
                && ((PenDialogActivity) requireActivity()).isForegroundDispatchActive()) {
        } else {
            App.scanInProgress = false;
        }
        // The label string identifies this fragment's scope when it is cancelled.
        CoroutineUtils.cancelScope(coroutineScope, "ScanSensorFragment::onDestroy()");

        super.onDestroy();
    }

    /**
     * openHome and navigateAfterScan both launch through this override. Starting any activity from
     * this fragment therefore also removes the fragment from its host. If fragmentHost is null,
     * the fragment is no longer hosted and only the launch happens.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);

        // Remove this fragment once the activity has been started
        FragmentHost fragmentHost = this.fragmentHost;
        if (fragmentHost != null) {
            FragmentTransactionRecord ft = new FragmentTransactionRecord(fragmentHost);
            ft.remove(this);
            ft.commit();
        }
    }

    @Override
    public void inject(Injectable injectable) {
        // The cast fails with ClassCastException if anything other than a FragmentComponent is
        // passed in. activationSerialStoreProvider.get() is called three times: once for the
        // gateway, once for the channel and once for the activationSerial field.
        FragmentComponent component = (FragmentComponent) injectable;
        resultsStore = component.resultsStoreProvider.get();
        sensorProvider = component.sensorProvider;
        preferenceStore = component.preferenceStoreProvider.get();
        glucoseRangeProvider = component.glucoseRangeProvider;
        glucoseUnitProvider = component.glucoseUnitProvider;
        sensorSwitcher = component.sensorSwitcherProvider.get();
        app = component.appProvider.get();
        reminderService = component.reminderService();
        sensorCache = component.sensorCacheProvider.get();
        SensorModule sensorModule = component.sensorModule;
        MutableStore<String> gatewaySerialStore = component.activationSerialStoreProvider.get();
        // The gateway combines the sensor module with an activation-serial store. activateSensor
        // passes it to Sensor.activate.
        nfcSensorGateway = new NfcSensorGatewayImpl(sensorModule, gatewaySerialStore);
        MutableStore<String> channelSerialStore = component.activationSerialStoreProvider.get();
        Timber.Forest.d("Checking to see if streaming is enabled for previously started sensor ");
        sensorChannel = new SensorChannelImpl(channelSerialStore);
        sensorKeys = SensorKeysHolder.INSTANCE;
        sensorStateStore = component.sensorStateStoreProvider.get();
        streamingController = component.streamingControllerProvider.get();
        activeSensorSerial = component.activeSensorSerialProvider.get();
        activationSerial = component.activationSerialStoreProvider.get();
        warmupSensorSerial = component.warmupSensorSerialProvider;
        vitaminCShown = component.isVitaminCShown();
        textToSpeechEnable = component.textToSpeechEnableProvider;
        sensorStateStoreUi = component.sensorStateStoreProvider.get();
    }

    /**
     * Asks the platform NFC adapter not to dispatch this same tag again for 1000 ms, with no
     * callback and no handler. Devices with no NFC adapter return null here, and the call is then
     * skipped. Most success and error paths call this method, so a tag held against the phone is
     * not processed twice while its result is shown.
     */
    public final void ignoreNfcTag(Context context, Tag tag) {
        // Keep the same tag from being dispatched again for a second
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        if (nfcAdapter != null) {
            int MILLIS_PER_SECOND = 1000;
            int ONE_SECOND = MILLIS_PER_SECOND;

            nfcAdapter.ignore(tag, ONE_SECOND, null, null);
        }
    }

    /**
     * Ends the scan UI whichever host is showing it. An NFCScanActivity is finished, and a
     * HomeActivity is told the scan finished. In both cases the fragment then removes itself, if
     * it is still hosted.
     */
    public final void finishScanAndReturn() {
        Activity activity = getActivity();
        if (activity instanceof NFCScanActivity) {
            activity.finish();
        }
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).onScanFinished();
        }

        FragmentHost fragmentHost = this.fragmentHost;
        if (fragmentHost != null) {
            FragmentTransactionRecord ft = new FragmentTransactionRecord(fragmentHost);
            ft.remove(this);
            ft.commit();
        }
    }

    /**
     * Parses the patch info of the current active session and compares its family with systemE. It
     * needs sensorProvider to supply a sensor that has an active session.
     */
    public final boolean isSystemESensor() {
        return AlarmsPatchInformation.parseFamily(sensorProvider.get().getActiveSession().patchInfo)
                == AlarmsPatchInformation.Family.systemE;
    }

    public final void openHome() {
        Activity activity = getActivity();

        // Goes through the startActivity override above, so this fragment is removed once the
        // intent has been launched.
        startActivity(HomeActivity.newIntent(activity));
    }

    /**
     * NONE means activation was skipped. ACTIVATED and ACTIVATED_IN_WARMUP come from
     * activateSensor. SCAN_NORMAL, SCAN_OK and SCAN_ALARM come from scanSensor, where SCAN_OK
     * means a reading with no alarm whose state is not NORMAL.
     */
    public enum Result {
        NONE,
        ACTIVATED,
        ACTIVATED_IN_WARMUP,
        SCAN_OK,
        SCAN_NORMAL,
        SCAN_ALARM
    }

    /**
     * Starts or switches the sensor session on the tag and returns a Result. On success it stores
     * the new serial, makes the session active, resets the status flags and starts streaming.
     * Every failure leaves this method as an AppError. Most catches also mute the tag and clear
     * the stored in-progress serial, so the next tap starts a fresh activation.
     */
    public final Result activateSensor(Context context, Tag tag, Sensor sensor, boolean switchSensors) {
        SensorState state = sensor.getState();

        Timber.d(
                "[NFC] Activate state %s, switch sensors (%s)",
                state.toString(), switchSensors);

        // Activation runs only when a switch is requested or the current state is NONE or ENDED.
        // For example, with switchSensors false, any other state returns NONE before the sensor is
        // touched, and ENDED goes on to activate.
        if (!switchSensors && state != SensorState.NONE && state != SensorState.ENDED) {
            return Result.NONE; // No need
        }

        try {
            SharedPreferences prefs = App.prefs;
            String activationSerial = prefs.getString("activation_in_progress_serial", "");
            // A stored empty string means no activation is in progress, so null is passed to
            // activate rather than "".
            activationSerial = activationSerial.isEmpty() ? null : activationSerial;
            SensorSession<DateTime> session =
                    sensor.activate(
                            tag,
                            nfcSensorGateway,
                            sensorChannel,
                            sensorKeys,
                            activationSerial);

            ignoreNfcTag(context, tag);

            // A session that differs from the active one, when compareToActive is also non-zero,
            // is treated as a sensor that is already started.
            if (sensor.compareToActive(session) != 0 && !session.equals(sensor.getActiveSession())) {
                throw new AppError(AppError.Reason.SAS_SENSOR_ALREADY_STARTED);
            }

            // Coming from ENDED, tapping the same session again gives the expired sensor back.
            // Streaming is turned off before the error is raised, so the old stream does not
            // continue.
            if (state == SensorState.ENDED) {
                if (session.equals(sensor.getActiveSession())) {
                    // If we have the same previous sensor, it is expired, not acceptable
                    streamingController.setStreamingEnabled(false);
                    throw new AppError(AppError.Reason.SAS_SENSOR_EXPIRED);
                }
            }

            // The bookkeeping below runs only after both checks above have passed, so a rejected
            // session changes none of this state.
            this.activationSerial.set(null);

            activeSensorSerial.set(session.getSerialNumber());

            ActiveSensorUploadJob.schedule(requireContext());

            sensor.setActiveSession(session);
            // Status 0 is set on success. The terminated and removed paths set 1.
            App.setSensorStatus(context, 0);
            sensorSwitcher.setSwitchSensors(false);

            // Try to start streaming
            byte[] streamKey = session.getStreamingKey();
            Timber.d(
                    "[NFC] Sensor %s (%s) activated",
                    session.getSerialNumber(), streamKey == null ? "None" : streamKey);
            // Streaming starts only with both availability and a key. Otherwise the controller is
            // called with a null serial and a zero-length key, so it is called exactly once for
            // each successful activation.
            if (session.isStreamingAvailable() && streamKey != null) {
                Timber.d("[NFC] BLE Streaming available");
                streamingController.startStreaming(session.getSerialNumber(), streamKey);
            } else {
                Timber.d("[NFC] BLE Streaming not available");
                streamingController.startStreaming(null, new byte[0]);
            }
            sensorStateStore.onSensorActivated();

            // The family name derived from the serial is stored as the active sensor type for the
            // results store.
            String sensorType = AlarmsPatchInformation.familyName(session.getSerialNumber());
            resultsStore.put("active_sensor_type", sensorType);

            ((Recorder) resultsStore.get("scan_results_in_starting_sensor")).record();

            // The result is ACTIVATED_IN_WARMUP when the new serial matches the stored warmup
            // serial. If the provider gives null, equals is false and the result is ACTIVATED.
            return session.getSerialNumber().equals(warmupSensorSerial.get())
                    ? Result.ACTIVATED_IN_WARMUP : Result.ACTIVATED;

        } catch (SensorRfTransmissionErrorException e) {
            // Unlike most of the paths below, a transmission error neither mutes the tag nor
            // clears the in-progress serial. The next dispatch of the same tag can therefore retry
            // with that serial.
            throw new AppError(AppError.Reason.SAS_SENSOR_TRANSMISSION_ERROR, e);

        } catch (SensorExpiredException e) {
            ((Recorder) resultsStore.get("sensor_expired")).record();
            // Before the error is raised, the expiry is recorded and the sensor type is replaced
            // with the inactive marker.
            resultsStore.put("active_sensor_type", "sensor_became_inactive");

            ignoreNfcTag(context, tag);
            App.prefs.edit().putString("activation_in_progress_serial", "").apply();
            throw new AppError(AppError.Reason.SAS_SENSOR_EXPIRED, e);
        } catch (SensorAlreadyStartedException e) {
            ignoreNfcTag(context, tag);
            App.prefs.edit().putString("activation_in_progress_serial", "").apply();
            throw new AppError(AppError.Reason.SAS_SENSOR_ALREADY_STARTED, e);

        } catch (SensorResponseCorruptException e) {
            ignoreNfcTag(context, tag);
            App.prefs.edit().putString("activation_in_progress_serial", "").apply();
            throw new AppError(AppError.Reason.SAS_SENSOR_RESPONSE_CORRUPT, e);

        } catch (SensorTerminatedException e) {
            ignoreNfcTag(context, tag);
            App.prefs.edit().putString("activation_in_progress_serial", "").apply();
            // Termination and removal also set the sensor status to 1, alongside muting the tag
            // and clearing the serial.
            App.setSensorStatus(context, 1);

            throw new AppError(AppError.Reason.SAS_SENSOR_TERMINATED, e);

        } catch (SensorRemovedException e) {
            ignoreNfcTag(context, tag);
            App.prefs.edit().putString("activation_in_progress_serial", "").apply();
            App.setSensorStatus(context, 1);

            throw new AppError(AppError.Reason.SAS_SENSOR_REMOVED, e);

        } catch (SensorNotCompatibleException e) {
            ignoreNfcTag(context, tag);
            App.prefs.edit().putString("activation_in_progress_serial", "").apply();
            throw new AppError(AppError.Reason.SAS_SENSOR_NOT_COMPATIBLE, e);

        } catch (AppError e) {
            // An AppError raised by the checks in the try block passes through with its reason
            // intact instead of being wrapped as SAS_UNEXPECTED. This catch must come before the
            // Exception catch for that to happen, and it leaves the in-progress serial as it is.
            e.printStackTrace();
            throw e;

        } catch (Exception e) {
            // Any other exception clears the in-progress serial and becomes SAS_UNEXPECTED, with
            // the original exception as its cause.
            App.prefs.edit().putString("activation_in_progress_serial", "").apply();
            throw new AppError(AppError.Reason.SAS_UNEXPECTED, e);

        }
    }

    /**
     * Reads glucose from an already active sensor and classifies the reading. The session read
     * from the tag must equal the active session. A reading with no alarm gives SCAN_NORMAL or
     * SCAN_OK depending on its glucose state, and any alarm gives SCAN_ALARM. Each sensor
     * exception becomes an AppError with its own reason, and the wake lock covers the whole call.
     */
    public final Result scanSensor(Context context, Tag tag, Sensor sensor) {
        try {
            Timber.d("Acquired wakelock");
            // The finally block releases the lock only if it is still held, so the lock is given
            // back on every exit path, thrown errors included.
            App.wakeLock.acquire();

            SensorSession<DateTime> session = sensor.scan(tag);

            ignoreNfcTag(context, tag);

            String sensorType = AlarmsPatchInformation.familyName(session.getSerialNumber());
            resultsStore.put("active_sensor_type", sensorType);

            // Scanning a tag whose session is not the active one is reported as an already-started
            // sensor rather than giving a reading.
            if (!session.equals(sensor.getActiveSession())) {
                throw new AppError(AppError.Reason.SAS_SENSOR_ALREADY_STARTED);
            }

            ScanResult<DateTime> result = sensor.readGlucose(session);
            if (result.getAlarm() == Alarm.GLUCOSE_OK) {
                Timber.d(
                        "[NFC] Sensor %s scanned, no alarms",
                        session.getSerialNumber());

                // Check if the reading is normal/low/high
                GlucoseState state = GlucoseState.from(
                        result.getGlucoseValue(),
                        glucoseRangeProvider.get(),
                        glucoseUnitProvider.get());

                // This recorder is null-checked, unlike the expiry recorders, which are cast and
                // called directly.
                Recorder scanRecorder = (Recorder) resultsStore.get("scan_results_in_glucose_reading");
                if (scanRecorder != null) {
                    scanRecorder.record();
                }

                // NORMAL maps to SCAN_NORMAL, and every other glucose state maps to SCAN_OK.
                return state == GlucoseState.NORMAL ? Result.SCAN_NORMAL : Result.SCAN_OK;
            } else {
                Timber.d(
                        "[NFC] Sensor %s scanned, alarm %s",
                        session.getSerialNumber(),
                        result.getAlarm().name());

                return Result.SCAN_ALARM;
            }

        } catch (SensorNotActiveException e) {
            // A sensor that is not active cannot be scanned. The AppError reason lets the caller
            // tell this case apart from the others.
            ignoreNfcTag(context, tag);
            throw new AppError(AppError.Reason.SAS_SENSOR_NOT_ACTIVE, e);

        } catch (SensorRfTransmissionErrorException e) {
            throw new AppError(AppError.Reason.SAS_SENSOR_TRANSMISSION_ERROR, e);

        } catch (SensorTerminatedException e) {
            ignoreNfcTag(context, tag);
            App.setSensorStatus(context, 1);

            throw new AppError(AppError.Reason.SAS_SENSOR_TERMINATED, e);

        } catch (SensorResponseCorruptException e) {
            ignoreNfcTag(context, tag);

            throw new AppError(AppError.Reason.SAS_SENSOR_RESPONSE_CORRUPT, e);

        } catch (SensorInWarmupException e) {
            ignoreNfcTag(context, tag);

            // The warmup exception carries the session, so the same already-started check used in
            // activateSensor runs before the warmup reason is reported.
            SensorSession session = e.getSession();
            if (sensor.compareToActive(session) != 0 && !session.equals(sensor.getActiveSession())) {
                throw new AppError(AppError.Reason.SAS_SENSOR_ALREADY_STARTED);
            }

            throw new AppError(AppError.Reason.SAS_SENSOR_IN_WARMUP, e);

        } catch (SensorExpiredException e) {

            ((Recorder) resultsStore.get("sensor_expired")).record();
            resultsStore.put("active_sensor_type", "sensor_became_inactive");

            ignoreNfcTag(context, tag);

            throw new AppError(AppError.Reason.SAS_SENSOR_EXPIRED, e);

        } catch (SensorTemperatureTooHighException e) {
            ignoreNfcTag(context, tag);

            throw new AppError(AppError.Reason.SAS_SENSOR_HOT, e);

        } catch (SensorTemperatureTooLowException e) {
            ignoreNfcTag(context, tag);

            throw new AppError(AppError.Reason.SAS_SENSOR_COLD, e);

        } catch (SensorTemporaryProblemException e) {
            ignoreNfcTag(context, tag);

            throw new AppError(AppError.Reason.SAS_SENSOR_TEMPORARY_PROBLEM, e);

        } catch (SensorInsertionFailureException e) {
            ignoreNfcTag(context, tag);

            throw new AppError(AppError.Reason.SAS_SENSOR_INSERTION_FAILURE, e);

        } catch (SensorRemovedException e) {
            ignoreNfcTag(context, tag);
            App.setSensorStatus(context, 1);

            throw new AppError(AppError.Reason.SAS_SENSOR_REMOVED, e);

        } catch (SensorNotCompatibleException e) {
            ignoreNfcTag(context, tag);

            throw new AppError(AppError.Reason.SAS_SENSOR_NOT_COMPATIBLE, e);

        } catch (SensorEarlyAttenuationException e) {
            ignoreNfcTag(context, tag);

            throw new AppError(AppError.Reason.SAS_SENSOR_EARLY_ATTENUATION, e);

        } catch (AppError e) {
            e.printStackTrace();
            throw e;

        } catch (Exception e) {
            // Only the message is logged here. The full exception is kept as the cause of the
            // AppError.
            Timber.e("scanSensor: SAS exception: %s", e.getMessage());
            throw new AppError(AppError.Reason.SAS_UNEXPECTED, e);

        } finally {
            if (App.wakeLock.isHeld()) {
                App.wakeLock.release();
            }
        }
    }

    /**
     * At most one alarms-unavailable dialog is kept open. The previous dialog stored on the host
     * activity is dismissed first, and the new one replaces it, so repeated scans do not stack
     * dialogs.
     */
    public final void showAlarmsUnavailableDialog(int stringResource) {
        PassingObjects.Dialog.Builder builder = PassingObjects.Dialog.builder(
                getActivity(),
                com.jaldalin.app.cn.R.string.alarms_unavailable_title,
                stringResource,
                com.jaldalin.app.cn.R.drawable.ic_stat_notify_unavailable_grey_red,
                new DialogDismissListener(this));

        DialogUtils.dismiss(((PenDialogActivity) requireActivity()).alarmDialog,
                "we only want one across multiple scans in a row");
        ((PenDialogActivity) requireActivity()).alarmDialog = builder.show();
    }

    public final void navigateAfterScan() {
        // The interference modal opens only once: it needs the session flag set, the modal not
        // already shown, and no dismissal during this fragment's life.
        if (sensorProvider.get().getActiveSession().vitaminCInterference && !vitaminCShown && !vitaminCDismissed) {
            Activity activity = getActivity();
            // NEW_TASK together with CLEAR_TASK starts HomeActivity in a fresh task with the extra
            // set. Like openHome, this goes through the startActivity override.
            startActivity(
                    new Intent(
                            activity,
                            HomeActivity.class)
                            .putExtra("show_vitamin_c_modal", true)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else {
            openHome();
        }
    }

    /**
     * Returns true only when it has logged the user out and opened home. In that case the caller
     * skips the scan.
     */
    public final boolean handleE2eRemediation(Sensor sensor, boolean logoutEvenIfSensorActive) {
        long started = App.prefs.getLong("last_newyu_error_stamp", 0);
        long time = System.currentTimeMillis();

        // A stored stamp of 0, which is also the default, means remediation mode is off.
        if (started == 0) {
            Timber.Forest.w("Not in E2E remediation mode, continue");
            return false;
        }

        // Ten days is 864,000,000 ms. With a stamp of 1,000,000,000, every call before time
        // 1,864,000,000 returns false here.
        boolean PreventReenableAfter10Days = started + 10 * DateUtils.DAY_IN_MILLIS > time;
        if (PreventReenableAfter10Days) {
            Timber.Forest.w("Still inside 10 day window, continue");
            return false;
        }

        // After 10 days, log the user out unless a sensor is still active (or logout is forced)
        if (!logoutEvenIfSensorActive) {
            SensorState state = sensor.getState();
            if (state != SensorState.ENDED && state != SensorState.NONE) {
                Timber.Forest.w("Active sensor, no forced logout %s", state);
                return false;
            }
        }

        Timber.Forest.d("10 days of error 20 and no active sensor, log user out.");
        // Resetting the stamp to 0 makes later calls return false at the first check. The report
        // flag is written in the same apply.
        SharedPreferences.Editor editor = App.prefs.edit();
        editor.putBoolean("report_newyu_auth", true);
        editor.putLong("last_newyu_error_stamp", 0);
        editor.apply();

        LogoutHelper.logout(app, true);
        openHome();
        return true;
    }

    public static class SensorRef {
        public SensorRef(SensorSession<DateTime> session) {
        }
    }

    /**
     * Processes one NFC dispatch. The tag comes from the "Tag" argument. Remediation may log the
     * user out instead of scanning. Otherwise a progress dialog is shown and the Rx scan chain is
     * subscribed. Errors and results reach ActivationSuccessHandler or ActivationErrorHandler on
     * the main thread.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // With no arguments there is no tag to read, so the flow ends at once and the fragment is
        // removed.
        if (arguments == null) {
            finishScanAndReturn();
        } else {
            Date date = new Date(System.currentTimeMillis());
            Timber.Forest log = Timber.Forest;
            // The time is logged in UTC with milliseconds, which allows consecutive dispatches to
            // be told apart.
            log.i("Process scan at : %s",
                    FastDateFormat.getInstance("HH:mm:ss.SSS", TimeZone.getTimeZone("UTC")).format(date));

            final Tag tag = (Tag) arguments.get("Tag");
            // A missing tag or a detached activity returns without showing a dialog and without
            // removing the fragment.
            if (tag == null) {
                return;
            }
            log.d("%s ", tag);

            Activity activity = getActivity();
            if (activity == null) {
                return;
            }

            log.v(
                    "[NFC][Sensor] Switch sensors? (%s), "
                            + "foreground dispatch? %s",
                    sensorSwitcher.switchSensors,
                    arguments.getBoolean("IsForegroundDispatch"));

            Context context = activity.getApplicationContext();
            Sensor sensor = sensorProvider.get();
            // A true result means logout and navigation home have already happened, so nothing is
            // read from the tag.
            if (handleE2eRemediation(sensor, false)) {
                log.d("[NFC][Sensor] Attempting scan of new sensor after 10 days of error 20");

            } else {
                // An indeterminate progress dialog with no title, shown until one of the doFinally
                // actions below dismisses it.
                scanProgressDialog = ProgressDialog.show(
                        activity,
                        null,
                        getString(com.jaldalin.app.cn.R.string.scanSensor),
                        true);

                log.d("[NFC] Progress bar showing");

                // Read the tag in the background, then activate or scan the sensor
                Consumer<Object> emptyConsumer = Functions.d;
                Action emptyAction = Functions.c;
                // ScanTask runs on the IO scheduler. In doOnEach, the argument positions are
                // onNext, onError, onComplete and onAfterTerminate. TagFilter and ScanFilter
                // therefore see each emitted value, while ScanActions, ScanMapper and
                // ScanDoFinally sit in the error slot. The two map steps, ScanStepHandler and then
                // ScanErrorHandler, transform the value in order. Results are delivered on the
                // main thread.
                Observable observable = new FromCallableObservable<>(new ScanTask(sensor))
                        .doOnEach(emptyConsumer, ScanActions.INSTANCE, emptyAction, emptyAction)
                        .doOnEach(new TagFilter(tag), emptyConsumer, emptyAction, emptyAction)
                        .doOnEach(new ScanFilter(sensor, arguments), emptyConsumer, emptyAction, emptyAction)
                        .map(new ScanStepHandler(this, context, tag, sensor))
                        .doOnEach(emptyConsumer, ScanMapper.INSTANCE, emptyAction, emptyAction)
                        .map(new ScanErrorHandler(this, context, tag, sensor))
                        .doOnEach(emptyConsumer, ScanDoFinally.INSTANCE, emptyAction, emptyAction)
                        .subscribeOn(IoScheduler.INSTANCE)
                        .observeOn(MainThreadScheduler.get());

                // The method reference binds the dialog that exists at this moment. The dialog is
                // then dismissed on completion, error or disposal, even if the field is later
                // reassigned.
                Action dismissDialog = scanProgressDialog::dismiss;
                ObservableDoFinally withDialogDismiss = new ObservableDoFinally<>(observable, dismissDialog);
                Action cancelScan = sensor::cancel;
                // The outer doFinally cancels the sensor however the chain ends. The subscription
                // is kept in disposables, so onDestroyView can stop it.
                disposables.add(new ObservableDoFinally<>(withDialogDismiss, cancelScan)
                        .subscribe(
                                new ActivationSuccessHandler(this, activity, sensor, context),
                                new ActivationErrorHandler(this, activity, sensor),
                                emptyAction));

                // This is logged right after subscribing, while the tag read may still be running
                // in the background.
                log.d("[NFC][Sensor] Done processing scan");
            }
        }
    }

}
