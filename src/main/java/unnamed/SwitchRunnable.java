/*
 * Packs many small deferred actions into one Runnable: the constructor stores an integer kind and
 * two untyped objects, and run casts them by kind and performs that single action. Actions range
 * from forwarding a payload to a processor, controller, delegate or error reporter, through view,
 * menu, text-watcher and list updates, to decoding a streamed sensor packet, writing log entries
 * to a file and making a reflective recreation call. The casts happen only inside run, so a kind
 * paired with the wrong objects fails there with ClassCastException rather than at construction.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.DiffUtil;

import com.renrorix.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.Sensor;
import com.torvodor.app.core.App;
import com.torvodor.app.jobs.DataUploadJob;
import com.torvodor.app.services.SensorAlarmService;
import com.torvodor.app.types.ErrorCondition;
import com.torvodor.app.types.SAS;
import com.torvodor.app.ui.help.ApplicationLogActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

public final class SwitchRunnable implements Runnable {

    /**
     * The roles of first and second depend on kind: usually first is the receiver and second the
     * payload, but kinds 1, 2, 3, 9, 10 and 14 use them the other way round.
     */
    public final Object first;
    public final Object second;

    /**
     * Selects the branch in run: values 0 to 28 have their own case, and any other value, negative
     * included, takes the default branch.
     */
    public final int kind;

	public SwitchRunnable(int kind, Object first, Object second) {
        this.kind  = kind;
        this.first  = first;
        this.second = second;
    }

    // Same as above, with the two objects given in the opposite order.
    public SwitchRunnable(int kind, Object second, Object first, boolean reversed) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            default:
                // The registry singleton is asked to prepare before the record, wrapped in a
                // one-element array, is dispatched.
                RecordRegistry registry = RecordRegistry.getInstance();
                SensorRecord[] records = {(SensorRecord) this.second};
                registry.prepare();
                ((RecordSink) this.first).dispatcher.dispatch(records);
                return;
            // Kinds 21 to 28 each cast second to the expected type and forward it to one method of
            // the held processor or controller.
            case 28:
                ((ProcessorHolder) this.first).processor.processMetadata((Metadata) this.second);
                return;
            case 27:
                ((ProcessorHolder) this.first).processor.process((Payload) this.second);
                return;
            case 26:
                ((ControllerHolder) this.first).controller.handleError((AlarmConditionError) this.second);
                return;
            case 25:
                ((ControllerHolder) this.first).controller.handleStream((ControllerStream) (InputStream) this.second);
                return;
            case 24:
                ((ControllerHolder) this.first).controller.handleMessage((String) this.second);
                return;
            case 23:
                ((ControllerHolder) this.first).controller.applyConfig((ControllerConfig) this.second);
                return;
            case 22:
                ((ControllerHolder) this.first).controller.updateState((ControllerState) this.second);
                return;
            case 21:
                ((ControllerHolder) this.first).controller.setServiceProvider((ServiceProvider2) this.second);
                return;
            // Kinds 17 to 20 forward second to a delegate or handler in the same way.
            case 20:
                ((SessionToken) this.first).delegate.onAlarmError((AlarmConditionError) this.second);
                return;
            case 19:
                ((DeferredCallbackWrapper) this.first).delegate.onEvent(this.second);
                return;
            case 18:
                ((DeferredCallbackWrapper) this.first).delegate.onMetadata((Metadata) this.second);
                return;
            case 17:
                ((ErrorReporter) this.first).handler.handleEntry((ReportEntry) this.second);
                return;
            case 16:
                // Splits the error's two fields into separate arguments for the handler.
                AlarmConditionError alarmConditionError = (AlarmConditionError) this.second;
                ((ErrorReporter) this.first).handler.handle(alarmConditionError.first, alarmConditionError.second);
                return;
            case 15:
                // Rebuilds an error from the builder's accumulated text and reports it with the
                // flag set to true.
                AlarmConditionError alarmConditionError2 = AlarmConditionError.Companion.fromString(((StringBuilder) this.second).toString());
                ((ErrorReporter) this.first).report(alarmConditionError2, true);
                return;
            case 14:
                ((FragmentHost) this.second).execute();
                if (android.util.Log.isLoggable("FragmentManager", 2)) {
                    java.util.Objects.toString(this.first);
                    return;
                }
                return;
            case 13:
                // Holding the waiter's lock makes the unmet-constraints check and the future
                // completion one step for other code locking it. Unmet constraints complete the
                // future with a retry result; otherwise the future follows second.
                synchronized (((ConstraintWaiter) this.first).lock) {
                    if (((ConstraintWaiter) this.first).constraintsUnmet) {
                        ConstraintWaiter constraintTrackingWorker = (ConstraintWaiter) this.first;
                        constraintTrackingWorker.future.set(androidx.work.ListenableWorker.Result.retry());
                    } else {
                        ((ConstraintWaiter) this.first).future.setFuture((com.google.common.util.concurrent.ListenableFuture) this.second);
                    }
                }
                return;
            case 12:
                // Every tracker receives the same current state from the source, then notifies its
                // own listener with it.
                for (FilteredStateTracker filteredStateTracker : (List<FilteredStateTracker>) this.second) {
                    filteredStateTracker.state = ((StateSource) this.first).current;
                    filteredStateTracker.notifyListener(filteredStateTracker.listener, filteredStateTracker.state);
                }
                return;
            case 11:
                ((EditText) this.second).removeTextChangedListener(((WatcherOwner) ((WatcherHolder) this.first).owner).watcher);
                return;
            case 10:
                // Delivers the typeface only while the holder still has a target; a null target
                // drops it silently.
                TypefaceListener target = (TypefaceListener) ((TypedHolder) this.second).target;
                if (target != null) {
                    target.onFontRetrieved((Typeface) this.first);
                    return;
                }
                return;
            case 9:
                ((View) this.second).setLayoutParams((ViewGroup.LayoutParams) this.first);
                return;
            case 8:
                // Decodes one streamed packet through the sensor service and records the reading;
                // on failure the exception goes to BleManager.handleSensorException.
                byte[] packet = (byte[]) this.second;
                Logger2.debug("[BLEM] Streaming packet received containing:" + Arrays.toString(packet));
                BleManager bleManager = (BleManager) this.first;
                Context applicationContext = bleManager.app.getApplicationContext();
                // The time is taken once, before decoding, so the saved error condition and the
                // failure handler share one timestamp.
                long time = Clock.now().getTime();
                try {
                    // The wake lock is acquired inside try so that the finally block runs on every
                    // exit; it releases only when isHeld reports the lock held.
                    App.bleWakeLock.acquire();
                    Logger2.debug("Acquired wakelock");
                    CurrentGlucose rawStreamingGlucose;
                    // When connectAttempts equals Sensor.SECURITY_GENERATION_2, lastStatus is
                    // passed to decoding as an extra context argument; otherwise only the sensor
                    // and the packet are.
                    if (bleManager.connectAttempts == Sensor.SECURITY_GENERATION_2) {
                        Logger2.info("[BLEM] processing with context %d, serial # %s, data size %d", Integer.valueOf(bleManager.lastStatus), bleManager.sas.getCurrentlySelectedSensor().getSerialNumber(), Integer.valueOf(packet.length));
                        SAS sas = bleManager.sas;
                        rawStreamingGlucose = sas.processStreamingData(bleManager.lastStatus, sas.getCurrentlySelectedSensor(), packet);
                    } else {
                        Logger2.info("[BLEM] processing with serial # %s, data size %d", bleManager.sas.getCurrentlySelectedSensor().getSerialNumber(), Integer.valueOf(packet.length));
                        SAS sas2 = bleManager.sas;
                        rawStreamingGlucose = sas2.processStreamingData(sas2.getCurrentlySelectedSensor(), packet);
                    }
                    // The result is logged before the shouldProcessPacket check, so rejected
                    // packets still appear in the debug log.
                    Logger2.debug("[BLEM] Streaming Data Result: " + rawStreamingGlucose.getGlucoseValue());
                    // Only accepted packets clear the stored error condition and feed the data
                    // manager; the reading's time is the sensor's UTC timestamp converted to epoch
                    // milliseconds.
                    if (bleManager.shouldProcessPacket(bleManager.sas.getCurrentlySelectedSensor())) {
                        AppPrefs.saveErrorCondition(bleManager.app.getApplicationContext(), ErrorCondition.NONE, time);
                        bleManager.dataManager.processReading(new GlucoseReading(((DateTime) rawStreamingGlucose.getTimestampUTC()).toDate().getTime(), rawStreamingGlucose.getGlucoseValue(), rawStreamingGlucose.getRecordNumber(), true), new GlucoseInformation(new StreamingGlucose(rawStreamingGlucose, null), null, null, null, null, null, 0.0d, 0.0d, false, 508));
                        // Upload scheduling and the alarm-service start happen only in streaming
                        // mode.
                        if (App.inStreamingMode) {
                            DataUploadJob.scheduleUpload(bleManager.app.getApplicationContext());
                            SensorAlarmService.startSensorAlarm(bleManager.app.getApplicationContext(), new Intent(bleManager.app.getApplicationContext(), (Class<?>) SensorAlarmService.class).setAction("com.jaldalin.app.cn.action.SENSOR_STATE_CHANGED"));
                        }
                    }
                    return;
                } catch (Exception e) {
                    // Any exception from decoding or processing is logged and passed to the
                    // handler with the context and the timestamp taken earlier.
                    Logger2.debug("[BLEM] Streaming Data Error: " + e.toString());
                    BleManager.handleSensorException(bleManager, e, applicationContext, time);
                    return;
                } finally {
                    if (App.bleWakeLock.isHeld()) {
                        Logger2.info("Release the wakeLock");
                        App.bleWakeLock.release();
                    }
                }
            case 7:
                TransitionRunnable transitionRunnable = (TransitionRunnable) this.first;
                // The new list is applied only when the holder's maxGeneration equals this
                // runnable's count; otherwise nothing is updated and the commit callback never
                // runs.
                TransitionHolder transitionHolder = (TransitionHolder) transitionRunnable.toNames;
                if (transitionHolder.maxGeneration == transitionRunnable.count) {
                    List list = transitionRunnable.fromNames;
                    // The list and its read-only view already hold the new contents when the diff
                    // updates are dispatched and the holder is notified.
                    transitionHolder.list = list;
                    transitionHolder.readOnlyList = Collections.unmodifiableList(list);
                    ((DiffUtil.DiffResult) this.second).dispatchUpdatesTo(transitionHolder.updateTarget);
                    transitionHolder.notifyListChanged((Runnable) transitionRunnable.commitCallback);
                    return;
                }
                return;
            case 6:
                ((ErrorSink) ((LazyPenDetails) this.first).sink).onError((Throwable) this.second);
                return;
            case 5:
                WriterHolder writerHolder = (WriterHolder) this.first;
                // Writes the chunk; on any Throwable the error handler is told first, and the
                // writer is closed after.
                try {
                    ((ChunkWriter) writerHolder.writer).write((ReadableChunk) this.second);
                    return;
                } catch (Throwable t) {
                    ((LazyPenDetails) writerHolder.errorHandler).onError(t);
                    ((ChunkWriter) writerHolder.writer).close();
                    return;
                }
            case 4:
                // Writes the pending log entries to the given file as UTF-8, one per line, then
                // notifies the activity; an IOException is logged and skips the notification.
                try (FileOutputStream fileOutputStream = new FileOutputStream((File) this.second)) {
                    ApplicationLogActivity logActivity = (ApplicationLogActivity) this.first;
                    // The entries are taken into an array before writing begins.
                    LogEntry[] entries = (LogEntry[]) ((App) logActivity.getApplication()).logTree.pendingEntries.toArray(new LogEntry[0]);
                    for (LogEntry logEntry : entries) {
                        fileOutputStream.write((logEntry + "\n").getBytes(java.nio.charset.StandardCharsets.UTF_8));
                    }
                    // The close comes before the callback, so onLogFileWritten runs only after
                    // every entry is written and the stream is closed.
                    fileOutputStream.close();
                    ((ApplicationLogActivity) this.first).onLogFileWritten();
                    return;
                } catch (IOException e) {
                    Logger2.error(e, "Unable to create file");
                    return;
                }
            case 3:
                try {
                    // Reflectively calls the recreation method on second with first as its
                    // argument: the three-argument stopMethod when it is present, otherwise the
                    // two-argument fallback.
                    Object argument = this.first;
                    Object receiver = this.second;
                    Method method = RecreateCompat.stopMethod;
                    if (method != null) {
                        method.invoke(receiver, argument, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        RecreateCompat.fallbackMethod.invoke(receiver, argument, Boolean.FALSE);
                    }
                    return;
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown; subclasses, null or other messages, and every other Throwable are
                    // swallowed.
                    if (e.getClass() != RuntimeException.class || e.getMessage() == null || !e.getMessage().startsWith("Unable to stop")) {
                        return;
                    }
                    throw e;
                } catch (Throwable ignored) {
                    return;
                }
            case 2:
                ((Application) this.second).unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) this.first);
                return;
            case 1:
                ((ValueHolder) this.second).setValue(this.first);
                return;
            case 0:
                // Notifies the menu's callback of the change when both exist, then opens the
                // overflow popup only while the menu view is attached to a window.
                ActionMenuPresenter presenter = (ActionMenuPresenter) this.first;
                MenuModel menuBuilder = presenter.menu;
                if (menuBuilder != null) {
                    ActionModeInterface actionModeInterface = menuBuilder.modeCallback;
                    if (actionModeInterface != null) {
                        actionModeInterface.onMenuChanged(menuBuilder);
                    }
                }
                View view = (View) presenter.menuView;
                if (view != null && view.getWindowToken() != null) {
                    OverflowMenuPopup overflowMenuPopup = (OverflowMenuPopup) this.second;
                    // A popup that is already showing is just recorded; a hidden one is shown and
                    // recorded only if it has an anchor view.
                    if (!overflowMenuPopup.isShowing()) {
                        if (overflowMenuPopup.anchorView != null) {
                            CascadingMenuPopup.showFor(overflowMenuPopup, 0, 0, false, false);
                            presenter.overflowPopup = overflowMenuPopup;
                        }
                    } else {
                        presenter.overflowPopup = overflowMenuPopup;
                    }
                }
                // Cleared on every path, including a missing menu or a detached view.
                presenter.postedOpenRunnable = null;
                return;
        }
    }
}
