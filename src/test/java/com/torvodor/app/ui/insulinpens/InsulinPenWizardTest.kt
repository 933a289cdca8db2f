package com.torvodor.app.ui.insulinpens

import com.torvodor.app.ui.StartTest
import com.jaldalin.app.cn.R
import com.torvodor.app.core.App
import com.torvodor.app.insulinpens.SupportedPens
import com.torvodor.app.ui.insulinpens.selection.pen.IPSelectionFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.AppSetting
import unnamed.NovoSdkManagerHolder

@RunWith(RobolectricTestRunner::class)
class InsulinPenWizardTest {

    /** The setup of StartTest.pastEveryGateTheStartOpensHome: the test begins behind the licence check. */
    @Before
    fun pastEveryGate() {
        NovoSdkManagerHolder.instance = null
        StartTest.passEveryGate()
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
