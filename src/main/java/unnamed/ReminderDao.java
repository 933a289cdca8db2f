/*
 * Wraps the database as a NoteDataStore and passes each call straight through, some to the store's
 * own helpers and others to its timersDao or alarmsDao. No method catches, so every SQLException
 * reaches the caller.
 */
package unnamed;

import com.torvodor.app.database.AlarmEntity;
import com.torvodor.app.database.NoteDataStore;
import com.torvodor.app.database.TimerEntity;
import com.torvodor.app.types.TimerType;

import java.sql.SQLException;
import java.util.List;

/**
 * Timer and alarm rows of the app database, as the reminder service reads and writes them.
 */
@SuppressWarnings("unchecked")
public final class ReminderDao {
    public final NoteDataStore store;

    public ReminderDao(AppDatabase2 database) {
        // The database passed in must also be a NoteDataStore, or this cast throws
        // ClassCastException.
        this.store = (NoteDataStore) database;
    }

    public final List<TimerEntity> queryExpiredTimers() throws SQLException {
        return store.getExpiredTimers();
    }

    public final List<TimerEntity> queryTimers() throws SQLException {
        return store.getActiveTimers();
    }

    public final TimerEntity findTimerByType(TimerType type) throws SQLException {
        return store.getTimerByType(type);
    }

    public final void saveTimer(TimerEntity timer) throws SQLException {
        store.saveTimer(timer);
    }

    public final void updateTimer(TimerEntity timer) throws SQLException {
        // Updates go straight to the timer DAO, unlike saveTimer and deleteTimer, which use the
        // store's helpers.
        store.timersDao.update(timer);
    }

    public final void deleteTimer(TimerEntity timer) throws SQLException {
        store.deleteTimer(timer);
    }

    public final List<AlarmEntity> queryExpiredAlarms() throws SQLException {
        return store.getExpiredAlarms();
    }

    public final List<AlarmEntity> queryAlarms() throws SQLException {
        return store.getActiveAlarms();
    }

    public final void saveAlarm(AlarmEntity alarm) throws SQLException {
        // createOrUpdate inserts a new alarm or overwrites the stored one, so saveAlarm serves
        // both cases.
        store.alarmsDao.createOrUpdate(alarm);
    }

    public final void updateAlarm(AlarmEntity alarm) throws SQLException {
        store.alarmsDao.update(alarm);
    }

    public final void deleteAlarm(AlarmEntity alarm) throws SQLException {
        store.alarmsDao.delete(alarm);
    }
}
