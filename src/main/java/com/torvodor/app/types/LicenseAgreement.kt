/*
 * Contract for a parcelable license or data-policy agreement. It exposes resource IDs for its
 * title and messages, plus its policy type. Through a Context it checks, records, reads and
 * removes acceptance, along with the accepted version and language.
 */
package com.torvodor.app.types

import android.content.Context
import android.os.Parcelable

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import unnamed.DataPolicyType

interface LicenseAgreement : Parcelable {
    @get:StringRes
    val title: Int

    @get:DrawableRes
    val acceptanceMessage: Int

    @get:DrawableRes
    val updateMessage: Int

    val type: DataPolicyType

    fun hasBeenAccepted(context: Context): Boolean

    fun markAsAccepted(context: Context, currentVersion: Int, currentLanguage: String)

    fun getAcceptedVersion(context: Context): Int

    fun getAcceptedLanguage(context: Context): String

    fun removeAcceptance(context: Context)
}
