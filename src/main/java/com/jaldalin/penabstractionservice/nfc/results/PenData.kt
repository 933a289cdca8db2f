/*
 * Holds the identity, scan details and user labels of one pen, and can be serialized with kotlinx
 * or passed through an Android Parcel. The init block cleans the model and fills in blank names on
 * every construction path, unparcelling included. writeToParcel and the Parcel constructor must
 * list the fields in the same order and with the same types; penVersion is not carried across.
 */
package com.jaldalin.penabstractionservice.nfc.results

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class PenData(
    val uid: Long = -1,
    val manufacturer: String = "",
    var model: String = "",
    var localModelName: String = "",
    val specification: String = "",
    val serialNumber: String = "",
    val firmware: String = "",
    val deviceTime: Int = 0,
    val lastScanTimestampUTC: Long = 0,
    var penColor: String = "",
    var penName: String = "",
    var insulinType: String = "",
    var insulinBrand: String = "",
    val activated: Boolean = true,
    var penErrorCode: String = "",
    var machineName: String? = null
) : Parcelable {
    /** The pen's version letter set at setup ("A" for a NovoPen 6 model, otherwise "B"); not parcelled. */
    var penVersion: String = ""

    init {
        // Strip NUL characters from the model, then derive missing names from it
        model = model.replace("\u0000", "")
        // Runs after the NUL strip, so a defaulted penName takes the cleaned model.
        if (penName == "") {
            penName = model
        }
        if (machineName == null) {
            // For example, specification "S", manufacturer "M" and model "X" give "S-M-X"; with
            // all three empty the result is "--".
            machineName = "$specification-$manufacturer-$model"
        }
    }

    /**
     * Null strings become empty, except machineName, which stays null so init rebuilds it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt() != 0,
        parcel.readString() ?: "",
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeLong(uid)
        parcel.writeString(manufacturer)
        parcel.writeString(model)
        parcel.writeString(localModelName)
        parcel.writeString(specification)
        parcel.writeString(serialNumber)
        parcel.writeString(firmware)
        parcel.writeInt(deviceTime)
        parcel.writeLong(lastScanTimestampUTC)
        parcel.writeString(penColor)
        parcel.writeString(penName)
        parcel.writeString(insulinType)
        parcel.writeString(insulinBrand)
        // The Boolean travels as an Int and is read back as true for any nonzero value.
        parcel.writeInt(if (activated) 1 else 0)
        parcel.writeString(penErrorCode)
        parcel.writeString(machineName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PenData> = object : Parcelable.Creator<PenData> {
            override fun createFromParcel(parcel: Parcel): PenData = PenData(parcel)

            // Returns a null-filled array of the requested size for the platform to fill.
            override fun newArray(size: Int): Array<PenData?> = arrayOfNulls(size)
        }
    }
}
