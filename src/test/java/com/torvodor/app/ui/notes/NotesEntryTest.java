/*
 * Robolectric tests of the note entry screen. open builds NotesEntryActivity from
 * dateTimeInsertIntent for a given time. Checkboxes unlock the food and rapid insulin fields, and
 * field contents decide whether doneButton is enabled. A valid save finishes the screen and writes
 * a NoteEntity at that time, which the tests read back through NoteDataStore.getNotesBetween. The
 * third test reaches the screen from LogbookDetailActivity instead, so the same screen runs in
 * edit mode and overwrites the stored note.
 */
package com.torvodor.app.ui.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.work.testing.WorkManagerTestInitHelper;

import com.torvodor.app.database.NoteDataStore;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.types.FoodType;
import com.torvodor.app.ui.logbook.LogbookDetailActivity;

import java.util.List;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppComponent;

@RunWith(RobolectricTestRunner.class)
public class NotesEntryTest {

    private NotesEntryActivity open(DateTime at) {
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication());
        // The note is stored at the time carried by this intent, which is what the window queries
        // below depend on.
        return Robolectric.buildActivity(NotesEntryActivity.class,
                NotesEntryActivity.dateTimeInsertIntent(RuntimeEnvironment.getApplication(), at)).setup().get();
    }

    @Test
    public void aNoteWithCarbsAndInsulinIsSaved() throws Exception {
        DateTime at = new DateTime(2026, 12, 14, 12, 0);
        NotesEntryActivity screen = open(at);
        // Each checkbox click turns its section on before the matching field is filled.
        screen.foodCheckBox.performClick();
        screen.foodTypeSpinner.setSelection(1);
        screen.foodCarbsField.setText("30");
        screen.fastInsulinCheckBox.performClick();
        screen.rapidInsulinField.setText("4");
        // Idling runs pending main-thread work caused by the text changes, so the enabled state
        // read next is current.
        ShadowLooper.idleMainLooper();
        assertTrue(screen.doneButton.isEnabled());
        screen.doneButton.performClick();
        // The save finishes asynchronously; the loop polls for about a second until the screen is
        // finishing.
        for (int i = 0; i < 50 && !screen.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(screen.isFinishing());
        NoteDataStore store = (NoteDataStore) ((AppComponent) com.torvodor.app.core.App.appComponent).appDatabase.get();
        List notes = store.getNotesBetween(at.minusMinutes(1), at.plusMinutes(1));
        assertEquals(1, notes.size());
        // A delta of 0.0 demands exact equality, which holds because 30 and 4 are exactly
        // representable as doubles.
        assertEquals(30.0, ((NoteEntity) notes.get(0)).foodCarbs, 0.0);
        assertEquals(4.0, ((NoteEntity) notes.get(0)).fastInsulinDose, 0.0);
    }

    @Test
    public void aRapidDoseOverTheMaximumIsRefused() {
        NotesEntryActivity screen = open(DateTime.now());
        screen.fastInsulinCheckBox.performClick();
        // 250 exceeds what the screen accepts for a rapid dose, so the button stays disabled and
        // the field's layout carries an error.
        screen.rapidInsulinField.setText("250");
        ShadowLooper.idleMainLooper();
        assertFalse(screen.doneButton.isEnabled());
        assertNotNull(screen.rapidInsulinInputLayout.getError());
    }

    @Test
    public void aNoteEditedFromTheLogbookDetailIsSavedOverTheOldOne() throws Exception {
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication());
        DateTime at = new DateTime(2026, 12, 14, 12, 0);
        NoteEntity lunch = new NoteEntity();
        lunch.timestampUTC = at.getMillis();
        // The zone ID is stored alongside the UTC millis, so the note keeps the local zone of its
        // time.
        lunch.timeZoneLocal = at.getZone().getID();
        lunch.foodType = FoodType.LUNCH;
        lunch.foodCarbs = 45.0;
        NoteDataStore store = (NoteDataStore) ((AppComponent) com.torvodor.app.core.App.appComponent).appDatabase.get();
        store.notesDao.createOrUpdate(lunch);

        LogbookDetailActivity detail = Robolectric.buildActivity(LogbookDetailActivity.class,
                LogbookDetailActivity.createIntent(RuntimeEnvironment.getApplication(), lunch)).setup().get();
        // The detail screen's note button starts the entry screen. The intent it started is taken
        // from the shadow and used to build NotesEntryActivity, which therefore opens in edit
        // mode.
        detail.getNoteButton().performClick();
        NotesEntryActivity screen = Robolectric.buildActivity(NotesEntryActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertTrue(screen.editMode);
        screen.foodCarbsField.setText("60");
        ShadowLooper.idleMainLooper();
        screen.doneButton.performClick();
        for (int i = 0; i < 50 && !screen.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(screen.isFinishing());
        List notes = store.getNotesBetween(at.minusMinutes(1), at.plusMinutes(1));
        // Still exactly one note in the window, now with 60 g, shows the edit replaced the stored
        // note instead of adding a second.
        assertEquals(1, notes.size());
        assertEquals(60.0, ((NoteEntity) notes.get(0)).foodCarbs, 0.0);
    }
}
