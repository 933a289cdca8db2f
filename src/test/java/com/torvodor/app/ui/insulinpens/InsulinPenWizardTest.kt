package com.torvodor.app.ui.insulinpens

import android.nfc.Tag
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.testing.WorkManagerTestInitHelper
import com.jaldalin.app.cn.R
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import com.novonordisk.digitalhealth.novopen.sdk.nfc.DoseEntry
import com.novonordisk.digitalhealth.novopen.sdk.nfc.DoseLog
import com.novonordisk.digitalhealth.novopen.sdk.nfc.NovoPenConfigurationImpl
import com.novonordisk.digitalhealth.novopen.sdk.nfc.NovoPenNfc
import com.torvodor.app.core.App
import com.torvodor.app.insulinpens.SupportedPens
import com.torvodor.app.insulinpens.models.InsulinType
import com.torvodor.app.ui.StartTest
import com.torvodor.app.ui.insulinpens.agreements.IPAgreementFragment
import com.torvodor.app.ui.insulinpens.selection.insulin.brand.IPInsulinBrandSelectionFragment
import com.torvodor.app.ui.insulinpens.selection.insulin.type.IPInsulinTypeSelectionFragment
import com.torvodor.app.ui.insulinpens.selection.pen.IPSelectionFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import unnamed.DefaultNovoSdkManager
import unnamed.NovoSdkManagerHolder
import unnamed.PenScanCallbacks
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class InsulinPenWizardTest {

    /** The setup of StartTest.pastEveryGateTheStartOpensHome: the test begins behind the licence check. */
    @Before
    fun pastEveryGate() {
        NovoSdkManagerHolder.instance = null
        StartTest.passEveryGate()
    }

    private fun wizardStep(wizard: InsulinPenWizardActivity): Fragment =
        wizard.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_insulin_pen_wizard)!!
            .childFragmentManager.primaryNavigationFragment!!

    /** Runs the main looper until [done] holds; the steps load their rows on other threads. */
    private fun <T> waitFor(done: () -> T?): T {
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            done()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun RecyclerView.rowsShown(): RecyclerView? = takeIf { (adapter?.itemCount ?: 0) > 0 && childCount > 0 }

    /** Adding a pen starts at the pen selection step, which lists every supported pen. */
    @Test
    fun wizardOpensAtPenSelectionListingTheSupportedPens() {
        val wizard = Robolectric.buildActivity(InsulinPenWizardActivity::class.java).setup().get()
        val step = waitFor { (wizardStep(wizard) as IPSelectionFragment).takeIf { it.getRecyclerView().adapter != null } }
        assertEquals(SupportedPens(wizard).penInfos.size, step.getRecyclerView().adapter!!.itemCount)
    }

    /** The insulin steps: a tapped type leads to its brands, and the brand tapped there is stored with the scanned pen. */
    @Test
    fun insulinTypeAndBrandTappedInTheWizardAreStoredWithThePen() {
        val context = RuntimeEnvironment.getApplication() as App
        val tag = Tag.createMockTag(byteArrayOf(5, 5), intArrayOf(), arrayOf<Bundle>(), 0L)
        DefaultNovoSdkManager.putPenOnTag(tag, NovoPenNfc(5L, NovoPenConfigurationImpl("Maker", "Pen 6", "SN-5", "2.1", "spec", 1, 80),
            DoseLog(listOf(DoseEntry(Date(1_700_000_000_000L), 4f, 600L, 0)))))
        var scan: PenScanResults? = null
        runBlocking { App.sessionSupervisor.scanForMeta(context, tag, PenScanCallbacks(onScanMeta = { scan = it })) }

        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val wizard = Robolectric.buildActivity(InsulinPenWizardActivity::class.java).setup().get()
        waitFor { (wizardStep(wizard) as IPSelectionFragment).getRecyclerView().adapter }
        val host = wizard.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_insulin_pen_wizard) as NavHostFragment
        host.navController.navigate(R.id.IPInsulinTypeSelectionFragment, bundleOf("penScanResults" to scan,
            "selectedPen" to SupportedPens(wizard).penInfos.first(), "penInsulinType" to null, "penInsulinBrand" to null, "penSerialNumber" to "SN-5"))

        val types = waitFor { (wizardStep(wizard) as? IPInsulinTypeSelectionFragment)?.getRecyclerView()?.rowsShown() }
        types.getChildAt(0).performClick()
        val type = (wizardStep(wizard) as IPInsulinTypeSelectionFragment).getSelectedItem() as InsulinType
        (wizardStep(wizard) as IPInsulinTypeSelectionFragment).getPrimaryButton().performClick()

        val brandStep = waitFor { (wizardStep(wizard) as? IPInsulinBrandSelectionFragment)?.takeIf { it.recyclerView.rowsShown() != null } }
        assertEquals(type.brands.size, brandStep.recyclerView.adapter!!.itemCount)
        brandStep.recyclerView.getChildAt(1).performClick()
        brandStep.buttonBlue.performClick()

        waitFor { wizardStep(wizard) as? IPAgreementFragment }
        val pen = runBlocking { App.dataGateway.getDevice("SN-5") }!!
        assertEquals(listOf(type.brands[1].text, type.getLocalizedName(context)), listOf(pen.insulinBrand, pen.insulinType))
    }
}
