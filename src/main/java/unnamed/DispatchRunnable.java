/*
 * Packs many small deferred actions into one Runnable. The constructor stores an integer selector,
 * a target object and a payload, and run() switches on the selector, casts both objects to the
 * types that case expects and performs the action. The cases share no state with one another; any
 * shared state lives in the target, such as a queue, a lazy value or a pen state holder. Callers
 * must pair each selector with matching target and payload types, because a mismatch shows up only
 * as a ClassCastException when run() executes, on whatever thread or executor it was posted to.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.jaldalin.penabstractionservice.constants.PenScanErrors;
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults;
import android.app.job.JobService;
import com.torvodor.app.insulinpens.models.InsulinType;
import com.torvodor.app.insulinpens.models.PenInfo;
import com.torvodor.app.ui.apptour.AppTourActivity;
import com.torvodor.app.ui.help.DoNotDisturbTutorialActivity;
import com.torvodor.app.ui.insulinpens.scan.IPScanFragment;
import com.novonordisk.digitalhealth.novopen.sdk.NovoPen;
import com.novonordisk.digitalhealth.novopen.sdk.SdkError;
import com.novonordisk.digitalhealth.novopen.sdk.SdkModel;
import com.novonordisk.digitalhealth.novopen.sdk.nfc.NovoPenNfc;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.rx3.SchedulerCoroutineDispatcher;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fields are fixed after construction, but run() can be called again. Some cases change their
 * target on each run: the lazy-value case throws on a second run, and the queue case enqueues
 * again.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch in run(). Values 0 to 24 have their own case; any other value falls to
     * the default, which treats target as a Bitmap and payload as an ImageView.
     */
    public final int type;
    public final Object target;

    /**
     * Second argument for the action. Only the cases that test it (the bottom-sheet context and
     * the SDK error) accept null; elsewhere null fails a check, a cast use or a call.
     */
    public final Object payload;

    public DispatchRunnable(int type, Object target, Object payload) {

        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // Converts the source record into a RecordEntry, turning its millisecond timestamp
            // into a Date, and adds it to the forwarder's sink.
            case 0: {
                SourceRecord record = (SourceRecord) this.payload;
                RecordForwarder forwarder = (RecordForwarder) this.target;
                // Throws NullPointerException here if the forwarder is null, before the record is
                // read.
                forwarder.getClass();
                try {
                    record.toString();
                    RecordSink sink = forwarder.sink;
                    Object defaultEntry = RecordEntry.DEFAULT;
                    String id = record.getId();
                    String name = record.getName();
                    String detail = record.getDetail();
                    long timestamp = record.getTimestamp();
                    Date date = new Date(timestamp);
                    long duration = record.getDuration();
                    long offset = record.getOffset();
                    sink.add(new RecordEntry(id, name, detail, date, duration, offset));
                } catch (RecordParseException ex) {
                    // The message is read and thrown away, so a record whose getters raise
                    // RecordParseException is skipped without reaching the sink.
                    ex.getMessage();
                }
                return;
            }
            // Runs the wrapped task and then calls finish() on the tracker even if the task
            // throws; the exception still propagates after finish().
            case 1: {
                Runnable runnable = (Runnable) this.payload;
                TaskTracker tracker = (TaskTracker) this.target;
                tracker.getClass();
                try {
                    runnable.run();
                } finally {
                    tracker.finish();
                }
                return;
            }
            // Blocks the calling thread for 6 seconds, starts the agreements activity from the
            // payload intent, waits 1 more second, then posts a UI step to the activity. Run on
            // the main thread, it would freeze the UI for about 7 seconds.
            case 2: {
                Pattern pattern = AppTourActivity.WHITESPACE_PATTERN;
                AppTourActivity activity = (AppTourActivity) this.target;
                activity.getClass();
                try {
                    Thread.sleep(6000L);
                } catch (InterruptedException e) {
                    // An interrupt only logs and cuts that wait short; the activity is still
                    // started.
                    Logger2.logException(e);
                }
                Logger2.debug("Show agreements now");
                activity.startActivity((Intent) this.payload);
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    Logger2.logException(e);
                }
                // The posted UiRunnable runs later on the UI thread, while the flag below is
                // cleared on this thread without waiting for it.
                activity.runOnUiThread(new UiRunnable(2, activity));
                // agreementDisplayed is cleared only after both waits. If startActivity throws, the
                // flag stays set.
                activity.agreementDisplayed = false;
                return;
            }
            // Starts the foreground service through the manager's app context. Any exception is
            // logged and swallowed, so the caller never learns that the start failed.
            case 3: {
                Intent intent = (Intent) this.payload;
                BleManager bleManager = (BleManager) this.target;
                bleManager.getClass();
                try {
                    Logger2.debug("Requested start of foreground service");
                    bleManager.app.startForegroundService(intent);
                } catch (Exception e) {
                    Logger2.error("Failed to start foreground service");
                }
                return;
            }
            // Hides both bottom-sheet views where they exist. Then, only when a context is
            // supplied, it sends a local "update_bottom_sheet" broadcast, which
            // LocalBroadcastManager delivers only within this app's process.
            case 4: {
                InfoSheetSettings sheetSettings = (InfoSheetSettings) this.target;
                Intrinsics.checkNotNullParameter(sheetSettings, "this$0");
                View view = sheetSettings.sensorSheetContainer;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                CoordinatorLayout coordinatorLayout = sheetSettings.backfillSheet;
                if (coordinatorLayout != null) {
                    coordinatorLayout.setVisibility(View.GONE);
                }
                Context context = (Context) this.payload;
                if (context != null) {
                    InfoSheetSettings.Companion.getClass();
                    Intent intent = new Intent("update_bottom_sheet");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
                return;
            }
            // Supplies the lazily provided value once. The sentinel check rejects any later call;
            // the lock swaps out the pending listeners and installs the initializer together, and
            // the listeners are notified afterwards.
            case 5: {
                LazyValue lazyValue = (LazyValue) this.target;
                Supplier2 initializer = (Supplier2) this.payload;
                if (lazyValue.delegate != LazyValue.unsetSentinel) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                ListenerNode listeners;
                synchronized (lazyValue) {
                    listeners = lazyValue.listeners;
                    lazyValue.listeners = null;
                    lazyValue.delegate = initializer;
                }
                // Dispatch happens after the monitor is released, so a listener that calls back
                // into the lazy value does not run while its lock is held.
                listeners.dispatch(initializer);
                return;
            }
            // Adds a provider to the set under the set's monitor: it is either queued or resolved
            // at once.
            case 6: {
                ProviderSet providerSet = (ProviderSet) this.target;
                Supplier2 value = (Supplier2) this.payload;
                synchronized (providerSet) {
                    // Values are resolved directly once the set has been materialized.
                    if (providerSet.values == null) {
                        providerSet.providers.add(value);
                    } else {
                        // get() runs while the monitor is held, so a slow provider blocks other
                        // additions to the same set.
                        providerSet.values.add(value.get());
                    }
                }
                return;
            }
            // Applies the factory's thread priority and optional StrictMode policy to the current
            // thread, then runs the task. Nothing resets them afterwards, so both settings stay on
            // the thread once the task ends.
            case 7: {
                NamedThreadFactory3 threadFactory = (NamedThreadFactory3) this.target;
                android.os.Process.setThreadPriority(threadFactory.priority);
                StrictMode.ThreadPolicy policy = threadFactory.policy;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                ((Runnable) this.payload).run();
                return;
            }
            // Hands the message view wrapper and its parent ViewGroup to the library's static
            // openInParent.
            case 8:
                DefaultInAppMessageViewWrapper.openInParent((DefaultInAppMessageViewWrapper) this.target, (ViewGroup) this.payload);
                return;
            // Runs the callable and completes the future with its result; only Exception goes to
            // adapter.fail, and an Error escapes run().
            case 9: {
                Callable callable = (Callable) this.target;
                ObjectAdapter adapter = (ObjectAdapter) this.payload;
                try {
                    Object result = callable.call();
                    ResultFuture future = (ResultFuture) adapter.delegate;
                    future.getClass();
                    // A null result is stored as the NULL_VALUE marker, so null in the value slot
                    // keeps meaning that no value has been set yet.
                    Object value = result == null ? FutureState.NULL_VALUE : result;
                    // The compare-and-set from null succeeds only while the future has no value. A
                    // future already completed or cancelled is left as it is, and complete() is
                    // skipped.
                    if (FutureState.ATOMIC_HELPER.casValue(future, null, value)) {
                        FutureState.complete(future);
                    }
                } catch (Exception e) {
                    adapter.fail(e);
                }
                return;
            }
            // Appends the task to the dispatch queue and asks the queue to schedule the next task;
            // if offer() reports failure, it throws before scheduling.
            case 10: {
                DispatchQueue dispatchQueue = (DispatchQueue) this.target;
                Intrinsics.checkNotNullParameter(dispatchQueue, "this$0");
                Runnable runnable = (Runnable) this.payload;
                Intrinsics.checkNotNullParameter(runnable, "$runnable");
                if (!((ArrayDeque) dispatchQueue.queue).offer(runnable)) {
                    String message = "cannot enqueue any more runnables".toString();
                    throw new IllegalStateException(message);
                }
                dispatchQueue.scheduleNext();
                return;
            }
            // Sets the tutorial message text if the view exists; a null payload string throws at
            // the parameter check before the view is touched.
            case 11: {
                DoNotDisturbTutorialActivity.Companion companion = DoNotDisturbTutorialActivity.Companion;
                DoNotDisturbTutorialActivity activity = (DoNotDisturbTutorialActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String msg = (String) this.payload;
                Intrinsics.checkNotNullParameter(msg, "$text");
                TextView messageText = activity.getMessageText();
                if (messageText != null) {
                    messageText.setText(msg);
                }
                return;
            }
            // Clears the view model's flag and the new-info marker. It then navigates to the scan
            // result screen with the scan results, plus the pen info and insulin types taken from
            // the fragment's navigation arguments.
            case 12: {
                IPScanFragment fragment = (IPScanFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                PenScanResults penScanResults = (PenScanResults) this.payload;
                Intrinsics.checkNotNullParameter(penScanResults, "$penScanResults");
                ParentActivityHolder viewModel = fragment.getViewModel();
                if (viewModel != null) {
                    viewModel.setFlag(false);
                }
                NewInfoBottomSheetHelper infoSheetCompanion = InfoSheetSettings.Companion;
                Context context = fragment.getContext();
                infoSheetCompanion.getClass();
                NewInfoBottomSheetHelper.clearNewInfo(context, false);
                NavController navigator = NavHostFragment.findNavController(fragment);
                androidx.navigation.NavArgsLazy scanResultsModel = fragment.scanResultsModel;
                // NavArgsLazy caches its value, so both reads return the same arguments object:
                // one supplies the pen info and the other the insulin types.
                ScanResultsModel penArgs = (ScanResultsModel) scanResultsModel.getValue();
                ScanResultsModel typeArgs = (ScanResultsModel) scanResultsModel.getValue();
                InsulinType[] insulinTypes = typeArgs.getInsulinTypes();
                Intrinsics.checkNotNullParameter(insulinTypes, "insulinTypes");
                PenInfo penInfo = penArgs.getPenInfo();
                navigator.navigate(new ScanResultNavAction(penScanResults, penInfo, insulinTypes));
                return;
            }
            // Reports the job as done with needsReschedule false, so the system does not retry it.
            case 13: {
                ((JobService) this.target).jobFinished((JobParameters) this.payload, false);
                return;
            }
            // Posts a ContextTask for the payload context to the main looper after a randomized
            // delay. On API 28 and above the handler is asynchronous, so its messages are not held
            // back by synchronization barriers.
            case 14: {
                ((ProfileInstallerInitializer) this.target).getClass();
                Handler handler;
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = androidx.core.os.HandlerCompat.createAsync(Looper.getMainLooper());
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }
                // Math.max(1000, 1) is 1000, so the jitter is 0 to 999 ms. For example, a draw of
                // 250 gives a posting delay of 5250 ms.
                long delay = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new ContextTask((Context) this.payload, 1), delay + 5000);
                return;
            }
            case 15: {
                RadialPickerLayout pickerLayout = (RadialPickerLayout) this.target;
                Boolean[] mode = (Boolean[]) this.payload;
                // The picker's touch state and its value listener are private to the library (its own
                // long-press handler does this work); the current selection is re-applied through
                // its public API. mode[0] must be non-null, because unboxing null throws.
                boolean isInnerCircle = mode[0].booleanValue();
                pickerLayout.setTime(pickerLayout.getTime());
                return;
            }
            case 16:
                ((FontApplier) this.target).applyTypeface((Typeface) this.payload);
                return;
            // Resumes the suspended coroutine with Unit in the current thread rather than
            // dispatching it again. That fits only when this runs on the dispatcher passed as
            // payload.
            case 17:
                ((CancellableContinuation) this.target).resumeUndispatched((SchedulerCoroutineDispatcher) this.payload, kotlin.Unit.INSTANCE);
                return;
            case 18: {
                SdkModel.Action action = SdkModel.Action.REGISTERED_NOVO_PEN_UPDATED;
                ((NovoPenTagHandler) this.target).dispatch(action, (NovoPenNfc) this.payload);
                return;
            }
            // Publishes a new pen state with the manager marked WORKING and the payload as the
            // last action, keeping every other field.
            case 19: {
                SdkStateHolder stateHolder = (SdkStateHolder) this.target;
                NovoPenState state = stateHolder.state;
                SdkModel.ManagerState managerState = SdkModel.ManagerState.WORKING;
                state.getClass();
                List scannedPens = state.scannedPens;
                // Copying the scanned-pen list keeps the new state from sharing a mutable list
                // with the old one.
                ArrayList list = new ArrayList<>(scannedPens);
                boolean scanning = state.scanning;
                SdkModel.NfcState nfcState = state.nfcState;
                NovoPenNfc nfc = state.nfc;
                NovoPen pen = state.pen;
                SdkModel.Action action = (SdkModel.Action) this.payload;
                stateHolder.updateState(new NovoPenState(nfc, pen, list, managerState, scanning, nfcState, action));
                return;
            }
            case 20:
                ((PenStateListener) ((ExecutorKey) this.target).key).accept((NovoPenState) this.payload);
                return;
            // Turns an SDK error into PenScanResults, reports it to the scan session's callback
            // and then ends the scan. A null error does nothing at all, so the scan is not ended.
            case 21: {
                PenStateListener listener = (PenStateListener) ((ExecutorKey) this.target).key;
                listener.getClass();
                SdkError error = (SdkError) this.payload;
                if (error != null) {
                    Logger2.debug("NovoPenSDK Error=%s", error.b());
                    SdkError.Code code = error.a();
                    PenScanResults results;
                    if (code != null) {
                        // Matches on enum ordinals, so reordering SdkError.Code changes the
                        // mapping. Ordinals 12, 13 and 1 become unsupported firmware, already
                        // registered and pen not set up; any other code, and a null code, becomes
                        // UNKNOWN.
                        switch (code.ordinal()) {
                            case 12: {
                                PenScanErrors errors = PenScanErrors.UNSUPPORTED_FIRMWARE_VERSION;
                                String message = error.b();
                                Intrinsics.checkNotNullExpressionValue(message, "it.extendedMessage");
                                results = new PenScanResults(errors, message);
                                break;
                            }
                            case 13: {
                                PenScanErrors errors = PenScanErrors.ALREADY_REGISTERED;
                                String message = error.b();
                                Intrinsics.checkNotNullExpressionValue(message, "it.extendedMessage");
                                results = new PenScanResults(errors, message);
                                break;
                            }
                            case 1: {
                                PenScanErrors errors = PenScanErrors.PEN_NOT_SETUP;
                                String message = error.b();
                                Intrinsics.checkNotNullExpressionValue(message, "it.extendedMessage");
                                results = new PenScanResults(errors, message);
                                break;
                            }
                            default: {
                                PenScanErrors errors = PenScanErrors.UNKNOWN;
                                String message = error.b();
                                Intrinsics.checkNotNullExpressionValue(message, "it.extendedMessage");
                                results = new PenScanResults(errors, message);
                                break;
                            }
                        }
                    } else {
                        PenScanErrors errors = PenScanErrors.UNKNOWN;
                        String message = error.b();
                        Intrinsics.checkNotNullExpressionValue(message, "it.extendedMessage");
                        results = new PenScanResults(errors, message);
                    }
                    PenScanSession session = listener.session;
                    ScanCallbackHolder callbackHolder = (ScanCallbackHolder) session.callbackHolder;
                    if (callbackHolder != null) {
                        kotlin.jvm.functions.Function1 callback = callbackHolder.callback;
                        if (callback != null) {
                            Object unit = callback.invoke(results);
                        }
                    }
                    // finishScan() runs even when no callback is registered, so every non-null
                    // error closes the session.
                    session.finishScan();
                }
                return;
            }
            // Publishes a new state, tagged NFC_STATE_CHANGED, only when the NFC state actually
            // differs. Repeating the current NFC state is a no-op, so observers get no duplicate
            // update.
            case 22: {
                SdkStateHolder stateHolder = (SdkStateHolder) this.target;
                NovoPenState state = stateHolder.state;
                SdkModel.NfcState oldNfcState = state.nfcState;
                SdkModel.NfcState nfcState = (SdkModel.NfcState) this.payload;
                if (oldNfcState != nfcState) {
                    SdkModel.Action action = SdkModel.Action.NFC_STATE_CHANGED;
                    List scannedPens = state.scannedPens;
                    ArrayList list = new ArrayList<>(scannedPens);
                    SdkModel.ManagerState managerState = state.managerState;
                    boolean scanning = state.scanning;
                    NovoPenNfc nfc = state.nfc;
                    NovoPen pen = state.pen;
                    stateHolder.updateState(new NovoPenState(nfc, pen, list, managerState, scanning, nfcState, action));
                }
                return;
            }
            // Passes the new layout info to the forwarder's consumer; a null forwarder or null
            // info throws at the checks.
            case 23: {
                LayoutInfoForwarder forwarder = (LayoutInfoForwarder) this.target;
                Intrinsics.checkNotNullParameter(forwarder, "this$0");
                ItemList newLayoutInfo = (ItemList) this.payload;
                Intrinsics.checkNotNullParameter(newLayoutInfo, "$newLayoutInfo");
                forwarder.consumer.accept(newLayoutInfo);
                return;
            }
            case 24: {
                String elementId = (String) this.payload;
                // Clicks the element with this id and scrolls the page to its position.
                String js = "javascript:(function f() {\n                    var elem = document.getElementById('" + elementId + "');\n                    elem.click();\n                    var x = 0;\n                    var y = 0;\n                    while (elem != null) {\n                    x += elem.offsetLeft;\n                    y += elem.offsetTop;\n                    elem = elem.offsetParent;\n                    }\n                    window.scrollTo(x, y);\n                    })()";
                ((WebView) this.target).loadUrl(js);
                return;
            }
            // Every selector without its own case ends here and calls bo.app.s3.a with the bitmap
            // and the image view.
            default:
                bo.app.s3.a((Bitmap) this.target, (ImageView) this.payload);
                return;
        }
    }
}
