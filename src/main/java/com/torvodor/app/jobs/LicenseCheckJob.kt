/*
 * Coroutine worker whose body is a LicenseCheckCoroutine created with this job. The companion
 * keeps process-wide check state: the current activity, a retry counter and the last CheckType,
 * which starts at RESET.
 */
package com.torvodor.app.jobs

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.torvodor.app.ui.common.LicenseCheckActivity
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import unnamed.LicenseCheckCoroutine
import unnamed.Interactor

class LicenseCheckJob(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    /**
     * The cast only satisfies coroutineScope's parameter type; it throws if LicenseCheckCoroutine
     * does not implement that function type.
     */
    override suspend fun doWork(): Result = coroutineScope(LicenseCheckCoroutine(this, null) as suspend CoroutineScope.() -> Result)

    lateinit var licenseCompletable: Completable
    lateinit var licenseStore: Interactor

    companion object {
        @JvmField var activeActivity: LicenseCheckActivity? = null
        @JvmField var retryCount: Int = 0
        @JvmField var checkType: CheckType = CheckType.RESET

        /** Records the check's new state; true when it was in that state already. */
        @JvmStatic
        fun updateCheckType(type: CheckType): Boolean {
            // For example, while checkType is RESET, updateCheckType(RESET) returns true. Passing
            // any other value returns false and stores that value.
            val unchanged = checkType == type
            checkType = type
            return unchanged
        }
    }
}
