/*
 * Models an insulin brand as a Pen and builds the brand list for an insulin type. The list comes
 * from a comma-separated string in the country configuration, and a "not listed" entry is added to
 * it.
 */
package com.torvodor.app.insulinpens.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.jaldalin.app.cn.R
import com.torvodor.app.core.App
import kotlinx.serialization.Serializable
import unnamed.AppSetting
import unnamed.InsulinTypeRepositoryCompanion
import unnamed.ParcelableCreatorFactory

@Serializable
data class InsulinBrand(override val name: String, @JvmField val text: String, val image: String = "") : Pen() {

    companion object {
        fun brandsForType(context: Context?, type: InsulinTypeRepositoryCompanion): ArrayList<InsulinBrand> {
            // key lookup
            val key = when (type) {
                InsulinTypeRepositoryCompanion.novoPenInsulinRapid -> AppSetting.NovoPenInsulinRapid
                InsulinTypeRepositoryCompanion.novoPenInsulinLong -> AppSetting.NovoPenInsulinLong
                InsulinTypeRepositoryCompanion.novoPenInsulinOther -> AppSetting.NovoPenInsulinOther
            }

            // brands
            val brandString = App.countryConfig.jsonObject.getString(key.toString())
            val extraBrand = context?.getString(R.string.novo_insulinPenList_insulinBrand_not_listed)

            // The comma is added only when the configured list is non-empty: "A, B" gives A, B and
            // the not-listed entry, while "" gives only the not-listed entry. Each trimmed piece
            // becomes both name and text.
            return (brandString + (if (brandString.isEmpty()) "" else ",") + extraBrand)
                .splitToSequence(',')
                .map { it.trim() }
                .map { InsulinBrand(name = it, text = it) }
                .toCollection(ArrayList())
        }

        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<InsulinBrand> = ParcelableCreatorFactory(23) as Parcelable.Creator<InsulinBrand>
    }

    override fun describeContents() = 0
    /**
     * Writes name, text and image in that order, and CREATOR must read them back in the same
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(text)
        out.writeString(image)
    }
}
