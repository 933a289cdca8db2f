/*
 * Stores one insulin pen dose as an ORMLite row in the "doses" table, tied through an indexed,
 * required foreign key to its PenEntity. A dose is built from an NFC PenDose plus its pen, and the
 * pen supplies the insulin type, brand, name and error code. Error queries decode statusFlags into
 * PenDoseErrors afresh on each call. The entity travels between components as a Parcelable, so
 * writeToParcel and CREATOR must agree on field order. It also writes a five-field subset for
 * ChecksummedRecord and converts back to PenDose or forward to InsulinDeviceLog.
 */
package com.torvodor.app.database.pas

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.jaldalin.app.cn.R
import com.jaldalin.penabstractionservice.constants.PenDoseErrors
import com.jaldalin.penabstractionservice.constants.PenDoseErrors.ST_BIG_DOSE
import com.jaldalin.penabstractionservice.constants.PenDoseErrors.ST_DOSE_IN_PROGRESS
import com.jaldalin.penabstractionservice.constants.PenDoseErrors.ST_EXP_END_OF_LIFE
import com.jaldalin.penabstractionservice.constants.PenDoseErrors.ST_INTERRUPTED_DOSE
import com.jaldalin.penabstractionservice.constants.PenDoseErrors.ST_SENSOR_ERR
import com.jaldalin.penabstractionservice.constants.PenDoseErrors.ST_UNRECOVERABLE_ERR
import com.jaldalin.penabstractionservice.nfc.results.PenDose
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import com.torvodor.app.upload.connected.insulin.InsulinDeviceLog
import com.novonordisk.digitalhealth.novopen.sdk.Dose
import java.io.DataOutputStream
import java.io.IOException
import com.torvodor.app.insulinpens.InsulinPenUtils

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * ORMLite needs to build rows it reads. As a data class, equals and hashCode compare every
 * property here, including the generated ID and the linked pen.
 */
@DatabaseTable(tableName = "doses")
data class PenDoseEntity(
    @DatabaseField(columnName = "Id", generatedId = true) var ID: Int = 0,
    @DatabaseField(columnName = "doseId") var doseId: Long = 0, // Dose identifier
    @DatabaseField(columnName = "units") var doseUnits: Int = 0,
    @DatabaseField(columnName = "time") var relativeTimeStamp: Long = 0, // RelativeTimeStamp
    @DatabaseField(columnName = "elapsedSeconds") var elapsedSeconds: Long = 0,
    @DatabaseField(columnName = "timestamp") var timestamp: String = "",
    @DatabaseField(columnName = "timestampUTC") var timestampUTC: String = "",
    @DatabaseField(columnName = "doseScanTimestamp") var doseScanTimestamp: String = "", // DoseScanTimeStamp
    @DatabaseField(columnName = " amount") var value: Float = 0f,
    @DatabaseField(columnName = "insulinType") var insulinType: String? = "",
    @DatabaseField(columnName = "insulinBrand") var insulinBrand: String? = "",
    @DatabaseField(columnName = "prime") var prime: Boolean = false, // IsPrime flag
    @DatabaseField(columnName = "primeAlgo") var primeAlgo: Boolean = false, // IsPrimeAlgo flag
    @DatabaseField(columnName = "edited") var edited: Boolean = false,
    @DatabaseField(columnName = "status") var statusFlags: Int = 0, // Pen Status
    @DatabaseField(columnName = "invalid") var invalid: Boolean = false,
    @DatabaseField(columnName = "penName") var penName: String? = "",
    @DatabaseField(columnName = "errorCode") var penErrorCode: String? = "",
    @DatabaseField(columnName = "pen", index = true, foreign = true, canBeNull = false) var pen: PenEntity? = null,
    @DatabaseField(columnName = "newDose") var newDose: Boolean = true) : ChecksummedRecord() {

    // The ID is copied from penDose.id rather than left for the database to generate. primeAlgo
    // and edited are left false and newDose true, because PenDose supplies none of them.
    @Suppress("unused") constructor(penDose: PenDose, pen: PenEntity)
            : this(ID = penDose.id, doseId = penDose.doseId, doseUnits = penDose.doseUnits, relativeTimeStamp = penDose.relativeTimestamp, elapsedSeconds = penDose.elapsedSeconds, timestamp = penDose.timestamp, timestampUTC = penDose.timestampUTC, doseScanTimestamp = penDose.doseScanTimestamp, value = penDose.amount, insulinType = pen.insulinType, insulinBrand = pen.insulinBrand, prime = penDose.prime, statusFlags = penDose.status, invalid = penDose.invalid, penName = pen.name, penErrorCode = pen.errorCode, pen = pen)

    // This changes only the in-memory object; the stored row keeps newDose true until the entity
    // is written back.
    fun clearNewDose() {
        newDose = false
    }

    // A null or unrecognised insulinType falls through to R.string.blank, so callers always get a
    // usable resource ID.
    fun getInsulinTypeResId(): Int = when (insulinType) {
        "rapidActingInsulin" -> R.string.rapidActingInsulin
        "longActingInsulin" -> R.string.longActingInsulin
        "novo_insulin_type_otherInsulin" -> R.string.novo_insulin_type_otherInsulin
        else -> R.string.blank
    }

    // Each call decodes the status flags again and returns a new list, so callers may change it
    // without affecting later calls.
    fun getErrors(): ArrayList<PenDoseErrors> =
        ArrayList(PenDoseErrors.fromPenStatuses(Dose.PenStatus.a(statusFlags)))

    // A dose with no decoded errors passes, because none() is true on an empty list.
    fun hasNoBlockingErrors(): Boolean =
        getErrors().none { it == ST_EXP_END_OF_LIFE || it == ST_UNRECOVERABLE_ERR || it == ST_DOSE_IN_PROGRESS }

    // Same shape as hasNoBlockingErrors, but checks a different set of three errors.
    fun hasNoFaultErrors(): Boolean =
        getErrors().none { it == ST_SENSOR_ERR || it == ST_BIG_DOSE || it == ST_INTERRUPTED_DOSE }

    // True if any current error has one of the given codes
    fun hasErrorCodeIn(errorCodes: List<Number>): Boolean =
        getErrors().any { error -> errorCodes.any { it.toInt() == error.severity } }

    // True if no error has an ignored code or is blocked, and stateError is among the errors
    fun isErrorAllowed(ignoredCodes: ArrayList<Number>, blockedErrors: ArrayList<PenDoseErrors>, stateError: PenDoseErrors): Boolean =
        getErrors().none { error -> ignoredCodes.any { it.toInt() == error.severity } || blockedErrors.any { it == error } }
                .and(getErrors().any { it == stateError })

    // No file descriptors are written, so the content flags are 0.
    override fun describeContents(): Int = 0

    // The write order here is the parcel format: CREATOR reads the same fields in the same order,
    // so any added or moved field must change both. Booleans are written as the ints 1 or 0.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(ID)
        out.writeLong(doseId)
        out.writeInt(doseUnits)
        out.writeLong(relativeTimeStamp)
        out.writeLong(elapsedSeconds)
        out.writeString(timestamp)
        out.writeString(timestampUTC)
        out.writeString(doseScanTimestamp)
        out.writeFloat(value)
        out.writeString(insulinType)
        out.writeString(insulinBrand)
        out.writeInt(if (prime) 1 else 0)
        out.writeInt(if (primeAlgo) 1 else 0)
        out.writeInt(if (edited) 1 else 0)
        out.writeInt(statusFlags)
        out.writeInt(if (invalid) 1 else 0)
        out.writeString(penName)
        out.writeString(penErrorCode)
        // A 0 or 1 marker comes before the pen so the reader knows whether nested pen data
        // follows.
        if (pen == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            pen!!.writeToParcel(out, flags)
        }
        // newDose is written after the nested pen data, so the reader must consume exactly what
        // PenEntity wrote before it reads this flag.
        out.writeInt(if (newDose) 1 else 0)
    }

    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<PenDoseEntity> = object : Parcelable.Creator<PenDoseEntity> {
            // The three timestamp strings are non-nullable properties, so the writer never stores
            // null there and the !! calls match. If the pen marker reads 0, the pen is null and no
            // pen bytes are read.
            override fun createFromParcel(parcel: Parcel): PenDoseEntity = PenDoseEntity(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else PenEntity.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0)

            // Returns an array of nulls of the requested size, as the Creator contract requires.
            override fun newArray(size: Int): Array<PenDoseEntity?> = arrayOfNulls(size)
        }
    }

    // Only doseId, value, relativeTimeStamp, elapsedSeconds and statusFlags are written, in that
    // order. Edits to other fields, such as edited or penName, leave this output unchanged, and
    // reordering these lines changes the bytes produced.
    @Throws(IOException::class)
    override fun writeContent(stream: DataOutputStream) {
        stream.writeLong(doseId)
        stream.writeFloat(value)
        stream.writeLong(relativeTimeStamp)
        stream.writeLong(elapsedSeconds)
        stream.writeInt(statusFlags)
    }

    // The twelfth argument is always null, and the pen is converted with toPenData only when one
    // is linked. primeAlgo, edited and the insulin fields are not passed on, so converting PenDose
    // back through the secondary constructor resets them.
    fun toPenDose() = PenDose(
        ID,
        doseId,
        value,
        doseUnits,
        relativeTimeStamp,
        elapsedSeconds,
        timestamp,
        timestampUTC,
        doseScanTimestamp,
        statusFlags,
        invalid,
        null,
        pen?.toPenData(),
        newDose,
        prime)


    // A null insulinType, and also "novo_insulin_type_otherInsulin", both map to "Other".
    fun toInsulinDeviceLog(context: Context, uploaded: Boolean) = InsulinDeviceLog(
        recordNumber = doseId,
        relativeTimestamp = relativeTimeStamp,
        elapsedSeconds = elapsedSeconds,
        timestamp = timestamp,
        timestampUTC = timestampUTC,
        doseScanTimestamp = doseScanTimestamp,
        value = value.toDouble(),
        insulinType = when (insulinType) {
            "rapidActingInsulin" -> "RapidActing"
            "longActingInsulin" -> "LongActing"
            else -> "Other"
        },
        insulinBrand = InsulinPenUtils.resolveBrandName(context, insulinBrand),
        primeDose = prime,
        primeAlgo = primeAlgo,
        editDose = edited,
        statusFlags = statusFlags,
        invalid = invalid)
}
