/*
 * Describes one insulin pen model with its brand, image references, the colors it comes in and an
 * optional chosen color, and moves it between Android components as a Parcelable or as kotlinx
 * serialization data. Equality and hashing cover all seven constructor properties, and CREATOR
 * rebuilds an instance by reading fields in exactly the order writeToParcel writes them.
 */
package com.torvodor.app.insulinpens.models

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.res.ResourcesCompat
import com.jaldalin.app.cn.R
import kotlinx.serialization.Serializable

@Serializable
class PenInfo(
    override val name: String,
    val brand: String,
    val model: String,
    val image: String,
    val imageFilePath: String = "",
    var supportedColors: List<PenColor>,
    var selectedColor: PenColor? = null
): Pen() {

    /**
     * Matches name exactly, including the registered-trademark sign; any other name maps to 0, and
     * a 0 id or a null context returns null without touching resources.
     */
    fun getLogoDrawable(context: Context?): Drawable? {
        val resourceId = when (name) {
            "NovoPen® 6" -> R.drawable.insulin_pen_logo_novopen_6
            "NovoPen Echo® Plus" -> R.drawable.insulin_pen_logo_novopen_echo_plus
            else -> 0
        }

        return if (context != null && resourceId != 0) ResourcesCompat.getDrawable(context.resources, resourceId, context.theme) else null
    }

    /**
     * Equal only when every property matches, with lists compared element by element;
     * supportedColors and selectedColor are var, so reassigning either changes equality and
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PenInfo) {
            return false
        }

        if (name != other.name) return false
        if (brand != other.brand) return false
        if (model != other.model) return false
        if (image != other.image) return false
        if (imageFilePath != other.imageFilePath) return false
        if (supportedColors != other.supportedColors) return false
        if (selectedColor != other.selectedColor) return false

        return true
    }

    /**
     * A null selectedColor contributes 0, so the result is then 31 times the hash folded from the
     * first six properties.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + brand.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + imageFilePath.hashCode()
        result = 31 * result + supportedColors.hashCode()
        result = 31 * result + (selectedColor?.hashCode() ?: 0)
        return result
    }

    override fun describeContents() = 0

    /**
     * Layout is five strings, the color count and each color, then a flag of 1 or 0 followed by
     * selectedColor only when present; createFromParcel must read the same sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(brand)
        out.writeString(model)
        out.writeString(image)
        out.writeString(imageFilePath)
        out.writeInt(supportedColors.size)
        supportedColors.forEach({ it.writeToParcel(out, flags) })
        selectedColor.let({
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        })
    }

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PenInfo> = object : Parcelable.Creator<PenInfo> {
            override fun createFromParcel(parcel: Parcel): PenInfo {
                // Each read is forced non-null with !!, so a null string here throws
                // NullPointerException.
                val name = parcel.readString()!!
                val brand = parcel.readString()!!
                val model = parcel.readString()!!
                val image = parcel.readString()!!
                val imageFilePath = parcel.readString()!!

                val supportedColors: List<PenColor> = ArrayList<PenColor>().also { list ->
                    val supportedColorsCount = parcel.readInt()
                    // A count of 0 or below leaves the list empty, because repeat then runs no
                    // iterations.
                    repeat(supportedColorsCount) {
                        list.add(PenColor.CREATOR.createFromParcel(parcel))
                    }
                }

                // Only a flag of exactly 1 reads a color; any other value gives null and consumes
                // nothing more.
                val selectedColor = if (parcel.readInt() == 1) PenColor.CREATOR.createFromParcel(parcel) else null
                return PenInfo(name, brand, model, image, imageFilePath, supportedColors, selectedColor)
            }

            override fun newArray(size: Int): Array<PenInfo?> = arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "PenInfo(" +
                "name=$name, brand=$brand, " +
                "model=$model, image=$image, " +
                "imageFilePath=$imageFilePath, " +
                "supportedColors=$supportedColors, " +
                "selectedColor=$selectedColor)"
    }
}
