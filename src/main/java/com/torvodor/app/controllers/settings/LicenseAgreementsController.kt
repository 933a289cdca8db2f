/*
 * Decides whether the Novo consent prompt is needed, and runs the flow that loads an agreement's
 * HTML file and shows it. shouldShowNovoConsent chains several suspend checks, and each check
 * moves its blocking work to Dispatchers.IO. configureAcceptanceDialog sets up a dialog whose
 * accept button calls showAgreement. showAgreement launches a Main coroutine that calls
 * getPathToHtml on IO, then opens AgreementPage or shows an error. An AgreementSession carries the
 * shared state: activity, repository, locale, agreement, currentVersion, progress dialog and error
 * dialog. getPathToHtml writes currentVersion before it reads it.
 */
package com.torvodor.app.controllers.settings

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioGroup
import android.widget.TextView

import com.jaldalin.app.cn.R
import com.torvodor.app.core.App
import com.torvodor.app.core.AppError
import com.torvodor.app.network.AgreementType
import com.torvodor.app.network.NetworkServiceImpl
import com.torvodor.app.types.ConsentStatus
import com.torvodor.app.types.DeviceStorageFullException
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.ui.common.NetworkErrorHandler
import com.torvodor.app.util.extensions.Direction

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.AgreementNavigator
import unnamed.AgreementPage
import unnamed.AgreementSession
import unnamed.AppLog
import unnamed.NovoConsents
import unnamed.acceptedVersion
import unnamed.checkBoxTextId
import unnamed.getType
import unnamed.identifier
import unnamed.dismiss
import unnamed.logValue
import unnamed.splashIntent
import unnamed.startWithDirection

/**
 * Holds no state of its own; every method works on the session or the arguments it is given.
 */
object LicenseAgreementsController {

    private suspend fun getAndSetPendingAgreementVersion(thisRun: AgreementSession) {
        with(thisRun) {
            withContext(Dispatchers.IO) {
                // Falls back to version 1 when the repository, the agreement type or the emitted
                // value is null; blockingFirst blocks the IO thread until the stream emits.
                val latestVersion = agreementRepository?.latestVersion(appLocale, agreement?.getType())?.blockingFirst() ?: 1

                // The assignment comes after this log, so it shows the session's previous
                // currentVersion next to the fetched one.
                AppLog.tag("AGREEMENTS").info("Agreement Version: $currentVersion; " +
                        "Latest Version: $latestVersion")

                thisRun.currentVersion = latestVersion
            }
        }
    }

    private suspend fun hasPendingNovoAgreement(activity: Activity?): Boolean = coroutineScope {
        val hasDeclined = NovoConsents.hasSetPendingNovoAgreement(activity)
        hasDeclined.logValue("hasSetPendingNovoAgreement")

        // Without the pending flag from NovoConsents, the shared-preferences value is never read.
        if (!hasDeclined) return@coroutineScope false

        // Reads the preferences file named after the package; a missing key or a null activity
        // counts as pending (true).
        val isNovoTile = activity?.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
            ?.getBoolean("pending_novo_consent", true) ?: true
        isNovoTile.logValue("pendingNovoAgreement")
        isNovoTile
    }

    private suspend fun hasUserAcceptedNovoFromNewYu(networkService: NetworkServiceImpl?): Boolean = coroutineScope {
        withContext(Dispatchers.IO) {
            try {
                // A null service, account, consents object or status turns into -1L, which is
                // passed to ConsentStatus.fromLong like any other key.
                val statusKey = networkService?.userAccountData()?.blockingFirst()?.consents?.novoConsentStatus() ?: -1L
                val status = ConsentStatus.fromLong(statusKey)
                status.logValue("ConsentStatus#fromLong($statusKey)")

                // Only ACCEPTED gives true; every other status, including the one mapped from -1L,
                // gives false.
                status == ConsentStatus.ACCEPTED

            } catch (exception: NoSuchElementException) {
                AppLog.warn(exception, "trying to get userProfile from NewYu")
                false
            } catch (exception: Exception) {
                // Any other exception is logged and yields false, so the later checks still run.
                // Catch order matters: NoSuchElementException is an Exception, so it must stay
                // above this clause to be logged and mapped to false.
                AppLog.error(exception)
                false
            } catch (error: Error) {
                // Errors are swallowed here as well, so this check never throws to
                // shouldShowNovoConsent.
                false
            }
        }.also { it.logValue("hasUserAcceptedNovoFromNewYu") }
    }

    private suspend fun didUserAcceptNovo(activity: Activity?): Boolean = coroutineScope {
        withContext(Dispatchers.IO) {
            NovoConsents.isAccepted(activity)
        }.also { it.logValue("didUserAcceptNovo") }
    }

    private suspend fun hasActiveNovoPen(): Boolean = coroutineScope {
        withContext(Dispatchers.IO) {
            val pasController = App.sessionSupervisor

            val pens = pasController.fetchAllDevices()

            // A null device list or a list with no activated pen gives false; one activated pen is
            // enough for true.
            pens?.any { it.activated } ?: false
        }.also { it.logValue("hasActiveNovoPen") }
    }

    private suspend fun isUserAMinor(networkService: NetworkServiceImpl?): Boolean = coroutineScope {
        withContext(Dispatchers.IO) {
            try {
                // blockingFirst(false) turns an empty stream into false, and a null service also
                // gives false.
                networkService?.isMinor()?.blockingFirst(false) ?: false
            } catch (exception: Exception) {
                AppLog.error(exception)
                false
            }
        }.also { it.logValue("isUserAMinor") }
    }

    /**
     * Returns true only if all four conditions hold, checked in order: not accepted remotely, a
     * pending agreement or an active pen, not accepted locally, and not a minor. Example: no
     * remote acceptance, pending flag unset, one activated pen, no local acceptance and an adult
     * user gives true. hasActiveNovoPen runs only when hasPendingNovoAgreement returned false.
     */
    suspend fun shouldShowNovoConsent(networkService: NetworkServiceImpl?, activity: Activity?): Boolean {
        if (hasUserAcceptedNovoFromNewYu(networkService)) return false
        if (!hasPendingNovoAgreement(activity) && !hasActiveNovoPen()) return false
        if (didUserAcceptNovo(activity)) return false
        if (isUserAMinor(networkService)) return false

        return true
    }

    /**
     * The returned listener ignores the dialog and button index and only starts the splash intent
     * with a backward transition; if splashIntent gives null, the click has no effect.
     */
    fun onClickDecline(po: AgreementSession): (DialogInterface, Int) -> Unit {
        return { _, _ ->
            AppLog.info("logging out and going back to splash")
            val startSplash = splashIntent(po.activity)
            if (startSplash != null) {
                startSplash.startWithDirection(po.activity, Direction.BACKWARD)
            }
        }
    }

    /**
     * A null onShow gives a callback that does nothing.
     */
    fun showAgreementSelectorDialog(onShow: ((AlertDialog) -> Unit)?): (AlertDialog) -> Unit {
        return { dialog -> onShow?.invoke(dialog) }
    }

    fun configureAcceptanceDialog(dialog: AlertDialog, po: AgreementSession, resources: Resources?) {
        // Assign the views
        val radioGroup = dialog.findViewById<RadioGroup?>(R.id.radioGroupHipaa)
        // The HIPAA radio group and checkbox are hidden, so the dialog shows only the label and
        // buttons.
        val hipaaDisclaimer = dialog.findViewById<CheckBox?>(R.id.checkBox)
        val disclaimerLabel = dialog.findViewById<TextView?>(R.id.checkBoxText)
        val acceptButton = dialog.findViewById<Button>(R.id.ll_alertDialog_accept)
        val cancelButton = dialog.findViewById<Button?>(R.id.ll_alertDialog_cancel)

        // Hide the HIPAA UI elements
        radioGroup?.visibility = View.GONE
        hipaaDisclaimer?.visibility = View.GONE

        // Show the checkbox text
        if (disclaimerLabel != null) {
            disclaimerLabel.visibility = View.VISIBLE
            // When the session has no agreement, resource id 0 is passed to setText.
            disclaimerLabel.setText(po.agreement?.checkBoxTextId() ?: 0)
            // The accept button turns blue only when both the label exists and resources were
            // given.
            if (resources != null) {
                val color = resources.getColor(R.color.blue, null)
                acceptButton?.setTextColor(color)
            }
        }

        // Enable the button
        acceptButton.isEnabled = true

        // Set the button listeners
        acceptButton.setOnClickListener(onClickAccept(po))
        // Cancel only dismisses the dialog and leaves the session as it is.
        cancelButton?.setOnClickListener(onClickCancel(dialog))
    }


    private fun onClickCancel(dialog: AlertDialog): View.OnClickListener {
        return View.OnClickListener { dialog.dismiss() }
    }

    private fun onClickAccept(po: AgreementSession): View.OnClickListener {
        // The same session is passed as both arguments, so thisRun and po are one object for
        // clicks from this dialog; the clicked view is not used.
        return View.OnClickListener { v -> showAgreement(po, po) }
    }

    private suspend fun getPathToHtml(po: AgreementSession) : String?{
        withContext(Dispatchers.IO){
            // Must run before the version comparison below, which reads the currentVersion it
            // stores.
            getAndSetPendingAgreementVersion(po)
        }

        // Make sure all data is present
        val user = po.activity
        val agreement = po.agreement
        // If the activity, repository, agreement or locale is null, no lookup is made and the
        // method returns null.
        val path = if (user != null && po.agreementRepository != null && agreement != null && po.appLocale != null) {

            //last accepted agreement
            val acceptedVersion = agreement.acceptedVersion(user)
            var version = acceptedVersion
            //latest available agreement version
            val currentVersion = po.currentVersion
            // The newer version is used only when useLatestVersion is set. Example: accepted 2 and
            // current 3 with the flag set gives 3; without the flag it gives 2. If accepted is 4
            // and current is 3, version stays 4.
            if (acceptedVersion < currentVersion && po.useLatestVersion) {
                version = currentVersion
            }

            val identifier = po.agreement?.getType()?.identifier()
            AppLog.tag("AGREEMENTS").info("getPathToHTMLFile: identifier=$identifier; " +
                    "appLocale=${po.appLocale}; " +
                    "acceptedVersion=$acceptedVersion; " +
                    "currentVersion=${po.currentVersion}; " +
                    "version=$version")

            po.agreementRepository?.htmlFilePath(po.agreement?.getType(),
                    po.appLocale,
                    version
            )
        } else {
            AppLog.tag("AGREEMENTS").info("getPathToHTMLFile: all null")
            null
        }
        // Blocks until the repository stream emits the file path.
        return path?.blockingFirst()
    }

    /**
     * Start and present the agreement view flow.
     */
    fun showAgreement(thisRun: AgreementSession, po: AgreementSession) {
        CoroutineScope(Dispatchers.Main).launch {
            val location = thisRun.activity
            val dialog = thisRun.progressDialog

            // Full storage shows a dialog whose button finishes the activity. Any other error
            // shows a generic network error: for RWE agreements its button moves on with
            // AgreementNavigator.showNext(po, false), otherwise it finishes the activity.
            val onFailure: ((Throwable?) -> Unit)? = { error: Throwable? ->
                // device storage is full
                if (error is DeviceStorageFullException) {
                    thisRun.errorDialog = PassingObjects.Dialog.create(thisRun.activity,
                            msgId = R.string.insufficientSpaceMessage,
                            buttonPositiveAction = { dialogInterface, i ->
                                thisRun.activity?.finish()
                            }).show()
                } else {
                    NetworkErrorHandler.showAppError(thisRun.activity, AppError(AppError.Reason.NS_UNEXPECTED, error),
                            R.string.defaultNetworkErrorMessage) { dialogInterface, i ->
                        if (po.agreement?.getType() == AgreementType.RWE) {
                            AgreementNavigator.showNext(po, false)
                        } else {
                            thisRun.activity?.finish()
                        }
                    }
                }
            }

            val tag = "performNetworkRequest"
            AppLog.tag(tag).debug("----------")
            AppLog.tag(tag).debug("About to perform a network request")
            AppLog.tag(tag).debug("\t\tLocation: ${location?.localClassName}")
            AppLog.tag(tag).debug("\t\tName: AgreementView")

            var error: Throwable? = null
            // Any throwable but cancellation from loading the path is kept in error for onFailure
            // instead of escaping the coroutine.
            val result: Any? = try {
                // getPathToHtml blocks on Rx streams, so it runs on IO while this coroutine stays
                // on Main for the UI work after it.
                withContext(Dispatchers.IO) {
                    getPathToHtml(po)
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops instead of reaching the failure
                // branch.
                throw e
            } catch (e: Throwable) {
                error = e
                null
            }
            AppLog.tag(tag).debug("Network request result: $result")

            // Hide the progress dialog
            dialog?.dismiss("CoroutineUtils.performNetworkRequest()")
            // The progress dialog is dismissed before the branch below, so it disappears on both
            // success and failure.
            AppLog.tag(tag).debug("Dismissed the progress dialog")

            // getPathToHtml gives a String or null, never a Boolean, so success is false here and
            // the branch depends on whether result is null.
            val success = result as? Boolean ?: false
            AppLog.tag(tag).debug("The result as a boolean: $success")

            // A null path, whether from missing session data or from a caught exception, goes to
            // onFailure with whatever error was recorded, which may be null.
            if (result == null && !success) {
                AppLog.tag(tag).debug("Request was NOT successful; invoking onFailure() or handling error")

                // Show the error
                onFailure?.invoke(error) ?: NetworkErrorHandler.showError(location, error)
            } else {
                AppLog.tag(tag).debug("Request was successful; invoking onSuccess()")

                // This is the result from the network request
                val path = result as String

                // Show the agreement
                val toGo = if (!po.anchor.isNullOrEmpty()) "#" + po.anchor else ""
                // A non-empty anchor is appended as a "#anchor" fragment, for example "terms"
                // becomes "#terms"; otherwise an empty string is passed.
                AgreementPage.open(path, toGo, thisRun.contentView, thisRun.activity)
            }

            AppLog.tag(tag).debug("Done with performNetworkRequest()")
            AppLog.tag(tag).debug("----------")
        }
    }

}
