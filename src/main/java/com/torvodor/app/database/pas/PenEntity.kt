/*
 * Stores one pen record as a row of the ORMLite table "pens" and converts it to and from PenData
 * and InsulinDevice. A record enters either from a PenData result or from a full field list. The
 * PenData path stamps the current time and leaves the generated id at zero so the database can
 * assign it. The same fields then leave through toPenData, toInsulinDevice, parceling and
 * writeContent. writeToParcel and CREATOR share one fixed field order, so a new field must go into
 * both at the same position. equals and hashCode compare every persisted field, including the
 * generated id.
 */
package com.torvodor.app.database.pas

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.jaldalin.penabstractionservice.nfc.results.PenData
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import com.torvodor.app.upload.connected.insulin.InsulinDevice
import java.io.DataOutputStream
import java.io.IOException
import org.joda.time.DateTime
import com.torvodor.app.insulinpens.InsulinPenUtils

@DatabaseTable(tableName = "pens")
class PenEntity() : ChecksummedRecord() {
    /**
     * generatedId makes ORMLite assign this key on insert; the PenData constructor leaves it at 0
     * so a create call gets a fresh key.
     */
    @DatabaseField(columnName = "Id", generatedId = true)
    var penId = 0

    /**
     * Despite the column name, the PenData constructor fills this with the time of construction in
     * epoch milliseconds, not with a value taken from the pen.
     */
    @DatabaseField(columnName = "timestampUTC")
    var doseRelativeTime: Long = 0

    @DatabaseField(columnName = "last_scan_timestampUTC")
    var lastScanTimestampUTC: Long = 0

    /**
     * Both uid and serial carry unique, non-null constraints, so inserting a second row with
     * either value already stored fails at the database instead of adding a duplicate pen.
     */
    @DatabaseField(columnName = "uid", unique = true, canBeNull = false)
    var uid: Long = 0

    @DatabaseField(columnName = "serial", unique = true, index = true, canBeNull = false)
    var serialNumber = ""

    @DatabaseField(columnName = " specification")
    var specification = ""

    @DatabaseField(columnName = "manufacturer")
    var manufacturer = ""

    @DatabaseField(columnName = "model")
    var model = ""

    @DatabaseField(columnName = "localModel")
    var modelLocal = ""

    @DatabaseField(columnName = "name")
    var name = ""

    @DatabaseField(columnName = "firmware")
    var firmware = ""

    @DatabaseField(columnName = "color")
    var penColor = ""

    @DatabaseField(columnName = "insulin_type")
    var insulinType = ""

    @DatabaseField(columnName = "insulin_brand")
    var insulinBrand = ""

    @DatabaseField(columnName = "machine")
    var machineName = ""

    @DatabaseField(columnName = "errorCode")
    var errorCode = ""

    @DatabaseField(columnName = "activated")
    var activated = true

    /**
     * Starts at -1, and neither constructor assigns it, so it stays -1 until set from outside this
     * class; the same holds for lastDoseId.
     */
    @DatabaseField(columnName = "first_dose")
    var firstDoseId = -1L

    @DatabaseField(columnName = "last_dose")
    var lastDoseId = -1L

    /**
     * Read-only alias of penId.
     */
    val id: Int
        get() = penId

    /**
     * Copies the listed fields one to one; activated, firstDoseId and lastDoseId are not
     * parameters and keep their defaults of true, -1 and -1.
     */
    constructor(
            penId: Int,
            doseRelativeTime: Long,
            lastScanTimestampUTC: Long,
            uid: Long,
            serialNumber: String,
            specification: String,
            manufacturer: String,
            model: String,
            modelLocal: String,
            name: String,
            firmware: String,
            penColor: String,
            insulinType: String,
            insulinBrand: String,
            machineName: String,
            errorCode: String
    ) : this() {
        this.penId = penId
        this.doseRelativeTime = doseRelativeTime
        this.lastScanTimestampUTC = lastScanTimestampUTC
        this.uid = uid
        this.serialNumber = serialNumber
        this.specification = specification
        this.manufacturer = manufacturer
        this.model = model
        this.modelLocal = modelLocal
        this.name = name
        this.firmware = firmware
        this.penColor = penColor
        this.insulinType = insulinType
        this.insulinBrand = insulinBrand
        this.machineName = machineName
        this.errorCode = errorCode
    }

    constructor(penData: PenData) : this() {
        // Joda DateTime gives the current instant as epoch milliseconds, the same value
        // System.currentTimeMillis would return at that moment.
        doseRelativeTime = DateTime.now().toDate().getTime()
        lastScanTimestampUTC = penData.lastScanTimestampUTC
        serialNumber = penData.serialNumber
        this.specification = penData.specification
        manufacturer = penData.manufacturer
        firmware = penData.firmware
        model = penData.model
        modelLocal = penData.localModelName
        name = penData.penName
        penColor = penData.penColor
        insulinType = penData.insulinType
        activated = true
        // Zero lets the generated-id column choose the key on insert, and both dose ids start at
        // -1.
        penId = 0
        lastDoseId = -1L
        firstDoseId = -1L
        insulinBrand = penData.insulinBrand
        uid = penData.uid
        // PenData may supply a null machine name; it becomes an empty string because this property
        // is a non-null Kotlin String.
        machineName = penData.machineName ?: ""
        errorCode = penData.penErrorCode
    }

    /**
     * No file descriptors are written to the parcel, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    @Throws(IOException::class)
    override fun writeContent(stream: DataOutputStream) {
        stream.writeUTF(serialNumber)
        stream.writeUTF(specification)
        stream.writeUTF(manufacturer)
        stream.writeUTF(machineName)
    }

    override fun toString(): String {
        return "PenEntity(penId=$penId, doseRelativeTime=$doseRelativeTime, lastScanTimestampUTC=$lastScanTimestampUTC, uid=$uid, serialNumber=$serialNumber, firstDoseId=$firstDoseId, lastDoseId=$lastDoseId, specification=$specification, manufacturer=$manufacturer, model=$model, modelLocal=$modelLocal, name=$name, firmware=$firmware, penColor=$penColor, insulinType=$insulinType, insulinBrand=$insulinBrand, machineName=$machineName, activated=$activated, errorCode=$errorCode)"
    }

    /**
     * Converts this entity into a PenData instance.
     */
    fun toPenData(): PenData {
        // Passes the pen attributes and the activated flag by name. penId, doseRelativeTime and
        // the dose ids are not passed, so a PenEntity rebuilt from the result gets a new timestamp
        // and penId 0.
        return PenData(
                uid,
                manufacturer,
                model,
                modelLocal,
                specification,
                serialNumber,
                firmware,
                lastScanTimestampUTC = lastScanTimestampUTC,
                penColor = penColor,
                penName = name,
                insulinType = insulinType,
                insulinBrand = insulinBrand,
                activated = activated,
                machineName = machineName,
                penErrorCode = errorCode
        )
    }

    fun toInsulinDevice(context: Context): InsulinDevice {
        // The stored penColor is used as a string resource name in the app's own package, so the
        // colour shown is that resource's localized text rather than the stored key.
        val penColorResId = context.resources.getIdentifier(penColor, "string", context.packageName)

        // Map the stored insulin type to the device type name.
        val pumpType = when (insulinType) {
            "rapidActingInsulin" -> "RapidActing"
            "longActingInsulin" -> "LongActing"
            else -> "Other"
        }

        // Map the local model key to the device model name.
        val pumpModel = when (modelLocal) {
            "novo_insulinPenSelection_novoPen6" -> "NovoPen 6"
            else -> "NovoPen Echo Plus"
        }

        // The brand key is resolved to a display name by InsulinPenUtils. The type was mapped
        // above: for example, "longActingInsulin" gives "LongActing" and an empty type falls
        // through to "Other".
        val insulinBrandName = InsulinPenUtils.resolveBrandName(context, insulinBrand)

        // systemId is the decimal text of uid, so uid 42 becomes "42". modelName keeps the raw
        // model, while localModelName uses the name mapped from modelLocal.
        return InsulinDevice(
                manufacturer = manufacturer,
                modelName = model,
                defaultInsulinType = pumpType,
                localName = name,
                localModelName = pumpModel,
                serialNumber = serialNumber,
                firmwareRevision = firmware,
                systemId = uid.toString(),
                penColor = context.getString(penColorResId),
                defaultInsulinBrand = insulinBrandName
        )
    }

    /**
     * Compares all nineteen persisted fields, so two rows for the same pen differ if only penId or
     * a timestamp differs. hashCode folds the same set, so equal objects hash equally.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PenEntity) return false

        if (penId != other.penId) return false
        if (doseRelativeTime != other.doseRelativeTime) return false
        if (lastScanTimestampUTC != other.lastScanTimestampUTC) return false
        if (uid != other.uid) return false
        if (serialNumber != other.serialNumber) return false
        if (firstDoseId != other.firstDoseId) return false
        if (lastDoseId != other.lastDoseId) return false
        if (specification != other.specification) return false
        if (manufacturer != other.manufacturer) return false
        if (model != other.model) return false
        if (modelLocal != other.modelLocal) return false
        if (name != other.name) return false
        if (firmware != other.firmware) return false
        if (penColor != other.penColor) return false
        if (insulinType != other.insulinType) return false
        if (insulinBrand != other.insulinBrand) return false
        if (machineName != other.machineName) return false
        if (activated != other.activated) return false
        if (errorCode != other.errorCode) return false

        return true
    }

    /**
     * Uses a 31-multiplier fold in the same field order as equals, wrapping on Int overflow. For
     * example, penId 5 and doseRelativeTime 0 give 31*5+0 = 155 after the second step; each Long
     * contributes its upper and lower 32 bits XORed.
     */
    override fun hashCode(): Int {
        var result = penId
        result = 31 * result + doseRelativeTime.hashCode()
        result = 31 * result + lastScanTimestampUTC.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + serialNumber.hashCode()
        result = 31 * result + firstDoseId.hashCode()
        result = 31 * result + lastDoseId.hashCode()
        result = 31 * result + specification.hashCode()
        result = 31 * result + manufacturer.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + modelLocal.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + firmware.hashCode()
        result = 31 * result + penColor.hashCode()
        result = 31 * result + insulinType.hashCode()
        result = 31 * result + insulinBrand.hashCode()
        result = 31 * result + machineName.hashCode()
        result = 31 * result + (if (activated) 1 else 0)
        result = 31 * result + errorCode.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PenEntity> = object : Parcelable.Creator<PenEntity> {
            // Reads in the order writeToParcel writes.
            override fun createFromParcel(parcel: Parcel): PenEntity = PenEntity().apply {
                penId = parcel.readInt()
                doseRelativeTime = parcel.readLong()
                lastScanTimestampUTC = parcel.readLong()
                uid = parcel.readLong()
                // A null string read back becomes empty, so the restored entity never holds null
                // text.
                serialNumber = parcel.readString() ?: ""
                firstDoseId = parcel.readLong()
                lastDoseId = parcel.readLong()
                specification = parcel.readString() ?: ""
                manufacturer = parcel.readString() ?: ""
                model = parcel.readString() ?: ""
                modelLocal = parcel.readString() ?: ""
                name = parcel.readString() ?: ""
                firmware = parcel.readString() ?: ""
                penColor = parcel.readString() ?: ""
                insulinType = parcel.readString() ?: ""
                insulinBrand = parcel.readString() ?: ""
                machineName = parcel.readString() ?: ""
                // activated travels as an int, 1 for true and 0 for false; any nonzero value reads
                // back as true.
                activated = parcel.readInt() != 0
                errorCode = parcel.readString() ?: ""
                // Runs only after every field is set, so it sees the fully restored record.
                updateCrc()
            }

            // Array for the Parcelable framework; every slot starts as null.
            override fun newArray(size: Int): Array<PenEntity?> = arrayOfNulls(size)
        }
    }

    /**
     * Field order here must match createFromParcel exactly, because a Parcel carries no field
     * names. For example, swapping uid and lastScanTimestampUTC, both longs, would silently
     * exchange their values on read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeInt(penId)
        writeLong(doseRelativeTime)
        writeLong(lastScanTimestampUTC)
        writeLong(uid)
        writeString(serialNumber)
        writeLong(firstDoseId)
        writeLong(lastDoseId)
        writeString(specification)
        writeString(manufacturer)
        writeString(model)
        writeString(modelLocal)
        writeString(name)
        writeString(firmware)
        writeString(penColor)
        writeString(insulinType)
        writeString(insulinBrand)
        writeString(machineName)
        writeInt(if (activated) 1 else 0)
        writeString(errorCode)
    }
}
