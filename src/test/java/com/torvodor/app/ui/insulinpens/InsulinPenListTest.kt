/*
 * Exercises the pen list screen under Robolectric with one pen registered the way the wizard would
 * register it. Setup binds a simulated pen reading to a mock NFC tag and scans its metadata
 * through the session supervisor. It then fills in the fields the wizard's steps would set, stores
 * the device, opens the list activity and clicks the pen's row, so every test begins on that pen's
 * settings page. Tests move between pages by row position and poll with waitFor until the
 * navigation host's current fragment, or a list's rows, are ready. They then check the stored
 * device, the clipboard, the web view addresses, the stored doses and notes, and the row text.
 */
package com.torvodor.app.ui.insulinpens

import android.content.ClipboardManager
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.testing.WorkManagerTestInitHelper
import com.jaldalin.app.cn.R
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import com.novonordisk.digitalhealth.novopen.sdk.nfc.DoseEntry
import com.novonordisk.digitalhealth.novopen.sdk.nfc.DoseLog
import com.novonordisk.digitalhealth.novopen.sdk.nfc.NovoPenConfigurationImpl
import com.novonordisk.digitalhealth.novopen.sdk.nfc.NovoPenNfc
import com.torvodor.app.core.App
import com.torvodor.app.database.NoteDataStore
import com.torvodor.app.database.NoteEntity
import com.j256.ormlite.dao.Dao
import com.torvodor.app.insulinpens.InsulinPenUtils
import com.torvodor.app.insulinpens.SupportedPens
import com.torvodor.app.ui.StartTest
import com.torvodor.app.ui.insulinpens.penlist.InsulinPenListFragment
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsFragment
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsHelpFragment
import com.torvodor.app.ui.insulinpens.penlist.settings.IPScanHelpFragment
import com.torvodor.app.ui.insulinpens.penlist.settings.IPContactNovoPenSupportFragment
import com.torvodor.app.ui.insulinpens.penlist.settings.IPInstructionForUseFragment
import androidx.navigation.fragment.findNavController
import unnamed.ScanBottomSheetFragment
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsAboutFragment
import android.content.DialogInterface
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsNameFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.AppSetting
import unnamed.DefaultNovoSdkManager
import unnamed.NovoSdkManagerHolder
import unnamed.PenItemViewHolder
import unnamed.PenScanCallbacks
import java.util.Date

/** The pen's tag technology (android.nfc.tech.TagTechnology.ISO_DEP, hidden). */
private const val ISO_DEP = 3

@RunWith(RobolectricTestRunner::class)
class InsulinPenListTest {
    /**
     * The test application is App, and setup and the assertions reach its static services through
     * this reference.
     */
    private val context = RuntimeEnvironment.getApplication() as App
    /**
     * Assigned in setup once the list activity has been created and resumed.
     */
    private lateinit var list: InsulinPenListActivity
    /**
     * Kept so the tap tests dispatch the same tag that carries the simulated pen reading.
     */
    private lateinit var tag: Tag

    /** A pen registered as the wizard does, then the pen list opened on its settings. */
    @Before
    fun openThePensSettings() = runBlocking<Unit> {
        // Clears the static SDK manager instance so this test does not reuse one set by an earlier
        // test in the same process.
        NovoSdkManagerHolder.instance = null
        // Shares StartTest's setup so the list activity is not held back by the app's start gates.
        StartTest.passEveryGate()
        // A phone with NFC: the screens read pen taps in reader mode.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        // Gives WorkManager a test instance, because WorkManager.getInstance fails when nothing
        // has initialized it.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        // One tech entry and one extras bundle, paired by index; the id bytes only need to differ
        // from the other tests' tags.
        val tag = Tag.createMockTag(byteArrayOf(6, 6), intArrayOf(ISO_DEP), arrayOf(Bundle()), 0L)
        // Later scans of this tag return serial SN-6, model name "Pen 6" and a log with one dose
        // of value 4, the value the tap tests expect to see stored.
        DefaultNovoSdkManager.putPenOnTag(tag, NovoPenNfc(6L, NovoPenConfigurationImpl("Maker", "Pen 6", "SN-6", "2.1", "spec", 1, 80),
            DoseLog(listOf(DoseEntry(Date(1_700_000_000_000L), 4f, 600L, 0)))))
        // The callback stores the result here, and the scan!! calls below expect onScanMeta to
        // have run before scanForMeta returns; otherwise they throw at once.
        var scan: PenScanResults? = null
        App.sessionSupervisor.scanForMeta(context, tag, PenScanCallbacks(onScanMeta = { scan = it }))
        // These strings are read back later, when the list row's insulin text is checked against
        // the rapidActingInsulin string.
        scan!!.penData.insulinType = "rapidActingInsulin"
        scan!!.penData.insulinBrand = "Insulin aspart"
        // What the wizard's colour, insulin and brand steps fill in.
        scan!!.penData.model = SupportedPens(context).penInfos.first().model
        scan!!.penData.penColor = "novo_insulinPenSelection_color_blue"
        // addDevice is an extension declared inside InsulinPenUtils, so it is called within that
        // scope. The device is stored under its serial, which getDevice("SN-6") reads later.
        with(InsulinPenUtils) { App.sessionSupervisor.addDevice(scan!!) }

        // The local tag declared in this function shadows the property, so the property is
        // assigned through the qualified this.
        this@InsulinPenListTest.tag = tag
        // setup() takes the activity through create, start and resume, so its navigation host and
        // list fragment exist before the polling starts.
        list = Robolectric.buildActivity(InsulinPenListActivity::class.java).setup().get()
        // Waits until the list is the current destination and its single pen row is attached;
        // clicking that row opens the pen's settings.
        val pens = waitFor { (shown() as? InsulinPenListFragment)?.recyclerView?.rowsShown() }
        pens.getChildAt(0).performClick()
    }

    /**
     * Returns the navigation host's primary fragment, which is the current destination. A missing
     * host or destination throws inside waitFor's check, failing the test at once instead of being
     * retried.
     */
    private fun shown(): Fragment = list.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_insulin_pen_list)!!
        .childFragmentManager.primaryNavigationFragment!!

    /**
     * Polls up to 200 times, idling the main looper and sleeping 20 ms each round, so about four
     * seconds of sleeping in all. Work posted back to the main thread runs during the idle, and
     * the first non-null result is returned.
     */
    private fun <T> waitFor(done: () -> T?): T {
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            done()?.let { return it }
            Thread.sleep(20)
        }
        // The message names the fragment on screen, showing where navigation stopped.
        throw AssertionError("timed out on " + shown())
    }

    /**
     * Non-null only when the adapter has items and rows are attached; a count above zero before
     * layout would still leave getChildAt(0) null.
     */
    private fun RecyclerView.rowsShown(): RecyclerView? = takeIf { (adapter?.itemCount ?: 0) > 0 && childCount > 0 }

    /**
     * Rows of the pen's settings page. The tests use row 0 for the name, 3 for help and 4 for
     * About.
     */
    private fun settingsRows() = waitFor { (shown() as? IPSettingsFragment)?.binding?.insulinPenSettingsRecyclerView?.rowsShown() }

    @Test
    fun renamingThePenInItsSettingsSavesTheName() {
        settingsRows().getChildAt(0).performClick()
        // Waits for a filled field, not only for the page, because the field is filled after the
        // page appears.
        val name = waitFor { (shown() as? IPSettingsNameFragment)?.takeIf { it.binding.nameInput.text.isNotEmpty() } }
        // The field opens with the pen's name (the scanned model until it is renamed).
        assertEquals("Pen 6", name.binding.nameInput.text.toString())
        name.binding.nameInput.setText("Morning pen")
        name.binding.saveButton.performClick()

        // Saving returns to the settings page, and the stored device is then read back by its
        // serial.
        waitFor { shown() as? IPSettingsFragment }
        assertEquals("Morning pen", runBlocking { App.dataGateway.getDevice("SN-6") }!!.penName)
    }

    @Test
    fun backOnThePensSettingsReturnsToThePenList() {
        settingsRows()

        // Back moves up the navigation stack within the same activity; a null next started
        // activity shows that no other screen was launched.
        list.onBackPressed()

        waitFor { shown() as? InsulinPenListFragment }
        assertEquals(null, shadowOf(list).nextStartedActivity)
    }

    @Test
    fun forgettingThePenFromItsSettingsRemovesIt() {
        settingsRows().getChildAt(4).performClick()
        val about = waitFor { (shown() as? IPSettingsAboutFragment)?.takeIf { it.view != null } }
        about.binding.insulinPenSettingsAboutButtonForgetPen.performClick()
        // Lets the confirmation dialog show before its positive button is looked up.
        ShadowLooper.idleMainLooper()
        about.dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Forgetting leaves the device stored with activated false. The !! requires getDevice to
        // still find it, and the wait ends once the flag has cleared.
        waitFor { runBlocking { App.dataGateway.getDevice("SN-6") }!!.takeIf { !it.activated } }
    }

    /** A long press on a row of the pen's About page copies the row's value (here the serial number). */
    @Test
    fun aLongPressOnAPenAboutRowCopiesItsValue() {
        settingsRows().getChildAt(4).performClick()
        val rows = waitFor { (shown() as? IPSettingsAboutFragment)?.binding?.insulinPenSettingsAboutRecyclerView?.rowsShown() }
        // The third row (index 2) holds the serial number, which the clipboard must then contain.
        rows.getChildAt(2).performLongClick()
        assertEquals("SN-6", context.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
    }

    /** Each row of the pen's help page opens its page; the third (instructions for use) is listed where pens are offered (the shipped configuration). */
    @Test
    fun eachPenHelpRowOpensItsPage() {
        // Page classes in the same order as the help rows, so a row's index picks its expected
        // page.
        val pages = listOf(IPScanHelpFragment::class.java, IPContactNovoPenSupportFragment::class.java, IPInstructionForUseFragment::class.java)
        settingsRows().getChildAt(3).performClick()
        for ((row, page) in pages.withIndex()) {
            // Checked again on every round, because returning from a page rebuilds the help list
            // and its three rows must be attached again.
            val help = waitFor { (shown() as? IPSettingsHelpFragment)?.binding?.insulinPenSettingsHelpRecyclerView?.takeIf { it.childCount == 3 } }
            help.getChildAt(row).performClick()
            waitFor { shown().takeIf { page.isInstance(it) } }
            // Popping the navigation stack returns to the help page before the next row is tried.
            list.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_insulin_pen_list)!!.findNavController().popBackStack()
        }
    }

    /** The pen's support page and instructions for use open their pages in the web view. */
    @Test
    fun thePensHelpPagesLoadTheirAddresses() {
        settingsRows().getChildAt(3).performClick()
        val help = waitFor { (shown() as? IPSettingsHelpFragment)?.binding?.insulinPenSettingsHelpRecyclerView?.takeIf { it.childCount == 3 } }
        help.getChildAt(1).performClick()
        val support = waitFor { shown() as? IPContactNovoPenSupportFragment }
        // The support page must load exactly the configured support address, once the web view
        // exists and has loaded something.
        assertEquals(App.countryConfig.getString(AppSetting.NovoCustomerSupportURL), waitFor { support.webView?.let { shadowOf(it).lastLoadedUrl } })
        list.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_insulin_pen_list)!!.findNavController().popBackStack()
        waitFor { (shown() as? IPSettingsHelpFragment)?.binding?.insulinPenSettingsHelpRecyclerView?.takeIf { it.childCount == 3 } }.getChildAt(2).performClick()
        val page = waitFor { (shown() as? IPInstructionForUseFragment)?.webView }
        // Only the configured base is checked, so the rest of the instructions path may vary.
        assertTrue(waitFor { shadowOf(page).lastLoadedUrl }.startsWith(App.countryConfig.getString(AppSetting.NovoBaseURL)!!))
    }

    /**
     * A tap of the registered pen outside the wizard, handed to the screen as reader mode does: its new dose is stored with a
     * logbook note, and the bottom sheet shows it.
     */
    @Test
    fun tapOfTheRegisteredPenStoresItsNewDoseAndShowsTheSheet() {
        // The tap is handled as one made while the app is in front; the test sets the flag
        // directly.
        App.appInForeground = true

        // Delivers the tag to the reader-mode callback the activity registered, as a real tap
        // would.
        shadowOf(NfcAdapter.getDefaultAdapter(list)).dispatchTagDiscovered(tag)

        val sheet = waitFor { list.supportFragmentManager.findFragmentByTag("tag_fragment_ip_bottomSheet_dialog_fragment") as? ScanBottomSheetFragment }
        // Exactly one stored dose, with value 4, the single entry of the pen's log.
        assertEquals(listOf(4f), App.dataGateway.penDoseDao.queryForAll().map { it.value })
        assertEquals(listOf(4f), sheet.doses!!.map { it.value })
        @Suppress("UNCHECKED_CAST")
        assertEquals(1, ((context.databaseRef as NoteDataStore).notesDao as Dao<NoteEntity, Int>).queryForAll().size)
        // Its rows: the logbook (the new doses) and the insulin, no error row.
        waitFor { sheet.binding.recyclerViewBottomSheetItems.adapter?.itemCount?.takeIf { it == 2 } }
    }

    /** The list's row of a pen whose dose a tap has stored: its model, its insulin and the day of that dose. */
    @Test
    fun thePensRowShowsItsModelItsInsulinAndItsLastDose() {
        App.appInForeground = true
        // After the sheet appears, popping the navigation stack leaves the settings page and
        // returns to the list.
        shadowOf(NfcAdapter.getDefaultAdapter(list)).dispatchTagDiscovered(tag)
        waitFor { list.supportFragmentManager.findFragmentByTag("tag_fragment_ip_bottomSheet_dialog_fragment") }
        list.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_insulin_pen_list)!!.findNavController().popBackStack()

        val row = waitFor { (shown() as? InsulinPenListFragment)?.recyclerView?.rowsShown() }
            .let { it.getChildViewHolder(it.getChildAt(0)) as PenItemViewHolder }.binding
        // The last-dose text shows "--" until the stored dose has loaded, so the test waits for it
        // to change.
        waitFor { row.lastDoseText.text.takeIf { it != "--" } }
        assertEquals(context.getString(R.string.novo_insulinPenSelection_novoPen6), row.titleText.text.toString())
        // Only the start is checked, because the text may carry more after the insulin type.
        assertTrue(row.insulinText.text.startsWith(context.getString(R.string.rapidActingInsulin)))
        // The dose of 14 November 2023, a day of another year: its date with the year.
        assertTrue(row.lastDoseText.text.contains("Nov 1") && row.lastDoseText.text.contains("2023"))
    }
}
