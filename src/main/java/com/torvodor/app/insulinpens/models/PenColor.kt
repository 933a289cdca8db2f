/*
 * Describes a pen colour option and picks the pen picture for a colour and a pen name.
 * getPenDrawable compares the colour with localized colour strings, maps it to a drawable resource
 * ID and loads that drawable with the context's theme. writeToParcel flattens the colour's six
 * fields.
 */
package com.torvodor.app.insulinpens.models

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.res.ResourcesCompat
import com.jaldalin.app.cn.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import unnamed.ParcelCreator

@Serializable
data class PenColor(val id: Int, val value: String,override val name: String, val image: String, val imageFilePath: String = "", @SerialName("color_res_id") val colorResId: Int = R.string.blank) : Pen() {

    companion object {
        fun getPenDrawable(context: Context?, color: String?, penName: String): Drawable? {
            if (context == null) return null
            var drawableResId = 0
            // Only blue needs the pen name, which is matched either as a literal name or as the
            // localized string. Red and silver each map to one drawable, and any other colour
            // leaves the ID at 0.
            when {
                color == context.getString(R.string.novo_insulinPenSelection_color_blue) -> {
                    val localizedPenName = context.getString(context.getStringResId(penName))
                    drawableResId = when (localizedPenName) {
                        "NovoPen\u00ae 6", context.getString(R.string.novo_insulinPenSelection_novoPen6) -> R.drawable.insulin_pen_novopen_6_blue
                        "NovoPen Echo\u00ae Plus", context.getString(R.string.novo_insulinPenSelection_novoPenEchoPlus) -> R.drawable.insulin_pen_novopen_echoplus_blue
                        else -> 0
                    }
                }
                color == context.getString(R.string.novo_insulinPenSelection_color_red) -> { //assume red is always NovoPenEchoPlus
                    drawableResId = R.drawable.insulin_pen_novopen_echoplus_red
                }
                color == context.getString(R.string.novo_insulinPenSelection_color_silver) -> { //assume silver is always NovoPen6
                    drawableResId = R.drawable.insulin_pen_novopen_6_silver
                }
            }
            // An ID of 0 means no match, so an unknown colour, or blue with an unrecognised pen,
            // returns null.
            return if (drawableResId != 0) {
                ResourcesCompat.getDrawable(context.resources, drawableResId, context.theme)
            } else {
                null
            }
        }
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<PenColor> = ParcelCreator(17) as Parcelable.Creator<PenColor>
    }

    override fun describeContents() = 0
    /**
     * The field order id, value, name, image, imageFilePath, colorResId is the parcel layout, and
     * CREATOR must read the fields in that order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(value)
        out.writeString(name)
        out.writeString(image)
        out.writeString(imageFilePath)
        out.writeInt(colorResId)
    }
}
