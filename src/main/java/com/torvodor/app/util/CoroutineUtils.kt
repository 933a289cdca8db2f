/*
 * Helpers for coroutine scopes: named scopes on the main thread or the IO dispatcher, cancellation
 * with a message, and runners that launch work in a given scope. performNetworkRequest runs the
 * request on IO and logs each stage. It then dismisses the progress dialog and sends a null result
 * to the failure path and any other result to onSuccess.
 */
package com.torvodor.app.util

import android.app.Activity
import android.app.AlertDialog


import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

import java.util.concurrent.CancellationException

import unnamed.DialogUtils
import unnamed.NetworkErrorDialogs
import unnamed.p25

object CoroutineUtils {
    fun cancelScope(scope: CoroutineScope, message: String)  = scope.cancel(CancellationException(message))
    /**
     * The CoroutineScope factory adds a Job because this context has none.
     */
    fun createNamedDefaultScope(name: String): CoroutineScope = CoroutineScope(Dispatchers.IO) + CoroutineName(name)

    /** Hex text (two digits a byte) to its bytes. */
    @JvmStatic
    fun hexToBytes(hex: String): ByteArray = ByteArray(hex.length / 2) { hex.substring(2 * it, 2 * it + 2).toInt(16).toByte() }
    /**
     * MainScope supplies a SupervisorJob and Dispatchers.Main, so one failed child does not cancel
     * its siblings.
     */
    fun createNamedScope(name: String): CoroutineScope = MainScope() + CoroutineName(name)

    object Runners {
        fun <T> performNetworkRequest(
            scope: CoroutineScope,
            activity: Activity?,
            name: String,
            progressDialog: AlertDialog?,
            action: () -> T?,
            onSuccess: (T?) -> Unit,
            onFailure: ((Throwable?) -> Unit)?
        ) {
            scope.launch {
                p25.c("performNetworkRequest").a("----------")
                p25.c("performNetworkRequest").a("About to perform a network request")
                p25.c("performNetworkRequest").a("\t\tLocation: ${activity?.localClassName}")
                p25.c("performNetworkRequest").a("\t\tName: $name")
                var result: T? = null
                var error: Throwable? = null

                try {
                    // Only the action moves to IO; logging, dialog dismissal and the callbacks run
                    // on the scope's own dispatcher, which for createNamedScope is the main
                    // thread.
                    result = withContext(Dispatchers.IO) { action.invoke() }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so a cancelled scope ends the coroutine instead of
                    // reporting a failed request.
                    throw e
                } catch (e: Throwable) {
                    error = e
                }

                p25.c("performNetworkRequest").a("Network request result: $result")
                progressDialog?.let { DialogUtils.dismissDialog(it, "CoroutineUtils.performNetworkRequest()") }
                p25.c("performNetworkRequest").a("Dismissed the progress dialog")
                val successful = result as? Boolean ?: false
                p25.c("performNetworkRequest").a("The result as a boolean: $successful")
                // A null result always makes successful false, so this branch is taken exactly
                // when result is null; a non-null result, even Boolean false, reaches onSuccess.
                if (result == null && !successful) {
                    p25.c("performNetworkRequest").a("Request was NOT successful; invoking onFailure() or handling error")
                    // invoke returns Unit when onFailure is set, so the default dialog shows only
                    // without a callback; with no caught error it gets an IllegalStateException.
                    onFailure?.invoke(error) ?: NetworkErrorDialogs.showNetworkErrorDefault(activity, error ?: IllegalStateException("Network request returned no result"), null)
                } else {
                    p25.c("performNetworkRequest").a("Request was successful; invoking onSuccess()")
                    onSuccess.invoke(result)
                }
                p25.c("performNetworkRequest").a("Done with performNetworkRequest()")
                p25.c("performNetworkRequest").a("----------")
            }
        }

        fun runJobsAsync(scope: CoroutineScope, jobs: List<Job>) {
            // Starts the jobs in list order from one coroutine; a job already started is left as
            // it is.
            scope.launch { jobs.forEach { it.start() } }
        }
    }
}
