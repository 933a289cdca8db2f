/*
 * Describes an insulin type with its brands and a string resource ID, and rebuilds a type from
 * that ID. findByTypeResId matches the ID against InsulinTypeRepositoryCompanion values and
 * converts the match. localizedName resolves text for the ID through a Context, and writeToParcel
 * flattens the type together with its brands.
 */
package com.torvodor.app.insulinpens.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.jaldalin.app.cn.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import unnamed.InsulinTypeRepositoryCompanion
import unnamed.Logger
import unnamed.ParcelableCreatorFactory

@Serializable
@SerialName("insulin")
data class InsulinType(
    val id: Int,
    override val name: String,
    val text: String,
    val brands: List<InsulinBrand>,
    val image: String = "",
    @SerialName("type_res_id")
    val typeResId: Int = R.string.blank
) : Pen() {

    companion object {
        /** Creates an InsulinType from its type string resource ID */
        fun findByTypeResId(context: Context?, typeResId: Int): InsulinType? {
            // A null context or an ID of 0 skips the lookup and returns null. An
            // IllegalArgumentException thrown during conversion is logged and also returns null.
            if (context != null && typeResId != 0) {
                try {
                    val penType = InsulinTypeRepositoryCompanion.values().firstOrNull { it.typeResId == typeResId }
                    return penType?.toInsulinType(context)
                } catch (e: IllegalArgumentException) {
                    Logger.d(e, "Error generating new InsulinType from type string")
                }
            }
            return null
        }
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<InsulinType> = ParcelableCreatorFactory(24) as Parcelable.Creator<InsulinType>
    }

    fun getLocalizedName(context: Context?): String? = localizedName(context)

    fun localizedName(context: Context?): String? {
            // With no context the result is null, because the fallback call goes through a
            // null-safe context.
            if (context != null) {
                val localizedName = context.getResourceName(typeResId)
                if (localizedName != null) {
                    return localizedName
                }
            }
            return context?.getString(R.string.blank)
        }

    override fun toString(): String =
        "InsulinType(id=$id, name='$name', text='$text', brands=$brands, image='$image', typeResId=$typeResId)"

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeString(text)
        // Brands are stored as a count followed by each brand's three strings: two brands write 2,
        // then six strings, then image and typeResId.
        out.writeInt(brands.size)
        for (brand in brands) {
            brand.writeToParcel(out, flags)
        }
        out.writeString(image)
        out.writeInt(typeResId)
    }
}
