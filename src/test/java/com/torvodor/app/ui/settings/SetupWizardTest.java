/*
 * Runs SetupWizardActivity under Robolectric, moving through its pages with the next view and
 * idling the main looper after each click so the page's save runs. Progress is kept in stored
 * state rather than in the activity. A second wizard instance therefore starts at the first page
 * not yet done, and after the last page every descriptor in the alarmHub list reports complete.
 */
package com.torvodor.app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.types.GlucoseUnit;

import com.torvodor.app.ui.help.AlarmTutorialActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.GlucoseUnitFragment;
import unnamed.MenuItemDescriptor;
import unnamed.TargetRangeFragment;

@RunWith(RobolectricTestRunner.class)
public class SetupWizardTest {

    @Test
    public void theWizardSavesEachPageAndResumesAtTheFirstPageNotDone() {
        SetupWizardActivity wizard = Robolectric.buildActivity(SetupWizardActivity.class).setup().get();
        // A new wizard opens at page 0, the glucose unit page.
        assertTrue(wizard.currentFragment instanceof GlucoseUnitFragment);
        wizard.findViewById(R.id.glucoseUnitMmol).performClick();
        wizard.findViewById(R.id.next).performClick();
        ShadowLooper.idleMainLooper();
        // The test country fixes mmol/L, so the page stores the country's mmol unit.
        assertEquals(GlucoseUnit.MMOL_PER_LITER_APPROXIMATE, App.appComponent.getGlucoseUnit());

        // A new instance reads the saved progress, so with only the unit page done it opens at
        // index 1.
        SetupWizardActivity again = Robolectric.buildActivity(SetupWizardActivity.class).setup().get();
        assertEquals(1, again.getCurrentPage());
        assertTrue(again.currentFragment instanceof TargetRangeFragment);
    }

    @Test
    public void afterTheLastPageTheWizardGoesOnToTheAlarmTutorial() {
        SetupWizardActivity wizard = Robolectric.buildActivity(SetupWizardActivity.class).setup().get();
        // Only the unit page gets a choice; the twelve next clicks then save each page with what
        // it shows.
        wizard.findViewById(R.id.glucoseUnitMmol).performClick();
        for (int page = 0; page < 12; page++) {
            wizard.findViewById(R.id.next).performClick();
            ShadowLooper.idleMainLooper();
        }
        // The last next click starts the following activity instead of showing another page, and
        // the shadow hands back that activity's intent.
        Intent next = shadowOf(wizard).getNextStartedActivity();
        // The test country has alarms on by default and the alarm tutorial not yet done.
        assertEquals(AlarmTutorialActivity.class.getName(), next.getComponent().getClassName());
        for (Object page : (List) App.appComponent.alarmHub.get()) {
            assertTrue(((MenuItemDescriptor) page).isComplete());
        }
    }
}
