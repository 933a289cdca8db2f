/*
 * Pairs an NFC tag with a location string so both can travel through a Parcel. writeToParcel
 * writes the tag and then the location, and createFromParcel reads them back in that same order,
 * so the two must change together.
 */
package com.torvodor.app.types

import android.nfc.Tag
import android.os.Parcel
import android.os.Parcelable

/**
 * @param tag An NFC tag.
 * @param location The location associated with the tag.
 */
data class TagWrapper(
    val tag: Tag?,
    val location: String
) : Parcelable {
    class Creator : Parcelable.Creator<TagWrapper> {
        override fun createFromParcel(parcel: Parcel): TagWrapper = TagWrapper(
            parcel.readParcelable(TagWrapper::class.java.classLoader),
            parcel.readString()!!)
        override fun newArray(size: Int): Array<TagWrapper?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which is where Android looks for a Parcelable's
         * creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TagWrapper> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.let {
        it.writeParcelable(tag, flags)
        it.writeString(location)
    }
}
