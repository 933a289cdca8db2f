/*
 * Bundles unrelated callbacks in one class. The constructor stores a target, two arguments and a
 * kind, and the methods that switch on kind use it to pick a branch. The event-store path starts
 * in execute, which builds a kind-6 instance and runs it in a database transaction. That instance
 * inserts the context, the event, any payload chunks and metadata. Kind 5 reads stored rows back
 * and reassembles chunked payloads, and the default kind turns dropped-event counts into a metrics
 * snapshot. The other methods draw chart axis ticks, encode analytics messages, or save a manually
 * entered value.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Base64;
import android.util.Log;

import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.IInAppMessageViewWrapper;
import com.braze.ui.inappmessage.listeners.IWebViewClientStateListener;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.torvodor.app.database.ManualBgEntity;
import com.torvodor.app.database.NoteDataStore;
import com.torvodor.app.ui.notes.ManualBgEntryActivity;
import com.torvodor.app.ui.widget.mpchart.TimeChart;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Function3;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;

public final class SqliteStoreCallback implements IWebViewClientStateListener, Task3, ObservableOnSubscribe, Transaction, CursorMapper, Function3 {
    // Selects which of the callbacks below this instance performs.
    public final int kind;
    /**
     * The receiver the chosen callback acts on: a renderer, database, encoder, activity or holder,
     * depending on the method and kind. It must match the cast each branch applies.
     */
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * The parameter order is target, first argument, second argument, then kind last. Callers such
     * as execute must follow this order for the casts in each branch to succeed.
     */
    public SqliteStoreCallback(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.firstArg = obj2;
        this.secondArg = obj3;
    }

    /**
     * Draws one vertical tick on the canvas held in firstArg, at the x pixel in secondArg[0]. obj
     * is the tick time (a LocalDateTime in LOCAL mode, otherwise a DateTime), obj2 the tick length
     * in pixels, and obj3 the x value used to place day labels. It always returns TRUE.
     */
    @Override // io.reactivex.rxjava3.functions.Function3
    public final Object apply(Object obj, Object obj2, Object obj3) {
        Integer num = (Integer) obj2;
        Integer num2 = (Integer) obj3;
        TimeAxisRenderer timeAxisRenderer = (TimeAxisRenderer) this.target;
        Paint paint = timeAxisRenderer.gridPaint;
        float intValue = num.intValue();
        int intValue2 = num2;
        TimeChart timeChart = timeAxisRenderer.chart;
        float f = timeChart.getViewPortHandler().contentRect.bottom;
        TimeZoneMode timeZoneMode = timeAxisRenderer.timeZoneMode;
        TimeZoneMode timeZoneMode2 = TimeZoneMode.LOCAL;
        // The time object must be the type that matches timeZoneMode, or the cast fails.
        int hourOfDay = timeZoneMode == timeZoneMode2 ? ((LocalDateTime) obj).getHourOfDay() : ((DateTime) obj).getHourOfDay();
        float f2 = ((float[]) this.secondArg)[0];
        float f3 = (timeAxisRenderer.staggered && hourOfDay == 0) ? 2.5f : 1.0f;
        // The tick runs from length below the content bottom to length times f3 above it. For
        // example, with bottom 500, length 10 and a staggered midnight, it spans 475 to 510.
        float f4 = f - (f3 * intValue);
        float f5 = f + intValue;
        Object obj4 = this.firstArg;
        Canvas canvas = (Canvas) obj4;
        canvas.drawLine(f2, f4, f2, f5, paint);
        if (hourOfDay == 0 && timeAxisRenderer.staggered) {
            // Day labels are clipped to the chart's content rect; the canvas state is
            // restored before returning.
            canvas.save();
            canvas.clipRect(timeAxisRenderer.viewPortHandler.contentRect);
            // Day labels share a baseline one tick length above the content bottom.
            float f6 = f - intValue;
            float f7 = intValue2;
            // The label x is the tick's x value plus 15, converted to pixels by the left-axis
            // transformer; "EEE" yields the abbreviated day name.
            float[] fArr = {f7 + 15.0f, 0.0f};
            timeChart.getTransformer(AxisDependency.LEFT).pointValuesToPixel(fArr);
            String localDateTime = timeAxisRenderer.timeZoneMode == timeZoneMode2 ? ((LocalDateTime) obj).toString("EEE") : ((DateTime) obj).toString("EEE");
            canvas.drawText(localDateTime, fArr[0], f6, timeAxisRenderer.leftLabelPaint);
            Logger2.debug("todayStr==%s", localDateTime);
            if (timeAxisRenderer.timeZoneMode != timeZoneMode2) {
                // One hour before midnight falls on the previous day, so its day name is drawn 15
                // units to the left with the right-label paint. This happens only outside LOCAL
                // mode.
                DateTime minusHours = ((DateTime) obj).minusHours(1);
                float[] fArr2 = {f7 - 15.0f, 0.0f};
                timeChart.getTransformer(AxisDependency.LEFT).pointValuesToPixel(fArr2);
                String dateTime = minusHours.toString("EEE");
                canvas.drawText(dateTime, fArr2[0], f6, timeAxisRenderer.rightLabelPaint);
                Logger2.debug("yesterdayStr==%s", dateTime);
            }
            canvas.restore();
        }
        return Boolean.TRUE;
    }

    /**
     * Behaviour depends on kind. Kind 5 maps event rows, kind 6 inserts one event and returns its
     * row id, and any other kind builds a metrics snapshot from dropped-event rows.
     */
    @Override // unnamed.CursorMapper
    public final Object apply(Object obj) {
        // CACHE_FULL is the drop reason when storage is over its limit, and it is also what reason
        // code 2 maps to in the default branch.
        Wrapper wrapper = Wrapper.CACHE_FULL;
        Object obj2 = this.secondArg;
        Object obj3 = this.firstArg;
        Object obj4 = this.target;
        switch (this.kind) {
            // Turns each events row into an EventRecord tagged with the ContextKey in secondArg
            // and appends it to the list in firstArg. The columns are id, transport name,
            // timestamp, uptime, encoding, payload, code and inline flag. It returns null.
            case 5:
                Cursor cursor = (Cursor) obj;
                EventDatabase eventDatabase = (EventDatabase) obj4;
                eventDatabase.getClass();
                while (cursor.moveToNext()) {
                    long j = cursor.getLong(0);
                    boolean z = cursor.getInt(7) != 0;
                    Container builder = new Container();
                    builder.metadata = new HashMap<>();
                    String string = cursor.getString(1);
                    // A row without a transport name aborts the whole mapping.
                    if (string == null) {
                        throw new NullPointerException("Null transportName");
                    }
                    builder.transportName = string;
                    builder.eventTimeMs = cursor.getLong(2);
                    builder.uptimeMs = cursor.getLong(3);
                    if (z) {
                        String string2 = cursor.getString(4);
                        // A null encoding column falls back to EMPTY_ENCODING.
                        Encoding encoding = string2 == null ? EventDatabase.EMPTY_ENCODING : new Encoding(string2);
                        byte[] blob = cursor.getBlob(5);
                        builder.payload = new Payload(encoding, blob);
                    } else {
                        String string3 = cursor.getString(4);
                        Encoding encoding2 = string3 == null ? EventDatabase.EMPTY_ENCODING : new Encoding(string3);
                        // Non-inline payloads are read from event_payloads in sequence_num order,
                        // matching the numbering kind 6 writes.
                        Cursor query = eventDatabase.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(j)}, null, null, "sequence_num");
                        byte[] bArr;
                        try {
                            ArrayList arrayList = new ArrayList();
                            int i = 0;
                            while (query.moveToNext()) {
                                byte[] blob2 = query.getBlob(0);
                                arrayList.add(blob2);
                                i += blob2.length;
                            }
                            // The chunks are concatenated in order. For example, chunks of 5, 5
                            // and 2 bytes give a 12-byte array, filled at offsets 0, 5 and 10.
                            bArr = new byte[i];
                            int i2 = 0;
                            for (int i3 = 0; i3 < arrayList.size(); i3++) {
                                byte[] bArr2 = (byte[]) arrayList.get(i3);
                                System.arraycopy(bArr2, 0, bArr, i2, bArr2.length);
                                i2 += bArr2.length;
                            }
                        } finally {
                            // The chunk cursor is closed even if reading fails.
                            query.close();
                        }
                        builder.payload = new Payload(encoding2, bArr);
                    }
                    // A null code column leaves the builder's code unset.
                    if (!cursor.isNull(6)) {
                        builder.code = Integer.valueOf(cursor.getInt(6));
                    }
                    Event build = builder.build();
                    ContextKey contextKey = (ContextKey) obj2;
                    EventRecord storedEvent = new EventRecord(j, contextKey, build);
                    ((List) obj3).add(storedEvent);
                }
                return null;
            // Inserts the Event from firstArg under the ContextKey from secondArg, using the
            // SQLiteDatabase passed in.
            case 6:
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                EventDatabase eventDatabase2 = (EventDatabase) obj4;
                long simpleQueryForLong = eventDatabase2.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                // The database size is page_count times page_size. For example, 1000 pages of 4096
                // bytes is 4,096,000 bytes. At or above maxStorageBytes, one CACHE_FULL drop is
                // recorded for the transport and -1 is returned without inserting anything.
                long simpleQueryForLong2 = eventDatabase2.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * simpleQueryForLong;
                DatabaseConfig databaseConfig = eventDatabase2.config;
                if (simpleQueryForLong2 >= databaseConfig.maxStorageBytes) {
                    Event logEvent = (Event) obj3;
                    eventDatabase2.recordDrop(1L, wrapper, logEvent.transportName);
                    return -1L;
                }
                ContextKey contextKey2 = (ContextKey) obj2;
                // An existing context row is reused. Otherwise a new one is inserted with
                // next_request_ms 0, and its extras are Base64-encoded with default flags when
                // present.
                Long findContextId = EventDatabase.findContextId(sQLiteDatabase, contextKey2);
                long j2;
                if (findContextId != null) {
                    j2 = findContextId.longValue();
                } else {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("backend_name", contextKey2.backendName);
                    contentValues.put("priority", Integer.valueOf(PriorityMapper.toValue(contextKey2.priority)));
                    contentValues.put("next_request_ms", (Integer) 0);
                    if (contextKey2.extras != null) {
                        contentValues.put("extras", Base64.encodeToString(contextKey2.extras, 0));
                    }
                    long insert = sQLiteDatabase.insert("transport_contexts", null, contentValues);
                    j2 = insert;
                }
                Event logEvent2 = (Event) obj3;
                byte[] bArr4 = logEvent2.payload.bytes;
                // Payloads up to maxInlineBytes are stored in the events row itself. Larger ones
                // leave an empty placeholder there.
                boolean z2 = bArr4.length <= databaseConfig.maxInlineBytes;
                ContentValues contentValues2 = new ContentValues();
                contentValues2.put("context_id", Long.valueOf(j2));
                contentValues2.put("transport_name", logEvent2.transportName);
                contentValues2.put("timestamp_ms", Long.valueOf(logEvent2.eventTimeMs));
                contentValues2.put("uptime_ms", Long.valueOf(logEvent2.uptimeMs));
                contentValues2.put("payload_encoding", logEvent2.payload.encoding.name);
                contentValues2.put("code", logEvent2.code);
                contentValues2.put("num_attempts", (Integer) 0);
                contentValues2.put("inline", Boolean.valueOf(z2));
                contentValues2.put("payload", z2 ? bArr4 : new byte[0]);
                long insert2 = sQLiteDatabase.insert("events", null, contentValues2);
                // Payloads over the inline limit are split into numbered event_payloads rows.
                if (!z2) {
                    int length = bArr4.length;
                    int i4 = databaseConfig.maxInlineBytes;
                    // For example, a 2500-byte payload with a 1000-byte limit gives ceil(2.5) = 3
                    // chunks. They cover bytes 0–1000, 1000–2000 and 2000–2500, numbered 1 to 3.
                    int ceil = (int) Math.ceil((double) length / i4);
                    for (int i5 = 1; i5 <= ceil; i5++) {
                        byte[] copyOfRange = Arrays.copyOfRange(bArr4, (i5 - 1) * i4, Math.min(i5 * i4, bArr4.length));
                        ContentValues contentValues3 = new ContentValues();
                        contentValues3.put("event_id", Long.valueOf(insert2));
                        contentValues3.put("sequence_num", Integer.valueOf(i5));
                        contentValues3.put("bytes", copyOfRange);
                        sQLiteDatabase.insert("event_payloads", null, contentValues3);
                    }
                }
                // Each metadata entry becomes one event_metadata row keyed by the new event id.
                for (Iterator iterator = Collections.unmodifiableMap(logEvent2.metadata).entrySet().iterator(); iterator.hasNext();) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    ContentValues contentValues4 = new ContentValues();
                    contentValues4.put("event_id", Long.valueOf(insert2));
                    contentValues4.put("name", (String) entry.getKey());
                    contentValues4.put("value", (String) entry.getValue());
                    sQLiteDatabase.insert("event_metadata", null, contentValues4);
                }
                return Long.valueOf(insert2);
            // Reads rows of log source, reason code and count, and groups them into per-source
            // lists in the map from firstArg. It then fills the MetricsBuilder in secondArg and
            // returns its snapshot.
            default:
                Cursor cursor2 = (Cursor) obj;
                EventDatabase eventDatabase3 = (EventDatabase) obj4;
                eventDatabase3.getClass();
                Map map = (Map) obj3;
                while (cursor2.moveToNext()) {
                    String string4 = cursor2.getString(0);
                    int i6 = cursor2.getInt(1);
                    Wrapper wrapper2 = Wrapper.REASON_UNKNOWN;
                    // Code 0 keeps REASON_UNKNOWN. Codes 1 to 6 map to specific reasons, and any
                    // other code logs a warning and stays REASON_UNKNOWN.
                    if (i6 != 0) {
                        if (i6 == 1) {
                            wrapper2 = Wrapper.MESSAGE_TOO_OLD;
                        } else if (i6 == 2) {
                            wrapper2 = wrapper;
                        } else if (i6 == 3) {
                            wrapper2 = Wrapper.PAYLOAD_TOO_BIG;
                        } else if (i6 == 4) {
                            wrapper2 = Wrapper.MAX_RETRIES_REACHED;
                        } else if (i6 == 5) {
                            wrapper2 = Wrapper.INVALID_PAYLOD;
                        } else if (i6 == 6) {
                            wrapper2 = Wrapper.SERVER_ERROR;
                        } else {
                            EcCurveValidator.warn("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", Integer.valueOf(i6));
                        }
                    }
                    long j3 = cursor2.getLong(2);
                    // The first row for a source creates its list, so repeated sources accumulate
                    // in one list.
                    if (!map.containsKey(string4)) {
                        map.put(string4, new ArrayList());
                    }
                    ((List) map.get(string4)).add(new DroppedEvents(j3, wrapper2));
                }
                MetricsBuilder metricsBuilder = (MetricsBuilder) obj2;
                // Each source becomes one EventGroup holding an unmodifiable view of its drop
                // list.
                for (Iterator iterator2 = map.entrySet().iterator(); iterator2.hasNext();) {
                    Map.Entry entry2 = (Map.Entry) iterator2.next();
                    int i7 = EventGroup.DEFAULT_VALUE;
                    new ArrayList();
                    EventGroup eventGroup = new EventGroup((String) entry2.getKey(), Collections.unmodifiableList((List) entry2.getValue()));
                    ((ArrayList) metricsBuilder.eventGroups).add(eventGroup);
                }
                long now = eventDatabase3.clock.now();
                SQLiteDatabase database = eventDatabase3.getDatabase();
                // The last metrics upload time is read inside a transaction and mapped together
                // with the current clock time into the time window.
                database.beginTransaction();
                LongPair longPair;
                try {
                    longPair = (LongPair) EventDatabase.queryOne(database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]), new TimestampedRowMapper(now));
                    database.setTransactionSuccessful();
                } finally {
                    // Ending in finally always closes the transaction. If the read throws before
                    // setTransactionSuccessful, the transaction is not marked successful.
                    database.endTransaction();
                }
                metricsBuilder.timeWindow = longPair;
                // Storage metrics pair the current database size with the default configuration's
                // byte limit.
                long simpleQueryForLong3 = eventDatabase3.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong() * eventDatabase3.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
                DatabaseConfig databaseConfig2 = DatabaseConfig.DEFAULT;
                metricsBuilder.globalMetrics = new GlobalMetrics(new StorageMetrics(simpleQueryForLong3, databaseConfig2.maxStorageBytes));
                metricsBuilder.tag = (String) eventDatabase3.tagSupplier.get();
                return new Snapshot2((LongPair) metricsBuilder.timeWindow, Collections.unmodifiableList((ArrayList) metricsBuilder.eventGroups), (GlobalMetrics) metricsBuilder.globalMetrics, (String) metricsBuilder.tag);
        }
    }

    /**
     * Builds an analytics request from the key in firstArg and the string result, serializes it
     * and hands the bytes to the encoder's log sink. Kind 3 sets an event type looked up from
     * secondArg's EventKind; any other kind sets a metric part looked up from its RenderErrorType.
     */
    @Override // unnamed.Task3
    public final void onSuccess(Object obj) {
        int i = this.kind;
        String str = (String) obj;
        switch (i) {
            case 3:
                ProtoEncoder protoEncoder = (ProtoEncoder) this.target;
                protoEncoder.getClass();
                ProtoType protoType = (ProtoType) ProtoEncoder.typeMapA.get((EventKind) this.secondArg);
                RequestBuilder builder = protoEncoder.newRequestBuilder((BaseMessageKey) this.firstArg, str);
                // The builder's instance is made mutable before its field is written directly.
                builder.ensureMutable();
                CampaignAnalytics.setEvents((CampaignAnalytics) builder.instance, protoType);
                byte[] byteArray = ((CampaignAnalytics) builder.build()).toByteArray();
                protoEncoder.logSink.log(byteArray);
                return;
            default:
                ProtoEncoder protoEncoder2 = (ProtoEncoder) this.target;
                protoEncoder2.getClass();
                ProtoPart protoPart = (ProtoPart) ProtoEncoder.typeMapB.get((RenderErrorType) this.secondArg);
                RequestBuilder builder2 = protoEncoder2.newRequestBuilder((BaseMessageKey) this.firstArg, str);
                builder2.ensureMutable();
                CampaignAnalytics.setMetrics((CampaignAnalytics) builder2.instance, protoPart);
                byte[] byteArray2 = ((CampaignAnalytics) builder2.build()).toByteArray();
                protoEncoder2.logSink.log(byteArray2);
                return;
        }
    }

    /**
     * Parses firstArg as an integer and stores it as a manual entry stamped with the activity's
     * current time and zone through the store in secondArg. It then emits the entity and
     * completes.
     */
    @Override // io.reactivex.rxjava3.core.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter observableEmitter) {
        String str = (String) this.firstArg;
        NoteDataStore chartHelper = (NoteDataStore) this.secondArg;
        Pattern pattern = ManualBgEntryActivity.NUMBER_PATTERN;
        ManualBgEntryActivity manualBgEntryActivity = (ManualBgEntryActivity) this.target;
        manualBgEntryActivity.getClass();
        try {
            DateTime dateTime;
            // The entity records the same instant three ways: as local time, as the zoned
            // DateTime, and as that DateTime's zone.
            ManualBgEntity manualBgEntity = new ManualBgEntity(manualBgEntryActivity.dateTime.toLocalDateTime(), dateTime = manualBgEntryActivity.dateTime, dateTime.getZone(), Integer.parseInt(str));
            ((NoteDataStore) chartHelper).insertManualBg(manualBgEntity);
            observableEmitter.onNext(manualBgEntity);
            observableEmitter.onComplete();
        } catch (SQLException e) {
            // Only SQLException is routed to onError here.
            observableEmitter.onError(e);
        }
    }

    /**
     * Stores the Event from secondArg under the ContextKey from firstArg, then schedules that
     * context.
     */
    @Override // unnamed.Transaction
    public final Object execute() {
        StoreHolder storeHolder = (StoreHolder) this.target;
        EventDatabase eventDatabase = (EventDatabase) storeHolder.eventDatabase;
        eventDatabase.getClass();
        ContextKey contextKey = (ContextKey) this.firstArg;
        Priority priority = contextKey.priority;
        Event logEvent = (Event) this.secondArg;
        String str = logEvent.transportName;
        if (Log.isLoggable("TRuntime." + "SQLiteEventStore", 3)) {
            new StringBuilder("Storing event with priority=").append(priority);
        }
        // The nested callback gets the event as firstArg and the key as secondArg, the order kind
        // 6 reads them in.
        Long l = (Long) eventDatabase.runInTransaction(new SqliteStoreCallback(eventDatabase, logEvent, contextKey, 6));
        // A null result fails here before scheduling, while a -1 from a full store still reaches
        // the schedule call.
        l.getClass();
        storeHolder.scheduler.schedule(contextKey, 1, false);
        return null;
    }

    /**
     * Passes the three stored objects to the manager's static p, in the order view wrapper,
     * manager, activity.
     */
    public void a() {
        BrazeInAppMessageManager.p((IInAppMessageViewWrapper) this.target, (BrazeInAppMessageManager) this.firstArg, (Activity) this.secondArg);
    }
}
