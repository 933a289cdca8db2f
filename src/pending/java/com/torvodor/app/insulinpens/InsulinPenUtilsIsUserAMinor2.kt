package com.torvodor.app.insulinpens

import android.content.Context
import com.torvodor.app.core.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.p25

/**
 * @return Is the user a minor
 */
internal suspend fun isUserAMinor(context: Context): Boolean =
    withContext(Dispatchers.IO) {
        // With the age check bypassed the user is never treated as a minor
        if (App.minorCheck.isBypassed()) return@withContext false

        // A null app context leaves the service null, so the result falls through to false.
        val appContext = App.from(context)
        // Service that verifies the date of birth
        val userProfileService = appContext?.userProfileServiceProvider?.get()

        // Any exception, not only network ones, makes the result true.
        try {
            // Get current user information (e.g Date of Birth, Country)
            val cachedUserData = userProfileService?.accountData?.f()
            // Check the user's age
            userProfileService?.let {
                // Missing cached data yields false rather than minor.
                return@withContext cachedUserData
                    ?.let { data -> it.verifyDateOfBirth(data.country, data.dateOfBirth).g(false) } ?: false
            }
        } catch (e: Exception) {
            p25.d.b("Network Exception %s", e.message)
            // Network Exception therefore, assume the user is a minor
            return@withContext true
        }

        // No user data -- user cannot be age restricted
        return@withContext false
    }
