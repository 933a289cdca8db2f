/*
 * Handles one watchdog broadcast inside a coroutine. The intent's action names an alarm in the
 * app's watchdog manager; on a match the code resets the BLE connection to the selected sensor,
 * logs an analytics event and schedules the alarm's next wakeup. The create, invoke and
 * invokeSuspend methods follow the Kotlin SuspendLambda protocol: invoke builds a fresh instance
 * through create and runs its body with Unit. The body returns Unit once a manager is found and
 * null when the app or its manager is missing, and it throws for an unknown action.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.renrorix.flashglucose.sensorabstractionservice.Sensor;
import com.torvodor.app.core.App;
import com.torvodor.app.types.SAS;

import java.util.HashMap;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.joda.time.DateTime;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class WatchdogBarkReceiver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Intent intent;

    public WatchdogBarkReceiver(Context context, Intent intent, Continuation continuation) {
        // Arity 2 matches the Function2 interface, whose two arguments are the scope and the
        // continuation.
        super(2, continuation);
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        // The first argument is ignored; the new instance copies the captured context and intent
        // and binds to the given continuation.
        return new WatchdogBarkReceiver(context, intent, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((WatchdogBarkReceiver) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit returnValue;
        try {
            CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows if the resumed result carries a failure, before any work starts.
            ResultKt.throwOnFailure(result);
            Logger2.debug("[WatchDog][Receiver] Doing it on a different thread");
            App app = App.getApp(context);
            if (app != null) {
                WatchdogManager manager = app.watchdogRegistry;
                if (manager != null) {
                    Intent intent = this.intent;
                    Intrinsics.checkNotNullParameter(intent, "intent");
                    String action = intent.getAction();
                    Logger2.debug(StringUtils3.concat("[Watchdog] Received bark from ", action));
                    HashMap watchdogs = manager.watchdogs;
                    // An action absent from the map throws here, and the outer catch passes it on
                    // unchanged, so the coroutine's caller receives it.
                    if (!watchdogs.containsKey(action)) {
                        throw new Exception(StringUtils3.surround("Watchdog [", action, "] doesn't exist"));
                    }
                    WatchDogAlarm alarm = (WatchDogAlarm) watchdogs.get(action);
                    // A key mapped to null skips the reset, the analytics and the rescheduling,
                    // but the body still returns Unit.
                    if (alarm != null) {
                        Logger2.info(StringUtils3.surround("[Watchdog] [WATCHDOG_BLUETOOTH] barking after last pet [", alarm.action, "]"));
                        Logger2.debug(StringUtils3.surround("[WatchDog][", WatchDogAlarm.class.getSimpleName(), "] barked. Resetting BLE connection..."));
                        Context appContext = alarm.appContext;
                        // The app is looked up again from the alarm's own context rather than the
                        // receiver's.
                        App currentApp = App.getApp(appContext);
                        if (currentApp != null) {
                            Sensor<DateTime> currentlySelectedSensor = ((SAS) currentApp.sensorSource.get()).getCurrentlySelectedSensor();
                            if (currentlySelectedSensor != null) {
                                byte[] bleAddress = currentlySelectedSensor.getBleAddress();
                                Logger2.debug("Sensor %s (%s) activated, reconnecting", currentlySelectedSensor.getSerialNumber(), bleAddress == null ? "None" : bleAddress);
                                // Reconnection needs all three: streaming support, a known BLE
                                // address and an active BLE controller; otherwise only the log
                                // above runs.
                                if (currentlySelectedSensor.getStreamingAvailable() && bleAddress != null && currentApp.startupController.isBleActive()) {
                                    Logger2.debug("BLE Streaming available");
                                    BleManager ble;
                                    BleManager bleRef = ble = currentApp.startupController;
                                    // The serial number is cleared while holding the controller's
                                    // monitor, then setActiveDevice is called outside the lock
                                    // with the sensor's serial, its address and TRUE.
                                    synchronized (ble) {
                                        Logger2.debug("Reseting the active device serial number");
                                        bleRef.serialNumber = null;
                                    }
                                    currentApp.startupController.setActiveDevice(currentlySelectedSensor.getSerialNumber(), bleAddress, Boolean.TRUE);
                                }
                            } else {
                                Logger2.debug("No sensor so ignoring ble reconnect");
                            }
                        }
                        // The payload holds a "context" entry with the alarm's action when that
                        // action is non-null, and is sent empty otherwise.
                        HashMap map = new HashMap();
                        String alarmAction = alarm.action;
                        if (alarmAction != null) {
                            map.put("context", alarmAction);
                        }
                        App analyticsApp = App.getApp(appContext);
                        if (analyticsApp != null) {
                            analyticsApp.logAnalyticsEvent("ble_connection_hang_detected", map);
                        }
                        // Runs whether or not a reconnect happened, and uses the manager's context
                        // rather than the alarm's.
                        alarm.scheduleWakeup(manager.context);
                    }
                    returnValue = Unit.INSTANCE;
                } else {
                    returnValue = null;
                }
            } else {
                returnValue = null;
            }
            return returnValue;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it as a checked exception.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime and the original throwable
        // object is thrown as is.
        throw (T) thrown;
    }
}
