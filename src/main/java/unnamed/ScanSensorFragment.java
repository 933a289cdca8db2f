/*
 * Runs one NFC sensor scan from a fragment: onCreate zeroes the retry counters and calls
 * startSensorScan, which shows a progress dialog and builds an Rx chain that works on an IO thread
 * and hands results to handlers on the main thread. activateSensor starts or joins a sensor and
 * makes it the selected one; scanSensor reads the selected sensor and classifies its latest
 * glucose reading. Both turn each sensor exception into a ScanException with an AppError.Reason,
 * after they store an error condition, debounce the tag and log analytics through logNfcScanEvent.
 * handleScanError then uses that reason and a 15 second window, started in resetScanCounters, to
 * set retryPending, which startSensorScan reads on the next attempt. Retry counters, the static
 * retrying flag and counters on App are shared across these calls.
 */
package unnamed;

import com.torvodor.app.core.AppError;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import androidx.core.app.JobIntentService;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.renrorix.flashglucose.sensorabstractionservice.ActivationSerialNumberCallback;
import com.renrorix.flashglucose.sensorabstractionservice.Alarm;
import com.renrorix.flashglucose.sensorabstractionservice.AllowEnablingStreamingPreviouslyStartedSensorPredicate;
import com.renrorix.flashglucose.sensorabstractionservice.AllowJoiningPreviouslyStartedSensorPredicate;
import com.renrorix.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.Sensor;
import com.renrorix.flashglucose.sensorabstractionservice.SensorAlreadyStartedException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorEarlyAttenuationException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorExpiredException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorInWarmupException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorInsertionFailureException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorNotActiveException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorNotCompatibleException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorNotCompatibleVitaminCException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorResponseCorruptException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorRfTransmissionErrorException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorTemperatureTooHighException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorTemperatureTooLowException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorTemporaryProblemException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorTerminatedException;
import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.jobs.ActiveSensorUploadJob;
import com.torvodor.app.services.EventLogService;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.AudioNotifier;
import com.torvodor.app.types.ErrorCondition;
import com.torvodor.app.types.GlucoseState;
import com.torvodor.app.types.GlucoseUnit;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.types.SAS;
import com.torvodor.app.types.SensorState;
import com.torvodor.app.types.TagWrapper;
import com.torvodor.app.ui.HomeActivity;
import com.torvodor.app.ui.common.BaseActivity2;
import com.torvodor.app.ui.reminders.ReminderService;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Date;
import java.util.TimeZone;

import kotlinx.coroutines.CoroutineScope;

import org.apache.commons.lang3.time.FastDateFormat;
import org.joda.time.DateTime;

/**
 * Handles one NFC scan. It activates a new sensor or reads the current one, maps each sensor
 * exception to a ScanException kind, records error conditions and analytics, and decides whether
 * to retry.
 */
public class ScanSensorFragment extends BaseFragment {

    /**
     * Asks the nfc adapter, if there is one, to ignore the given tag for a second.
     * @param context android context of the intent
     * @param tag    android nfc tag
     */
    public static void ignoreTag(Context context, Tag tag) {
        // getDefaultAdapter returns null on a device without NFC, so the check below also covers
        // that case and a null tag.
        final NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        if (adapter != null && tag != null) {
            // The 1000 ms debounce stops the same tag from being dispatched again while it stays
            // in the field; with a null listener and handler, no notice comes when the tag is
            // removed.
            adapter.ignore(tag, 1000, null, null);
        }
    }

    /**
     * Holds the scan subscription made in startSensorScan; onDestroy disposes it, which also
     * cancels a scan still in flight.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Made in the constructor and cancelled in onStop.
     */
    public final CoroutineScope ioScope;
    /**
     * Read afresh in startSensorScan, isNewGenSensor and showVitaminCOrHome, while the sas field
     * set in inject holds the single value fetched there.
     */
    public ValueProvider sasProvider;
    public TimeOsFunctions timeOsFunctions;
    /**
     * Cast to Range in scanSensor and passed with the unit from glucoseUnitProvider to
     * GlucoseState.getState.
     */
    public ValueProvider glucoseSettingsProvider;
    public ValueProvider glucoseUnitProvider;
    /**
     * activateSensor sets its switching flag back to false after a successful activation;
     * startSensorScan only logs it.
     */
    public SensorSwitchState sensorSwitchState;
    public ReminderService activationManager;
    public AudioNotifier audioNotifier;
    public AllowJoiningPreviouslyStartedSensorPredicate joinPredicate;
    public AllowEnablingStreamingPreviouslyStartedSensorPredicate enablingPredicate;
    public ActivationSerialNumberCallback serialNumberCallback;
    /**
     * Filled from the same ssmService provider as alarmController and sensorRepository, each with
     * its own get call.
     */
    public GlucoseAlarmController streamingController;
    public BleManager bleConnection;
    /**
     * Shown by startSensorScan only when no retry is pending, so one dialog spans the first
     * attempt and its retries.
     */
    public ProgressDialog progressDialog;
    /**
     * Read by showVitaminCOrHome; activateSensor takes a parameter of the same name, which hides
     * this field inside that method.
     */
    public boolean switchingSensors = false;

    /**
     * Written through a PreferenceWriter cast: activateSensor stores the new sensor's serial
     * number here.
     */
    public Interactor activeSensorIdStore;
    /**
     * Cleared to null by activateSensor before the new serial number is stored.
     */
    public Interactor activeSensorStore;
    public App app;

    /**
     * Compared with the new serial number to choose between ACTIVATED_OUR_SENSOR and ACTIVATED.
     */
    public ValueProvider localSensorProvider;

    /**
     * Read once in inject; when true, showVitaminCOrHome always goes to the plain home screen.
     */
    public boolean isVitaminCUser;

    public ValueProvider sensorTypeProvider;
    public GlucoseAlarmController sensorRepository;

    public TextToSpeech textToSpeech;
    /**
     * Counts retries since resetScanCounters; past 10, handleScanError logs a scan event on each
     * further retry.
     */
    public int scanRetryCount = 0;
    /**
     * Sent as the retryCount attribute of each nfc_scan event, capped at 10, and zeroed after each
     * such event.
     */
    public int analyticsRetryCount = 0;
    /**
     * Holds the reason code of the last retried error, as a string, for the retryReason attribute.
     */
    public String retryReason = "";
    /**
     * Counts incompatible-sensor errors in this retry window; a second one ends the retries.
     */
    public int incompatibleCount = 0;
    /**
     * Static, so its value is shared by every instance of the fragment.
     */
    public static boolean retrying;
    /**
     * Set by handleScanError when the last failure will be retried; startSensorScan reads and then
     * clears it.
     */
    public boolean retryPending = false;
    /**
     * Start of the 15 second retry window, in Clock milliseconds, set by resetScanCounters.
     */
    public long retryStartTime = 0L;

    public boolean incompatibleSensorSeen = false;

    public ScanSensorFragment() {
        // The scope is cancelled in onStop.
        this.ioScope = ScopeFactory.create("BaseActivityIO");
    }

    /** Maps an extended error code to a letter A..T, any other code to Z. */
    public static String toErrorLetter(final int errorCode) {
        // Codes 65 to 84 are the character codes of 'A' to 'T', so 67 gives "C"; 85 gives "Z"
        // though it would be 'U'.
        if (errorCode >= 65 && errorCode <= 84) {
            return Character.toString((char) errorCode);
        } else return "Z";
    }

    @Override
    public final void inject(Injector injector) {
        // The injector must be an AppComponent, or this cast throws ClassCastException before any
        // field is set.
        final AppComponent component = (AppComponent) injector;
        analytics = (Analytics) component.analytics.get();
        sas = (SAS) component.sessionStore.get();
        this.alarmController = (GlucoseAlarmController) component.ssmService.get();
        sasProvider = component.sessionStore;
        timeOsFunctions = (TimeOsFunctions) component.timeOsFunctions.get();
        glucoseSettingsProvider = component.uploadFactoryFlag;
        glucoseUnitProvider = component.sensorStateSource;
        sensorSwitchState = (SensorSwitchState) component.sensorSwitchStateProvider.get();
        app = (App) component.appInstance.get();
        // The fragment makes and owns this ReminderService; the component injects its dependencies
        // and onDestroy destroys it.
        final ReminderService anchorView = new ReminderService();
        component.inject(anchorView);
        activationManager = anchorView;
        audioNotifier = (AudioNotifier) component.sensorPairing.get();
        // The join and streaming predicates each get their own get call on the active sensor store
        // provider; both are passed to sas.activateSensor.
        final Interactor joinStore = (Interactor) component.activeSensorStoreProvider.get();
        final SensorJoinPolicy joinPolicy = component.sensorJoinPolicy;
        joinPredicate = new MultiTask(21, joinPolicy, joinStore);
        final Interactor streamingStore = (Interactor) component.activeSensorStoreProvider.get();
        AppLog.debug("Checking to see if streaming is enabled for previously started sensor ");
        enablingPredicate = new TaggedDispatcher(21, streamingStore);
        serialNumberCallback = new DispatchAdapter(10);
        streamingController = (GlucoseAlarmController) component.ssmService.get();
        bleConnection = (BleManager) component.bluetoothConnection.get();
        // The two stores are written in activateSensor only after a successful activation.
        activeSensorIdStore = (Interactor) component.activeSensorIdStoreProvider.get();
        activeSensorStore = (Interactor) component.activeSensorStoreProvider.get();
        localSensorProvider = component.localSensorProvider;
        // Read once here, so a later change in the component is not seen by this fragment.
        isVitaminCUser = component.isVitaminCUser();
        sensorTypeProvider = component.sensorTypeProvider;
        sensorRepository = (GlucoseAlarmController) component.ssmService.get();
    }

    /**
     * Activates the sensor on the tag and makes it the selected sensor. Every failure leaves as a
     * ScanException whose kind depends on the sensor exception.
     */
    public final SensorScanResult activateSensor(final Context context, final Tag tag, final SAS sas, final boolean switchingSensors) {
        // This state is read before any activation and decides both whether activation runs and,
        // later, whether a rescanned sensor counts as already ended.
        final SensorState state = sas.getCurrentSensorState();
        AppLog.debug("[NFC] Activate state %s, switch sensors (%s)", state.toString(), switchingSensors);

        // Activation runs only when switching, with no sensor, or after the last one ended; in any
        // other state the method returns NONE without touching the tag.
        if (switchingSensors || state == SensorState.NONE || state == SensorState.ENDED) {
            // One timestamp is shared by every error condition recorded for this attempt.
            final long now = Clock.now().getTime();
            try {
                final SharedPreferences prefs = App.appPreferences;
                // serial of a sensor whose activation was started earlier, null if there is none
                String theNewSensorsSerialNumber = prefs.getString("activation_in_progress_serial", "");
                // An empty stored value means no activation is in progress; it becomes null so the
                // sensor service gets no serial.
                if (theNewSensorsSerialNumber.isEmpty()) {
                    theNewSensorsSerialNumber = null;
                }
                // reset error condition before activating
                AppPrefs.setErrorCondition(context, ErrorCondition.NONE, now);
                // Sensor exceptions from this call go to the catch blocks below, each of which
                // maps them to a ScanException reason.
                final Sensor newSensor = sas.activateSensor(tag, theNewSensorsSerialNumber, joinPredicate, enablingPredicate, serialNumberCallback);
                // Debounces the tag at once, so the same tag is not dispatched again during the
                // rest of the setup.
                ignoreTag(context, tag);
                // a sensor that has been selected before must be the currently selected one
                if (sas.getSelectionCount(newSensor) != 0 && !newSensor.equals(sas.getCurrentlySelectedSensor())) {
                    // This ScanException is caught by the ScanException block further down and
                    // rethrown as it is; that block comes before the generic Exception block, so
                    // it is not wrapped as SAS_UNEXPECTED.
                    throw new ScanException(AppError.Reason.SAS_SENSOR_ALREADY_STARTED);
                }
                // Example: the state was ENDED and the scanned sensor equals the selected one, so
                // the user rescanned the sensor that already ended and the scan fails as expired.
                if (state == SensorState.ENDED && newSensor.equals(sas.getCurrentlySelectedSensor())) {
                    // the sensor that had already ended was scanned again
                    bleConnection.toggleForegroundService(false);
                    AppLog.debug("reporting sensor terminated from line 883");
                    throw new ScanException(AppError.Reason.SAS_SENSOR_EXPIRED);
                }

                // clear log errors
                AppLog.notice("Requesting clear log SAS error");
                // Job id 1003 with the "clearLogErrorAction" action asks EventLogService to clear
                // the logged sensor errors.
                JobIntentService.enqueueWork(context, EventLogService.class, 1003, new Intent(context, EventLogService.class).setAction("clearLogErrorAction"));
                ((PreferenceWriter) activeSensorStore).setValue(null);
                // store active sensor serial number
                final String serial = newSensor.getSerialNumber();
                ((PreferenceWriter) activeSensorIdStore).setValue(serial);

                // initiate sensor data upload
                ActiveSensorUploadJob.Companion
                        .schedule(getContext());

                // The sensor is selected only after the stores are written and the upload job is
                // scheduled; the early termination flag set to 1 on terminated paths goes back to
                // 0.
                sas.selectSensor(newSensor);
                App.setEarlyTermination(context, 0);
                sensorSwitchState.setSwitchingSensors(false);
                // The BLE address may be null; the log prints "None" then, and the streaming
                // choice below treats it as having no streaming.
                final byte[] ble = newSensor.getBleAddress();
                AppLog.debug("[NFC] Sensor %s (%s) activated", newSensor.getSerialNumber(), ble == null ? "None" : ble);
                // Clearing the flag lets logNfcScanEvent report a termination again for this new
                // sensor.
                AppPrefs.setTerminationReported(context, false);

                // Force reset BLE
                if (bleConnection != null) {
                    AppLog.debug("[NFC] Resetting ble connection");
                    bleConnection.resetGattConnection();
                }
                // Without streaming or an address, the active device gets a null serial, an empty
                // address and TRUE; otherwise the serial, the address and FALSE.
                if (!newSensor.getStreamingAvailable() || ble == null) {
                    AppLog.debug("[NFC] BLE Streaming not available");
                    bleConnection.setActiveDevice(null, new byte[0], Boolean.TRUE);
                } else {
                    AppLog.debug("[NFC] BLE Streaming available");
                    bleConnection.setActiveDevice(newSensor.getSerialNumber(), ble, Boolean.FALSE);
                }
                // Alarm states left by the previous sensor are reset for the new one.
                streamingController.resetAlarmStates();

                final String sensorSerial = newSensor.getSerialNumber();
                NullChecks.checkNotNullExpressionValue(sensorSerial, "newSensor.serialNumber");

                // The first flag comes from the country configuration, the second from the
                // sensor's serial number, and the third from the alarm controller.
                final boolean wantStreaming = App.countryConfig.isEnabled(AppSetting.Streaming);
                final boolean streamingEnabled = AppUtils2.startsWithThree(newSensor.getSerialNumber());
                final boolean lateJoin = streamingController.isSensorLateJoin();
                AppLog.debug("Sensor streaming app configured %s, sensor configured %s, not late join %s", wantStreaming, streamingEnabled, lateJoin);

                SharedPreferences preferences = LifecycleScopes.getPreferences(getContext(), false);
                // With no preferences the editor is null and the streaming flag isn't stored,
                // while updateStreamingState below still runs.
                SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;

                if (editor != null) {
                    editor.putBoolean("app_sensor_streaming", wantStreaming);
                    editor.apply();
                }

                App.updateStreamingState(context, streamingEnabled, wantStreaming, lateJoin);

                // With an empty error code, logNfcScanEvent treats sensorStart as a successful
                // start and sets the sensor user properties itself; the late join branch sets them
                // here.
                if (!lateJoin) {
                    logNfcScanEvent("true", "sensorStart", "");
                } else {
                    logNfcScanEvent("true", "lateJoin", "");
                    analytics.setUserProperty("signal_state", "null");
                    analytics.setUserProperty("sensor_status", "true");
                    analytics.setUserProperty("sensor_serial_number", sensorSerial);
                    analytics.setUserProperty("active_sensor_type", "lateJoin");
                    analytics.setUserProperty("lateJoin", Boolean.toString(true));
                }

                AppLog.notice("Activated sensor [" + newSensor.getSerialNumber() + "] vs LV sensor [" + ((String) localSensorProvider.get()) + "]");
                // Example: new serial "ABC" and stored serial "ABC" give ACTIVATED_OUR_SENSOR; any
                // other stored value, or null, gives ACTIVATED.
                final SensorScanResult scanResult = newSensor.getSerialNumber()
                        .equals(localSensorProvider.get())
                        ? SensorScanResult.ACTIVATED_OUR_SENSOR
                        : SensorScanResult.ACTIVATED;
                return scanResult;
            } catch (final SensorRfTransmissionErrorException e) {
                // No ignoreTag call and the pending serial is kept, so a retry within
                // handleScanError's window can read the same tag and reuse that serial.
                throw new ScanException(AppError.Reason.SAS_SENSOR_TRANSMISSION_ERROR, e);
            } catch (final SensorExpiredException e) {
                // Reading the state again after the failure shows whether the selected sensor is
                // still running.
                final SensorState state1 = sas.getCurrentSensorState();
                // While the selected sensor is warming up or ready, the expired indication becomes
                // a transmission error, which handleScanError retries.
                if (state1 == SensorState.IN_WARMUP || state1 == SensorState.READY) {
                    // the current sensor hasn't ended, so the expired indication is ignored
                    AppLog.warn("Ignoring sensor expired indication ");
                    logNfcScanEvent("true", "sensorStart", String.valueOf(335));
                    throw new ScanException(AppError.Reason.SAS_SENSOR_TRANSMISSION_ERROR,
                            e);
                }
                final Sensor<DateTime> currentSensor = sas.getCurrentlySelectedSensor();
                // When switching sensors, no termination is reported for the selected sensor, but
                // the error condition and analytics below are still recorded.
                if (!switchingSensors) {
                    AppLog.debug("reporting sensor terminated from line 967");
                    logNfcScanEvent("true", "sensorStart", String.valueOf(365));
                    SensorTerminationReporter
                            .reportSensorEnded(context, sensorRepository.database, currentSensor, false, null);
                } else {
                    AppLog.debug("Trying to switch sensors so don't report as a termination");
                }
                AppPrefs.setErrorCondition(context, ErrorCondition.EXPIRED, now);
                analytics.createEvent("sensor_expired").log();
                analytics.createEvent("sensor_terminated_expired").log();
                analytics.setUserProperty("active_sensor_type", "sensor_became_inactive");
                analytics.setUserProperty("sensor_serial_number", "");
                analytics.setUserProperty("sensor_status", "false");

                ignoreTag(context, tag);
                // Clearing the pending serial makes the next activation start with a null serial;
                // each final failure below does the same.
                App.appPreferences.edit().putString("activation_in_progress_serial", "").apply();
                throw new ScanException(AppError.Reason.SAS_SENSOR_EXPIRED, e);
            } catch (final SensorAlreadyStartedException e) {
                ignoreTag(context, tag);
                App.appPreferences.edit().putString("activation_in_progress_serial", "").apply();
                // Only the tag debounce and the cleared serial come first; no error condition is
                // stored for this case.
                throw new ScanException(AppError.Reason.SAS_SENSOR_ALREADY_STARTED, e);
            } catch (final SensorResponseCorruptException e) {
                // The corrupt response is stored as an error condition before the serial is
                // cleared.
                AppPrefs.setErrorCondition(context, ErrorCondition.RESPONSE_CORRUPT, now);
                ignoreTag(context, tag);
                App.appPreferences.edit().putString("activation_in_progress_serial", "").apply();
                throw new ScanException(AppError.Reason.SAS_SENSOR_RESPONSE_CORRUPT, e);
            } catch (final SensorTerminatedException e) {
                // a terminated indication is ignored while the current sensor is warming up or ready
                final SensorState stateNow = sas.getCurrentSensorState();
                if (stateNow == SensorState.IN_WARMUP || stateNow == SensorState.READY) {
                    AppLog.warn("Ignoring sensor terminated indication ");
                    // As with the expired case, this reason is retryable, so the scan is tried
                    // again within the window.
                    throw new ScanException(AppError.Reason.SAS_SENSOR_TRANSMISSION_ERROR,
                            e);
                } else {
                    final Sensor<DateTime> currentSensor = sas.getCurrentlySelectedSensor();

                    // The extended code picks the letter that follows "365" in the scan event,
                    // e.g. code 70 gives "365F".
                    final int error = e.getExtendedErrorCode();

                    // Set/Log error condition
                    AppPrefs.setErrorConditionWithCode(context, ErrorCondition.TERMINATED, now, error, e.getDq());

                    if (!switchingSensors) {
                        SensorTerminationReporter
                                .reportSensorEnded(context, sensorRepository.database, currentSensor, false, Boolean.TRUE);
                        // The event's code contains "365", so logNfcScanEvent also reports the
                        // termination unless one was already reported.
                        logNfcScanEvent("true", "sensorTerminated", "365" + toErrorLetter(error));
                    } else {
                        AppLog.debug("Trying to switch sensors so don't report as a termination");
                        AppLog.debug("reporting sensor terminated from line 1013");
                        logNfcScanEvent("true", "lateJoin", "");
                    }
                    ignoreTag(context, tag);
                    App.appPreferences.edit().putString("activation_in_progress_serial", "").apply();
                    // Sets the early termination flag that a successful activation resets to 0.
                    App.setEarlyTermination(context, 1);
                    throw new ScanException(AppError.Reason.SAS_SENSOR_TERMINATED, error, e.getDq(), e);
                }
            } catch (final SensorNotCompatibleException e) {
                ignoreTag(context, tag);
                App.appPreferences.edit().putString("activation_in_progress_serial", "").apply();
                // Both incompatible exceptions share one reason, so handleScanError handles them
                // alike.
                throw new ScanException(AppError.Reason.SAS_SENSOR_NOT_COMPATIBLE, e);
            } catch (final SensorNotCompatibleVitaminCException e) {
                ignoreTag(context, tag);
                App.appPreferences.edit().putString("activation_in_progress_serial", "").apply();
                throw new ScanException(AppError.Reason.SAS_SENSOR_NOT_COMPATIBLE, e);
            } catch (final ScanException e) {
                // errors are reported where they originate
                AppLog.exception(e);
                throw e;
            } catch (Exception e) {
                // Unknown failures clear the pending serial but don't debounce the tag, and
                // SAS_UNEXPECTED is not among the reasons handleScanError retries.
                Object o[] = new Object[1];
                o[0] = e.getMessage();
                AppLog.debug("Thrown error was %s", o);
                App.appPreferences.edit().putString("activation_in_progress_serial", "").apply();
                throw new ScanException(AppError.Reason.SAS_UNEXPECTED, e);
            }
        }
        // Reached only when no activation was needed for the current state.
        return SensorScanResult.NONE;
    }

    /**
     * Builds one nfc_scan event from the given success flag, type and code, and may also log a
     * sensor start or a sensor termination.
     */
    public final void logNfcScanEvent(final String isNFCSuccessful, final String type, final String errorCode) {
        final Analytics.Event nfcScanEvent = analytics.createEvent("nfc_scan");
        // Read once at the start, so a termination reported later in this call does not change the
        // branch taken here.
        boolean terminationReported = PrefsReader.isTerminationReported(App.instance.getApplicationContext());
        // Caps the reported retry count at 10, e.g. 14 retries are sent as 10.
        if (analyticsRetryCount > 10) {
            analyticsRetryCount = 10;
        }
        if (type.equals("sensorStart")) {
            AppLog.debug("Sensor Started Event - Error code is: " + errorCode);
        }
        // An empty code or "338", which scanSensor passes from its warmup branch, counts as a
        // successful start; other sensorStart codes such as "367" don't.
        if (type.equals("sensorStart") && (errorCode.isEmpty() || errorCode.equals(String.valueOf(338)))) {
            // Needs a selected sensor; the start is attributed to its serial number.
            final String serialNumber = sas.getCurrentlySelectedSensor().getSerialNumber();
            AppPrefs.setTerminationReported(app.getApplicationContext(), false);

            // Successful sensor start
            analytics.createEvent("sensor_started").log();
            analytics.setUserProperty("sensor_status", "true");
            analytics.setUserProperty("sensor_serial_number", serialNumber);
            analytics.setUserProperty("active_sensor_type", "sensorStart");
            analyticsRetryCount = 0;
        }
        // After a termination was reported, every event is logged with type "unknown" and no
        // further termination report.
        if (terminationReported) {
            nfcScanEvent.putAttribute("module", "sensor").putAttribute("action", "scan").putAttribute("type", "unknown").putAttribute("isNFCSuccessful", isNFCSuccessful)
                    .putAttribute("retryCount", Integer.valueOf(analyticsRetryCount)).putAttribute("retryReason", retryReason).putAttribute("errorCode", errorCode);
            nfcScanEvent.log();
            analyticsRetryCount = 0;
        } else {
            AppLog.debug("Telemetry reporting NFC scan with " + type + " and error code: " + errorCode);
            nfcScanEvent.putAttribute("module", "sensor").putAttribute("action", "scan").putAttribute("type", type).putAttribute("isNFCSuccessful", isNFCSuccessful)
                    .putAttribute("retryCount", Integer.valueOf(analyticsRetryCount)).putAttribute("retryReason", retryReason).putAttribute("errorCode", errorCode);
            nfcScanEvent.log();
            analyticsRetryCount = 0;
            // Any code containing "365", such as "365C" from the terminated paths, reports the
            // termination; reportSensorTerminated then sets the flag, so later events take the
            // first branch.
            if (errorCode.contains("365") && !terminationReported) {
                reportSensorTerminated("sensorTerminated", errorCode);
            }
            // "337" is passed by scanSensor's expired branch and is reported with the
            // "sensor_expired" end reason.
            if (errorCode.contains("337") && !terminationReported) {
                reportSensorTerminated("sensor_expired", errorCode);
            }
        }
    }

    /**
     * Logs a reading_interrupted event only when the reason differs from the stored one, then
     * stores the new reason.
     */
    public final void reportReadingInterrupted(Analytics.ReadingInterruptedReason type) {
        SharedPreferences preferences = LifecycleScopes.getPreferences(App.instance.getApplicationContext(), false);
        String currentType = null;
        if (preferences != null) {
            // Without stored preferences currentType stays null, so the dedupe below never returns
            // early.
            currentType = preferences.getString("telemetryReadingInterrupted", Analytics.ReadingInterruptedReason.NONE.getReason());
        }
        // Example: TOO_HOT is stored and TOO_HOT comes again, so nothing is logged; two hot scans
        // in a row give one event.
        if (currentType != null && currentType.equals(type.getReason())) {
            return;
        }

        Sensor<DateTime> sensor = sas.getCurrentlySelectedSensor();
        // A NONE call keeps the stored reason as the type, so the event names the interruption
        // that is ending.
        String interruptedValue = currentType != null ? currentType : Analytics.ReadingInterruptedReason.NONE.getReason();
        if (type != Analytics.ReadingInterruptedReason.NONE) {
            interruptedValue = type.getReason();
        }
        // Reasons whose ordinal lies from SIGNAL_LOSS to TOO_COLD, inclusive, are logged as
        // "start", all others as "end".
        String action = (type.ordinal() >= Analytics.ReadingInterruptedReason.SIGNAL_LOSS.ordinal() && type.ordinal() <= Analytics.ReadingInterruptedReason.TOO_COLD.ordinal()) ? "start" : "end";

        Analytics.Event readingInterruptedEvent = analytics.createEvent("reading_interrupted");
        readingInterruptedEvent.putAttribute("module", "sensor");
        readingInterruptedEvent.putAttribute("action", action);
        readingInterruptedEvent.putAttribute("type", interruptedValue);
        // Without a selected sensor the event carries an empty serial and a "false" status.
        if (sensor != null) {
            readingInterruptedEvent.putAttribute("serialNumber", sensor.getSerialNumber());
            readingInterruptedEvent.putAttribute("sensor_status", "true");
        } else {
            readingInterruptedEvent.putAttribute("serialNumber", "");
            readingInterruptedEvent.putAttribute("sensor_status", "false");
        }
        readingInterruptedEvent.log();
        // Stores the new reason, which makes the next call with the same reason return early.
        AppPrefs.setTelemetryReadingInterrupted(App.instance.getApplicationContext(), type.getReason());
    }

    /**
     * Logs the termination, marks the sensor inactive in the user properties, and sets the
     * reported flag that logNfcScanEvent checks.
     */
    public final void reportSensorTerminated(final String endReason, String errorCode) {
        //Report analytics for Sensor Terminated
        analytics.createEvent("sensor_terminated").putAttribute("module", "sensor").putAttribute("action", "terminate")
                .putAttribute("endReason", endReason).putAttribute("errorCode", errorCode).log();
        analytics.createEvent("sensor_terminated_expired").log();
        analytics.setUserProperty("active_sensor_type", "sensor_became_inactive");
        analytics.setUserProperty("sensor_serial_number", "");
        analytics.setUserProperty("sensor_status", "false");
        AppPrefs.setTerminationReported(App.instance.getApplicationContext(), true);
        // Resetting to NONE lets the next interruption be logged afresh instead of being
        // deduplicated against the old one.
        AppPrefs.setTelemetryReadingInterrupted(App.instance.getApplicationContext(), Analytics.ReadingInterruptedReason.NONE.getReason());
    }

    /**
     * Decides whether a failed scan is retried by setting retryPending and the counters; any
     * throwable that is not a ScanException is ignored.
     */
    public final void handleScanError(final String errorCode, final Throwable t) {
        if (t instanceof ScanException) {
            final String kind = ((ScanException) t).reason.name();
            AppLog.error("[NFC] Error " + errorCode + " : " + kind);

            // Counted for every ScanException, whether retried or not.
            App.streamCount++;
            AppLog.error("[NFC] [RETRYING] Error scanning sensor " + kind + " [" + (retryStartTime + 15000L) + "] < " + Clock.now().getTime());
            // The reason alone, with the time window, decides whether to retry; errorCode is only
            // logged.
            final AppError.Reason group = ((ScanException) t).reason;
            // transmission, corrupt and incompatible errors are retried within 15 seconds of the first scan
            if ((group == AppError.Reason.SAS_SENSOR_TRANSMISSION_ERROR
                    || group == AppError.Reason.SAS_SENSOR_RESPONSE_CORRUPT
                    || group == AppError.Reason.SAS_SENSOR_NOT_COMPATIBLE) &&
                    retryStartTime + 15000L > Clock.now().getTime()) {

                scanRetryCount++;
                analyticsRetryCount++;
                // The reason's numeric code, as a string, becomes the retryReason of the next
                // nfc_scan event.
                retryReason = String.valueOf(group.code);
                retryPending = true;
                // The static flag is set along with the instance's retryPending and cleared
                // together with it.
                retrying = true;
                AppLog.debug("PSP scan retry count is " + scanRetryCount + " and analytics retry count is " + analyticsRetryCount);
                if (group == AppError.Reason.SAS_SENSOR_NOT_COMPATIBLE) {
                    incompatibleSensorSeen = true;
                    incompatibleCount++;
                    AppLog.error("Working on " + group.name() + ", count " + incompatibleCount);
                    // Sensor is not compatible!
                    logNfcScanEvent("true", "sensorStart", String.valueOf(367));
                    // The first incompatible error is retried; the second in the window clears
                    // both flags and resets the count, so it is final.
                    if (incompatibleCount > 1) {
                        // A second incompatible failure in a row isn't retried
                        AppLog.notice("Got two incompatible sensor errors so reporting it now");
                        retrying = false;
                        retryPending = false;
                        // Counted once for each final failure, in either branch.
                        App.bleCount++;
                        incompatibleCount = 0;
                    }
                }
            } else {
                AppLog.info("[NFC] non retry exception or past timeout");
                retryPending = false;
                retrying = false;
                App.bleCount++;
            }

            // The exception message is kept in App.lastSerial and used in the logs below.
            String nativeError = App.lastSerial = t.getMessage();
            if (retryPending) {
                // Up to 10 retries only log; from the 11th on, each retried transmission or
                // corrupt error also logs a scan event.
                if (scanRetryCount <= 10) {
                    AppLog.info("[NFC] [RETRYING] Try scanning again " + scanRetryCount + " for exception " + App.lastSerial);
                } else {
                    if (group == AppError.Reason.SAS_SENSOR_TRANSMISSION_ERROR) {
                        // Communication error with sensor
                        logNfcScanEvent("false", "unknown", String.valueOf(335));
                    }
                    if (group == AppError.Reason.SAS_SENSOR_RESPONSE_CORRUPT) {
                        logNfcScanEvent("true", "unknown", String.valueOf(379));
                    }
                }

            } else {
                // Final error notify user to try again
                AppLog.info("[NFC] [RETRYING] Reporting failed scan %s", nativeError);
                // A final transmission failure is logged as unsuccessful, a final corrupt response
                // as successful NFC with code 379.
                if (group == AppError.Reason.SAS_SENSOR_TRANSMISSION_ERROR) {
                    // Communication error with sensor
                    logNfcScanEvent("false", "unknown", String.valueOf(335));
                }
                if (group == AppError.Reason.SAS_SENSOR_RESPONSE_CORRUPT) {
                    // Final nfc error
                    logNfcScanEvent("true", "unknown", String.valueOf(379));
                }
            }
        }
    }

    /**
     * Lets a HomeActivity host show the sensor screen, then removes this fragment whatever the
     * host is.
     */
    public final void finishScan() {
        final FragmentActivity activity = getActivity();
        if (activity instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) activity;
            final SAS sensorService = homeActivity.getSensorService();
            boolean sensorEndedEarly = false;
            if (sensorService != null) {
                final Sensor<DateTime> currentlySelectedSensor = sensorService.getCurrentlySelectedSensor();
                // Only a selected sensor that ended early sets the pending agreement check; no
                // service or sensor leaves it false.
                if (currentlySelectedSensor != null && currentlySelectedSensor.getEndedEarly()) {
                    sensorEndedEarly = true;
                }
            }
            homeActivity.setPendingAgreementCheck(sensorEndedEarly);
            homeActivity.navigateToSensorFragment();
        }

        final FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            final androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(this);
            // commitAllowingStateLoss lets the removal go through even after the activity state
            // was saved.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Decides by the first character of the selected sensor's serial: "3" gives true, "0" or
     * anything else gives false.
     */
    public final boolean isNewGenSensor() {
        // Check for serial number format
        final String serial = ((SAS) sasProvider.get()).getCurrentlySelectedSensor().getSerialNumber();
        if (serial != null) {
            if (serial.startsWith("3")) {
                return true;
            } else if (serial.startsWith("0")) {
                return false;
            }
        }
        // A null serial also ends here with false.
        return false;
    }

    public final void launchHome() {
        final FragmentActivity activity = getActivity();
        ActivityLauncher.startLoggedActivity(HomeIntents.createIntent(activity),
                getActivity(), 1);
    }

    /**
     * Starts one scan attempt; a retry reaches here again with retryPending still set from the
     * failed attempt.
     */
    public final void startSensorScan(final Tag tag) {
        final FragmentActivity activity = getActivity();
        // A detached fragment has no activity, so the scan is dropped.
        if (activity == null) {
            return;
        }

        // onCreate calls this only when arguments exist, so getArguments is not null here.
        final Bundle arguments = getArguments();
        AppLog.info("[NFC][Sensor] Switch sensors? (%s), foreground dispatch? %s", sensorSwitchState.switchingSensors, arguments.getBoolean("IsForegroundDispatch"));

        final Context context = activity.getApplicationContext();
        final SAS sas = (SAS) sasProvider.get();

        // A forced logout launches home and ends the scan before any dialog is shown.
        if (maybeForceLogout(sas, false)) {
            AppLog.debug("[NFC][Sensor] Attempting scan of new sensor after 10 days of error 20");
            return;
        }

        // retries keep the progress dialog of the first attempt; each attempt's failure then sets
        // retryPending again, so every rescan is counted
        if (!retryPending) {
            progressDialog = ProgressDialog.show(activity, null, getString(R.string.scanSensor), true);
            AppLog.debug("[NFC] Progress bar showing");
        }
        // Cleared before the new attempt, so only a failure of this attempt can set it again
        // through handleScanError.
        retryPending = false;

        // defer runs the scan source at subscription time, on the IO scheduler given below; the
        // two map stages, numbered 0 and 1, are each followed by an error consumer with the same
        // number.
        final Disposable scanDisposable = Observable.defer(new SensorScanSource(sas))
                .doOnError(new ErrorLogger(16))
                .doOnNext(new ActivityConsumer(5, tag))
                .doOnNext(new ChartSubscriber(this, sas, arguments, 1))
                .map(new ResultMapper(this, context, tag, sas, 0))
                .doOnError(new SensorErrorConsumer(this, 0))
                .map(new ResultMapper(this, context, tag, sas, 1))
                .doOnError(new SensorErrorConsumer(this, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new DispatchAction(9, sas))
                .subscribe(new ScanResultHandler(this, activity, sas, context), new ScanResultHandler(this, sas, activity, tag));

        // Added so onDestroy disposes it with the fragment.
        disposables.add(scanDisposable);
        AppLog.debug("[NFC][Sensor] Done processing scan");
    }

    /**
     * Called by onCreate before the first attempt; starts the retry window and zeroes the per-scan
     * counters.
     */
    public final void resetScanCounters() {
        // Reset Counters on first scan
        scanRetryCount = 0;
        incompatibleCount = 0;
        // 32767 is the largest short; once scanCount passes it, the four counters on App start
        // over together.
        if (App.scanCount > 32767) {
            // Max size of short reached so the counters start over
            App.scanCount = 0;
            App.bleCount = 0;
            App.streamCount = 0;
            App.alarmCount = 0;
        }
        incompatibleSensorSeen = false;
        // handleScanError retries only until 15000 ms after this time.
        retryStartTime = Clock.now().getTime();
    }

    /**
     * Reads the selected sensor through the tag and classifies the reading. Each sensor exception
     * records an error condition, logs a scan event where shown, and is rethrown as a
     * ScanException.
     */
    public final SensorScanResult scanSensor(final Context context, final Tag tag, final SAS sas) {
        // One timestamp is shared by every error condition stored for this scan.
        final long now = Clock.now().getTime();
        try {
            AppLog.debug("Acquired wakelock");

            // The wake lock is held only during the sensor read; the finally block releases it on
            // every path.
            App.scanWakeLock.acquire();
            // Success here means the tag holds a sensor that is already running; each failure goes
            // to a catch block below.
            final Sensor<DateTime> sensor = sas.scanSensor(tag);

            // if the above succeeded, it's an existing sensor.
            ignoreTag(context, tag);

            // The result is not used here.
            streamingController.isSensorLateJoin();

            // This ScanException goes to the ScanException block below and is rethrown as it is.
            if (!sensor.equals(sas.getCurrentlySelectedSensor())) {
                // the scanned sensor isn't the currently selected one
                throw new ScanException(AppError.Reason.SAS_SENSOR_ALREADY_STARTED);
            }

            final RealTimeGlucose<DateTime> reading = sas.getLatestRealTimeGlucoseReading(sensor);

            // The error condition is cleared only after a successful read of the selected sensor.
            AppPrefs.setErrorCondition(context, ErrorCondition.NONE, now);

            if (reading != null) {
                // Any alarm other than GLUCOSE_OK gives SCAN_ALARM; a missing reading gives
                // SCAN_ALARM too, after an error log.
                if (reading.getAlarm() != Alarm.GLUCOSE_OK) {
                    AppLog.debug("[NFC] Sensor %s scanned, alarm %s", sensor.getSerialNumber(), reading.getAlarm().name());
                    return SensorScanResult.SCAN_ALARM;
                } else {
                    AppLog.debug("[NFC] Sensor %s scanned, no alarms", sensor.getSerialNumber());

                    final GlucoseState state = GlucoseState.getState(reading.getGlucoseValue(), (Range) glucoseSettingsProvider
                            .get(), (GlucoseUnit) glucoseUnitProvider.get());
                    // Only a NORMAL state for the value, range and unit gives SCAN_NORMAL; any
                    // other state gives SCAN_OK.
                    return state == GlucoseState.NORMAL ? SensorScanResult.SCAN_NORMAL : SensorScanResult.SCAN_OK;
                }
            }
            AppLog.error("Missing realtime reading");
            return SensorScanResult.SCAN_ALARM;
        } catch (SensorNotActiveException e) {
            // The condition is stored and the tag debounced, and the event code 336 goes with type
            // sensorStart.
            AppPrefs.setErrorCondition(context, ErrorCondition.NOT_ACTIVE, now);
            ignoreTag(context, tag);
            logNfcScanEvent("true", "sensorStart", String.valueOf(336));
            throw new ScanException(AppError.Reason.SAS_SENSOR_NOT_ACTIVE, e);
        } catch (SensorRfTransmissionErrorException e) {
            // Nothing is stored and the tag is not debounced, so the retry in handleScanError can
            // read it again.
            throw new ScanException(AppError.Reason.SAS_SENSOR_TRANSMISSION_ERROR, e);
        } catch (SensorTerminatedException e) {
            final SensorState state = sas.getCurrentSensorState();
            final int errorCode = e.getExtendedErrorCode();
            // In every state the exception becomes SAS_SENSOR_TERMINATED below; only in ENDED is
            // the end reported and recorded.
            if (state != SensorState.ENDED) {
                // We got the terminate prior to full expiry happening
                AppLog.warn("Ignoring sensor terminated indication ");
            } else {
                final Sensor<DateTime> sensor1 = sas.getCurrentlySelectedSensor();
                SensorTerminationReporter
                        .reportSensorEnded(context, sensorRepository.database, sensor1, false, Boolean.TRUE);
                AppPrefs.setErrorConditionWithCode(context, ErrorCondition.TERMINATED, now, errorCode, e.getDq());
                ignoreTag(context, tag);
                App.setEarlyTermination(context, 1);
                // Sensor has terminated!
                logNfcScanEvent("true", "unknown", "365" + toErrorLetter(errorCode));
                AppLog.notice("Extended error code " + errorCode);
            }
            throw new ScanException(AppError.Reason.SAS_SENSOR_TERMINATED, errorCode, e.getDq(), e);
        } catch (SensorResponseCorruptException e) {
            ignoreTag(context, tag);
            // Nfc Error!
            logNfcScanEvent("true", "glucoseReading", "SAS_SENSOR_RESPONSE_CORRUPT");
            throw new ScanException(AppError.Reason.SAS_SENSOR_RESPONSE_CORRUPT, e);
        } catch (SensorInWarmupException e) {
            // The tag is debounced before the check, so both warmup outcomes debounce it.
            ignoreTag(context, tag);
            final Sensor sensor2 = e.getSensor();
            // A sensor selected before that isn't the current one is treated as already started;
            // no cause is attached to that ScanException.
            if (sas.getSelectionCount(sensor2) != 0
                    && !sensor2.equals(sas.getCurrentlySelectedSensor())) {
                // a previously selected sensor other than the current one is warming up
                AppPrefs.setErrorCondition(context, ErrorCondition.ALREADY_STARTED, now);
                logNfcScanEvent("true", "sensorStart", String.valueOf(372));
                throw new ScanException(AppError.Reason.SAS_SENSOR_ALREADY_STARTED);
            }
            AppPrefs.setErrorCondition(context, ErrorCondition.IN_WARMUP, now);
            // Sensor in warm up!
            logNfcScanEvent("true", "sensorStart", String.valueOf(338));
            throw new ScanException(AppError.Reason.SAS_SENSOR_IN_WARMUP, e);
        } catch (SensorExpiredException e) {
            final Sensor<DateTime> sensor2 = sas.getCurrentlySelectedSensor();
            final SensorState state = sas.getCurrentSensorState();

            // Before the selected sensor's state is ENDED, the expired indication becomes a
            // retryable transmission error and nothing is recorded.
            if (state != SensorState.ENDED) {
                // We got the expired prior to full expiry happening
                AppLog.warn("Ignoring sensor expired indication sensorState is " + state);
                throw new ScanException(AppError.Reason.SAS_SENSOR_TRANSMISSION_ERROR, e);
            }
            SensorTerminationReporter
                    .reportSensorEnded(context, sensorRepository.database, sensor2, false, null);
            analytics.createEvent("sensor_expired").log();
            analytics.createEvent("sensor_terminated_expired").log();
            analytics.setUserProperty("active_sensor_type", "sensor_became_inactive");
            analytics.setUserProperty("sensor_serial_number", "");
            analytics.setUserProperty("sensor_status", "false");

            // error condition used to display the change sensor flow before app boot
            AppPrefs.setErrorCondition(context, ErrorCondition.EXPIRED, now);
            ignoreTag(context, tag);
            // Sensor has expired!
            logNfcScanEvent("true", "glucoseReading", String.valueOf(337));
            throw new ScanException(AppError.Reason.SAS_SENSOR_EXPIRED, e);
        } catch (SensorTemperatureTooHighException e) {
            AppPrefs.setErrorCondition(context, ErrorCondition.TEMP_HIGH, now);
            ignoreTag(context, tag);
            // Sensor temperature too high!
            logNfcScanEvent("true", "glucoseReading", String.valueOf(374));
            // Logs an interruption start only if TOO_HOT isn't already the stored reason.
            reportReadingInterrupted(Analytics.ReadingInterruptedReason.TOO_HOT);
            throw new ScanException(AppError.Reason.SAS_SENSOR_HOT, e);
        } catch (SensorTemperatureTooLowException e) {
            AppPrefs.setErrorCondition(context, ErrorCondition.TEMP_LOW, now);
            ignoreTag(context, tag);
            // Sensor temperature too low!
            logNfcScanEvent("true", "glucoseReading", String.valueOf(375));
            // As above, for TOO_COLD.
            reportReadingInterrupted(Analytics.ReadingInterruptedReason.TOO_COLD);
            throw new ScanException(AppError.Reason.SAS_SENSOR_COLD, e);
        } catch (SensorTemporaryProblemException e) {
            ignoreTag(context, tag);
            final int errorCode = e.getExtendedErrorCode();
            AppPrefs.setErrorConditionWithCode(context, ErrorCondition.TEMPORARY_PROBLEM, now, errorCode, e.getDq());
            // Example: extended code 66 gives "B", so the event code is "373B".
            final String errorText = toErrorLetter(errorCode);
            // Sensor temporary error!
            logNfcScanEvent("true", "glucoseReading", "373" + errorText);

            throw new ScanException(AppError.Reason.SAS_SENSOR_TEMPORARY_PROBLEM, errorCode, e.getDq(), e);
        } catch (SensorInsertionFailureException e) {
            AppPrefs.setErrorCondition(context, ErrorCondition.INSERTION_FAILURE, now);
            ignoreTag(context, tag);
            // Sensor insertion error!
            logNfcScanEvent("true", "unknown", String.valueOf(366));
            throw new ScanException(AppError.Reason.SAS_SENSOR_INSERTION_FAILURE, e);
        } catch (SensorNotCompatibleException e) {
            AppPrefs.setErrorCondition(context, ErrorCondition.NOT_COMPATIBLE, now);
            ignoreTag(context, tag);
            // Sensor is not compatible!
            logNfcScanEvent("true", "sensorStart", String.valueOf(367));
            throw new ScanException(AppError.Reason.SAS_SENSOR_NOT_COMPATIBLE, e);
        } catch (SensorNotCompatibleVitaminCException e) {
            AppPrefs.setErrorCondition(context, ErrorCondition.NOT_COMPATIBLE, now);
            ignoreTag(context, tag);
            // Sensor is not compatible!
            logNfcScanEvent("true", "sensorStart", String.valueOf(367));
            throw new ScanException(AppError.Reason.SAS_SENSOR_NOT_COMPATIBLE, e);
        } catch (SensorEarlyAttenuationException e) {
            // The time to wait from the exception is stored with the condition; the two trailing
            // values are 0.
            AppPrefs.setErrorConditionWithWait(context, ErrorCondition.EARLY_ATTENUATION, now,
                    e.getTimeToWaitInMilliseconds(), 0, 0);
            ignoreTag(context, tag);
            // Early attenuation error!
            logNfcScanEvent("true", "glucoseReading", String.valueOf(380));
            throw new ScanException(AppError.Reason.SAS_SENSOR_EARLY_ATTENUATION, e);
        } catch (ScanException e) {
            // errors are reported where they originate
            AppLog.exception(e);
            throw e;
        } catch (Exception e) {
            Object o[] = new Object[1];
            o[0] = e.getMessage();
            AppLog.unexpected(o);
            // Unexpected error!
            logNfcScanEvent("true", "unknown", String.valueOf(300));
            throw new ScanException(AppError.Reason.SAS_UNEXPECTED, e);
        } finally {
            // The isHeld check keeps release from running when acquire was never reached.
            if (App.scanWakeLock.isHeld()) {
                App.scanWakeLock.release();
            }
        }
    }

    /**
     * Shows an OK dialog with the given message; the old error dialog is dismissed first, so
     * repeated scans leave only one.
     */
    public final void showAlarmsUnavailableDialog(final int string) {
        final PassingObjects.Dialog.Generic dialog = PassingObjects.Dialog.ok(getActivity(), R.string.alarms_unavailable_title, string, R.drawable.ic_stat_notify_unavailable_grey_red, new ScanDialogClickListener(this, 2));
        DialogUtils.dismissSafely(((BaseActivity2) requireActivity()).errorDialog, "we only want one across multiple scans in a row");
        ((BaseActivity2) requireActivity()).errorDialog = dialog.show();
    }

    /**
     * Needs a selected sensor; it calls getStreamingAvailable on it.
     */
    public final void showVitaminCOrHome() {
        final Sensor currentlySelectedSensor = ((SAS) sasProvider.get()).getCurrentlySelectedSensor();

        // Any of the three conditions leads home; otherwise home starts as a new, cleared task
        // with the vitamin C modal extra.
        if (!currentlySelectedSensor.getStreamingAvailable() || isVitaminCUser
                || switchingSensors
        ) {
            launchHome();
        } else {
            final Intent intent = new Intent(getActivity(), HomeActivity.class).putExtra("show_vitamin_c_modal", true)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ActivityLauncher.startLoggedActivity(intent, getActivity(), 1);
        }
    }

    /** Checks newYu errorCode 20 and forces logout */
    public final boolean maybeForceLogout(final SAS sas, final boolean isDebugForceLogout) {

        // Zero means no error time is stored, so no logout is due.
        final long lastErrorStamp = App.appPreferences.getLong("last_newyu_error_stamp", 0L);
        final long now = System.currentTimeMillis();

        if (lastErrorStamp == 0L) {
            AppLog.notice("Not in E2E remediation mode, continue");
            return false;
        } else if (lastErrorStamp + 864000000L > now) {
            AppLog.notice("Still inside 10 day window, continue");
            return false; // Still inside 10 day window do nothing
        }

        // The debug flag skips the sensor state check and forces the logout.
        if (!isDebugForceLogout) {
            // If user scanned an active sensor do not log them out.
            final SensorState state = sas.getCurrentSensorState();
            // Any state but ENDED or NONE means a sensor is running, so the user stays logged in.
            if (state != SensorState.ENDED && state != SensorState.NONE) {
                AppLog.notice("Active sensor, no forced logout %s", state);
                return false;
            }
        }

        AppLog.debug("10 days of error 20 and no active sensor, log user out.");
        final SharedPreferences.Editor editor = App.appPreferences.edit();
        // The stamp is reset to 0 so the next scan doesn't log out again, and the auth report flag
        // is set.
        editor.putBoolean("report_newyu_auth", true);
        editor.putLong("last_newyu_error_stamp", 0L);
        editor.apply();

        ClientCallResult.clearUserToken(app, true);

        launchHome();

        // true tells startSensorScan to stop this scan.
        return true;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments there is no tag, so the fragment removes itself through finishScan.
        final Bundle args = getArguments();
        if (args != null) {
            Date currentDate = new Date(System.currentTimeMillis());
            TimeZone utc = TimeZone.getTimeZone("UTC");
            // The scan time is logged in UTC as hours, minutes, seconds and milliseconds.
            FastDateFormat formatter = FastDateFormat.getInstance("HH:mm:ss.SSS", utc, null);
            Object o[] = new Object[1];
            String dateString = formatter.format(currentDate);
            o[0] = dateString;
            AppLog.info("Process scan at : %s", o);

            // A Tag argument is scanned directly; otherwise a TagWrapper starts a scan with a null
            // tag; with neither, nothing more happens here.
            Object tagArgument = args.get("Tag");
            if (tagArgument != null) {
                Tag tag = (Tag) tagArgument;
                Object o2[] = new Object[1];
                o2[0] = tag;
                AppLog.debug("Processing tag %s ", o2);
                // The counters and the retry window are reset before the first attempt only; later
                // retries skip this.
                resetScanCounters();
                startSensorScan(tag);
            } else {
                Object wrapper = args.get("TagWrapper");
                if (wrapper instanceof TagWrapper) {
                    AppLog.debug("Processing Tag wrapper from %s", ((TagWrapper) wrapper).getLocation());
                    resetScanCounters();
                    startSensorScan(null);
                }
            }
        } else {
            finishScan();
        }
    }

    @Override
    public final void onDestroy() {
        // Disposes the scan chain first, then dismisses the dialogs by tag and destroys the
        // ReminderService made in inject.
        disposables.dispose();
        DialogUtils.dismissSafely(null, "dialogSensorActivation");
        DialogUtils.dismissSafely(null, "dialogAlarmsUnavailable");
        DialogUtils.dismissSafely(null, "dialogVitaminC");
        DialogUtils.dismissSafely(null, "dialogError");
        activationManager.destroy();
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        // The channel flag is cleared unless both the error dialog and the progress dialog are
        // showing.
        if (!((
                BaseActivity2) requireActivity())
                .isErrorDialogShowing() || !((
                BaseActivity2) requireActivity()).isProgressDialogShowing()) {
            App.nfcScanChannelOpen = false;
        }
        // Cancels the IO scope made in the constructor.
        ScopeFactory.cancelScope(this.ioScope, "ScanSensorFragment::onDestroy()");
        super.onStop();
    }

    @Override
    public final void startActivity(Intent intent) {
        // After any activity is started through this fragment, it removes itself with the same
        // transaction as finishScan.
        super.startActivity(intent);
        final FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            final androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(this);
            transaction.commitAllowingStateLoss();
        }
    }

}
