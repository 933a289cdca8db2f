package com.torvodor.app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.types.GlucoseUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.GlucoseUnitFragment;
import unnamed.TargetRangeFragment;

@RunWith(RobolectricTestRunner.class)
public class SetupWizardTest {

    @Test
    public void theWizardSavesEachPageAndResumesAtTheFirstPageNotDone() {
        SetupWizardActivity wizard = Robolectric.buildActivity(SetupWizardActivity.class).setup().get();
        assertTrue(wizard.currentFragment instanceof GlucoseUnitFragment);
        wizard.findViewById(R.id.glucoseUnitMmol).performClick();
        wizard.findViewById(R.id.next).performClick();
        ShadowLooper.idleMainLooper();
        // The test country fixes mmol/L, so the page stores the country's mmol unit.
        assertEquals(GlucoseUnit.MMOL_PER_LITER_APPROXIMATE, App.appComponent.getGlucoseUnit());

        SetupWizardActivity again = Robolectric.buildActivity(SetupWizardActivity.class).setup().get();
        assertEquals(1, again.getCurrentPage());
        assertTrue(again.currentFragment instanceof TargetRangeFragment);
    }
}
