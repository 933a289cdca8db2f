/*
 * Checks how a scanned dose's status bits become dose errors, and which dialog the most severe
 * error opens. Each test builds one dose with a chosen status inside a one-dose log and reads its
 * errors through PenDose.
 */
package com.jaldalin.penabstractionservice.constants

import com.jaldalin.penabstractionservice.nfc.results.PenDose
import com.novonordisk.digitalhealth.novopen.sdk.Dose
import com.novonordisk.digitalhealth.novopen.sdk.nfc.DoseEntry
import com.novonordisk.digitalhealth.novopen.sdk.nfc.DoseLog
import com.novonordisk.digitalhealth.novopen.sdk.nfc.NovoPenConfigurationImpl
import com.novonordisk.digitalhealth.novopen.sdk.nfc.NovoPenNfc
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.PenDoseErrorDialog
import unnamed.mostSevereError
import com.jaldalin.app.cn.R
import java.util.Date

class PenDoseErrorsTest {

    private fun scannedDose(status: Int): PenDose {
        // The last argument is the status bit field that PenDose turns into errors.
        val dose = DoseEntry(Date(1_700_000_000_000L), 4f, 60L, status)
        val pen = NovoPenNfc(7L, NovoPenConfigurationImpl("Maker", "Pen", "SN7", "1.0", "S", 1, 90), DoseLog(listOf(dose)))
        return PenDose(pen, dose)
    }

    @Test
    fun statusBitsOfAScannedDoseBecomeDoseErrors() {
        // Combining two status bits with OR should give exactly those two errors.
        val bits = Dose.PenStatus.ST_BIG_DOSE.bit or Dose.PenStatus.ST_EXP_END_OF_LIFE.bit
        // Compared as sets, so the order of the errors does not matter.
        assertEquals(setOf(PenDoseErrors.ST_BIG_DOSE, PenDoseErrors.ST_EXP_END_OF_LIFE), scannedDose(bits).doseErrors!!.toSet())
    }

    @Test
    fun aCleanDoseHasNoErrors() {
        // A zero status gives an empty list, not null.
        assertEquals(emptyList<PenDoseErrors>(), scannedDose(0).doseErrors)
    }

    /** A dose with a replace-soon warning and an unrecoverable error: the sheet opens the replace-now dialog. */
    @Test
    fun theDialogOfAScanIsThatOfItsMostSevereError() {
        val bits = Dose.PenStatus.ST_WARNING_EOL.bit or Dose.PenStatus.ST_UNRECOVERABLE_ERR.bit
        // With both a warning and an unrecoverable error present, the unrecoverable one ranks
        // higher.
        val error = scannedDose(bits).doseErrors!!.mostSevereError()

        assertEquals(PenDoseErrors.ST_UNRECOVERABLE_ERR, error)
        // forError may return null, so the dialog is unwrapped before its title is checked.
        assertEquals(R.string.novo_error_replaceNow_title, PenDoseErrorDialog.forError(error, "Pen")!!.titleId)
    }
}
