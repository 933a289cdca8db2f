/*
 * Robolectric tests that run the insulin pen flow against the app's real pen database: a simulated
 * pen is put on a mock NFC tag, the session service scans it, and the database stores its doses,
 * notes and settings. registerPen runs before each test. It clears the shared SDK manager, puts a
 * pen holding one dose on the tag and registers it through scanForMeta and addDevice, so every
 * test starts with one activated pen, SN-9. Tests chain scan and syncAndMakeNotes, and they call
 * putPenOnTag again to change what the next scan reads.
 */
package com.torvodor.app.database.pas

import android.app.Activity
import android.nfc.Tag
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.jaldalin.penabstractionservice.PenAbstractionService
import com.jaldalin.penabstractionservice.constants.PenScanErrors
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
import com.torvodor.app.ui.insulinpens.notifications.bottomsheet.IPBottomSheetDialogFragment
import com.torvodor.app.ui.insulinpens.notifications.bottomsheet.showBottomSheet
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import unnamed.NovoSdkManagerHolder
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.DefaultNovoSdkManager
import unnamed.PreferencesHelper
import unnamed.PenScanCallbacks
import unnamed.PenScanSyncCoroutine
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class PenDoseSyncTest {
    private val context = RuntimeEnvironment.getApplication() as App
    /**
     * A mock NFC tag with no technologies. putPenOnTag binds the simulated pen to this one object,
     * so each scan reads whichever pen was put on it last.
     */
    private val tag = Tag.createMockTag(byteArrayOf(7, 7), intArrayOf(), arrayOf<Bundle>(), 0L)
    /**
     * Later tests put this dose on the tag again next to a newer one, so a rescan sees it
     * unchanged.
     */
    private val firstDose = DoseEntry(Date(1_700_000_000_000L), 4f, 600L, 0)
    private lateinit var store: NoteDataStore
    private lateinit var database: PenDatabaseSqlLiteImpl
    private lateinit var service: PenAbstractionService

    /** A pen registered through the wizard: its scan step, then the brand step stores it. */
    @Before
    fun registerPen() = runBlocking<Unit> {
        // The SDK manager lives once per process: each test starts with its own, on its own app's files.
        NovoSdkManagerHolder.instance = null
        putPenOnTag(firstDose)
        store = context.databaseRef as NoteDataStore
        database = App.dataGateway
        service = App.sessionSupervisor
        // scanForMeta hands its result to the callback instead of returning it, and meta!! below
        // throws if the callback did not run.
        var meta: PenScanResults? = null
        service.scanForMeta(context, tag, PenScanCallbacks(onScanMeta = { meta = it }))
        // addDevice is called with InsulinPenUtils as the implicit receiver, and it stores the
        // scanned pen as the registered device.
        with(InsulinPenUtils) { service.addDevice(meta!!) }
    }

    /**
     * Replaces the tag's pen with one of serial SN-9 whose log holds exactly the given doses.
     */
    private fun putPenOnTag(vararg doses: DoseEntry) = DefaultNovoSdkManager.putPenOnTag(tag, NovoPenNfc(9L,
        NovoPenConfigurationImpl("Maker", "Pen 6", "SN-9", "2.1", "spec", 1, 80), DoseLog(doses.toList())))

    /**
     * Returns what the onScan callback received. results!! throws if the scan ended without
     * calling it.
     */
    private fun scan(): PenScanResults = runBlocking {
        var results: PenScanResults? = null
        service.scan(context, tag, PenScanCallbacks(onScan = { results = it }))
        results!!
    }

    /** What the bottom sheet does with a scan: store the new doses, then a logbook note for each. */
    private fun syncAndMakeNotes(results: PenScanResults) = runBlocking {
        // also returns syncDoses' result, not the notes step's. Tests read it as the doses this
        // sync added and expect null when nothing was added.
        database.syncDoses(results).also { database.createNotesForUnSetupDoses() }
    }

    /**
     * notesDao is cast to a typed Dao so queryForAll yields NoteEntity rows. The cast is
     * unchecked, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    private fun notes() = (store.notesDao as Dao<NoteEntity, Int>).queryForAll()

    @Test
    fun scanOfRegisteredPenStoresNewDoseAndMakesLogbookNote() {
        val results = scan()
        assertEquals(PenScanErrors.NONE, results.penScanError)

        assertEquals(listOf(4f), syncAndMakeNotes(results)!!.map { it.amount })

        val stored = database.penDoseDao.queryForAll().single()
        val note = notes().single()
        // The note points at the stored dose row and takes its timestamp, in epoch milliseconds,
        // from the dose's Date.
        assertEquals(stored.ID, note.penDoseEntity!!.ID)
        assertEquals(1_700_000_000_000L, note.timestampUTC)
    }

    @Test
    fun rescanAddsNoDuplicateAndOnlyTheLaterDoseIsNew() {
        syncAndMakeNotes(scan())
        assertNull(syncAndMakeNotes(scan()))
        assertEquals(1, database.penDoseDao.queryForAll().size)

        // The second dose is 3,600,000 ms after the first. Because the first is passed again, only
        // the 6f dose is new.
        putPenOnTag(firstDose, DoseEntry(Date(1_700_003_600_000L), 6f, 0L, 0))
        syncAndMakeNotes(scan())

        // Only the latest sync's dose still counts as new, while notes() holds one note per stored
        // dose.
        assertEquals(listOf(6f), database.getAllNewDoses().map { it.value })
        assertEquals(2, notes().size)
    }

    /** The insulin picked after a scan (the sheet's insulin item) goes on that scan's new doses only. */
    @Test
    fun insulinChosenAfterAScanIsSetOnTheNewDosesOnly() = runBlocking<Unit> {
        syncAndMakeNotes(scan())
        putPenOnTag(firstDose, DoseEntry(Date(1_700_003_600_000L), 6f, 0L, 0))
        syncAndMakeNotes(scan())

        // Of the two stored doses, only the 6f one from the last sync gets the brand.
        assertTrue(database.updateNewDosesInsulin("Brand B", "Rapid"))

        val brands = database.penDoseDao.queryForAll().associate { it.value to it.insulinBrand }
        assertEquals("Brand B", brands[6f])
        assertNotEquals("Brand B", brands[4f])
    }

    /** A scan outside the wizard (BaseActivity2.handlePenScanResults): the sheet is given this scan's new doses and the pen's insulin. */
    @Test
    fun scanOutsideTheWizardHandsTheSheetTheNewDosesAndThePensInsulin() = runBlocking<Unit> {
        database.updateDeviceInsulin("SN-9", "Brand B", "rapidActingInsulin")
        val screen = Robolectric.buildActivity(Activity::class.java).get()

        // run executes in this runBlocking scope and returns the sheet's arguments. A note is also
        // made for the new dose.
        val args = PenScanSyncCoroutine(scan(), screen).run(this)

        assertEquals(1, args.newDoseCount)
        assertEquals(listOf("rapidActingInsulin", "Brand B"), listOf(args.insulinType, args.insulinBrand))
        assertEquals(1, notes().size)
    }

    /** The sheet a scan shows is built again when its screen is recreated, as on a rotation. */
    @Test
    fun theScanSheetIsRebuiltWhenItsScreenIsRecreated() = runBlocking<Unit> {
        // setup takes the activity to resumed. Idling the main looper commits the sheet's
        // transaction before recreate.
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        showBottomSheet(null, screen.get().supportFragmentManager, screen.get(), scan())
        shadowOf(Looper.getMainLooper()).idle()

        screen.recreate()

        assertTrue(screen.get().supportFragmentManager.findFragmentByTag("tag_fragment_ip_bottomSheet_dialog_fragment") is IPBottomSheetDialogFragment)
    }

    @Test
    fun forgottenPenIsNoLongerScannedForDoses() = runBlocking<Unit> {
        // Deactivation keeps the pen stored with activated false, and a scan then reports NO_PENS.
        assertEquals(true, database.deactivateDevice("SN-9"))

        assertFalse(database.getDevice("SN-9")!!.activated)
        assertEquals(PenScanErrors.NO_PENS, scan().penScanError)
    }

    @Test
    fun clearAllRemovesPensAndDosesAndTheActivatedFlag() = runBlocking<Unit> {
        syncAndMakeNotes(scan())

        InsulinPenUtils.clearAll(context)

        assertEquals(0, database.penDao.queryForAll().size)
        assertEquals(0, database.penDoseDao.queryForAll().size)
        // The default is true, so this passes only if the flag is stored as false. A removed key
        // would return true.
        assertFalse(PreferencesHelper.getPreferences(context, false)!!.getBoolean("has_activated_pen", true))
    }

    @Test
    fun penSettingsStoreTheNewNameAndInsulin() = runBlocking<Unit> {
        assertTrue(database.updateDeviceName("SN-9", "Morning pen"))
        assertTrue(database.updateDeviceInsulin("SN-9", "Brand B", "Rapid"))

        val pen = database.getDevice("SN-9")!!
        assertEquals(listOf("Morning pen", "Brand B", "Rapid"), listOf(pen.penName, pen.insulinBrand, pen.insulinType))
    }

    @Test
    fun penRowChangedOutsideTheAppFailsItsCrcCheck() {
        // Raw SQL changes the row outside the DAO's normal writes, and the next update of that pen
        // is expected to throw PenCorruptEntry.
        database.penDao.updateRaw("UPDATE pens SET manufacturer = ? WHERE serial = ?", "Other", "SN-9")

        // runBlocking inside the lambda lets the exception from the suspending call reach
        // assertThrows.
        assertThrows(PenCorruptEntry::class.java) { runBlocking { database.updateDeviceName("SN-9", "Evening pen") } }
    }
}
