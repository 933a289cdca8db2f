/*
 * Bundles the catalogue of pens, colors and insulin types with a default-configuration flag,
 * loaded from kotlinx serialization data and passed between Android components as a Parcelable.
 * The parcel form is three length-prefixed lists followed by an int flag, each element written by
 * its own type's writeToParcel and read back by that type's CREATOR in the same order.
 */
package com.torvodor.app.insulinpens.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The keys insulin and default_config map onto insulinTypes and defaultConfig; pens and colors use
 * their property names.
 */
@Serializable
class PenValues(
    val pens: List<PenInfo>,
    val colors: List<PenColor>,
    @SerialName("insulin") val insulinTypes: List<InsulinType>,
    @SerialName("default_config") val defaultConfig: Boolean
): Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PenValues) {
            return false
        }

        if (pens != other.pens) return false
        if (colors != other.colors) return false
        if (insulinTypes != other.insulinTypes) return false
        if (defaultConfig != other.defaultConfig) return false

        return true
    }

    /**
     * The lists are folded with 31 and the flag adds 1 for true, 0 for false; if every list hash
     * were 0, a true flag would give 1.
     */
    override fun hashCode(): Int {
        var result = pens.hashCode()
        result = 31 * result + colors.hashCode()
        result = 31 * result + insulinTypes.hashCode()
        result = 31 * result + (if (defaultConfig) 1 else 0)
        return result
    }

    override fun describeContents() = 0

    /**
     * Each list is preceded by its size, in the order pens, colors, insulinTypes, then the flag;
     * createFromParcel depends on this order, so change both sides together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(pens.size)
        pens.forEach({ it.writeToParcel(out, flags) })
        out.writeInt(colors.size)
        colors.forEach({ it.writeToParcel(out, flags) })
        out.writeInt(insulinTypes.size)
        insulinTypes.forEach({ it.writeToParcel(out, flags) })
        out.writeInt(if (defaultConfig) 1 else 0)
    }

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PenValues> = object : Parcelable.Creator<PenValues> {
            override fun createFromParcel(parcel: Parcel): PenValues {

                // A count of 0 or below yields an empty list, as repeat then runs no iterations;
                // the same holds for the lists below.
                val pens: List<PenInfo> = ArrayList<PenInfo>().also { list ->
                    val penCount = parcel.readInt()
                    repeat(penCount) { list.add(PenInfo.CREATOR.createFromParcel(parcel)) }
                }

                val colors: List<PenColor> = ArrayList<PenColor>().also { list ->
                    val colorCount = parcel.readInt()
                    repeat(colorCount) { list.add(PenColor.CREATOR.createFromParcel(parcel)) }
                }

                val insulinTypes: List<InsulinType> = ArrayList<InsulinType>().also { list ->
                    val insulinTypeCount = parcel.readInt()
                    repeat(insulinTypeCount) { list.add(InsulinType.CREATOR.createFromParcel(parcel)) }
                }

                // Any value other than 1 reads back as false.
                val defaultConfig = parcel.readInt() == 1
                return PenValues(pens, colors, insulinTypes, defaultConfig)
            }

            override fun newArray(size: Int): Array<PenValues?> = arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "PenValues(" +
                "pens=$pens, colors=$colors, " +
                "insulinTypes=$insulinTypes, " +
                "defaultConfig=$defaultConfig)"
    }
}
