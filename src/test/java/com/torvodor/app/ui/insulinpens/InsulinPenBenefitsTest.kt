package com.torvodor.app.ui.insulinpens

import com.torvodor.app.ui.StartTest
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class InsulinPenBenefitsTest {

    /** The setup of StartTest.pastEveryGateTheStartOpensHome: the test begins behind the licence check. */
    private fun pastEveryGate() = StartTest.passEveryGate()

    /** Adding a pen begins on the benefits screen: its button opens the wizard, handing it the list of stored pens. */
    @Test
    fun theBenefitsButtonOpensTheAddPenWizard() {
        pastEveryGate()
        val screen = Robolectric.buildActivity(InsulinPenBenefitsActivity::class.java).setup().get()

        screen.actionButton!!.performClick()
        var next: Intent? = null
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            next = shadowOf(screen).nextStartedActivity
            if (next != null) break
            Thread.sleep(20)
        }

        assertEquals(InsulinPenWizardActivity::class.java.name, next!!.component!!.className)
        assertTrue(next.hasExtra("EXTRA_PEN_DATA_LIST"))
    }
}
