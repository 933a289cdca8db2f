package com.torvodor.app.ui.insulinpens

import com.jaldalin.app.cn.R
import com.torvodor.app.core.App
import com.torvodor.app.insulinpens.SupportedPens
import com.torvodor.app.types.LicenseAgreement
import com.torvodor.app.ui.insulinpens.selection.pen.IPSelectionFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import unnamed.AppComponent
import unnamed.AppSetting
import unnamed.DistributionLabelingService
import unnamed.NovoSdkManagerHolder
import unnamed.PreferenceWriter
import unnamed.PreferencesHelper
import unnamed.ValueProvider

@RunWith(RobolectricTestRunner::class)
class InsulinPenWizardTest {

    /** The setup of StartTest.pastEveryGateTheStartOpensHome: the test begins behind the licence check. */
    @Before
    fun pastEveryGate() {
        NovoSdkManagerHolder.instance = null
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
        // The insulin brands of each type are read from the country configuration.
        for (key in listOf(AppSetting.NovoPenInsulinRapid, AppSetting.NovoPenInsulinLong, AppSetting.NovoPenInsulinOther)) {
            App.countryConfig.jsonObject.put(key.toString(), "")
        }
    }

    /** Adding a pen starts at the pen selection step, which lists every supported pen. */
    @Test
    fun wizardOpensAtPenSelectionListingTheSupportedPens() {
        val wizard = Robolectric.buildActivity(InsulinPenWizardActivity::class.java).setup().get()
        val host = wizard.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_insulin_pen_wizard)!!
        var step: IPSelectionFragment? = null
        // The pens are read on an IO thread and handed to the list back on the main looper.
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            step = host.childFragmentManager.primaryNavigationFragment as IPSelectionFragment
            if (step.getRecyclerView().adapter != null) break
            Thread.sleep(20)
        }
        assertEquals(SupportedPens(wizard).penInfos.size, step!!.getRecyclerView().adapter!!.itemCount)
    }
}
