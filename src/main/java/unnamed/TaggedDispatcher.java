/*
 * Implements many unrelated callback interfaces in one object. Methods shared by several
 * behaviours (accept, transform, subscribe) switch on kind, while the rest ignore it and use
 * target directly. Every method casts target to the type that behaviour needs, so a dispatcher
 * built with the wrong target fails with ClassCastException only when the callback fires, not at
 * construction. The behaviours cover formatting a glucose range, importing pen doses from a
 * cursor, drawer and tab setup, in-app messaging, transport sends, task completion, sensor
 * streaming checks and preference writes that emit a single true.
 */
package unnamed;

import com.torvodor.app.ui.reminders.ReminderService;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import com.renrorix.flashglucose.sensorabstractionservice.AllowEnablingStreamingPreviouslyStartedSensorPredicate;
import com.braze.models.cards.ICardListener;
import com.braze.ui.feed.view.BaseFeedCardView;
import com.google.android.gms.tasks.Task;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar;
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar;
import com.torvodor.app.core.App;
import com.torvodor.app.database.NoteDataStore;
import com.torvodor.app.ui.help.EventLogActivity;
import com.torvodor.app.ui.stats.StatsActivity;
import com.novonordisk.digitalhealth.novopen.sdk.nfc.NovoPenNfc;
import com.wdullaer.materialdatetimepicker.GravitySnapHelper;
import com.wdullaer.materialdatetimepicker.date.DayPickerView;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Function3;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import kotlinx.coroutines.CompletableDeferred;

// One class for many small callbacks; kind selects the behaviour and target holds its receiver.
public final class TaggedDispatcher implements FeedRefreshListener, ObservableOnSubscribe, ICardListener,
        Transformer2, GravitySnapHelper.SnapListener, ValueConsumer, StateResetListener, ListenerNode, CursorMapper,
        NfcPenCallback, ByteSender, AllowEnablingStreamingPreviouslyStartedSensorPredicate, Function3,
        TaskCompleteListener, NavigationView.OnNavigationItemSelectedListener, TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Only accept, transform and subscribe read this; every other callback ignores it.
     */
    public final int kind;

    /**
     * Set once; the type it must have depends on which callback is used and, for the switching
     * methods, on kind.
     */
    public final Object target;

    /** A range end as the reports show it: whole numbers without decimals, others with one. */
    private static String formatGlucose(Object value) {
        // Text passes through unchanged; numbers use the pattern 0.#, e.g. 5.0 gives "5" and 5.44
        // gives "5.4", with the default locale's decimal separator. A value that is neither text
        // nor a number makes DecimalFormat throw IllegalArgumentException.
        return value instanceof CharSequence ? value.toString() : new DecimalFormat("0.#").format(value);
    }

    @Override
    public Object apply(Object a, Object b, Object c) {
        // target must be a Context; a and b (the range ends) are formatted and c passed as a
        // String into glucoseRangeFormat.
        return ((Context) target).getString(com.jaldalin.app.cn.R.string.glucoseRangeFormat, formatGlucose(a), formatGlucose(b), (String) c);
    }

    /**
     * target must be an EventDatabase and a must be a Cursor; returns null after importing. The
     * cursor is not closed here, so the caller keeps ownership of it.
     */
    @Override
    public Object apply(Object a) {
        Cursor cursor = (Cursor) a;
        EventDatabase eventDatabase = (EventDatabase) target;
        eventDatabase.getClass();
        // Reads from the cursor's current position onward, one insert per row: the int in column 0
        // as the dose and the string in column 1 as the timestamp, each tagged
        // Wrapper.MESSAGE_TOO_OLD. An empty cursor inserts nothing.
        while (cursor.moveToNext()) {
            int dose = cursor.getInt(0);
            String isoTimestamp = cursor.getString(1);
            eventDatabase.insertEvent(dose, Wrapper.MESSAGE_TOO_OLD, isoTimestamp);
        }
        return null;
    }

    /**
     * Kind 16: the drawer activity handles the item, closes the drawer and checks the item it
     * reports as current.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        NavigationDrawerActivity activity = (NavigationDrawerActivity) target;
        activity.onDrawerItemSelected(menuItem);
        activity.drawerLayout.closeDrawers();
        // Runs after the item is handled, so the checked item is whatever the activity reports
        // afterwards, which may differ from the tapped item.
        activity.navigationView.setCheckedItem(activity.getCheckedItemId());
        return true;
    }

    /**
     * Stores kind and target without checking either; a mismatch only surfaces when a callback
     * casts target.
     */
    public TaggedDispatcher(int i, Object target) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public void onSnap(int i) {
        // target must be a DayPickerView; a snap to page i is passed on as a page change, or
        // dropped when no page listener is set.
        DayPickerView.OnPageListener listener = ((DayPickerView) target).getOnPageListener();
        if (listener != null) {
            listener.onPageChanged(i);
        }
    }

    @Override
    public void accept(Object obj) {
        // Kind 8 shows an in-app message, kind 12 saves sensor ids, and any other kind updates
        // in-app messaging device flags.
        switch (kind) {
            case 8:
                // obj must be a PendingSelection and target an InAppHolder.
                PendingSelection selection = (PendingSelection) obj;
                InAppHolder holder = (InAppHolder) target;
                FirebaseInAppMessagingDisplay firebaseInAppMessagingDisplay = holder.display;
                // Nothing is shown while no display is attached; otherwise the holder's config
                // pieces are combined with the selected message key and text.
                if (firebaseInAppMessagingDisplay != null) {
                    BaseMessageKey insulin = selection.insulin;
                    MessageConfig config = holder.config;
                    firebaseInAppMessagingDisplay.displayMessage(insulin, new InAppMessageData(
                            config.chainFactory, config.textSettings, config.actionSettings,
                            config.buttonSettings, config.timingSettings, config.imageSettings,
                            config.layoutSettings, insulin, selection.text));
                }
                return;
            case 12:
                // Collects the distinct non-empty metadata ids of every sensor across all device
                // entries, then saves the set; repeated ids collapse in the HashSet and empty or
                // null ids are skipped by TextUtils.isEmpty.
                CampaignResponse deviceList = (CampaignResponse) obj;
                TagCollector tagCollector = (TagCollector) target;
                tagCollector.getClass();
                HashSet hashSet = new HashSet();
                Iterator it = deviceList.messages.iterator();
                while (it.hasNext()) {
                    for (ReadingItem reading : (Iterable<ReadingItem>) ((DeviceEntry) it.next()).getSensors()) {
                        if (!TextUtils.isEmpty(reading.getMetadata().getId())) {
                            hashSet.add(reading.getMetadata().getId());
                        }
                    }
                }
                hashSet.size();
                hashSet.toString();
                // The whole set replaces what the store keeps, even when it is empty.
                tagCollector.store.save(hashSet);
                return;
            default:
                CampaignResponse deviceList2 = (CampaignResponse) obj;
                InAppMessagingPrefs inAppMessagingPrefs = (InAppMessagingPrefs) target;
                // Once test-device status is set, every later response is ignored, including the
                // fresh-install counting.
                if (inAppMessagingPrefs.isTestDevice) {
                    return;
                }
                InAppMessagingStorage keyValueStorage = inAppMessagingPrefs.storage;
                // While still a fresh install, each response bumps the in-memory counter; when the
                // incremented value reaches 5 (4 becomes 5), the flag is cleared in memory and in
                // storage and counting stops.
                if (inAppMessagingPrefs.isFreshInstall) {
                    int i = inAppMessagingPrefs.counter + 1;
                    inAppMessagingPrefs.counter = i;
                    if (i >= 5) {
                        inAppMessagingPrefs.isFreshInstall = false;
                        keyValueStorage.setBooleanPreference("fresh_install", false);
                    }
                }
                // Counting happens before this scan, so a response that marks a test device still
                // counts. The first entry reporting a test device sets the flag in memory and
                // storage and ends the scan.
                Iterator it2 = deviceList2.messages.iterator();
                while (it2.hasNext()) {
                    if (((DeviceEntry) it2.next()).isTestDevice()) {
                        inAppMessagingPrefs.isTestDevice = true;
                        keyValueStorage.setBooleanPreference("test_device", true);
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public void dispatch(Supplier2 supplier) {
        // target must be a DeferredValue; the supplier is evaluated now, on the calling thread,
        // and its result replaces any earlier delegate.
        DeferredValue deferredValue = (DeferredValue) target;
        deferredValue.getClass();
        deferredValue.delegate = supplier.get();
    }

    /**
     * Kind 22: a tab of the reports screen takes the title of its report's item in the drawer
     * menu (none when the menu lacks the item).
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        StatsActivity activity = (StatsActivity) target;
        // position indexes the static StatsActivity.reportTypes list, so the tab count must not
        // exceed that list's size.
        MenuItem item = activity.navigationView.getMenu().findItem(((ReportType) StatsActivity.reportTypes.get(position)).reportId);
        tab.setText(item != null ? item.getTitle() : null);
    }

    @Override
    public boolean accept2(NovoPenNfc novoPenNfc) {
        // True when the pen's g() value is in the target list. contains uses equals, so the boxed
        // Long only matches Long elements, never Integer ones.
        Long g = novoPenNfc.g();
        return ((List) target).contains(g);
    }

    /**
     * target must be an EventTransport whose context, name, transformer and encoding are each
     * checked for null in that order, so a missing one throws NullPointerException before any
     * event is built or queued.
     */
    public void send(byte[] bytes) {
        Priority priority = Priority.DEFAULT;
        DispatchAdapter dispatchAdapter = new DispatchAdapter(13);
        EventTransport anchorView = (EventTransport) target;
        ContextKey contextKey = (ContextKey) anchorView.owner;
        if (contextKey == null) {
            throw new NullPointerException("Null transportContext");
        }
        String transportName = (String) anchorView.primary;
        if (transportName == null) {
            throw new NullPointerException("Null transportName");
        }
        if (anchorView.tertiary == null) {
            throw new NullPointerException("Null transformer");
        }
        Encoding encoding = (Encoding) anchorView.secondary;
        if (encoding == null) {
            throw new NullPointerException("Null encoding");
        }
        TransportComponents transportComponents = (TransportComponents) anchorView.extra;
        transportComponents.getClass();
        // Copies the stored context's name and extras but forces DEFAULT priority, whatever
        // priority the stored context had.
        ContextKeyBuilder contextKeyBuilder = ContextKey.builder();
        contextKeyBuilder.setName(contextKey.name);
        contextKeyBuilder.priority = priority;
        contextKeyBuilder.extras = contextKey.extras;
        ContextKey prioritizedKey = contextKeyBuilder.build();
        Container builder = new Container();
        builder.metadata = new HashMap();
        // Both times come from the transport components' clocks at the moment of sending.
        builder.eventTimeMs = transportComponents.eventClock.now();
        builder.uptimeMs = transportComponents.uptimeClock.now();
        builder.transportName = transportName;
        // The raw bytes are wrapped with the transport's encoding.
        builder.payload = new Payload(encoding, bytes);
        builder.code = null;
        Event event = builder.build();
        Dispatcher dispatcher = (Dispatcher) transportComponents.dispatcher;
        dispatcher.getClass();
        PenAddTask task = new PenAddTask(dispatcher, prioritizedKey, dispatchAdapter, event, 0);
        // The task runs on the dispatcher's executor, so send returns before the event is handled.
        dispatcher.executor.execute(task);
    }

    public void refreshFeedCard() {
        BaseFeedCardView.h((BaseFeedCardView) target);
    }

    @Override
    public void resetState() {
        ReminderService reminderService = (ReminderService) ((ReminderBinder) target).service;
        reminderService.getClass();
    }

    /**
     * The container supplies dependencies when each component is created.
     */
    @Override
    public Object transform(Container container) {
        switch (this.kind) {
            // Kind 4 hands back target itself as a ready-made instance.
            case 4:
                return target;
            // Kind 6 fetches the context, config, module dispatcher set, clock provider and an
            // executor from the container; target is the qualified key under which that executor
            // is looked up. Each must be registered by the time this runs.
            case 6:
                return new HeartbeatManager(
                        (Context) container.get(Context.class),
                        ((ConfigHolder) container.get(ConfigHolder.class)).config,
                        container.getSet(QualifiedKey.of(ModuleDispatcher.class)),
                        container.getProvider(ClockSource.class),
                        (Executor) container.get((QualifiedKey) target));
            // Kind 9 delegates to the display registrar held in target.
            case 9:
                return FirebaseInAppMessagingDisplayRegistrar.a(
                        (FirebaseInAppMessagingDisplayRegistrar) target, container);
            // Kind 9 goes to the display registrar, and every other kind to the messaging
            // registrar held in target.
            default:
                return FirebaseInAppMessagingRegistrar.a(
                        (FirebaseInAppMessagingRegistrar) target, container);
        }
    }

    /**
     * target must be a CompletableDeferred; the finished task is handed on together with it.
     */
    @Override
    public void onComplete(Task task) {
        TaskCompletions.completeDeferred((CompletableDeferred) target, task);
    }

    @Override
    public boolean shouldAllowEnablingStreaming(String str) {
        // Allows streaming only when the country setting enables sensor transition and a saved
        // value exists that equals str; otherwise false. A null str throws once the first two
        // checks pass.
        if (App.countryConfig.getBoolean(AppSetting.EnableSensorTransition)) {
            PreferenceWriter preferenceWriter = (PreferenceWriter) ((Interactor) target);
            if (preferenceWriter.store.hasSavedKey() && str.equals(preferenceWriter.store.getValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each kind emits one value and completes, except kind 2, which passes the emitter on to the
     * fragment, and kind 7, which can end with onError instead.
     */
    @Override
    public void subscribe(ObservableEmitter observableEmitter) {
        Object obj = target;
        switch (kind) {
            // The flag is written before true is emitted, so subscribers only see true after the
            // write call has returned.
            case 1:
                ((PreferenceWriter) ((ProfileFragment) obj).flagStore).setValue(Boolean.TRUE);
                observableEmitter.onNext(Boolean.TRUE);
                observableEmitter.onComplete();
                return;
            case 2:
                ((ViewModelFragment) obj).emitSliderValue(observableEmitter);
                return;
            // target must be an EventLogActivity.
            case 7:
                int i = EventLogActivity.code;
                EventLogActivity eventLogActivity = (EventLogActivity) obj;
                eventLogActivity.getClass();
                // Loads the latest pen doses. An SQLException goes to onError, and then neither
                // onNext nor onComplete is called.
                try {
                    NoteDataStore noteDataStore = (NoteDataStore) eventLogActivity.database;
                    observableEmitter.onNext(noteDataStore.getLatestPenDoses());
                    observableEmitter.onComplete();
                    return;
                } catch (SQLException e) {
                    observableEmitter.onError(e);
                    return;
                }
            case 11:
                ((PreferenceWriter) ((OnboardingFragment) obj).flagStore).setValue(Boolean.TRUE);
                observableEmitter.onNext(Boolean.TRUE);
                observableEmitter.onComplete();
                return;
            case 15:
                ((PreferenceWriter) ((SettingsFragment) obj).flagStore).setValue(Boolean.TRUE);
                observableEmitter.onNext(Boolean.TRUE);
                observableEmitter.onComplete();
                return;
            case 23:
                TreatmentDecisionsTutorialFragment treatmentDecisionsTutorialFragment = (TreatmentDecisionsTutorialFragment) obj;
                Interactor interactor = treatmentDecisionsTutorialFragment.viewModel;
                // With no view model the preference write is skipped, but true is still emitted.
                if (interactor != null) {
                    ((PreferenceWriter) interactor).setValue(Boolean.TRUE);
                }
                observableEmitter.onNext(Boolean.TRUE);
                observableEmitter.onComplete();
                return;
            // Passes the pair's first value through displayToMgDl and stores it as the low
            // setting, then does the same with the second for the high setting; getValue is read
            // separately for each end.
            case 25:
                TargetRangeFragment targetRangeFragment = (TargetRangeFragment) obj;
                ((PreferenceWriter) targetRangeFragment.lowSetting).setValue(targetRangeFragment.displayToMgDl((Integer) ((Pair) targetRangeFragment.getValue()).first));
                ((PreferenceWriter) targetRangeFragment.highSetting).setValue(targetRangeFragment.displayToMgDl((Integer) ((Pair) targetRangeFragment.getValue()).second));
                observableEmitter.onNext(Boolean.TRUE);
                observableEmitter.onComplete();
                return;
            case 28:
                ((PreferenceWriter) ((TutorialCoreFragment) obj).treatmentHelper).setValue(Boolean.TRUE);
                observableEmitter.onNext(Boolean.TRUE);
                observableEmitter.onComplete();
                return;
            // Every other kind, including any not listed above, expects a TutorialStepFragment
            // target.
            default:
                ((PreferenceWriter) ((TutorialStepFragment) obj).flagStore).setValue(Boolean.TRUE);
                observableEmitter.onNext(Boolean.TRUE);
                observableEmitter.onComplete();
                return;
        }
    }
}
