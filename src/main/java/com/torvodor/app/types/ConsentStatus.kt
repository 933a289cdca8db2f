/*
 * Maps stored consent codes to statuses, and decides from the country configuration and the stored
 * code whether a consent should be displayed.
 */
package com.torvodor.app.types

import com.torvodor.app.core.App

import unnamed.PreferenceWriter
import unnamed.AppSetting
import unnamed.Interactor
import unnamed.Logger2

enum class ConsentStatus {
    NOT_SET, EMPTY, ACCEPTED, DECLINED;

    companion object {
        /**
         * Matches by ordinal, so 0 to 3 give NOT_SET to DECLINED; any other value makes first
         * throw.
         */
        @JvmStatic
        fun fromInt(value: Int): ConsentStatus = ConsentStatus.values().first { it.ordinal == value }

        @JvmStatic
        fun setUnknown(): Long = -1

        @JvmStatic
        fun fromLong(value: Long): ConsentStatus =
            when (value) {
                -1L -> EMPTY
                // -1, which setUnknown returns, maps to EMPTY. Every other code, such as 1 or 7,
                // maps to ACCEPTED.
                0L -> DECLINED
                else -> ACCEPTED
            }

        @JvmStatic
        fun shouldDisplayConsent(
            name : String,
            preference: Interactor?,
            statusCheck: (ConsentStatus) -> Boolean,
            vararg configTags: AppSetting
        ): Boolean {
            // Any disabled tag hides the consent. With no tags given, all() is true and this check
            // passes.
            if (!configTags.all { App.countryConfig.isConfigEnabled(it) }) return false

            if (preference == null) {
                return false
            }

            val code = (preference as PreferenceWriter).store.getValue() as Long?

            return if (code != null && statusCheck(fromLong(code))) {
                Logger2.logFormat("Consent display $name")
                true
            } else {
                false
            }
        }
    }
}
