/*
 * Holds one dose reading from a pen and can be built three ways: from a NovoPen SDK Dose through
 * the secondary constructor, by kotlinx serialization (the id is stored under the name "ID"), or
 * from an Android Parcel through CREATOR. The secondary constructor casts the SDK interfaces to
 * their NFC implementation classes and copies timing, amount, status and error values, formatting
 * the dose time in both local and UTC zones. writeToParcel and createFromParcel must handle fields
 * in exactly the same order, and each nullable field is preceded by a 1/0 presence flag. Doses
 * sort oldest to newest by relativeTimestamp.
 */
package com.jaldalin.penabstractionservice.nfc.results

import android.os.Parcel
import android.os.Parcelable
import com.jaldalin.penabstractionservice.Time
import com.jaldalin.penabstractionservice.Time.formatTime
import com.jaldalin.penabstractionservice.constants.PenDoseErrors
import com.novonordisk.digitalhealth.novopen.sdk.Dose
import com.novonordisk.digitalhealth.novopen.sdk.NovoPen
import com.novonordisk.digitalhealth.novopen.sdk.nfc.DoseEntry
import com.novonordisk.digitalhealth.novopen.sdk.nfc.NovoPenConfigurationImpl
import com.novonordisk.digitalhealth.novopen.sdk.nfc.NovoPenNfc
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.math.abs

@Serializable
class PenDose(
    @SerialName("ID")
    val id: Int = 0,
    val doseId: Long = -1L,
    val amount: Float,
    val doseUnits: Int,
    val relativeTimestamp: Long,
    val elapsedSeconds: Long,
    val timestamp: String,
    val timestampUTC: String,
    var doseScanTimestamp: String,
    val status: Int,
    var invalid: Boolean = false,
    val doseErrors: List<PenDoseErrors>?,
    val pen: PenData? = null,
    val newDose: Boolean = false,
    val prime: Boolean = false
): Comparable<PenDose>, Parcelable {

    /**
     * Throws ClassCastException unless pen is a NovoPenNfc with a NovoPenConfigurationImpl and
     * dose is a DoseEntry. doseId is the absolute dose time, so a time of -5000 gives 5000. A NaN
     * amount is stored as 0f. doseScanTimestamp starts equal to timestampUTC and can be reassigned
     * later because it is a var. id keeps its default of 0.
     */
    constructor(pen: NovoPen, dose: Dose) : this(
        doseId = abs((dose as DoseEntry).doseTime.time),
        amount = if ((dose as DoseEntry).e().isNaN()) 0f else (dose as DoseEntry).e(),
        doseUnits = ((pen as NovoPenNfc).novoPenConfiguration as NovoPenConfigurationImpl).e(),
        relativeTimestamp = (dose as DoseEntry).doseTime.time,
        elapsedSeconds = (dose as DoseEntry).d(),
        timestamp = dose.formatTime(Time.TimeZoneType.LOCAL),
        timestampUTC = dose.formatTime(Time.TimeZoneType.UTC),
        doseScanTimestamp = dose.formatTime(Time.TimeZoneType.UTC),
        status = (dose as DoseEntry).c(),
        doseErrors = PenDoseErrors.fromPenStatuses(penStatuses = (dose as DoseEntry).b()),
    )

    // Oldest -> Newest by relative timestamp
    override fun compareTo(other: PenDose): Int {
        // Comparing with > and < avoids turning the Long difference into an Int, which could
        // overflow. Doses with equal relativeTimestamp compare as 0 even when their other fields
        // differ.
        return when {
            relativeTimestamp > other.relativeTimestamp -> 1
            relativeTimestamp < other.relativeTimestamp -> -1
            else -> 0
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which Android's Parcelable mechanism looks up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PenDose> = object : Parcelable.Creator<PenDose> {
            override fun createFromParcel(parcel: Parcel): PenDose {
                // Each read must match the type and position of the corresponding write in
                // writeToParcel, or every later field is misread.
                return PenDose(
                    id = parcel.readInt(),
                    doseId = parcel.readLong(),
                    amount = parcel.readFloat(),
                    doseUnits = parcel.readInt(),
                    relativeTimestamp = parcel.readLong(),
                    elapsedSeconds = parcel.readLong(),
                    timestamp = parcel.readString()!!,
                    timestampUTC = parcel.readString()!!,
                    doseScanTimestamp = parcel.readString()!!,
                    status = parcel.readInt(),
                    invalid = parcel.readInt() == 1,
                    doseErrors = parcel.readInt()
                        .takeIf { it == 1 }
                        ?.let { IntArray(size = parcel.readInt()) }
                        ?.map { PenDoseErrors.valueOf(value = parcel.readString()!!) },
                    pen = parcel.readInt()
                        .takeIf { it == 1 }
                        ?.let { PenData(parcel = parcel) },
                    newDose = parcel.readInt() == 1,
                    prime = parcel.readInt() == 1
                )
            }

            // Returns an array of nulls, which the Parcelable framework fills in itself.
            override fun newArray(size: Int): Array<PenDose?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeLong(doseId)
        parcel.writeFloat(amount)
        parcel.writeInt(doseUnits)
        parcel.writeLong(relativeTimestamp)
        parcel.writeLong(elapsedSeconds)
        parcel.writeString(timestamp)
        parcel.writeString(timestampUTC)
        parcel.writeString(doseScanTimestamp)
        parcel.writeInt(status)
        parcel.writeInt(if (invalid) 1 else 0)
        // PenDoseErrors
        if (doseErrors != null) {
            parcel.writeInt(1)
            parcel.writeInt(doseErrors.size)
            doseErrors.forEach { penDoseError: PenDoseErrors ->
                parcel.writeString(penDoseError.name)
            }
        }
        else {
            parcel.writeInt(0)
        }
        // Nullable pen data
        if (pen != null) {
            parcel.writeInt(1)
            pen.writeToParcel(parcel, 0)
        }
        else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (newDose) 1 else 0)
        parcel.writeInt(if (prime) 1 else 0)
    }
}
