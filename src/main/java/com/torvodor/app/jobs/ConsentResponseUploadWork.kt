/*
 * One index drives everything here. It picks the ConsentUploadType, the stored agreement type, and
 * the slot in the job's shared uploadedFlags, retryCounts and uploadTags arrays, so all of these
 * must keep one order. An index outside them throws before the try is reached.
 */
package com.torvodor.app.jobs

import androidx.work.ListenableWorker.Result
import com.torvodor.app.core.App
import com.torvodor.app.network.NetworkServiceImpl
import com.torvodor.app.types.Consent
import com.torvodor.app.types.ConsentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ConsentState
import unnamed.ConsentUploadType
import unnamed.Logger2
import unnamed.WorkJobs

/** The agreement that keeps each consent's answer in the agreement store, in ConsentUploadType's order. */
private val storedAnswerTypes = arrayOf(unnamed.ConsentType.HIPAA, unnamed.ConsentType.RWE, unnamed.ConsentType.NOVO)

/**
 * The consent answer upload. The input numbers (see ConsentResponseUploadJob.schedule) give the
 * consent's type, the answer, and whether the stored answer is sent instead. Nothing is sent while
 * no user is signed in; a failed upload is queued again under its type's tag after the type's
 * growing retry delay.
 */
suspend fun ConsentResponseUploadJob.consentResponseUpload(): Result {
    // Missing input fails the run without rescheduling it.
    val input = inputData.getIntArray("data") ?: return Result.failure()
    val index = input[0]
    // Example: [1, 0, 1] ignores the 0 and sends whether the stored RWE agreement is ACCEPTED;
    // with no stored agreement it sends false. An input with 0 as its third value sends its second
    // value without reading the store.
    val accepted = if (input[2] == 1) {
        App.agreementStore.findAgreement(storedAnswerTypes[index])?.status == ConsentState.ACCEPTED
    } else {
        input[1] == 1
    }
    val type = when (ConsentUploadType.values()[index]) {
        ConsentUploadType.HIPAA -> ConsentType.HIPAA
        ConsentUploadType.RWE -> ConsentType.REAL_WORLD_EVIDENCE
        ConsentUploadType.PEN -> ConsentType.NOVO_PRODUCT_SHARING
    }
    consentRepository = App.appComponent.sessionTracker
    val service = consentRepository.get() as NetworkServiceImpl
    if (!service.isSignedIn()) {
        Logger2.info("Not signed in, %s consent not uploaded", type.type)
        return Result.success()
    }
    return try {
        withContext(Dispatchers.IO) { service.updateConsent(Consent(accepted, type)).blockingFirst() }
        // The count is reset to 0 so that the next failure of this type starts again at 60 s.
        ConsentResponseUploadJob.uploadedFlags[index] = true
        ConsentResponseUploadJob.retryCounts[index] = 0
        Logger2.info("%s consent uploaded", type.type)
        Result.success()
    } catch (throwable: Throwable) {
        Logger2.error(throwable, "%s consent upload failed", type.type)
        // The type's retry delay starts at 60 s and doubles up to an hour, as the other uploads do.
        val retryCounts = ConsentResponseUploadJob.retryCounts
        // Example: 0 gives 60, 60 gives 120, 1920 gives 3600 rather than 3840, and 3600 stays
        // 3600.
        retryCounts[index] = if (retryCounts[index] == 0) 60 else minOf(retryCounts[index] * 2, 3600)
        // The same input array goes back in, so the rescheduled run uploads the same consent and
        // answer.
        WorkJobs.rescheduleJob(applicationContext, ConsentResponseUploadJob::class.java, true,
                ConsentResponseUploadJob.uploadTags[index], "consent response upload", throwable, retryCounts[index].toLong(), input)
        Result.failure()
    }
}
