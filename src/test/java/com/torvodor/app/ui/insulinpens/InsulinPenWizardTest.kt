/*
 * Walks through the pen wizard under Robolectric with a signed-in account on a local test account
 * server. The main test starts from the home drawer, goes through the benefits screen into the
 * wizard, chooses a pen, scans a mock tag bound to a simulated pen, and picks a colour, insulin
 * type and brand. It then checks what was stored and which activities were started. Other tests
 * drive a failed scan followed by a good one, and open the consent page directly with navigation
 * arguments to check the stored answers and the loaded address. Every wait uses a polling loop
 * that idles the main looper, because the steps load on other threads.
 */
package com.torvodor.app.ui.insulinpens

import android.nfc.Tag
import android.os.Bundle
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.torvodor.app.ui.insulinpens.agreements.IPAgreementFragment
import unnamed.PreferencesHelper
import com.torvodor.app.ui.agreements.AgreementBottomSheetActivity
import com.torvodor.app.ui.insulinpens.scan.IPScanFragment
import com.torvodor.app.ui.insulinpens.scanresult.IPScanResultFragment
import com.torvodor.app.ui.insulinpens.selection.color.IPColorSelectionFragment
import com.torvodor.app.ui.insulinpens.setupcomplete.IPSetupCompleteFragment
import org.robolectric.Shadows.shadowOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import accountserver.TestAccountServer
import com.jaldalin.app.cn.R
import com.novonordisk.digitalhealth.novopen.sdk.nfc.DoseEntry
import com.novonordisk.digitalhealth.novopen.sdk.nfc.DoseLog
import com.novonordisk.digitalhealth.novopen.sdk.nfc.NovoPenConfigurationImpl
import com.novonordisk.digitalhealth.novopen.sdk.nfc.NovoPenNfc
import com.torvodor.app.core.App
import com.torvodor.app.insulinpens.SupportedPens
import com.torvodor.app.insulinpens.models.InsulinType
import com.torvodor.app.ui.HomeActivity
import com.torvodor.app.ui.StartTest
import com.torvodor.app.ui.insulinpens.selection.insulin.brand.IPInsulinBrandSelectionFragment
import com.torvodor.app.ui.insulinpens.selection.insulin.type.IPInsulinTypeSelectionFragment
import com.torvodor.app.ui.insulinpens.selection.pen.IPSelectionFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.AppSetting
import unnamed.DefaultNovoSdkManager
import unnamed.InsulinSelectionViewHolder
import unnamed.NovoSdkManagerHolder
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class InsulinPenWizardTest {

    /**
     * Created fresh for each test in setup and stopped after it.
     */
    private lateinit var server: TestAccountServer

    /** The setup of StartTest.pastEveryGateTheStartOpensHome, with an adult signed in on the account server. */
    @Before
    fun pastEveryGate() {
        // Same reset as in the list test, so no SDK manager instance carries over between tests.
        NovoSdkManagerHolder.instance = null
        StartTest.passEveryGate()
        // The server serves the app configuration, and an adult account is created and signed in
        // before any screen opens.
        server = TestAccountServer().withAppConfiguration()
        server.account("ann@example.test", "Secret-Pass-1", "19900309", null)
        server.signIn("ann@example.test", "Secret-Pass-1")
    }

    @After
    fun stopServer() = server.stop()

    /**
     * The wizard navigation host's current destination; it throws if the host or the destination
     * is missing.
     */
    private fun wizardStep(wizard: InsulinPenWizardActivity): Fragment =
        wizard.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_insulin_pen_wizard)!!
            .childFragmentManager.primaryNavigationFragment!!

    /** Runs the main looper until [done] holds; the steps load their rows on other threads. */
    private fun <T> waitFor(done: () -> T?): T {
        // Up to 200 rounds of idling and 20 ms sleeps. On a timeout the failure carries no screen
        // name, unlike the list test's version.
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            done()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * Non-null only once the adapter has items and rows are attached, so getChildAt calls have
     * views to work with.
     */
    private fun RecyclerView.rowsShown(): RecyclerView? = takeIf { (adapter?.itemCount ?: 0) > 0 && childCount > 0 }

    /**
     * Adding a pen from the drawer's pen item (shown by the shipped configuration) and its benefits screen: the wizard lists
     * the supported pens, the pen chosen there is scanned, and its colour, insulin type and brand are stored with it; setup
     * complete asks for the pen consent and its button opens the list.
     */
    @Test
    fun addingAPenRunsTheWizardFromTheBenefitsScreenAndStoresThePenWithItsColourAndInsulin() {
        val context = RuntimeEnvironment.getApplication() as App
        // A tag with no techs, used only as a key for the simulated pen reading bound to it.
        val tag = Tag.createMockTag(byteArrayOf(5, 5), intArrayOf(), arrayOf<Bundle>(), 0L)
        // The pen with serial SN-5, the serial under which the device is looked up after the
        // wizard.
        DefaultNovoSdkManager.putPenOnTag(tag, NovoPenNfc(5L, NovoPenConfigurationImpl("Maker", "Pen 6", "SN-5", "2.1", "spec", 1, 80),
            DoseLog(listOf(DoseEntry(Date(1_700_000_000_000L), 4f, 600L, 0)))))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Each read of nextStartedActivity consumes one queued intent. Draining the intents home
        // started on launch means the next read is the one from the pen drawer item.
        while (shadowOf(home).nextStartedActivity != null) continue
        assertTrue(home.navigationView.menu.findItem(R.id.navigation_item_insulin_pens).isVisible)
        // Runs the pen item's action as though it had been selected in the drawer.
        home.navigationView.menu.performIdentifierAction(R.id.navigation_item_insulin_pens, 0)
        // The benefits screen is built from the intent the drawer item started.
        val benefits = Robolectric.buildActivity(InsulinPenBenefitsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        benefits.actionButton!!.performClick()
        // The benefits button opens the wizard, handing it the stored pens that a scanned pen is checked against.
        val opened = waitFor { shadowOf(benefits).nextStartedActivity }
        // The class and the extra's presence are compared as one list, so a failure shows both.
        assertEquals(listOf(InsulinPenWizardActivity::class.java.name, true), listOf(opened.component!!.className, opened.hasExtra("EXTRA_PEN_DATA_LIST")))
        val wizard = Robolectric.buildActivity(InsulinPenWizardActivity::class.java, opened).setup().get()

        val pens = waitFor { (wizardStep(wizard) as IPSelectionFragment).getRecyclerView().rowsShown() }
        // The wizard lists every supported pen.
        assertEquals(SupportedPens(wizard).penInfos.size, pens.adapter!!.itemCount)
        // A pen chosen after another one.
        pens.getChildAt(1).performClick()
        // The last click wins, so the first pen is the one the wizard goes on with.
        pens.getChildAt(0).performClick()
        // The next button gets its action once the list has loaded.
        waitFor { (wizardStep(wizard) as IPSelectionFragment).getPrimaryButton().takeIf { it.hasOnClickListeners() } }.performClick()
        // The tag is handed over only after the scan step is current and the wizard has turned
        // scanning on.
        waitFor { (wizardStep(wizard) as? IPScanFragment)?.takeIf { wizard.allowScanning } }
        // Passes the tag straight to the wizard's scan handling, without an NFC dispatch.
        wizard.processPenScan2(tag)
        waitFor { wizardStep(wizard) as? IPScanResultFragment }.requireView().findViewById<Button>(R.id.insulinPenScanResult_buttonNext).performClick()

        // Reading recyclerView can throw before the step's view exists, so a throw is treated as
        // not ready yet.
        val colours = waitFor { (wizardStep(wizard) as? IPColorSelectionFragment)?.let { runCatching { it.recyclerView.rowsShown() }.getOrNull() } }
        colours.getChildAt(1).performClick()
        // The chosen colour is kept so its resource entry name can be compared with the stored
        // pen.
        val colour = (wizardStep(wizard) as IPColorSelectionFragment).selectedItem!!
        (wizardStep(wizard) as IPColorSelectionFragment).buttonBlue.performClick()

        val types = waitFor { (wizardStep(wizard) as? IPInsulinTypeSelectionFragment)?.getRecyclerView()?.rowsShown() }
        types.getChildAt(0).performClick()
        // The first type row is the rapid-acting insulin, as the next assertion checks against its
        // string.
        val type = (wizardStep(wizard) as IPInsulinTypeSelectionFragment).getSelectedItem() as InsulinType
        assertEquals(context.getString(R.string.rapidActingInsulin), (types.getChildViewHolder(types.getChildAt(0)) as InsulinSelectionViewHolder).binding.insulinNameText.text.toString())
        (wizardStep(wizard) as IPInsulinTypeSelectionFragment).getPrimaryButton().performClick()

        val brandStep = waitFor { (wizardStep(wizard) as? IPInsulinBrandSelectionFragment)?.takeIf { it.recyclerView.rowsShown() != null } }
        // The brand list shows exactly the brands of the chosen type.
        assertEquals(type.brands.size, brandStep.recyclerView.adapter!!.itemCount)
        // The second row is type.brands[1], the brand expected on the stored pen.
        brandStep.recyclerView.getChildAt(1).performClick()
        brandStep.buttonBlue.performClick()

        // Waits for the setup-complete step and for an activity it started, peeking so the intent
        // stays queued.
        val complete = waitFor { (wizardStep(wizard) as? IPSetupCompleteFragment)?.takeIf { shadowOf(wizard).peekNextStartedActivity() != null } }
        // Consuming the agreement intent here means the read after the complete button sees only
        // what that button starts.
        assertEquals(AgreementBottomSheetActivity::class.java.name, shadowOf(wizard).nextStartedActivity.component!!.className)
        val pen = runBlocking { App.dataGateway.getDevice("SN-5") }!!
        // The colour is stored as a resource entry name, the brand as its text, and the type as
        // its localized name.
        assertEquals(listOf(context.resources.getResourceEntryName(colour.colorResId), type.brands[1].text, type.getLocalizedName(context)),
            listOf(pen.penColor, pen.insulinBrand, pen.insulinType))
        complete.binding.completeButton.performClick()
        assertEquals(InsulinPenListActivity::class.java.name, shadowOf(wizard).nextStartedActivity.component!!.className)
    }

    /** A tap that reads no pen: the scan-failed dialog shows, and the next tap reads the pen and goes on to its result. */
    @Test
    fun aFailedPenScanShowsItsDialogAndTheNextTapReadsThePen() {
        // No pen is bound to this tag yet, so the first scan reads nothing and fails.
        val tag = Tag.createMockTag(byteArrayOf(8, 8), intArrayOf(), arrayOf<Bundle>(), 0L)
        val wizard = Robolectric.buildActivity(InsulinPenWizardActivity::class.java).setup().get()
        waitFor { (wizardStep(wizard) as IPSelectionFragment).getRecyclerView().rowsShown() }.getChildAt(0).performClick()
        waitFor { (wizardStep(wizard) as IPSelectionFragment).getPrimaryButton().takeIf { it.hasOnClickListeners() } }.performClick()
        waitFor { (wizardStep(wizard) as? IPScanFragment)?.takeIf { wizard.allowScanning } }

        wizard.processPenScan2(tag)
        // Waits until the latest dialog is showing and is the wizard's own error dialog, not some
        // other alert.
        val failed = waitFor { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing && it == wizard.errorDialog } }
        assertEquals(wizard.getString(R.string.novo_error_scanFailed_message), shadowOf(failed).message.toString())

        // Binding a pen with an empty dose log to the same tag lets the next scan read it.
        DefaultNovoSdkManager.putPenOnTag(tag, NovoPenNfc(8L, NovoPenConfigurationImpl("Maker", "Pen 6", "SN-8", "2.1", "spec", 1, 80), DoseLog(listOf())))
        wizard.processPenScan2(tag)
        waitFor { wizardStep(wizard) as? IPScanResultFragment }
    }

    /** The pen consent page with the pen settings' data-privacy arguments: accept and decline each store the answer and go back. */
    @Test
    fun thePenConsentPageStoresTheAcceptedAndTheDeclinedAnswer() {
        // The consent answer is read back from these preferences.
        val wizard = Robolectric.buildActivity(InsulinPenWizardActivity::class.java).setup().get()
        val prefs = PreferencesHelper.getPreferences(wizard, false)!!
        // Both answers run on one wizard, accept first, so the decline round also shows that it
        // overwrites an earlier accept.
        for (accept in listOf(true, false)) {
            // Each round starts once the selection step has loaded, both at launch and after
            // returning from the consent page.
            waitFor { (wizardStep(wizard) as? IPSelectionFragment)?.getRecyclerView()?.rowsShown() }
            // Opens the consent page directly with the arguments the pen settings' data-privacy
            // entry uses: no pen data, settingsAboutDataPrivacy set, and isNovoConsent false.
            wizard.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_insulin_pen_wizard)!!.findNavController().navigate(R.id.IPAgreementFragment,
                bundleOf("penScanResults" to null, "selectedPen" to null, "insulinType" to null, "insulinBrand" to null,
                    "settingsAboutDataPrivacy" to true, "isNovoConsent" to false))
            val page = waitFor { (wizardStep(wizard) as? IPAgreementFragment)?.takeIf { it.acceptButton != null } }
            (if (accept) page.acceptButton else page.declineButton)!!.performClick()

            waitFor { wizardStep(wizard) as? IPSelectionFragment }
            // Each default is the opposite of the expected value, so a missing key fails. With
            // accept true, for example, did_user_accept_novo defaults to false and must read true.
            assertEquals(listOf(accept, false, true), listOf(prefs.getBoolean("did_user_accept_novo", !accept),
                prefs.getBoolean("pending_novo_consent", true), prefs.getBoolean("has_set_pending_novo_consent", false)))
        }
    }

    /** The pen consent page loads the consent page of the configured pen site. */
    @Test
    fun thePenConsentPageLoadsTheConsentPage() {
        val wizard = Robolectric.buildActivity(InsulinPenWizardActivity::class.java).setup().get()
        waitFor { (wizardStep(wizard) as? IPSelectionFragment)?.getRecyclerView()?.rowsShown() }
        wizard.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_insulin_pen_wizard)!!.findNavController().navigate(R.id.IPAgreementFragment,
            bundleOf("penScanResults" to null, "selectedPen" to null, "insulinType" to null, "insulinBrand" to null,
                "settingsAboutDataPrivacy" to true, "isNovoConsent" to false))
        // The web view becomes non-null once the page has set it up.
        val page = waitFor { (wizardStep(wizard) as? IPAgreementFragment)?.webView }
        // Only the ending is fixed: a slash followed by the configured consent path.
        assertTrue(waitFor { shadowOf(page).lastLoadedUrl }.endsWith("/" + App.countryConfig.getString(AppSetting.NovoConsentURLEnd)))
    }
}
