/*
 * Drives the settings screens under Robolectric and checks what they store. A single page opens
 * when SettingsActivity starts with a "fragment" extra naming the page class. The list screen
 * opens pages by starting that same activity, and the test picks the intent up from the shadow and
 * builds the activity itself. Every save is a click on the done view followed by idling the main
 * looper, so work the click posted has run before stored values or isFinishing are read. Stored
 * values are read back through the app component's providers, cast to the preference types.
 */
package com.torvodor.app.ui.settings;

import com.torvodor.app.ui.StartTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;

import com.torvodor.app.types.CarbohydrateUnit;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.CarbohydrateUnitPreference;
import unnamed.MenuItemDescriptor;
import unnamed.PreferenceWriter;
import unnamed.TargetRangeFragment;
import unnamed.UnitSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void theTargetRangePageStoresTheRangeTheAppReads() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)
                .putExtra("fragment", TargetRangeFragment.class.getName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // settingFragment is the page the activity built from the "fragment" extra; the cast holds
        // because that extra names TargetRangeFragment.
        TargetRangeFragment page = (TargetRangeFragment) settings.settingFragment;
        page.highPicker.setValue(150);
        page.lowPicker.setValue(80);
        // Both pickers and the page's own value get the same pair, so the save yields 80 and 150
        // whichever of them it reads from.
        page.setValue(Pair.create(80, 150));
        settings.findViewById(R.id.done).performClick();
        ShadowLooper.idleMainLooper();
        UnitSettings range = (UnitSettings) App.appComponent.sensorEnable.get();
        // The stored bounds are Floats; the 0.5 tolerance accepts any stored value within half a
        // unit of the chosen whole numbers.
        assertEquals(80f, (Float) ((PreferenceWriter) range.lowTarget).store.readPreference(), 0.5f);
        assertEquals(150f, (Float) ((PreferenceWriter) range.highTarget).store.readPreference(), 0.5f);
        assertTrue(settings.isFinishing());
    }

    /**
     * Opens a page class directly and saves it; choice is a view id to click first, with 0 meaning
     * no click, which works because resource ids are never 0.
     */
    private static SettingsActivity openAndSave(Class<? extends Fragment> page, int choice) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)
                .putExtra("fragment", page.getName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        if (choice != 0) {
            settings.findViewById(choice).performClick();
        }
        settings.findViewById(R.id.done).performClick();
        // Idling runs whatever the done click posted, so the caller can check isFinishing right
        // away.
        ShadowLooper.idleMainLooper();
        return settings;
    }

    @Test
    public void theCarbohydrateUnitsPageStoresTheChosenUnitAndServingSize() {
        StartTest.passEveryGate();
        SettingsListActivity list = Robolectric.buildActivity(SettingsListActivity.class).setup().get();
        ListView pages = list.findViewById(R.id.appSettingsList);
        // The loop that follows scans the adapter for the carbohydrate unit row rather than
        // relying on its position in the list.
        int row = 0;
        while (!(pages.getAdapter().getItem(row) instanceof CarbohydrateUnitPreference)) row++;
        pages.getAdapter().getView(row, null, pages).performClick();
        // The row click only records the intent on the list's shadow; the page is then built from
        // that intent by hand.
        SettingsActivity page = Robolectric.buildActivity(SettingsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        page.findViewById(R.id.servings).performClick();
        // Servings of 8 g: the slider runs from 5 g in steps of half a gram.
        ((SeekBar) page.findViewById(R.id.servingSizeBar)).setProgress(6);
        // Progress 6 gives 5 + 6 × 0.5 = 8.0 g, the serving size the summary text below must show.
        page.findViewById(R.id.done).performClick();
        ShadowLooper.idleMainLooper();

        // The adapter item is read again after the save; the store behind its unitProvider must
        // now hold SERVINGS.
        CarbohydrateUnitPreference unit = (CarbohydrateUnitPreference) pages.getAdapter().getItem(row);
        assertEquals(CarbohydrateUnit.SERVINGS, ((PreferenceWriter) unit.unitProvider).store.getValue());
        // Passing null as the recycled view makes the adapter build and bind a new row, so the
        // summary reflects the saved values.
        View summary = pages.getAdapter().getView(row, null, pages).findViewWithTag("binding_2");
        assertEquals("Servings (1 serving = 8.0 g)", ((TextView) summary).getText().toString());
        // The servings option of the page names it too.
        pages.getAdapter().getView(row, null, pages).performClick();
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("Servings (1 serving = 8.0 g)", ((TextView) again.findViewById(R.id.servings)).getText().toString());
    }

    @Test
    public void eachSetupPageCountsAsDoneOnceSavedFromSettings() {
        // The twelve wizard pages in order (glucose unit, target range, ..., treatment decisions, vitamin C warning).
        for (Object item : (List) App.appComponent.alarmHub.get()) {
            // Each item of the alarmHub list is a page descriptor; its class's simple name labels
            // a failing assertion.
            MenuItemDescriptor page = (MenuItemDescriptor) item;
            assertFalse(page.getFragmentClass().getSimpleName(), page.isComplete());
            // Saving with no choice must be enough both to finish the page and to mark it
            // complete.
            assertTrue(openAndSave(page.getFragmentClass(), 0).isFinishing());
            assertTrue(page.getFragmentClass().getSimpleName(), page.isComplete());
        }
    }

    @Test
    public void theSettingsListShowsItsRowsAndARowOpensItsPage() {
        // Behind every gate, as StartTest.pastEveryGateTheStartOpensHome sets them.
        StartTest.passEveryGate();

        SettingsListActivity list = Robolectric.buildActivity(SettingsListActivity.class).setup().get();
        ListView pages = list.findViewById(R.id.appSettingsList);
        assertTrue(pages.getAdapter().getCount() > 0);
        // The account list must have exactly three rows, while the app list only has to be
        // non-empty.
        assertEquals(3, ((ListView) list.findViewById(R.id.accountSettingsList)).getAdapter().getCount());
        MenuItemDescriptor first = (MenuItemDescriptor) pages.getAdapter().getItem(0);
        // A fresh view for row 0, whose tagged title and click are checked against the first
        // descriptor.
        View row = pages.getAdapter().getView(0, null, pages);
        assertEquals(list.getString(first.getTitle()), ((TextView) row.findViewWithTag("binding_1")).getText().toString());
        row.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        SettingsActivity page = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        // The started page must host the fragment class that the first descriptor names.
        assertTrue(first.getFragmentClass().isInstance(page.settingFragment));
        // The page shows its title in its toolbar.
        assertEquals(list.getString(first.getTitle()), ((Toolbar) page.findViewById(R.id.toolbar_actionbar)).getTitle().toString());
    }
}
