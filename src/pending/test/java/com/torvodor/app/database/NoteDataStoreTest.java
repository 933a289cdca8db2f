package com.torvodor.app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.renrorix.flashglucose.sensorabstractionservice.TimestampType;
import com.torvodor.app.types.FoodType;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NoteDataStoreTest {
    private static final DateTimeZone ZONE = DateTimeZone.forID("Europe/Berlin");

    private NoteDataStore store;

    @Before
    public void openDatabase() throws Exception {
        store = new NoteDataStore(new TimeOsFunctions() {}, "apollo.db", RuntimeEnvironment.getApplication());
    }

    private static NoteEntity note(DateTime time, double carbs, double rapidUnits) {
        NoteEntity note = new NoteEntity();
        note.timestampUTC = time.getMillis();
        note.timeZoneLocal = time.getZone().getID();
        note.foodType = FoodType.LUNCH;
        note.foodCarbs = carbs;
        note.fastInsulinDose = rapidUnits;
        return note;
    }

    @Test
    public void noteSavedIsReadBackForItsDay() throws Exception {
        DateTime noon = new DateTime(2024, 3, 10, 12, 0, ZONE);
        store.notesDao.createOrUpdate(note(noon, 30, 4));
        store.notesDao.createOrUpdate(note(noon.minusDays(1), 50, 2));

        DateTime dayStart = noon.withTimeAtStartOfDay();
        List<NoteEntity> day = store.getNotesReadings2(dayStart, dayStart.plusDays(1).minusMillis(1), TimestampType.LOCAL);

        assertEquals(1, day.size());
        NoteEntity read = day.get(0);
        assertEquals(30.0, read.foodCarbs, 0.0);
        assertEquals(4.0, read.fastInsulinDose, 0.0);
        assertEquals(noon, read.getTimestampLocal());
        assertTrue(read.hasFood() && read.hasRapidInsulin() && !read.hasSlowInsulin());
    }

    @Test
    public void manualReadingSavedIsListed() throws Exception {
        DateTime taken = new DateTime(2024, 3, 10, 8, 30, ZONE);
        store.insertManualBg(new ManualBgEntity(taken.toLocalDateTime(), taken, taken.getZone(), 142));

        List<ManualBgEntity> found = store.getManualBgsBetween(taken.minusHours(1), taken.plusHours(1));

        assertEquals(1, found.size());
        assertEquals(142, found.get(0).getGlucoseValue());
        assertEquals(taken, found.get(0).getTimestamp());
    }
}
