package com.torvodor.app.ui.insulinpens

import com.jaldalin.app.cn.R
import com.torvodor.app.insulinpens.SupportedPens
import com.torvodor.app.ui.insulinpens.selection.pen.IPSelectionFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class InsulinPenWizardTest {

    /** Adding a pen starts at the pen selection step, which lists every supported pen. */
    @Test
    fun wizardOpensAtPenSelectionListingTheSupportedPens() {
        val wizard = Robolectric.buildActivity(InsulinPenWizardActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()

        val host = wizard.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_insulin_pen_wizard)!!
        val step = host.childFragmentManager.primaryNavigationFragment as IPSelectionFragment
        assertEquals(SupportedPens(wizard).penInfos.size, step.getRecyclerView().adapter!!.itemCount)
    }
}
