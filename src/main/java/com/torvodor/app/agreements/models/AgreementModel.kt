/*
 * Holds the consent state of one agreement in mutable fields, and can be serialized with kotlinx
 * or passed through an Android Parcel. accept and reject change the status and record whether the
 * user saw the agreement. needsAcceptance then uses those fields to decide whether to ask again.
 * writeToParcel writes every field in a fixed order, and whatever reads the parcel must read them
 * back in that same order.
 */
package com.torvodor.app.agreements.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import unnamed.ConsentState
import unnamed.ConsentType
import unnamed.DeclineAction
import unnamed.ParcelableCreatorFactory

@Serializable
data class AgreementModel(
        @JvmField var agreement: ConsentType,
        @JvmField var status: ConsentState = ConsentState.UNKNOWN,
        @JvmField var acceptedVersion: Int = -1,
        @JvmField var acceptedLocale: String? = "en-US",
        @JvmField var updatedVersion: Int = -1,
        @JvmField var enabled: Boolean = false,
        @JvmField var supportsUploading: Boolean = false,
        @JvmField var supportsUpdating: Boolean = false,
        @JvmField var requireAdult: Boolean = false,
        @JvmField var requireAcceptance: Boolean = false,
        @JvmField var requireLogin: Boolean = false,
        @JvmField var presentedToUser: Boolean = false,
        @JvmField var doOnDecline: DeclineAction = DeclineAction.NOTHING,
        @JvmField var contentForVersionPath: String? = null,
        @JvmField var contentForUpdatedVersionPath: String? = null
) : Parcelable {
        /**
         * When newVersion is null, the current updatedVersion is used. For example, with
         * updatedVersion 5, accept(true, "de-DE", null) sets acceptedVersion to 5, so a versioned
         * agreement then reports no need for acceptance. updatedVersion itself is never changed
         * here.
         */
        fun accept(presentedToUser: Boolean, locale: String, newVersion: Int?) {
                val version = newVersion ?: this.updatedVersion

                this.status = ConsentState.ACCEPTED
                this.presentedToUser = presentedToUser
                this.acceptedLocale = locale
                this.acceptedVersion = version
        }

        /**
         * acceptedVersion and acceptedLocale are left as they were, so an earlier acceptance stays
         * recorded after a rejection.
         */
        fun reject(presentedToUser: Boolean) {
                status = ConsentState.REJECTED
                this.presentedToUser = presentedToUser
        }

        /**
         * status is ignored here. For a versioned agreement, acceptedVersion 2 and updatedVersion
         * 3 give true, and the default -1 and -1 give false. Otherwise the result is true until
         * presentedToUser has been set.
         */
        fun needsAcceptance(): Boolean {
                return when {
                        this.agreement.config.versioned -> {
                                (this.acceptedVersion < this.updatedVersion)
                        }
                        else -> !this.presentedToUser
                }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
                out.run {
                        // Enum constants are written by name, so renaming a constant changes what
                        // the parcel holds.
                        writeString(agreement.name)
                        writeString(status.name)
                        writeInt(acceptedVersion)
                        writeString(acceptedLocale)
                        writeInt(updatedVersion)
                        // Booleans are stored as the ints 1 or 0.
                        writeInt(if (enabled) 1 else 0)
                        writeInt(if (supportsUploading) 1 else 0)
                        writeInt(if (supportsUpdating) 1 else 0)
                        writeInt(if (requireAdult) 1 else 0)
                        writeInt(if (requireAcceptance) 1 else 0)
                        writeInt(if (requireLogin) 1 else 0)
                        writeInt(if (presentedToUser) 1 else 0)
                        writeString(doOnDecline.name)
                        writeString(contentForVersionPath)
                        writeString(contentForUpdatedVersionPath)
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object {
                @JvmField
                @Suppress("UNCHECKED_CAST")
                val CREATOR: Parcelable.Creator<AgreementModel> = ParcelableCreatorFactory(3) as Parcelable.Creator<AgreementModel>
        }
}
