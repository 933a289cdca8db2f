/*
 * Runs one of several small jobs, chosen by kind and applied to the target object, behind three
 * callback interfaces: a task-completion listener, a synchronous execute() job and an RxJava
 * ObservableOnSubscribe. Cases 1 to 3 of execute() each wrap their SQLite statements in a
 * transaction on an event store. subscribe() writes a preference value, then emits a single true
 * and completes. The kind must match the target's type, since each branch casts target without
 * checking.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.torvodor.app.types.GlucoseUnit;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.HashMap;

public final class TaskDispatcher implements ObservableOnSubscribe, Task3, OnCompleteListener {
    /**
     * Selects the branch in execute() and subscribe(); the no-argument constructor sets 4.
     */
    public final int kind;
    public final Object target;

    public TaskDispatcher() {
        this.kind = 4;
        this.target = Sentinel.DEFAULT;
    }

    public TaskDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onComplete(Task task) {
        bo.app.l6.a((bo.app.l6) this.target, task);
    }

    @Override
    public Object execute() {
        Object obj = this.target;
        switch (this.kind) {
            case 1: {
                EventDatabase eventDatabase = (EventDatabase) obj;
                eventDatabase.getClass();
                int state = Snapshot2.DEFAULT_FLAG;
                MetricsBuilder builder = new MetricsBuilder(10);
                HashMap map = new HashMap<>();
                SQLiteDatabase database = eventDatabase.getDatabase();
                database.beginTransaction();
                Snapshot2 snapshot;
                try {
                    // Dropped-event rows go to SqliteStoreCallback together with the map and
                    // builder, and whatever it returns becomes this call's result.
                    snapshot = (Snapshot2) EventDatabase.withCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            new String[0]), new SqliteStoreCallback(eventDatabase, map, builder, 7));
                    // Marking success before endTransaction commits the work; if the query throws,
                    // endTransaction in finally rolls it back instead.
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return snapshot;
            }
            case 2: {
                EventDatabase eventDatabase2 = (EventDatabase) obj;
                // With now at 1,000,000 ms and retentionMs at 600,000, the cutoff is 400,000, and
                // only rows stamped below that are counted and deleted.
                long cutoff = eventDatabase2.clock.now() - eventDatabase2.config.retentionMs;
                SQLiteDatabase database = eventDatabase2.getDatabase();
                database.beginTransaction();
                int deleted;
                try {
                    String[] args = {String.valueOf(cutoff)};
                    // Per-transport counts are taken before the delete because the rows are gone
                    // afterwards; the same args array binds the cutoff in both statements.
                    EventDatabase.withCursor(database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            args), new IndexedCallback(19, eventDatabase2));
                    deleted = database.delete("events", "timestamp_ms < ?", args);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // Returns the number of rows delete() removed, boxed as an Integer.
                return deleted;
            }
            case 3: {
                EventDatabase eventDatabase3 = ((EventStoreTasks) obj).metricsStore;
                SQLiteDatabase database = eventDatabase3.getDatabase();
                database.beginTransaction();
                try {
                    // Clearing the dropped-event counts and stamping the upload time in one
                    // transaction means a failure in either statement leaves both unchanged.
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventDatabase3.clock.now())
                            .execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
            default: {
                FirstContactHolder firstContactHolder = (FirstContactHolder) obj;
                for (ContextKey eventTarget : (Iterable<ContextKey>) ((EventDatabase) firstContactHolder.database).runInTransaction(new DispatchAdapter(4))) {
                    // Each key returned from the transaction is scheduled with the arguments 1 and
                    // false.
                    firstContactHolder.state.schedule(eventTarget, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        switch (this.kind) {
            case 0:
                SettingsHolder settingsHolder = (SettingsHolder) this.target;
                // The glucose unit is written only while condition reads false; either way the
                // observer gets one true and then completion.
                if (!((Boolean) settingsHolder.condition.get()).booleanValue()) {
                    Interactor preferences = settingsHolder.preferences;
                    GlucoseUnit glucoseUnit = settingsHolder.glucoseUnit;
                    ((PreferenceWriter) preferences).setValue(glucoseUnit);
                }
                emitter.onNext(Boolean.TRUE);
                emitter.onComplete();
                return;
            case 5:
                VitaminCWarningFragment vitaminCWarningFragment = (VitaminCWarningFragment) this.target;
                Intrinsics.checkNotNull(vitaminCWarningFragment, "");
                Intrinsics.checkNotNull(emitter, "");
                Interactor presenter = vitaminCWarningFragment.presenter;
                // A null presenter skips the write, but true is still emitted.
                if (presenter != null) {
                    ((PreferenceWriter) presenter).setValue(Boolean.TRUE);
                }
                emitter.onNext(Boolean.TRUE);
                emitter.onComplete();
                return;
            default:
                Interactor tutorialPresenter = ((WelcomeTutorialFragment) this.target).presenter;
                Boolean value = Boolean.TRUE;
                ((PreferenceWriter) tutorialPresenter).setValue(value);
                emitter.onNext(value);
                emitter.onComplete();
                return;
        }
    }
}
