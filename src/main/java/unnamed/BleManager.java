/*
 * Manages the Bluetooth link to the selected sensor: it turns sensor-reported address bytes into a
 * device, reconnects through delayed retries on its own handler thread, and restarts the streaming
 * foreground service when the sensor state allows. Writes go through queueWriteOperation, which
 * calls performWriteOperation at once or parks a request in writeQueue; performWriteOperation sets
 * a bit in pendingWriteFlags, and onWriteCallback clears it and starts the next queued request,
 * all under this object's lock. handleSensorException and reportSensorException turn sensor
 * exceptions into stored error conditions, analytics events and event-log entries. initialize must
 * run after construction and before setActiveDevice, since adapter is set only there.
 */
package unnamed;

import android.app.AlarmManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;

import com.renrorix.flashglucose.sensorabstractionservice.Sensor;
import com.renrorix.flashglucose.sensorabstractionservice.SensorEarlyAttenuationException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorExpiredException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorInWarmupException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorNotActiveException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorResponseCorruptException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorTemperatureTooHighException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorTemperatureTooLowException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorTemporaryProblemException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorTerminatedException;
import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.torvodor.app.core.App;
import com.torvodor.app.services.AlarmBLEService;
import com.torvodor.app.services.EventLogService;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.ErrorCondition;
import com.torvodor.app.types.SAS;
import com.torvodor.app.types.SensorState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import org.joda.time.DateTime;

public final class BleManager {
    /**
     * Built from the sensor's six address bytes in initialize or setActiveDevice; scheduleRetry
     * posts a retry only while it is non-null, and setActiveDevice clears it before rebuilding.
     */
    public BluetoothDevice device;
    /**
     * The live connection. performWriteOperation requires it to be non-null, while
     * resetGattConnection swaps it to null under the lock, so a write issued after a reset needs a
     * new connection assigned first.
     */
    public BluetoothGatt gatt;
    /**
     * Set only by initialize; setActiveDevice calls getRemoteDevice on it once an address passes
     * validation, so initialize must have found an adapter before a device is selected.
     */
    public BluetoothAdapter adapter;
    public BluetoothGattCharacteristic loginCharacteristic;
    public BluetoothGattCharacteristic rawDataCharacteristic;
    public int reconnectAttempts;
    public int connectAttempts;
    public Sensor sensor;
    public byte[] pendingValue;
    public int lastStatus;
    public final UUID serviceUuid;
    public final UUID loginUuid;
    public final UUID rawDataUuid;
    /**
     * The standard client characteristic configuration descriptor; performWriteOperation writes
     * the enable-notification value to it when withResponse is true.
     */
    public final UUID clientConfigUuid;
    public byte[] loginKey;
    public byte[] rawDataKey;
    public byte[] sessionKey;
    /**
     * Non-null only between acquireWakeLock and releaseWakeLock, and null at construction.
     */
    public PowerManager.WakeLock wakeLock;
    // Bit 1: characteristic write in progress, bit 2: descriptor write in progress
    public int pendingWriteFlags;
    /**
     * Holds CharacteristicWriteRequest items and is only touched while holding this object's lock.
     */
    public final ArrayList writeQueue;
    public final BleGattCallback gattCallback;
    /**
     * Listens for adapter state changes once initialize registers it.
     */
    public final UploadStatusReceiver stateReceiver;
    public final App app;
    public final SAS sas;
    public final SharedPreferences preferences;
    /**
     * Receives the 0.0 placeholder readings from handleSensorException, and its alarmsController
     * is refreshed by updateAlarmsBluetoothState.
     */
    public final GlucoseAlarmController dataManager;
    public final TimeOsFunctions timeFunctions;
    public final Analytics analytics;
    public final Handler handler;
    /**
     * Non-null once a sensor is chosen; setActiveDevice compares the incoming serial against it
     * and returns early on a match, so repeating the same serial causes no reconnect.
     */
    public String serialNumber;
    /**
     * Colon-separated address built in reversed byte order, or null when the last address failed
     * checkBluetoothAddress; persisted next to serialNumber.
     */
    public String deviceAddress;

    /**
     * Only stores collaborators, starts the handler thread and reads the saved serial and address;
     * no Bluetooth call happens until initialize.
     */
    public BleManager(App app, SAS sas, SharedPreferences preferences, GlucoseAlarmController dataM, TimeOsFunctions timeFunctions, Analytics analytics) {

        // The login and raw-data strings are repeated literally in describeCharacteristic's
        // switch, so changing either UUID here needs the same change there.
        this.serviceUuid = UUID.fromString("0000fde3-0000-1000-8000-00805f9b34fb");
        this.loginUuid = UUID.fromString("0000f001-0000-1000-8000-00805f9b34fb");
        this.rawDataUuid = UUID.fromString("0000f002-0000-1000-8000-00805f9b34fb");
        this.clientConfigUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
        this.loginKey = null;
        this.rawDataKey = null;
        this.sessionKey = null;
        this.wakeLock = null;
        this.pendingWriteFlags = 0;
        this.writeQueue = new ArrayList<>();
        // The callback and receiver are given this manager, and they are built here before any
        // connection or registration can use them.
        this.gattCallback = new BleGattCallback(this);
        this.stateReceiver = new UploadStatusReceiver(2, this);

        this.app = app;
        this.sas = sas;
        this.preferences = preferences;
        this.dataManager = dataM;
        this.timeFunctions = timeFunctions;
        this.analytics = analytics;
        // Delayed retries and service restarts run on this dedicated thread, not on the caller's
        // thread.
        HandlerThread handlerThread = new HandlerThread("BLEHandlerThread");
        // The thread must be started before getLooper is called, because getLooper returns null
        // for a thread that is not alive.
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
        // These preference keys must match those written in setActiveDevice; both values stay null
        // until a device has been selected once.
        this.serialNumber = preferences.getString("_activeDeviceSerialNumber_", null);
        this.deviceAddress = preferences.getString("_activeDeviceAddress_", null);
    }

    /**
     * Takes the same lock as the synchronized methods, so clearing a bit and dequeuing cannot
     * interleave with queueWriteOperation. completedFlag must be the bit performWriteOperation set
     * for the finished write: 1 for a characteristic write, 2 for a descriptor write.
     */
    public static void onWriteCallback(BleManager controller, int completedFlag) {
        synchronized (controller) {
            // Clears the bit of the write that just finished, then starts the next queued write
            // only once no bit is left. For example, flags 3 with completedFlag 2 leaves 1, so the
            // queue keeps waiting for the characteristic write.
            if ((controller.pendingWriteFlags = ~completedFlag & controller.pendingWriteFlags) == 0 && !controller.writeQueue.isEmpty()) {
                Logger2.debug("[BLEM] onWriteCallback, No items currently running, performing next write in the queue...");
                // Requests are taken in FIFO order, so queued writes reach the sensor in the order
                // they were queued.
                CharacteristicWriteRequest request = (CharacteristicWriteRequest) controller.writeQueue.remove(0);
                // performWriteOperation sets the new item's bit, so the next completion callback
                // is what releases the item after it.
                if (!controller.performWriteOperation(request.characteristic, request.value, request.withResponse)) {
                    // A refused dequeued write ends in abortConnection, the same as a refused
                    // immediate write in queueWriteOperation.
                    controller.abortConnection("write operation failed");
                }
            }
        }
    }

    /**
     * Maps each sensor exception to a stored error condition stamped with j. Terminated and
     * temporary-problem conditions also carry the extended code and getDq value from
     * reportSensorException. Unknown types are only logged.
     */
    public static void handleSensorException(BleManager controller, Exception exc, Context context, long j) {
        // Not-active and corrupt-response exceptions only store their condition; no analytics or
        // event-log call is made for them.
        if (exc instanceof SensorNotActiveException) {
            AppPrefs.setErrorCondition(context, ErrorCondition.NOT_ACTIVE, j);
        } else if (exc instanceof SensorResponseCorruptException) {
            AppPrefs.setErrorCondition(context, ErrorCondition.RESPONSE_CORRUPT, j);
        } else {
            App app = controller.app;
            if (exc instanceof SensorTerminatedException) {
                // The terminated branch reports analytics through reportSensorException and stores
                // the returned code with dq. It then calls setEarlyTermination and
                // reportSensorEnded for the currently selected sensor.
                int silentErrorCode = controller.reportSensorException(exc);
                AppPrefs.setErrorConditionWithCode(context, ErrorCondition.TERMINATED, j, silentErrorCode, ((SensorTerminatedException) exc).getDq());
                App.setEarlyTermination(app.getApplicationContext(), 2);
                Sensor<DateTime> currentlySelectedSensor = controller.sas.getCurrentlySelectedSensor();
                Context applicationContext = app.getApplicationContext();
                AppDatabase2 appDatabase = app.databaseRef;
                Boolean bool = Boolean.TRUE;
                SensorTerminationReporter.reportSensorEnded(applicationContext, appDatabase, currentlySelectedSensor, true, bool);
            } else if (exc instanceof SensorExpiredException) {
                boolean reportingDisabled = PrefsReader.isTerminationReported(app.getApplicationContext());
                AppPrefs.setErrorCondition(context, ErrorCondition.EXPIRED, j);
                if (!reportingDisabled) {
                    AppPrefs.setSensorEndedFlag(app.getApplicationContext(), true);
                    // Analytics and the sensor-ended flag are skipped when reporting is disabled,
                    // but the EXPIRED condition is always stored.
                    controller.logSensorTerminated(String.valueOf(337));
                    controller.logStreamingError(String.valueOf(337));
                }
            } else if (exc instanceof SensorTemperatureTooHighException) {
                AppPrefs.setErrorCondition(context, ErrorCondition.TEMP_HIGH, j);
            } else if (exc instanceof SensorTemperatureTooLowException) {
                AppPrefs.setErrorCondition(context, ErrorCondition.TEMP_LOW, j);
            } else if (exc instanceof SensorEarlyAttenuationException) {
                // Early attenuation does not go through reportSensorException here; it logs the
                // termination event and the 380 event-log error directly, with no reporting-flag
                // check.
                controller.logSensorTerminated(String.valueOf(380));
                long timeToWaitInMilliseconds = ((SensorEarlyAttenuationException) exc).getTimeToWaitInMilliseconds();
                Logger2.info("esa_timeToWait_fromSas=%d", Long.valueOf(timeToWaitInMilliseconds));
                // The long wait time is narrowed to int, so a wait above Integer.MAX_VALUE ms
                // (about 24.8 days) would wrap.
                AppPrefs.setErrorConditionWithWait(context, ErrorCondition.EARLY_ATTENUATION, j, (int) timeToWaitInMilliseconds, 0, 0);
                EventLogService.requestLogError(context, 380);
            } else if (exc instanceof SensorTemporaryProblemException) {
                // The temporary-problem condition is stored after reportSensorException has logged
                // the streaming error, and this case then falls through to the 0.0 reading below.
                int silentErrorCode = controller.reportSensorException(exc);
                AppPrefs.setErrorConditionWithCode(context, ErrorCondition.TEMPORARY_PROBLEM, j, silentErrorCode, ((SensorTemporaryProblemException) exc).getDq());
            } else if (exc instanceof SensorInWarmupException) {
                AppPrefs.setErrorCondition(context, ErrorCondition.IN_WARMUP, j);
            } else {
                // Unrecognised exceptions leave the stored error condition unchanged.
                Logger2.notice("[BLEM] Unhandled SAS exception: %s", exc.getMessage());
                exc.printStackTrace();
            }
        }
        // For these four conditions a 0.0 reading stamped with the current time is still passed to
        // the data manager. Every other exception, including not-active and corrupt response,
        // skips this.
        if (exc instanceof SensorTemperatureTooHighException || exc instanceof SensorTemperatureTooLowException || exc instanceof SensorTemporaryProblemException || exc instanceof SensorInWarmupException) {
            // The reading is stamped with Clock.now rather than the j timestamp stored with the
            // condition, so the two times can differ.
            GlucoseReading glucoseReading = new GlucoseReading(Clock.now().getTime(), 0.0, 0, true);
            controller.dataManager.processReading(glucoseReading, null);
        }
    }

    /**
     * Gives readable names for the two known characteristics in log lines, and the raw UUID for
     * any other.
     */
    public static String describeCharacteristic(BluetoothGattCharacteristic characteristic) {
        String uuid = characteristic.getUuid().toString();
        // A String switch compares with equals, and UUID.toString yields lowercase hex, so these
        // case labels must stay lowercase.
        switch (uuid) {
            case "0000f001-0000-1000-8000-00805f9b34fb":
                // getValue may be null before any value is set; Arrays.toString then prints "null"
                // rather than throwing.
                return "NAME: LOGIN, VALUE: " + Arrays.toString(characteristic.getValue());
            case "0000f002-0000-1000-8000-00805f9b34fb":
                return "NAME: RAW_DATA, VALUE: " + Arrays.toString(characteristic.getValue());
        }
        return uuid;
    }

    // Maps codes 'A'..'T' to their letter, anything else to "Z"
    public static String toErrorLetter(int i) {
        // For example, 66 gives "B", 84 gives "T" and 85 gives "Z"; the 0 used for early
        // attenuation gives "Z", producing "380Z".
        return (i < 65 || i > 84) ? "Z" : Character.toString((char) i);
    }

    /**
     * Never throws: a failure during the reset is logged and passed to analytics.
     */
    public final void abortConnection(String str) {
        Logger2.error(StringUtils3.concat("[BLEM] Aborting connection. Reason: ", str));

        try {
            Logger2.debug("[BLEM] Started disconnect....");
            // resetGattConnection already catches SecurityException from disconnect and close, so
            // this catch sees only other exceptions, which are logged rather than rethrown.
            resetGattConnection();
        } catch (Exception e) {
            Logger2.debug("[BLEM] Disconnect failed... error:");
            Logger2.logException(e);
            this.analytics.passExceptionToSentry(e);
        }
    }

    /**
     * Only one lock is held at a time: repeat calls do nothing while the field is set.
     * releaseWakeLock clears the field so the next call creates a new lock.
     */
    public final void acquireWakeLock() {
        Logger2.debug("[BLEM] Acquiring the BLE wakelock.");
        if (this.wakeLock == null) {
            // Level 1 is a partial wake lock, which keeps the CPU running while the screen may
            // turn off.
            this.wakeLock = ((PowerManager) this.app.getSystemService("power")).newWakeLock(1, "TorvoDorSAS:BLE_SAS_Wakelock");

            // acquire without a timeout keeps the lock held until releaseWakeLock releases it.
            this.wakeLock.acquire();
        }
    }

    public final void logStreamingError(String errorCode) {
        // errorCode is passed through unchanged; callers build values such as "337", "365B",
        // "373C" or "380Z".
        this.analytics.createEvent("sensor_error_streaming").putAttribute("module", "sensor").putAttribute("action", "stream").putAttribute("errorCode", errorCode).log();
    }

    public final void logSensorTerminated(String errorCode) {
        // For example, "365B" gives "sensorTerminated", while "380" matches neither and gives an
        // empty reason.
        String endReason = errorCode.contains("337") ? "sensorExpired" : errorCode.contains("365") ? "sensorTerminated" : "";
        Analytics analytics = this.analytics;
        analytics.createEvent("sensor_terminated").putAttribute("module", "sensor").putAttribute("action", "terminate").putAttribute("errorCode", errorCode).putAttribute("endReason", endReason).log();
        // This second event carries no attributes and is logged on every call, whatever the end
        // reason.
        analytics.createEvent("sensor_terminated_expired").log();
        // These user properties mark the sensor as inactive, whichever code triggered the call.
        analytics.setUserProperty("active_sensor_type", "sensor_became_inactive");
        analytics.setUserProperty("sensor_serial_number", "");
        analytics.setUserProperty("sensor_status", "false");
    }

    /**
     * Adapter is null until initialize obtains it, so this returns false before then.
     */
    public final boolean isBleActive() {
        // The adapter check runs only when the country configuration enables alarms or streaming;
        // with both disabled, an enabled adapter still gives false.
        if ((App.countryConfig.isEnabled(AppSetting.EnableAlarms) || App.countryConfig.isEnabled(AppSetting.Streaming))) {
            BluetoothAdapter bluetoothAdapter = this.adapter;
            if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always drops the current connection first, so the retry starts from a fresh GATT. The delay
     * j is in milliseconds, and nothing is posted when no device is known.
     */
    public final synchronized void scheduleRetry(long j) {
        resetGattConnection();
        if (this.device != null) {
            // j / 1000 is integer division, so a 1500 ms delay is logged as 1 second and a 0 delay
            // as 0.
            Logger2.debug("Posting retry attempt in " + (j / 1000) + " seconds");
            // The posted runnable runs on the BLE handler thread after j ms. With j 0, as
            // initialize and setActiveDevice pass, it runs as soon as that thread is free.
            this.handler.postDelayed(new DrawerRefreshRunnable(7, this), j);
        } else {
            Logger2.debug("[BLEM] We don't have an active BLE peripheral");
        }
    }

    /**
     * The foreground service is restarted only for READY or IN_WARMUP sensors that support
     * streaming and did not join late.
     */
    public final void startStreamingIfReady() {
        Sensor<DateTime> currentlySelectedSensor = this.sas.getCurrentlySelectedSensor();
        switch (SensorState.getState(currentlySelectedSensor, this.timeFunctions)) {
            case READY:
            case IN_WARMUP:
                if (!this.dataManager.isSensorLateJoin() && currentlySelectedSensor.getStreamingAvailable()) {
                    // Passing true stops the service and restarts it a second later; no branch
                    // here stops it for other states.
                    toggleForegroundService(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Bluetooth setup is skipped when the manager or adapter is missing. The streaming check and
     * the alarm-settings sync below still run, so alarms see bluetoothEnabled false in that case.
     */
    public final void initialize() {
        BluetoothManager bluetoothManager = (BluetoothManager) this.app.getSystemService("bluetooth");
        // getSystemService gives null when no Bluetooth service is available, which leads into
        // this first error branch.
        if (bluetoothManager == null) {
            Logger2.error("Unable to initialize BluetoothManager.");
        } else if ((this.adapter = bluetoothManager.getAdapter()) == null) {
            Logger2.error("Unable to obtain a BluetoothAdapter.");
        } else {
            if (this.sas != null && this.sas.getCurrentlySelectedSensor() != null) {

                Logger2.debug("ADCFSLLINK-11400 [BLEM] querying SAS for getCurrentlySelectedSensor");
                byte[] bleAddress = this.sas.getCurrentlySelectedSensor().getBleAddress();
                Logger2.debug("currentSensorAddress is %s", bleAddress);

                // At least six bytes are needed to index 0..5. Any bytes after the sixth are
                // ignored.
                if (bleAddress != null && bleAddress.length > 5) {
                    Logger2.debug("ADCFSLLINK-11400 bleAddressBytes is %s", bleAddress);
                    if (bleAddress.length != 0) {

                        // The sensor reports its address bytes in reverse order
                        String address = String.format("%02X:%02X:%02X:%02X:%02X:%02X", Byte.valueOf(bleAddress[5]), Byte.valueOf(bleAddress[4]), Byte.valueOf(bleAddress[3]), Byte.valueOf(bleAddress[2]), Byte.valueOf(bleAddress[1]), Byte.valueOf(bleAddress[0]));
                        // %02X formats a negative Byte as its unsigned value, so -1 becomes "FF";
                        // when the check fails, device keeps its earlier value.
                        if (BluetoothAdapter.checkBluetoothAddress(address)) {
                            this.device = this.adapter.getRemoteDevice(address);
                        }
                    }
                }
            }
            // isBleActive reads the adapter just assigned above, so this logs the adapter state at
            // startup.
            Logger2.debug("Startup bluetooth state on = %s", Boolean.valueOf(isBleActive()));
            // From API 33 the receiver is registered through the overload that takes receiver
            // flags.
            if (Build.VERSION.SDK_INT >= 33) {
                // The flag value 4 is Context.RECEIVER_NOT_EXPORTED.
                this.app.registerReceiver(this.stateReceiver, new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"), 4);
            } else {
                this.app.registerReceiver(this.stateReceiver, new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"));
            }
            // A serial restored from preferences triggers an immediate connect attempt.
            if (this.serialNumber != null) {
                scheduleRetry(0L);
            }
        }
        startStreamingIfReady();
        updateAlarmsBluetoothState();
    }

    /** Hands the Bluetooth state to the alarms (at start and on each adapter state change). */
    public final void updateAlarmsBluetoothState() {
        // settings is a static field of GlucoseAlarmController, so the bluetoothEnabled flag is
        // shared across instances, while updateStatus is called on this manager's own dataManager.
        boolean bleActive = isBleActive();
        GlucoseAlarmController glucoseAlarmController = this.dataManager;
        AlarmSettings alarmSettings = GlucoseAlarmController.settings;
        // Alarms are re-evaluated only when the Bluetooth state actually changed.
        if (alarmSettings.bluetoothEnabled != bleActive) {
            alarmSettings.bluetoothEnabled = bleActive;
            long currentTime = GlucoseAlarmController.currentTime();
            glucoseAlarmController.alarmsController.updateStatus(currentTime, null);
        }
    }

    /**
     * Returns the sensor's extended error code for terminated and temporary-problem exceptions,
     * and 0 for anything else. For example, code 66 is logged as "365B".
     */
    public final int reportSensorException(Exception sensorException) {
        // The flag is read once and gates the analytics calls and the terminated event-log entry
        // below, but never the returned code.
        boolean reportingDisabled = PrefsReader.isTerminationReported(this.app.getApplicationContext());
        int extendedErrorCode;
        if (sensorException instanceof SensorTerminatedException) {
            SensorTerminatedException terminatedException = (SensorTerminatedException) sensorException;
            extendedErrorCode = terminatedException.getExtendedErrorCode();
            int dq = terminatedException.getDq();
            if (!reportingDisabled) {
                // The event log receives 365 with the raw extended code and dq, while analytics
                // receive the code only as a letter suffix.
                EventLogService.requestLogErrorExtended(this.app.getApplicationContext(), 365, extendedErrorCode, dq);
                logSensorTerminated("365" + toErrorLetter(extendedErrorCode));
                logStreamingError("365" + toErrorLetter(extendedErrorCode));
            }
        } else if (sensorException instanceof SensorTemporaryProblemException) {
            // Temporary problems add only a streaming error, with no termination event and no
            // event-log entry.
            extendedErrorCode = ((SensorTemporaryProblemException) sensorException).getExtendedErrorCode();
            if (!reportingDisabled) {
                logStreamingError("373" + toErrorLetter(extendedErrorCode));
            }
        } else {
            // The early-attenuation event-log entry is written even when reporting is disabled;
            // only the analytics call is gated.
            if (sensorException instanceof SensorEarlyAttenuationException) {
                EventLogService.requestLogErrorExtended(this.app.getApplicationContext(), 380, 0, 0);
                if (!reportingDisabled) {
                    logStreamingError("380" + toErrorLetter(0));
                }
            }
            // Every other exception returns 0; handleSensorException calls this only for
            // terminated and temporary-problem exceptions, so this branch is not reached from
            // there.
            extendedErrorCode = 0;
        }
        // The mock-extended value in this log line is always 0, whatever the exception.
        Logger2.info("Report exception [%s] SAS extended %d, mock extended %s", sensorException.getMessage(), Integer.valueOf(extendedErrorCode), 0);
        return extendedErrorCode;
    }

    /**
     * Android GATT allows one outstanding operation per connection, so callers must go through
     * queueWriteOperation, which only calls this when no flag is set. Returns false, without
     * setting a flag, if any step is refused.
     */
    public final synchronized boolean performWriteOperation(BluetoothGattCharacteristic characteristic, byte[] value, boolean withResponse) {

        Logger2.debug("[BLEM] performWriteOperation, Characteristic: %s, Value: %s, NotificationEnabled: %s", describeCharacteristic(characteristic), value, Boolean.valueOf(withResponse));
        // In this branch notifications are turned on by writing the client configuration
        // descriptor, and flag 2 is set. In the other branch the value is written to the
        // characteristic itself, and flag 1 is set.
        if (withResponse) {
            Logger2.debug("[BLEM] performWriteOperation, Notification Enable!");
            // In the notification branch, value is not written; only the descriptor gets
            // ENABLE_NOTIFICATION_VALUE. gatt must be non-null in both branches.
            if (!this.gatt.setCharacteristicNotification(characteristic, true)) {
                return false;
            }

            // Precondition: the characteristic has this descriptor, since getDescriptor returns
            // null when it is absent.
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(this.clientConfigUuid);
            if (!descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                return false;
            }

            Logger2.debug("[BLEM] performWriteOperation, Descriptor Write!");
            // A true result from writeDescriptor only means the write was started; completion
            // arrives later, which is why the flag is set here and cleared in onWriteCallback.
            if (!this.gatt.writeDescriptor(descriptor)) {
                return false;
            }
            // The bit stays set until onWriteCallback receives 2, and meanwhile
            // queueWriteOperation parks every new write.
            this.pendingWriteFlags |= 2;
        } else {

            if (!characteristic.setValue(value)) {
                Logger2.debug("[BLEM] Failed Set value");
                return false;
            }

            // Here too, true means the write was started, not that it has finished.
            if (!this.gatt.writeCharacteristic(characteristic)) {
                Logger2.debug("[BLEM] Write CharacteristicFailed");
                return false;
            }
            // Bit 1 is cleared when onWriteCallback receives 1 for this characteristic write.
            this.pendingWriteFlags |= 1;
        }
        return true;
    }

    /**
     * Runs the write at once when nothing is pending, otherwise parks it until onWriteCallback
     * drains the queue. A refused immediate write aborts the whole connection.
     */
    public final synchronized void queueWriteOperation(BluetoothGattCharacteristic characteristic, byte[] value, boolean withResponse) {
        Logger2.debug("[BLEM] queueWriteOperation, Queued write operation for characteristic: %s", describeCharacteristic(characteristic));

        // This check and the enqueue hold the same monitor that onWriteCallback locks, so a
        // completion cannot clear the flags between them and leave a request stranded.
        if (this.pendingWriteFlags == 0) {
            Logger2.debug("[BLEM] queueWriteOperation, No job currently in progress, performing write operation...");
            if (!performWriteOperation(characteristic, value, withResponse)) {
                abortConnection("write operation failed");
            }
        } else {
            Logger2.debug("[BLEM] queueWriteOperation, Job currently in progress... Adding write operation to queue...");
            // onWriteCallback later replays exactly these three arguments through
            // performWriteOperation.
            CharacteristicWriteRequest characteristicWriteRequest = new CharacteristicWriteRequest(characteristic, value, withResponse);

            this.writeQueue.add(characteristicWriteRequest);
        }
    }

    /**
     * Calls made while no lock is held do nothing, so this can follow any path without checking
     * first.
     */
    public final void releaseWakeLock() {
        Logger2.debug("[BLEM] Releasing the BLE wakelock.");
        if (this.wakeLock != null) {
            this.wakeLock.release();
            this.wakeLock = null;
        }
    }

    /**
     * Java monitors are reentrant, so synchronized callers such as scheduleRetry and
     * setActiveDevice can call this while they already hold the lock.
     */
    public final void resetGattConnection() {
        Logger2.debug("[BLEM] Resetting BLE Gatt Connection..");
        BluetoothGatt bluetoothGatt = null;

        // The field is swapped to null under the lock, so synchronized writers stop using the old
        // connection. The slow disconnect and close then run outside the lock.
        synchronized (this) {
            if (this.gatt != null) {
                bluetoothGatt = this.gatt;
                this.gatt = null;
            }
        }
        // Disconnect comes before close, and each is caught on its own, so close still runs when
        // disconnect throws.
        if (bluetoothGatt != null) {
            try {
                Logger2.debug("[BLEM] Started disconnect....");
                bluetoothGatt.disconnect();
            } catch (SecurityException e) {
                Logger2.error("[BLEM] Disconnect failed... error: " + e.getMessage());
            }
            try {
                Logger2.debug("[BLEM] Started closing....");
                bluetoothGatt.close();
            } catch (SecurityException e2) {
                Logger2.debug("[BLEM] Closing failed... error: " + e2.getMessage());
            }
        }
    }

    /**
     * Does nothing when str is null or equals the current serial. bArr must be non-null, and its
     * six bytes are reversed into the address. For example, {0x11,0x22,0x33,0x44,0x55,0x66} gives
     * "66:55:44:33:22:11".
     */
    public final synchronized void setActiveDevice(String str, byte[] bArr, Boolean z) {
        String address;

        // The watchdog starts on every call, including repeats with the current serial that change
        // nothing else.
        this.app.watchdogRegistry.startWatchdog(this.app.getApplicationContext());

        // Any other length gives "Unknown", which fails checkBluetoothAddress, so device and
        // deviceAddress both end up null.
        if (bArr.length == 6) {

            address = String.format("%02X:%02X:%02X:%02X:%02X:%02X", Byte.valueOf(bArr[5]), Byte.valueOf(bArr[4]), Byte.valueOf(bArr[3]), Byte.valueOf(bArr[2]), Byte.valueOf(bArr[1]), Byte.valueOf(bArr[0]));
        } else {
            Logger2.error("Invalid ble address length %d != 6 ", Integer.valueOf(bArr.length));
            address = "Unknown";
        }
        Logger2.debug("[BLEM] setActiveDevice  invoked with \"" + str + "\", \"" + address + "\"");
        // A null str still enters this branch when no serial is stored, but the inner null check
        // then leaves everything as it is.
        if (this.serialNumber == null || !this.serialNumber.equals(str)) {
            if (str != null) {
                resetGattConnection();
                // This method is synchronized, so during this 6 s sleep other synchronized calls
                // on this object (writes, retries) wait.
                if (z) {
                    try {
                        Logger2.info("Delay after disconnect/close");
                        Thread.sleep(6000L);
                    } catch (InterruptedException e) {
                        Logger2.error("Unable to sleep " + e.getMessage());
                    }
                }
                Logger2.debug("Restart Gatt");
                // device is cleared first, so a failed address check leaves it null rather than
                // pointing at the previous sensor.
                this.device = null;
                this.deviceAddress = address;
                if (BluetoothAdapter.checkBluetoothAddress(address)) {
                    this.device = this.adapter.getRemoteDevice(this.deviceAddress);
                } else {
                    this.deviceAddress = null;
                }
                // Updating serialNumber here makes later calls with the same str return early at
                // the comparison above.
                this.serialNumber = str;
                // Persisted so that the constructor restores the same serial and address after a
                // restart.
                SharedPreferences.Editor edit = this.preferences.edit();
                // apply writes to storage asynchronously, so the values may reach disk after this
                // method returns.
                edit.putString("_activeDeviceSerialNumber_", this.serialNumber);
                edit.putString("_activeDeviceAddress_", this.deviceAddress);
                edit.apply();
                if (this.serialNumber != null) {
                    Logger2.debug("[BLEM] Starting BLE connection");
                    scheduleRetry(0L);
                }
                // The foreground service is only ever restarted from here, never stopped, whatever
                // state the new sensor is in.
                startStreamingIfReady();
            }
        }
    }

    /**
     * z true restarts the AlarmBLEService and z false stops it.
     */
    public final void toggleForegroundService(boolean z) {
        Intent intent = new Intent(this.app, AlarmBLEService.class);
        // From API 31, lacking exact-alarm permission makes this a no-op, so even a stop request
        // is ignored.
        if (Build.VERSION.SDK_INT >= 31 && !((AlarmManager) this.app.getSystemService("alarm")).canScheduleExactAlarms()) {
            Logger2.debug("Cannot Schedule Exact Alarms");
        } else if (z) {
            Logger2.debug("Stop and restart foreground service");
            try {
                // Stops first and restarts after 1000 ms on the BLE handler thread, rather than
                // starting immediately.
                this.app.stopService(intent);
                this.handler.postDelayed(new DispatchRunnable(3, this, intent), 1000L);
            } catch (Exception unused) {
                Logger2.error("Unable to start foreground service, trying again later");
                // A failure to stop the service or post the restart sets App.appReady instead of
                // passing the exception to the caller.
                App.appReady = true;
            }
        } else {
            Logger2.debug("[BLEM] Stop foreground service");
            // The stop path has no try block, so an exception from stopService reaches the caller.
            this.app.stopService(intent);
        }
    }

    /**
     * Returns false for a null sensor, for one whose serial matches the last logged ended sensor
     * or that ended early, and while SAS reports ENDED.
     */
    public final boolean shouldProcessPacket(Sensor sensor) {
        boolean result = false;
        if (sensor != null) {
            // The sensor's serial is compared against the last ended sensor stored in preferences
            // under last_logged_sensor_ended.
            SharedPreferences sensorPreferences = LifecycleScopes.getPreferences(this.app.getApplicationContext(), false);
            String string = sensorPreferences != null ? sensorPreferences.getString("last_logged_sensor_ended", "") : null;
            // When no preference store is available the serial is compared against "None".
            if (string == null) {
                string = "None";
            }
            // The sensor must have a non-null serial, since equals is called on it.
            if (sensor.getSerialNumber().equals(string) || sensor.getEndedEarly()) {
                Logger2.warn("[BLEM] Don't process packet because sensor has terminated early");
            } else if (this.sas.getCurrentSensorState() == SensorState.ENDED) {
                Logger2.warn("[BLEM] Don't process packet because sensor has ended");
            } else {
                result = true;
            }
        }
        // The signal property is set only for accepted packets in streaming mode.
        if (result && App.inStreamingMode) {
            this.analytics.setUserProperty("signal_state", "on");
        }
        return result;
    }

}
