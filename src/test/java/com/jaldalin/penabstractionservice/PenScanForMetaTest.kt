/*
 * Checks the pen setup wizard's metadata scan against an SDK manager that is handed a pen for a
 * mock NFC tag. The test puts a pen with three doses on the tag, runs scanForMeta with callbacks
 * that capture each result, and asserts on the captured metadata. The holder is reset before each
 * test so no manager carries over from an earlier one.
 */
package com.jaldalin.penabstractionservice

import android.app.Application
import android.nfc.Tag
import android.os.Bundle
import org.robolectric.RuntimeEnvironment
import com.jaldalin.penabstractionservice.constants.PenScanErrors
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import com.novonordisk.digitalhealth.novopen.sdk.nfc.DoseEntry
import com.novonordisk.digitalhealth.novopen.sdk.nfc.DoseLog
import com.novonordisk.digitalhealth.novopen.sdk.nfc.NovoPenConfigurationImpl
import com.novonordisk.digitalhealth.novopen.sdk.nfc.NovoPenNfc
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.DefaultNovoSdkManager
import unnamed.NovoSdkManagerHolder
import unnamed.PenScanCallbacks
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PenScanForMetaTest {

    /** The SDK manager lives once per process: each test starts with its own, on its own app's files. */
    @Before
    fun newSdkManager() {
        NovoSdkManagerHolder.instance = null
    }

    /** The wizard's scan step: a new pen on the tag is read with its dose log and registered by the SDK. */
    @Test
    fun scanStepReadsTheNewPenWithItsDoses() = runBlocking {
        // A mock tag with a 4-byte id, no technologies and no extras; its only role is to serve as
        // the key for the pen.
        val tag = Tag.createMockTag(byteArrayOf(1, 2, 3, 4), intArrayOf(), arrayOf<Bundle>(), 0L)
        // For it = 1, 2, 3 this gives times 1, 2 and 3 hours after the base, amounts 2, 4 and 6,
        // durations 10800, 7200 and 3600 seconds, and status 0.
        val doses = (1..3).map { DoseEntry(Date(1_700_000_000_000L + it * 3_600_000L), 2f * it, 3600L * (4 - it), 0) }
        // Registers the pen with uid 42 and serial SN-42 for this tag, so a scan of the tag reads
        // this pen.
        DefaultNovoSdkManager.putPenOnTag(tag, NovoPenNfc(42L,
            NovoPenConfigurationImpl("Maker", "Pen 6", "SN-42", "2.1", "spec", 1, 80), DoseLog(doses)))

        var meta: PenScanResults? = null
        var error: PenScanResults? = null
        // The asserts follow immediately, so the test relies on the callbacks having run by the
        // time scanForMeta returns.
        PenAbstractionService().scanForMeta(RuntimeEnvironment.getApplication(), tag,
            PenScanCallbacks(onScan = { error = it }, onScanMeta = { meta = it }))

        // onScan carries a failure here, so on success it must never have run.
        assertEquals(null, error)
        val results = meta!!
        assertTrue(results.success)
        assertEquals(PenScanErrors.NONE, results.penScanError)
        assertEquals("SN-42", results.penData.serialNumber)
        assertEquals(42L, results.penData.uid)
        // Amounts come back in log order as 2f * it for it = 1..3.
        assertEquals(listOf(2f, 4f, 6f), results.doses!!.map { it.amount })
    }
}
