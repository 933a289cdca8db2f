package com.torvodor.app.ui.logbook;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.torvodor.app.core.App;
import com.torvodor.app.database.ManualBgEntity;
import com.torvodor.app.database.NoteDataStore;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppComponent;

@RunWith(RobolectricTestRunner.class)
public class LogbookListTest {

    @Test
    public void todaysReadingIsListedAndTheDayBeforeIsEmpty() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        DateTime now = DateTime.now();
        NoteDataStore store = (NoteDataStore) ((AppComponent) App.appComponent).appDatabase.get();
        store.insertManualBg(new ManualBgEntity(now.toLocalDateTime(), now, now.getZone(), 135));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LogbookListFragment logbook = new LogbookListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, logbook).commitNow();
        for (int i = 0; i < 100 && logbook.logbookIndex == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, logbook.getLogbookList().getAdapter().getCount());

        logbook.getBackButton().performClick();
        assertEquals(now.toLocalDate().minusDays(1), logbook.selectedDate);
        assertEquals(0, logbook.getLogbookList().getAdapter().getCount());
        assertEquals(android.view.View.VISIBLE, logbook.getEmptyView().getVisibility());
    }
}
