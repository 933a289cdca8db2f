/*
 * Holds an optional primary and an optional secondary text line. It can be serialized with
 * kotlinx.serialization and passed in Bundles or Intents through a hand-written Parcelable
 * implementation.
 */
package com.torvodor.app.ui.settings.accountoptions

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class SimpleListItem(
    val primaryText: String? = null,
    val secondaryText: String? = null,
): Parcelable {
    override fun describeContents(): Int {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel, and a null string is
     * written and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(primaryText)
        parcel.writeString(secondaryText)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SimpleListItem> = object : Parcelable.Creator<SimpleListItem> {
            override fun createFromParcel(parcel: Parcel): SimpleListItem = SimpleListItem(
                primaryText = parcel.readString(),
                secondaryText = parcel.readString(),
            )

            override fun newArray(size: Int): Array<SimpleListItem?> = arrayOfNulls(size)
        }
    }
}
