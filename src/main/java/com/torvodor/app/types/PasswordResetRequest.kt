/*
 * Sends one password reset request for the given email and reports the outcome through dialogs.
 * The request runs on the IO dispatcher through the service cast to NetworkServiceImpl, blocking
 * for its first mapped value; any error except cancellation is kept and the result becomes null. A
 * true result runs onSuccess, which shows a confirmation dialog that also dismisses the progress
 * dialog when acknowledged. A false or null result runs onFailure, which dismisses the progress
 * dialog and shows the default network error dialog. Each callback clicks the cancel button of
 * thisRun while building its log message.
 */
package com.torvodor.app.types

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import com.jaldalin.app.cn.R
import com.torvodor.app.network.NetworkServiceImpl
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Coordinator
import unnamed.Logger2
import unnamed.NetworkErrorDialogs
import unnamed.ResponseMapper

/**
 * Performs max one network request and invokes either one of the 2 callbacks:
 * onFailure and onSuccess.
 */
suspend fun sendPasswordReset(
    activity: Activity?,
    networkService: Coordinator?,
    email: String,
    thisRun: AlertDialog?,
    progressDialog: AlertDialog?
) {
    val logTag = "performNetworkRequest"
    val classLocation = activity?.localClassName

    // A null throwable does nothing here; the failure branch below always passes one, using an
    // IllegalStateException when nothing was caught.
    val onFailure: ((Throwable?) -> Unit)? = { e ->
        if (e != null) {
            Logger2.log("cancel listener called? ${PassingObjects.Dialog.getButtonCancel(thisRun)?.callOnClick()}; failed")

            progressDialog?.dismiss()
            NetworkErrorDialogs.showNetworkErrorDefault(
                activity,
                e,
                null
            )
        }
    }

    // Does its dialog work on Dispatchers.Main, whatever dispatcher the caller runs on.
    val onSuccess: suspend () -> Unit = {
        withContext(Dispatchers.Main) {
            Logger2.log("cancel listener called? ${PassingObjects.Dialog.getButtonCancel(thisRun)?.callOnClick()}; succeeded")
            // Reset password email has been sent.
            PassingObjects.Dialog.ok(activity, message = R.string.passwordResetSent) { dialogOk, _ ->
                dialogOk.dismiss()
                progressDialog?.dismiss()
            }.show()
        }
    }

    Logger2.tag(logTag).log("----------")
    Logger2.tag(logTag).log("About to perform a network request")
    Logger2.tag(logTag).log("\t\tLocation: $classLocation")
    Logger2.tag(logTag).log("\t\tName: Password reset request")

    // When onFailure() is used, onSuccess() won't get executed.
    var error: Throwable? = null
    // A null service makes the safe call yield null, and the elvis turns that into false, so the
    // failure branch runs with the generic error.
    val result: Boolean? = try {
        withContext(Dispatchers.IO) {
            (networkService as NetworkServiceImpl?)?.let { service ->
                service.numera!!.requestPasswordReset(service.domain, service.gatewayType, email)
                    .map(ResponseMapper(service, 1))
            }?.blockingFirst(false) as Boolean? ?: false
        }
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of being reported as a failed
        // request.
        throw e
    } catch (e: Throwable) {
        error = e
        null
    }

    Logger2.tag(logTag).log("Network request result: $result")

    Logger2.tag(logTag).log("Dismissed the progress dialog")

    // Maps the null left by a caught error to false.
    val resultAsBoolean = result as? Boolean ?: false
    Logger2.tag(logTag).log("The result as a boolean: $resultAsBoolean")

    // A null or false result takes the failure branch; only a true result runs onSuccess.
    if (!resultAsBoolean) {
        Logger2.tag(logTag).log(
            "Request was NOT successful; " +
            "invoking onFailure() or handling error"
        )
        val failure = error ?: IllegalStateException("Password reset request was not successful")
        onFailure?.invoke(failure) ?: NetworkErrorDialogs.showNetworkErrorDefault(activity, failure, null)
    } else {
        Logger2.tag(logTag).log("Request was successful; invoking onSuccess()")
        if (result == true) {
            onSuccess()
        }
    }

    Logger2.tag(logTag).log("Done with performNetworkRequest()")
    Logger2.tag(logTag).log("----------")
}
