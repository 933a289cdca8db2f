/*
 * Fills the job's accountRepository from the app component on every run. The profile read then
 * goes through NetworkServiceImpl.
 */
package com.torvodor.app.jobs

import androidx.work.ListenableWorker.Result
import com.torvodor.app.core.App
import com.torvodor.app.network.NetworkServiceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Logger2
import unnamed.PreferenceWriter

/**
 * The account profile update: reads the signed-in account's profile from the account server and
 * stores its name, email, country and date of birth in the settings. Nothing is asked while no
 * user is signed in; a failed read is retried with WorkManager's back-off.
 */
suspend fun AccountProfileUpdateJob.accountProfileUpdate(): Result {
    accountRepository = App.appComponent.sessionTracker
    val service = accountRepository.get() as NetworkServiceImpl
    if (!service.isSignedIn()) {
        Logger2.info("Not signed in, account profile not updated")
        // The run returns success rather than retry, so a signed-out device does not keep
        // rescheduling the work.
        return Result.success()
    }
    return try {
        // blockingFirst blocks an IO thread, not the caller's. An error or an empty stream throws,
        // and the catch below handles it.
        val profile = withContext(Dispatchers.IO) { service.userAccountData().blockingFirst() }
        (service.firstNameSetting as PreferenceWriter).setValue(profile.firstName)
        (service.lastNameSetting as PreferenceWriter).setValue(profile.lastName)
        (service.emailSetting as PreferenceWriter).setValue(profile.email)
        (service.countrySetting as PreferenceWriter).setValue(profile.country)
        (service.dateOfBirthSetting as PreferenceWriter).setValue(profile.dateOfBirth)
        Result.success()
    } catch (throwable: Throwable) {
        Logger2.error(throwable, "Account profile update failed")
        // Any failure inside the try, including a failed setting write, retries the whole read.
        // Settings already written before the failure stay changed.
        Result.retry()
    }
}
