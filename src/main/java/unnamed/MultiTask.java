/*
 * Gathers many unrelated single-method callbacks into one class, MultiTask. Each instance stores
 * an integer type and two captured objects, and every interface method either switches on type or
 * ignores it. Within the chosen branch, primary and secondary are cast to whatever that branch
 * needs. The branches load stored events with their metadata, rebuild and fetch in-app campaign
 * data over a blocking call, handle a note-edit result, run a license check, build chart data, and
 * decide whether a sensor may be joined. The case-10 branch of apply creates a type-12 instance,
 * so one pipeline runs both branches.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Trace;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.renrorix.flashglucose.sensorabstractionservice.AllowJoiningPreviouslyStartedSensorPredicate;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.j256.ormlite.misc.TransactionManager;
import com.torvodor.app.core.App;
import com.torvodor.app.database.NoteDataStore;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.database.NoteTransaction;
import com.torvodor.app.database.pas.PenEntity;
import com.torvodor.app.jobs.DataUploadJob;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.ui.notes.NotesEntryActivity;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.BiConsumer;
import io.reactivex.rxjava3.functions.Function4;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.rx3.RxConvertKt;
import kotlin.time.TimeSource;
import com.torvodor.app.ui.stats.DataRequest;

/**
 * One object stands in for many lambdas. The method the caller invokes and the type passed in
 * together decide how primary and secondary are read. A type that does not fit the invoked method
 * falls to that method's default branch, so a mismatched pair fails with a ClassCastException
 * rather than doing nothing.
 */
public final class MultiTask implements CompletableOnSubscribe, ActionRunnable, Function4, Transformer2, androidx.core.view.OnApplyWindowInsetsListener, FirebaseInAppMessagingDisplay, Transformer, ObservableOnSubscribe, ListenerNode, CursorMapper, AllowJoiningPreviouslyStartedSensorPredicate, BiConsumer, Task3 {
    /**
     * This value picks the branch inside each switching method. Any value without its own case
     * runs the default branch. For example, in apply(Object), every type other than 8, 9, 10, 12
     * or 17 loads events.
     */
    public final int type;
    /**
     * First captured argument, assigned once. Its runtime type differs by branch: a database, a
     * fetch context, an activity, a policy holder, and so on.
     */
    public final Object primary;
    /**
     * Second captured argument. Like primary, its type depends on the branch that reads it.
     */
    public final Object secondary;

    public MultiTask(int n, Object object, Object object2) {
        this.type = n;
        this.primary = object;
        this.secondary = object2;
    }

    @Override
    public Object apply(Object object) {
        try {
            switch (this.type) {
                // Loads up to loadBatchSize events, then attaches their metadata. Events matching
                // the key's own priority are loaded first. The rest of the quota is then filled
                // from the other priorities in Priority.values() order. For example, with a batch
                // size of 100 and 70 events at the key's priority, the next priority is asked for
                // 30. If it returns 30, the remainder is 0 and the loop stops.
                default: {
                    SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) object;
                    EventDatabase eventDatabase = (EventDatabase) this.primary;
                    DatabaseConfig config = eventDatabase.config;
                    int n3 = config.loadBatchSize;
                    ContextKey contextKey = (ContextKey) this.secondary;
                    ArrayList<EventRecord> arrayList = eventDatabase.loadEvents(sQLiteDatabase, contextKey, n3);
                    for (Priority priority : Priority.values()) {
                        // The key's own priority was already loaded in the first query, so it is
                        // skipped here to avoid fetching the same events twice.
                        if (priority == contextKey.priority) continue;
                        int n4 = arrayList.size();
                        // The remainder is recomputed on each pass from the list's current size,
                        // so each later priority is asked only for what is still missing.
                        int n5 = config.loadBatchSize - n4;
                        if (n5 <= 0) break;
                        // The new key keeps the backend name and extras of the original and
                        // changes only the priority. Loaded events therefore stay within the same
                        // backend.
                        ContextKeyBuilder truncatedKeyBuilder = ContextKey.builder();
                        truncatedKeyBuilder.setBackendName(contextKey.backendName);
                        if (priority == null) {
                            throw new NullPointerException("Null priority");
                        }
                        truncatedKeyBuilder.priority = priority;
                        truncatedKeyBuilder.extras = contextKey.extras;
                        ArrayList<EventRecord> arrayList2 = eventDatabase.loadEvents(sQLiteDatabase, truncatedKeyBuilder.build(), n5);
                        arrayList.addAll(arrayList2);
                    }
                    HashMap<Long, Set<EventMetadata>> hashMap = new HashMap<Long, Set<EventMetadata>>();
                    // Builds a clause that lists every loaded id, with a comma after each id
                    // except the last. For ids 4 and 9 the clause is "event_id IN (4,9)".
                    StringBuilder stringBuilder = new StringBuilder("event_id IN (");
                    for (int i = 0; i < arrayList.size(); ++i) {
                        stringBuilder.append(arrayList.get(i).id);
                        if (i >= arrayList.size() - 1) continue;
                        stringBuilder.append(',');
                    }
                    stringBuilder.append(')');
                    Cursor cursor = sQLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, stringBuilder.toString(), null, null, null, null);
                    try {
                        // Groups metadata rows by event id. A set is created the first time an id
                        // is seen, and later rows for the same id go into it.
                        while (cursor.moveToNext()) {
                            long l = cursor.getLong(0);
                            Set<EventMetadata> set = hashMap.get(l);
                            if (set == null) {
                                set = new HashSet<EventMetadata>();
                                hashMap.put(l, set);
                            }
                            set.add(new EventMetadata(cursor.getString(1), cursor.getString(2)));
                        }
                    }
                    finally {
                        // Closing in finally releases the cursor even when reading a row throws.
                        cursor.close();
                    }
                    // Replacing entries through the ListIterator keeps the list's order. Events
                    // with no metadata rows keep their original record.
                    ListIterator<EventRecord> listIterator2 = arrayList.listIterator();
                    while (listIterator2.hasNext()) {
                        EventRecord eventRecord = listIterator2.next();
                        if (!hashMap.containsKey(eventRecord.id)) continue;
                        Container container = eventRecord.event.toBuilder();
                        long l = eventRecord.id;
                        for (EventMetadata eventMetadata : hashMap.get(l)) {
                            container.addMetadata(eventMetadata.name, eventMetadata.value);
                        }
                        Event event = container.build();
                        // The rebuilt record keeps the original id and context. Only the event is
                        // replaced by the copy that carries the metadata.
                        listIterator2.set(new EventRecord(l, eventRecord.context, event));
                    }
                    return arrayList;
                }
                case 17: {
                    // Resets one stored item and writes it back into the table under the entry's
                    // key. The item's value is cleared and its version goes up by one; for
                    // example, version 4 becomes 5. The rebuilt table is returned.
                    StoredItem item = (StoredItem) object;
                    MessageBuilder3 messageBuilder3 = StoredItem.toBuilder(item);
                    // ensureMutable is called before every setter on a builder's instance, and the
                    // same pairing is repeated for each field set below.
                    messageBuilder3.ensureMutable();
                    StoredItem.clearValue((StoredItem) messageBuilder3.instance);
                    long version = item.getVersion() + 1L;
                    messageBuilder3.ensureMutable();
                    StoredItem.setVersion((StoredItem) messageBuilder3.instance, version);
                    StoredItem item2 = (StoredItem) messageBuilder3.build();
                    MessageBuilder3 p1 = ItemTable.toBuilder((ItemTable) this.primary);
                    ItemEntry entry = (ItemEntry) this.secondary;
                    String key = entry.key;
                    // The getClass call throws NullPointerException when the key is null, before
                    // the map is touched.
                    key.getClass();
                    p1.ensureMutable();
                    ItemTable.getItemsMap((ItemTable) p1.instance).put(key, item2);
                    return (ItemTable) p1.build();
                }
                case 12: {
                    // Builds a fetch request from the app id, the batch items, device details and
                    // campaign data, then sends it as a blocking call with a 30-second deadline.
                    // The response is returned, and its expiry may be adjusted first.
                    FetchContext fetchContext = (FetchContext) this.primary;
                    Batch batch = (Batch) this.secondary;
                    CampaignRequest campaignRequest = (CampaignRequest) object;
                    FetchComponents serviceComponents = fetchContext.components;
                    ApplicationHolder applicationHolder = serviceComponents.applicationHolder;
                    applicationHolder.getClass();
                    try {
                        // If the provider cannot be installed or repaired, the error is only
                        // printed and the request still goes ahead.
                        SecurityProvider.install(applicationHolder.application);
                    }
                    catch (ProviderInstallException | ProviderRepairException providerInstallException) {
                        providerInstallException.printStackTrace();
                    }
                    FetchConfig configHolder = (FetchConfig) serviceComponents.configProvider.get();
                    MessageBuilder3 p1 = FetchRequest.newBuilder();
                    MessageProxy messageProxy = serviceComponents.app;
                    messageProxy.ensureInitialized();
                    String string2 = messageProxy.options.appId;
                    p1.ensureMutable();
                    FetchRequest.setAppId((FetchRequest) p1.instance, string2);
                    ProtoList items = batch.getItems();
                    p1.ensureMutable();
                    FetchRequest.setItems((FetchRequest) p1.instance, items);
                    MessageBuilder3 p2 = OsInfo.newBuilder();
                    // The OS details come from the running device: the API level as text, the
                    // default locale and the default time-zone id.
                    String apiLevel = String.valueOf(Build.VERSION.SDK_INT);
                    p2.ensureMutable();
                    OsInfo.setApiLevel((OsInfo) p2.instance, apiLevel);
                    String locale = Locale.getDefault().toString();
                    p2.ensureMutable();
                    OsInfo.setLocale((OsInfo) p2.instance, locale);
                    String timezone = TimeZone.getDefault().getID();
                    p2.ensureMutable();
                    OsInfo.setTimezone((OsInfo) p2.instance, timezone);
                    Context context = serviceComponents.context;
                    String versionName;
                    try {
                        // If the package is not found, versionName becomes null. The app version
                        // is then left unset, as it also is when the name is empty.
                        versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                    }
                    catch (PackageManager.NameNotFoundException nameNotFoundException) {
                        nameNotFoundException.getMessage();
                        versionName = null;
                    }
                    if (!TextUtils.isEmpty(versionName)) {
                        p2.ensureMutable();
                        OsInfo.setAppVersion((OsInfo) p2.instance, versionName);
                    }
                    OsInfo osInfo = (OsInfo) p2.build();
                    p1.ensureMutable();
                    FetchRequest.setOsInfo((FetchRequest) p1.instance, osInfo);
                    MessageBuilder3 p3 = CampaignAppInfo.newBuilder();
                    MessageProxy messageProxy2 = serviceComponents.app;
                    messageProxy2.ensureInitialized();
                    String projectId = messageProxy2.options.projectId;
                    p3.ensureMutable();
                    CampaignAppInfo.setAppId((CampaignAppInfo) p3.instance, projectId);
                    String string3 = campaignRequest.campaignId;
                    p3.ensureMutable();
                    CampaignAppInfo.setAppVersionName((CampaignAppInfo) p3.instance, string3);
                    String string4 = campaignRequest.trigger.eventName;
                    p3.ensureMutable();
                    CampaignAppInfo.setPackageName((CampaignAppInfo) p3.instance, string4);
                    CampaignAppInfo appInfo = (CampaignAppInfo) p3.build();
                    p1.ensureMutable();
                    FetchRequest.setAppInfo((FetchRequest) p1.instance, appInfo);
                    FetchRequest clientInfo = (FetchRequest) p1.build();
                    Cache cache = configHolder.cache;
                    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                    CallOptions callSettings = (CallOptions) cache.callSettings;
                    callSettings.getClass();
                    if (timeUnit == null) {
                        TimeSource timeSource = DeadlineValue.DEFAULT_TIME_SOURCE;
                        throw new NullPointerException("units");
                    }
                    // The deadline is 30000 milliseconds, converted to nanoseconds:
                    // 30,000,000,000.
                    DeadlineValue deadline = new DeadlineValue(timeUnit.toNanos(30000L));
                    CallOptionsBuilder settingsBuilder = CallOptions.toBuilder(callSettings);
                    settingsBuilder.deadline = deadline;
                    CallOptions deadlineSettings = new CallOptions(settingsBuilder);
                    RpcChannel channel = (RpcChannel) cache.channel;
                    LifecycleScopes.checkNotNull(channel, "channel");
                    RequestInfo requestInfo = LifecycleScopes.fetchMethod;
                    // The method descriptor is created lazily with double-checked locking. It is
                    // read again inside the class lock, so two threads that both saw null still
                    // create only one descriptor.
                    if (requestInfo == null) {
                        synchronized (LifecycleScopes.class) {
                            requestInfo = LifecycleScopes.fetchMethod;
                            if (requestInfo == null) {
                                String string5 = RequestInfo.fullName("google.internal.firebase.inappmessaging.v1.sdkserving.InAppMessagingSdkServing", "FetchEligibleCampaigns");
                                FetchRequest defaultRequest = FetchRequest.getDefaultInstance();
                                MarshallerRegistry registry = ProtoMarshallers.REGISTRY;
                                ProtoAdapter protoAdapter = new ProtoAdapter(defaultRequest);
                                CampaignResponse defaultResponse = CampaignResponse.getDefaultInstance();
                                ProtoAdapter protoAdapter2 = new ProtoAdapter(defaultResponse);
                                requestInfo = LifecycleScopes.fetchMethod = new RequestInfo(string5, protoAdapter, protoAdapter2);
                            }
                        }
                    }
                    Logger logger = BlockingCalls.logger;
                    // Passing this executor in the call options makes the call's callbacks run on
                    // the current thread whenever waitAndDrain runs, which is what keeps the call
                    // blocking.
                    BlockingExecutor executor = new BlockingExecutor();
                    InvocationMode mode = InvocationMode.BLOCKING;
                    CallOptionsBuilder blockingBuilder = CallOptions.toBuilder(deadlineSettings.withOption(BlockingCalls.callTypeKey, mode));
                    blockingBuilder.executor = executor;
                    RpcCall call = channel.newCall(requestInfo, new CallOptions(blockingBuilder));
                    // Blocking unary call; the interrupt flag is restored once the call has finished.
                    Object result;
                    boolean interrupted = false;
                    try {
                        try {
                            CallFuture future = BlockingCalls.futureUnaryCall(call, clientInfo);
                            // Keeps draining callbacks until the future completes. An interrupt
                            // cancels the call, but the loop still waits for the future to finish.
                            // The interrupt flag is restored afterwards.
                            while (!future.isDone()) {
                                try {
                                    executor.waitAndDrain();
                                }
                                catch (InterruptedException interruptedException) {
                                    interrupted = true;
                                    call.cancel("Thread interrupted", interruptedException);
                                }
                            }
                            executor.shutdown();
                            result = BlockingCalls.getUnchecked(future);
                        }
                        catch (RuntimeException | Error failure) {
                            // A runtime failure or Error cancels the call before the failure is
                            // passed on, so the call does not stay open after this method exits.
                            BlockingCalls.cancelThrow(call, failure);
                            throw null;
                        }
                    }
                    finally {
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }
                    CampaignResponse campaignResponse = (CampaignResponse) result;
                    long l3 = campaignResponse.getExpireTime();
                    serviceComponents.clock.getClass();
                    long l2 = System.currentTimeMillis();
                    // The response is returned unchanged only when its expiry is at least one
                    // minute and at most three days after now. For example, with now at 0, an
                    // expiry at two days passes, while an expiry at 30 seconds or at five days
                    // falls through to the rewrite below.
                    if (l3 >= TimeUnit.MINUTES.toMillis(1L) + l2) {
                        long l4 = campaignResponse.getExpireTime();
                        long l5 = System.currentTimeMillis();
                        if (l4 <= TimeUnit.DAYS.toMillis(3L) + l5) {
                            return campaignResponse;
                        }
                    }
                    // Obtains a builder through dynamicMethod(5). The response is merged into it
                    // only when the response differs from the builder's default instance.
                    MessageBuilder3 builder = (MessageBuilder3) campaignResponse.dynamicMethod(5);
                    if (!builder.defaultInstance.equals(campaignResponse)) {
                        builder.ensureMutable();
                        MessageBuilder3.mergeFrom(builder.instance, campaignResponse);
                    }
                    CampaignResponseBuilder responseBuilder = (CampaignResponseBuilder) builder;
                    long l6 = System.currentTimeMillis();
                    // The TTL is set to one day after the current time. For example, if now is
                    // 1000 ms, the TTL is 86,401,000.
                    long ttl = TimeUnit.DAYS.toMillis(1L) + l6;
                    responseBuilder.ensureMutable();
                    CampaignResponse.setTtl((CampaignResponse) responseBuilder.instance, ttl);
                    campaignResponse = (CampaignResponse) responseBuilder.build();
                    return campaignResponse;
                }
                case 10: {
                    // Builds the asynchronous source of campaign data for a batch. When data
                    // collection is disabled, it returns a response whose TTL is 1. Otherwise it
                    // chains the cached probe, the type-12 fetch and a TTL-1 response, passes the
                    // result through the stages below, and ends with an empty fallback.
                    Batch batch = (Batch) object;
                    FetchContext fetchContext = (FetchContext) this.primary;
                    AsyncValue cj6;
                    if (!fetchContext.dataCollection.isEnabled()) {
                        MessageBuilder3 messageBuilder32 = CampaignResponse.newBuilder();
                        messageBuilder32.ensureMutable();
                        CampaignResponse.setTtl((CampaignResponse) messageBuilder32.instance, 1L);
                        cj6 = AsyncValue.of((CampaignResponse) messageBuilder32.build());
                    } else {
                        MultiFunctionAdapter functions2 = new MultiFunctionAdapter(2);
                        AsyncValue cj7 = (AsyncValue) this.secondary;
                        cj7.getClass();
                        ProbeOp probeOp = new ProbeOp(cj7, functions2, 0);
                        // This instance runs the case-12 branch of this same apply method. That
                        // branch receives the campaign request as its argument and uses this
                        // batch.
                        MultiTask timeoutTask = new MultiTask(12, fetchContext, batch);
                        AsyncValue cj1 = new MergeOp(probeOp, timeoutTask, 1);
                        MessageBuilder3 messageBuilder32 = CampaignResponse.newBuilder();
                        messageBuilder32.ensureMutable();
                        CampaignResponse.setTtl((CampaignResponse) messageBuilder32.instance, 1L);
                        AsyncValue cj8 = cj1.andThen(AsyncValue.of((CampaignResponse) messageBuilder32.build()));
                        MultiFunctionAdapter functions3 = new MultiFunctionAdapter(3);
                        IndexedAction noOp = Callbacks.EMPTY;
                        ResultOp wj1 = new ResultOp(cj8, functions3, noOp);
                        // The stages run in construction order: a function adapter, a predicate
                        // bound to the fetch context, then dispatchers to app data and to prefs.
                        // Moving a stage changes what each later stage sees.
                        Predicate3 predicate3 = new Predicate3(fetchContext, 0);
                        ResultOp wj2 = new ResultOp(wj1, predicate3, noOp);
                        TagCollector j = fetchContext.appData;
                        Objects.requireNonNull(j);
                        TaggedDispatcher appDataDispatcher = new TaggedDispatcher(12, j);
                        ResultOp wj3 = new ResultOp(wj2, appDataDispatcher, noOp);
                        InAppMessagingPrefs k = fetchContext.prefs;
                        Objects.requireNonNull(k);
                        TaggedDispatcher prefsDispatcher = new TaggedDispatcher(13, k);
                        ResultOp wj4 = new ResultOp(wj3, prefsDispatcher, noOp);
                        MultiFunctionAdapter functions4 = new MultiFunctionAdapter(4);
                        ResultOp wj5 = new ResultOp(wj4, noOp, functions4);
                        EmptyValue emptyValue = EmptyValue.INSTANCE;
                        ConstantMapper fallback = new ConstantMapper(1, emptyValue);
                        cj6 = new MergeOp(wj5, fallback, 2);
                    }
                    return cj6;
                }
                case 9: {
                    // Rebuilds the batch without any item whose name is in the secondary set. The
                    // filtered batch is then stored and composed with pipeline step mode 1.
                    Batch batch = (Batch) object;
                    CompositionTracer compositionTracer = (CompositionTracer) this.primary;
                    compositionTracer.getClass();
                    batch.toString();
                    MessageBuilder3 messageBuilder4 = Batch.newBatchBuilder();
                    // Items keep their original order. Only names found in the set are left out.
                    for (BatchItem batchItem : (Iterable<BatchItem>) batch.getItems()) {
                        String name = batchItem.getName();
                        if (((HashSet) this.secondary).contains(name)) continue;
                        messageBuilder4.ensureMutable();
                        Batch.addItem((Batch) messageBuilder4.instance, batchItem);
                    }
                    Batch batch3 = (Batch) messageBuilder4.build();
                    batch3.toString();
                    MessageFile storageManager = compositionTracer.manager;
                    storageManager.getClass();
                    // The stored batch is the filtered one. The same object is also handed to the
                    // next pipeline step, so storage and the next step use the same contents.
                    StorageCallable storageCallable = new StorageCallable(2, storageManager, batch3);
                    return new EmitterSource(2, storageCallable).compose(new PipelineStep(compositionTracer, batch3, 1));
                }
                case 8: {
                    // Appends the secondary item to a copy of the batch, stores the result, and
                    // composes it with pipeline step mode 0.
                    Batch batch = (Batch) object;
                    CompositionTracer compositionTracer = (CompositionTracer) this.primary;
                    compositionTracer.getClass();
                    MessageBuilder3 messageBuilder5 = Batch.toBuilder(batch);
                    messageBuilder5.ensureMutable();
                    Batch.addItem((Batch) messageBuilder5.instance, (BatchItem) this.secondary);
                    Batch batch4 = (Batch) messageBuilder5.build();
                    MessageFile storageManager = compositionTracer.manager;
                    storageManager.getClass();
                    StorageCallable storageCallable2 = new StorageCallable(2, storageManager, batch4);
                    EmitterSource emitterSource2 = new EmitterSource(2, storageCallable2);
                    return emitterSource2.compose(new PipelineStep(compositionTracer, batch4, 0));
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, including checked exceptions, because
            // sneakyThrow does not wrap it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void subscribe(ObservableEmitter observableEmitter) {
        switch (this.type) {
            // Bridges a coroutine Flow in the given context to the emitter. Setting the disposable
            // ties the inner subscription to the emitter, so disposing downstream also disposes
            // it.
            default: {
                Flow flow = (Flow) this.secondary;
                kotlin.coroutines.CoroutineContext flowScope = (kotlin.coroutines.CoroutineContext) this.primary;
                observableEmitter.setDisposable(RxConvertKt.asObservable(flow, flowScope).subscribe(observableEmitter::onNext, error -> observableEmitter.onError((Throwable) error), observableEmitter::onComplete));
                return;
            }
            case 14: {
                // Acts on the result returned from the note screen. Action 0 closes the activity,
                // 100 asks for delete confirmation, and 101 saves the edited note. A null action
                // or any other value does nothing here. In every non-failing case, old notes are
                // then purged and the result is emitted and completed.
                NoteResult noteResult = (NoteResult) this.secondary;
                Pattern pattern = NotesEntryActivity.DECIMAL_PATTERN;
                NotesEntryActivity activity = (NotesEntryActivity) this.primary;
                activity.getClass();
                try {
                    Integer action = (Integer) noteResult.action;
                    NoteEntity noteEntity = (NoteEntity) noteResult.note;
                    if (action != null) {
                        int intValue = action;
                        if (intValue != 0) {
                            if (intValue != 100) {
                                if (intValue == 101) {
                                    // Only a note with a pen dose has its prime flag updated. The
                                    // dose is uploaded only when it also has a pen attached.
                                    if (noteEntity.penDoseEntity != null) {
                                        // Spinner position 1 means a priming dose. Any other position
                                        // clears the flag.
                                        boolean reversed = activity.doseTypeSpinner.getSelectedItemPosition() == 1;
                                        noteEntity.penDoseEntity.setPrime(reversed);
                                        PenEntity pen = noteEntity.penDoseEntity.getPen();
                                        if (pen != null) {
                                            TypeCheckerContext.launchDoseUpload(LifecycleOwnerKt.getLifecycleScope(activity), pen.getSerialNumber(),
                                                    noteEntity.penDoseEntity.toPenDose(), noteEntity.penDoseEntity.getInsulinType(),
                                                    noteEntity.penDoseEntity.getInsulinBrand());
                                        }
                                    }
                                    Logger2.debug("Save the modified note to the DB");
                                    NoteEntity currentNote = activity.note;
                                    NoteDataStore noteDataStore = (NoteDataStore) activity.agreementChecker;
                                    // The old and the edited note are handed to one database
                                    // transaction, so the change either commits or rolls back as a
                                    // whole.
                                    TransactionManager.callInTransaction(noteDataStore.databaseHelper.getConnectionSource(),
                                            new NoteTransaction(noteDataStore, currentNote, noteEntity));
                                    // The upload is scheduled only after the transaction call
                                    // returns. If the transaction throws, an SQLException goes to
                                    // the catch block and the upload is skipped.
                                    DataUploadJob.scheduleUpload(noteDataStore.context);
                                    AppPrefs.setNoteEdited(activity.getBaseContext(), true);
                                    Intent intent = new Intent();
                                    intent.putExtra("com.jaldalin.app.cn.extras.NOTE", noteEntity);
                                    // The result code 101 matches the action, and the saved note
                                    // goes back to the caller in the intent extras.
                                    activity.setResult(101, intent);
                                    activity.finish();
                                }
                            } else {
                                NoteEntity currentNote = activity.note;
                                // Deletion itself happens in DeleteNoteCallback, only if the user
                                // confirms. Cancelling runs CancelAction(16).
                                PassingObjects.Dialog.INSTANCE.okCancel(activity,
                                        activity.getString(com.jaldalin.app.cn.R.string.deleteNote),
                                        activity.getString(com.jaldalin.app.cn.R.string.deleteNoteConfirmation),
                                        0, com.jaldalin.app.cn.R.string.delete,
                                        com.jaldalin.app.cn.R.string.cancel, new DeleteNoteCallback(activity, currentNote, 1),
                                        new CancelAction(16)).show();
                            }
                        } else {
                            activity.finish();
                        }
                    }
                    ((NoteDataStore) activity.agreementChecker).purgeOldNotes();
                    observableEmitter.onNext(noteResult);
                    observableEmitter.onComplete();
                }
                catch (SQLException sQLException) {
                    // An SQLException from saving or purging ends the stream with onError instead
                    // of onNext and onComplete.
                    observableEmitter.onError(sQLException);
                }
                return;
            }
        }
    }

    @Override
    public void subscribe(CompletableEmitter completableEmitter) {
        // Runs a license check and completes the emitter through the callback wrapper. When the
        // policy value is already 256, the callback is told OK straight away without contacting
        // the service. Otherwise a request with a random nonce is created and either queued behind
        // a new binding or processed at once on an existing one.
        MultiTypeWrapper owner = (MultiTypeWrapper) this.primary;
        RefreshHelper noteLoaderFactory = (RefreshHelper) this.secondary;
        owner.getClass();
        MultiTypeWrapper callback = new MultiTypeWrapper(10, completableEmitter);
        // The lock is the helper itself, so checking boundService and touching pendingRequests
        // cannot interleave between concurrent subscribers.
        synchronized (noteLoaderFactory) {
            Logger3 apiService = noteLoaderFactory.policy;
            if (apiService.value == 256) {
                callback.onLicenseOk(256);
            } else {
                RefreshRequest dataRequest = new RefreshRequest(apiService, new IndexedAction(26), callback, RefreshHelper.RANDOM.nextInt(), noteLoaderFactory.packageName, noteLoaderFactory.versionCode);
                if (noteLoaderFactory.boundService == null) {
                    try {
                        // When binding succeeds, the request waits in the queue. When binding
                        // fails, the request goes to handleFailure at once.
                        if (noteLoaderFactory.context.bindService(new Intent(new String(DataSetCodec.decode("Y29tLmFuZHJvaWQudmVuZGluZy5saWNlbnNpbmcuSUxpY2Vuc2luZ1NlcnZpY2U=")))
                                .setPackage("com.android.vending"), noteLoaderFactory, 1)) {
                            noteLoaderFactory.pendingRequests.offer(dataRequest);
                        } else {
                            noteLoaderFactory.handleFailure(dataRequest);
                        }
                    }
                    catch (SecurityException securityException) {
                        // A SecurityException during binding reports license error code 6 through
                        // the callback.
                        callback.onLicenseError(6);
                    }
                    catch (DecodeException decodeException) {
                        decodeException.printStackTrace();
                    }
                } else {
                    // With a service already bound, the request is queued and the queue is
                    // processed right away.
                    noteLoaderFactory.pendingRequests.offer(dataRequest);
                    noteLoaderFactory.processQueue();
                }
            }
        }
    }

    @Override
    public Object apply(Object object, Object object2, Object object3, Object object4) {
        // Combines three lists and a flag into one NoteLoaderFactory, together with the captured
        // data window and time-zone mode.
        List list = (List) object;
        List list1 = (List) object2;
        List list2 = (List) object3;
        ((Boolean) object4).getClass();
        HistoricDataWindow historicDataWindow = (HistoricDataWindow) this.primary;
        TimeZoneMode timeZoneMode = (TimeZoneMode) this.secondary;
        return new NoteLoaderFactory(historicDataWindow, list, list1, list2, timeZoneMode);
    }

    @Override
    public void accept(Object object, Object object2) {
        // Records the horizontal span a label takes up, from its start to its start plus its
        // measured width. For example, text measuring 42 at start 10 gives the range 10 to 52.
        String text = (String) object;
        Float start = (Float) object2;
        TimeAxisRenderer timeAxisRenderer = (TimeAxisRenderer) this.primary;
        timeAxisRenderer.getClass();
        float startValue = start;
        Range range = Range.of(start, timeAxisRenderer.axisLabelPaint.measureText(text) + startValue);
        ((List) this.secondary).add(range);
    }

    @Override
    public void dispatch(Supplier2 supplier2) {
        switch (this.type) {
            // Hands the supplier to the lazy cache so it can initialize the entry for the captured
            // key.
            default: {
                ((LazyCache) this.primary).initialize((CacheKey) this.secondary, supplier2);
                return;
            }
            // Fans out to two nodes, always primary before secondary. Chaining such instances
            // builds a listener list of any length.
            case 15: {
                ((ListenerNode) this.primary).dispatch(supplier2);
                ((ListenerNode) this.secondary).dispatch(supplier2);
                return;
            }
        }
    }

    @Override
    public void displayMessage(BaseMessageKey inAppMessageData, DisplayCallbacks displayCallbacks) {
        // Shows the message only when none is currently displayed. A message that arrives during a
        // display is dropped, not queued.
        MessageDisplay messageDisplay = (MessageDisplay) this.primary;
        if (messageDisplay.currentMessage == null) {
            messageDisplay.component.getClass();
            // The message and callbacks are stored before showMessage runs, so showMessage can
            // read them.
            messageDisplay.currentMessage = inAppMessageData;
            messageDisplay.callbacks = displayCallbacks;
            messageDisplay.showMessage((Activity) this.secondary);
        }
    }

    @Override
    public Object execute() {
        switch (this.type) {
            default: {
                // For each key in the map, records its count of dropped events with the
                // INVALID_PAYLOD reason. Each Integer count is widened to long.
                EventStoreTasks eventStoreTasks = (EventStoreTasks) this.primary;
                eventStoreTasks.getClass();
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.secondary).entrySet()) {
                    long l = ((Integer) entry.getValue()).intValue();
                    Wrapper wrapper = Wrapper.INVALID_PAYLOD;
                    String string2 = (String) entry.getKey();
                    ((EventDatabase) eventStoreTasks.metricsStore).recordDropped(l, wrapper, string2);
                }
                return null;
            }
            case 23: {
                EventDatabase eventDatabase = (EventDatabase) ((EventStoreTasks) this.primary).eventStore;
                eventDatabase.getClass();
                Iterable iterable = (Iterable) this.secondary;
                // An empty id collection skips the statement entirely, so no DELETE runs with an
                // empty id list.
                if (iterable.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in " + EventDatabase.toIdList(iterable);
                    eventDatabase.getDatabase().compileStatement(sql).execute();
                }
                return null;
            }
        }
    }

    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat insetsState) {
        // Applies the insets to the captured view rather than to the view argument, delegating to
        // the wrapper.
        return ((DefaultInAppMessageViewWrapper) this.secondary).applyWindowInsets((View) this.primary, insetsState);
    }

    @Override
    public Object transform(Container container) {
        switch (this.type) {
            // Builds version info from the captured name and the version the extractor reads from
            // the container's Context.
            default: {
                Context context = (Context) container.get(Context.class);
                String version = ((VersionExtractor) this.secondary).extract(context);
                return new VersionInfo((String) this.primary, version);
            }
            case 3: {
                // Runs the registration's factory inside a trace section named by the primary
                // string.
                String string2 = (String) this.primary;
                TracingRegistration registration = (TracingRegistration) this.secondary;
                try {
                    Trace.beginSection(string2);
                    return registration.factory.transform(container);
                }
                finally {
                    // endSection in finally keeps each beginSection paired even when the factory
                    // throws.
                    Trace.endSection();
                }
            }
        }
    }

    @Override
    public void run() {
        switch (this.type) {
            case 1: {
                ((ResponseHolder) this.primary).response = (CampaignResponse) this.secondary;
                return;
            }
            case 5: {
                // Handles an impression. Unless the campaign is a test message, a listener task is
                // attached to the pending task and runs on the manager's executor.
                MessageCallbacks messageCallbacks = (MessageCallbacks) this.primary;
                ListenerManager listenerManager = messageCallbacks.listenerManager;
                listenerManager.getClass();
                InAppMessageData message = messageCallbacks.message;
                if (!message.campaign.isTestMessage) {
                    CompletionTask pendingTask = ((TaskSource) listenerManager.taskSource).getTask();
                    ListenerTask listenerTask = new ListenerTask(listenerManager, message, (ImpressionInfo) this.secondary, 3);
                    pendingTask.addListener(listenerManager.executor, listenerTask);
                }
                Iterator iterator = listenerManager.registry.impressionListeners.values().iterator();
                if (iterator.hasNext()) {
                    StringUtils3.rejectValue(iterator.next());
                    throw null;
                }
                return;
            }
            case 6: {
                // Handles an action. Unless the campaign is a test message, a listener task runs
                // after the pending task, and the message event is reported with false.
                MessageCallbacks messageCallbacks = (MessageCallbacks) this.primary;
                ListenerManager listenerManager = messageCallbacks.listenerManager;
                listenerManager.getClass();
                InAppMessageData message = messageCallbacks.message;
                if (!message.campaign.isTestMessage) {
                    CompletionTask pendingTask = ((TaskSource) listenerManager.taskSource).getTask();
                    ListenerTask listenerTask = new ListenerTask(listenerManager, message, (ActionInfo) this.secondary, 4);
                    pendingTask.addListener(listenerManager.executor, listenerTask);
                    listenerManager.onMessageEvent(message, false);
                }
                Iterator iterator = listenerManager.registry.actionListeners.values().iterator();
                if (iterator.hasNext()) {
                    StringUtils3.rejectValue(iterator.next());
                    throw null;
                }
                return;
            }
            default: {
                // Replaces the cached value with an already-completed value holding the captured
                // table.
                ItemListCache itemListCache = (ItemListCache) this.primary;
                itemListCache.getClass();
                itemListCache.cached = AsyncValue.of((ItemTable) this.secondary);
                return;
            }
        }
    }

    @Override
    public boolean shouldAllowJoiningSensor(String serialNumber, long l, long l2) {
        SensorJoinPolicy lateJoinPolicy = (SensorJoinPolicy) this.primary;
        lateJoinPolicy.joinedSerial = null;
        boolean transitionEnabled = App.countryConfig.isEnabled(AppSetting.EnableSensorTransition);
        boolean allowed = true;
        // When sensor transition is enabled and the serial matches the saved one, the join is
        // allowed at once and joinedSerial stays null.
        if (transitionEnabled) {
            PreferenceWriter sensorIdStore = (PreferenceWriter) this.secondary;
            if (sensorIdStore.store.hasSavedKey()) {
                AnchorView activationManager = sensorIdStore.store;
                if (serialNumber.equals(activationManager.getValue())) {
                    Logger2.info("Sensor transition: this one is already associated with the account " + (String) activationManager.getValue());
                    return allowed;
                }
            }
        }
        // Unlimited late join allows any serial. Limited late join allows it only when the first
        // time value is not after the second: for example, 5 against 10 is allowed, and 11 against
        // 10 is refused.
        if (App.countryConfig.isEnabled(AppSetting.EnableUnlimitedLateJoin)) {
            Logger2.info(StringUtils3.concat("Unlimited late join: serial  ", serialNumber));
            lateJoinPolicy.joinedSerial = serialNumber;
        } else if (App.countryConfig.isEnabled(AppSetting.EnableLimitedLateJoin) && l <= l2) {
            Logger2.info(StringUtils3.concat("Limited late join: serial in warmup ", serialNumber));
            lateJoinPolicy.joinedSerial = serialNumber;
        } else {
            Logger2.info("Default late join  false");
            allowed = false;
        }
        return allowed;
    }

    /**
     * The cast to T is erased at run time, so the original throwable, checked or not, is thrown
     * unchanged. The RuntimeException return type lets callers write "throw sneakyThrow(...)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
