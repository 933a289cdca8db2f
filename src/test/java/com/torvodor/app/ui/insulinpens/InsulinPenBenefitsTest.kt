package com.torvodor.app.ui.insulinpens

import android.content.Intent
import com.torvodor.app.core.App
import com.torvodor.app.types.LicenseAgreement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.AppComponent
import unnamed.DistributionLabelingService
import unnamed.PreferenceWriter
import unnamed.PreferencesHelper
import unnamed.ValueProvider

@RunWith(RobolectricTestRunner::class)
class InsulinPenBenefitsTest {

    /** The setup of StartTest.pastEveryGateTheStartOpensHome: the test begins behind the licence check. */
    private fun pastEveryGate() {
        val context = RuntimeEnvironment.getApplication()
        val component = App.appComponent as AppComponent
        (component.syncReceiver.get() as PreferenceWriter).setValue(false)
        PreferencesHelper.getPreferences(context, false)!!.edit().putString("KEY_USER_TOKEN", "token").commit()
        (component.penRepository.get() as DistributionLabelingService).appConfigPrefs.setValue("{}")
        for (setting in component.alarmCoordinator.items) {
            val writer = (setting as ValueProvider<*>).get() as PreferenceWriter
            writer.setValue(writer.store.value)
        }
        for (agreement in component.dataSentCoordinator.get() as List<*>) {
            (agreement as LicenseAgreement).markAsAccepted(context, 1, "en")
        }
        (component.dayCounter.get() as PreferenceWriter).setValue(true)
    }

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
