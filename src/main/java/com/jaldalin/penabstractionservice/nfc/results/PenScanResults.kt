/*
 * Holds the outcome of one pen scan and passes it between Android components as a Parcelable, with
 * kotlinx serialization also enabled. Failures come from the error-only constructor with no doses,
 * and successes are read from a NovoPen. Every constructor, including the one CREATOR calls, runs
 * the init block. writeToParcel and createFromParcel must keep the same field order.
 */
package com.jaldalin.penabstractionservice.nfc.results

import android.os.Parcel
import android.os.Parcelable
import com.jaldalin.penabstractionservice.constants.PenScanErrors
import com.novonordisk.digitalhealth.novopen.sdk.NovoPen
import com.novonordisk.digitalhealth.novopen.sdk.nfc.NovoPenConfigurationImpl
import com.novonordisk.digitalhealth.novopen.sdk.nfc.NovoPenNfc
import unnamed.PenSdkMapper

@kotlinx.serialization.Serializable
data class PenScanResults(
	var success: Boolean = false,
	var penScanError: PenScanErrors = PenScanErrors.NONE,
	var message: String = "",
	var doseUnit: Short = 0,
	@JvmField var penData: PenData = PenData(),
	var doses: ArrayList<PenDose>? = null
): Parcelable {

    constructor(penScanError: PenScanErrors, message: String = "") : this(
        false,
        penScanError,
        message,
        0,
        PenData(),
        null
    )

    /**
     * Casts pen to NovoPenNfc and its configuration to NovoPenConfigurationImpl, so any other
     * NovoPen implementation throws ClassCastException. Each dose in the pen's dose log becomes
     * one PenDose.
     */
    constructor(pen: NovoPen) : this(
        true,
        PenScanErrors.NONE,
        "",
            doseUnit = ((pen as NovoPenNfc).novoPenConfiguration as NovoPenConfigurationImpl).e().toShort(),
        PenSdkMapper.toPenData(pen),
        ArrayList((pen as NovoPenNfc).doseLog.doses.map { PenDose(pen, it) })
    )

		init {
			// Copied to a local because doses is a var, which lets the size and index checks
			// smart-cast.
			val doses = doses
			// Only a list of exactly one dose whose error list is non-null and non-empty triggers
			// this, and success keeps whatever value was passed.
			if (doses?.size == 1 && doses[0].doseErrors?.isEmpty() == false) {
				penScanError = PenScanErrors.DOSE_ERROR
			}
		}

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (success) 1 else 0)
        dest.writeString(penScanError.name)
        dest.writeString(message)
        dest.writeInt(doseUnit.toInt())
        penData.writeToParcel(dest, 0)
        // A presence flag comes before the size, so null and an empty list read back differently.
        if (doses != null) {
            dest.writeInt(1)
            dest.writeInt(doses!!.size)
            for (penDose in doses!!) {
                penDose.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PenScanResults> = object : Parcelable.Creator<PenScanResults> {
            override fun createFromParcel(parcel: Parcel): PenScanResults {
                val success = parcel.readInt() != 0
                // valueOf throws if the written name is not a PenScanErrors constant.
                val penScanError = PenScanErrors.valueOf(parcel.readString()!!)
                val message = parcel.readString()!!
                val doseUnit = parcel.readInt().toShort()
                val penData = PenData.CREATOR.createFromParcel(parcel)
                val doses = if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val list = ArrayList<PenDose>(size)
                    repeat(size) { list.add(PenDose.CREATOR.createFromParcel(parcel)) }
                    list
                } else {
                    null
                }
                return PenScanResults(success, penScanError, message, doseUnit, penData, doses)
            }

            override fun newArray(size: Int): Array<PenScanResults?> {
                return arrayOfNulls(size)
            }
        }
    }
}
