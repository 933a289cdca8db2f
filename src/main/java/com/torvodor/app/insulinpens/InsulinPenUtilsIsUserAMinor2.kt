package com.torvodor.app.insulinpens

import android.content.Context
import com.torvodor.app.core.App
import com.torvodor.app.network.NetworkServiceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.p25

/**
 * @return Is the user a minor
 */
internal suspend fun isUserAMinor(context: Context): Boolean =
    withContext(Dispatchers.IO) {
        // Without an account there is no age to check, so an account-less user is never treated
        // as a minor
        if (App.contextTracker.isAccountless()) return@withContext false

        // A null app context leaves the service null, so the result falls through to false.
        val appContext = App.from(context)
        // Service that verifies the date of birth
        val userProfileService = appContext?.accountSource?.get() as NetworkServiceImpl?

        // Any exception, not only network ones, makes the result true.
        try {
            // Get current user information (e.g Date of Birth, Country)
            val cachedUserData = userProfileService?.userAccountData()?.blockingFirst()
            // Check the user's age
            userProfileService?.let {
                // Missing cached data yields false rather than minor.
                return@withContext cachedUserData
                    ?.let { data -> it.checkMinorAge(data.country, data.dateOfBirth).blockingFirst(false) as Boolean } ?: false
            }
        } catch (e: Exception) {
            p25.d.b("Network Exception %s", e.message)
            // Network Exception therefore, assume the user is a minor
            return@withContext true
        }

        // No user data -- user cannot be age restricted
        return@withContext false
    }
