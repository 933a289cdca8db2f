/*
 * Holds the list of consent agreement models and records, resets and checks the user's answers to
 * them. buildAgreements makes one model per enabled ConsentType through AgreementModelFactory.
 * keepAnswer, reprocessRejected and saveAgreement write answers to the agreement store's
 * preferences under keys such as TYPE_accepted and TYPE_acceptedVersion, then rebuild the list.
 * areAllAccepted and getPendingAgreements read the current list, and keepAnswer also sends an
 * analytics event and may queue an upload job.
 */
package unnamed

import com.torvodor.app.core.state.AppStateValue

import com.jaldalin.app.cn.R
import com.torvodor.app.agreements.models.AgreementModel
import com.torvodor.app.core.App
import com.torvodor.app.jobs.ConsentResponseUploadJob
import com.torvodor.app.types.Analytics
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.NoSuchElementException

class AgreementManager(val environment: ModuleDispatcher, val preferencesHolder: ActionModeCallback2, val services: ActionModeCallback2, val agreementProvider: AgreementProvider, val logger: AgreementLogger, val sessionId: String) {
    val iconSize: Float = 24f

    /** Hours between two looks for updated agreements (Home checks on resume once this has passed). */
    val checkIntervalHours: Int = 24

    val cache: HashMap<String, Any>? = null

    /**
     * Empty until the first buildAgreements call. Each build replaces it with a new list rather
     * than changing it in place.
     */
    var agreements: List<AgreementModel> = ArrayList()

    /**
     * Privacy notice and terms of use are never reported, and neither is an UNKNOWN status.
     * ACCEPTED sends TRUE and any other status sends FALSE. Without an analytics instance the ?.
     * chain stops and nothing is logged.
     */
    fun logConsent(model: AgreementModel) {
        if (model.agreement == ConsentType.PRIVACY_NOTICE || model.agreement == ConsentType.TERMS_OF_USE) {
            return
        }
        val analytics: Analytics? = App.instance?.analytics
        var accepted = "false".uppercase(Locale.ROOT)

        when (model.status) {
            ConsentState.UNKNOWN -> return
            ConsentState.ACCEPTED -> accepted = "true".uppercase(Locale.ROOT)
            else -> {}
        }
        // The accountless-create entry point is reported as the accountless sign-up flow
        val consentFlow = if (App.contextTracker.currentState == AppStateValue.ACCOUNTLESS_CREATE)
            "accountlessSignUp"
        else "firstOnboarding"

        analytics?.createEvent("consent_response")
            ?.putAttribute("module", "onboarding")
            ?.putAttribute("action", "consent")
            ?.putAttribute("consentFlow", consentFlow)
            ?.putAttribute("type", model.agreement.name)
            ?.putAttribute("status", accepted)
            ?.log()
    }

    /**
     * Keeps the user's answer to the agreement (accepted at the given version, or at its updated
     * version, in the app's locale), reports it and queues the upload of a consent the account
     * server keeps.
     */
    fun keepAnswer(model: AgreementModel, accepted: Boolean, version: Int? = null) {
        // Only an acceptance passes the appLocale string resource and the optional version.
        if (accepted) model.accept(true, App.appContext.getString(R.string.appLocale), version) else model.reject(true)
        saveAgreement(model)
        logConsent(model)
        // Only HIPAA, RWE and NOVO answers are uploaded, with NOVO sent under the PEN upload type.
        // Every other type maps to null, so no job is scheduled.
        val upload = when (model.agreement) {
            ConsentType.HIPAA -> ConsentUploadType.HIPAA
            ConsentType.RWE -> ConsentUploadType.RWE
            ConsentType.NOVO -> ConsentUploadType.PEN
            else -> null
        }
        upload?.let { ConsentResponseUploadJob.schedule(App.appContext, it, accepted, false) }
    }

    /** The sign-in screen's name for buildAgreements: the list is rebuilt for the account now signed in. */
    fun sync() = buildAgreements()

    /**
     * Creates a model for each ConsentType in declaration order and keeps those whose enabled flag
     * is true. For example, with three types of which one is disabled, the log reads "Built 2
     * agreements".
     */
    fun buildAgreements() {
        val built = ConsentType.entries.map { type ->
            logger.log("Building [${type.name}]")
            AgreementModelFactory.create(type, services, environment, preferencesHolder, logger, cache)
        }.filter { it.enabled }
        logger.log("Building agreement list... Built ${built.size} agreements")
        agreements = ArrayList(built)
    }

    /**
     * Each save rebuilds agreements. The loop still walks the list it started with, because the
     * field is reassigned rather than mutated.
     */
    fun reprocessRejected() {
        for (model in agreements) {
            val status = model.status
            if (status == ConsentState.REJECTED && model.presentedToUser) {
                model.status = status
                model.presentedToUser = false
                saveAgreement(model)
            }
        }
    }

    /**
     * Returns true only when every agreement either needs no consent or has a file for its
     * updatedVersion in the current language tag. The loop stops at the first failure. An empty
     * list returns false, because the flag starts false. For example, [no consent needed, required
     * but missing] gives true, then false, so the result is false.
     */
    fun areAllAccepted(): Boolean {
        var allAccepted = false
        for (a in agreements) {
            val currentLocale = preferencesHolder.getLanguageTag()
            val consentType = a.agreement
            allAccepted = if (!consentType.config.consentRequired) {
                true
            } else {
                // Throws ClassCastException when fileLocator is not an AgreementFileLocator.
                val agreementLocator = services.fileLocator as AgreementFileLocator
                val updatedVersion = a.updatedVersion
                agreementLocator.hasAgreement(consentType.name, updatedVersion, currentLocale)
            }
            if (!allAccepted) break
        }
        return allAccepted
    }

    /**
     * Returns at once, because the download runs in a new Default-dispatcher scope. Failures go to
     * AgreementDownloadExceptionHandler, which gets the callback and the scope.
     */
    fun downloadUpdates(callback: SyncCompletionCallback) {
        logger.log("Downloading updated agreements. Are we blocking? true")
        val scope = CoroutineScope(Dispatchers.Default)
        val handler = AgreementDownloadExceptionHandler(CoroutineExceptionHandler, callback, scope)
        logger.log("Launching coroutine to download data")
        scope.launch(handler) { LocaleDownloadSuspendLambda(this@AgreementManager, callback).download() }
    }

    /**
     * Returns the first match. It returns null, after a log line, when no model of that type
     * exists, including a type that buildAgreements filtered out as disabled.
     */
    fun findAgreement(agreementType: ConsentType): AgreementModel? {
        return try {
            agreements.first { model -> model.agreement == agreementType }
        } catch (e: NoSuchElementException) {
            logger.log("Agreement ${agreementType.name} not found.")
            null
        }
    }

    /**
     * The copy lets callers change the result without touching agreements.
     */
    fun getPendingAgreements(): ArrayList<AgreementModel> {
        val list = ArrayList(agreements.filter {
            it.needsAcceptance()
        })

        logger.debug("${list.size} agreements need updating")
        return list
    }

    /**
     * Builds a model for every ConsentType, enabled or not, so the four keys are removed for
     * disabled types too.
     */
    fun resetAgreements() {
        logger.log("Resetting agreements")
        val agreements = ConsentType.entries.map {
            AgreementModelFactory.create(it, services, environment, preferencesHolder, logger, cache)
        }
        agreements.forEach {
            val agreementStore = services.agreementStore as AgreementStore
            val type = it.agreement
            agreementStore.agreementSource.log("Resetting agreement ${type.name}")
            agreementStore.removeAgreement("${type.name}_accepted")
            agreementStore.removeAgreement("${type.name}_acceptedVersion")
            agreementStore.removeAgreement("${type.name}_acceptedLocale")
            agreementStore.removeAgreement("${type.name}_presented")
        }

        logger.log("Agreements successfully reset")
        buildAgreements()
    }

    /** Sign-out: the stored answers of every agreement are dropped. */
    fun clear() = resetAgreements()

    fun saveAgreement(agreement: AgreementModel) {
        logger.log("Saving agreement.... $agreement")
        val agreementStore = services.agreementStore as AgreementStore

        // Saved agreement info from preferences
        val type = agreement.agreement
        val acceptedVersion = agreementStore.preferences.getInt("${type.name}_acceptedVersion", -1)
        val acceptedLocale = agreementStore.preferences.getString("${type.name}_acceptedLocale", null)

        if (acceptedLocale != null) {
            val consentManager = services.fileLocator as AgreementFileLocator
            consentManager.findAgreementFile(type.name, acceptedVersion, acceptedLocale)
        }
        logger.log("Fetched agreement data....")

        // Persist the status and accepted version of this agreement type...
        agreementStore.agreementSource.log("Saving agreement ${type.name}")
        agreementStore.preferences.edit().putString("${type.name}_accepted", agreement.status.name).apply()
        agreementStore.preferences.edit().putBoolean("${type.name}_presented", agreement.presentedToUser).apply()
        agreementStore.preferences.edit().putInt("${type.name}_acceptedVersion", agreement.acceptedVersion).apply()
        // The locale key is written only when the model has one, so an earlier stored locale stays
        // when it is null.
        if (agreement.acceptedLocale != null) {
            agreementStore.preferences.edit().putString("${type.name}_acceptedLocale", agreement.acceptedLocale).apply()
        }
        agreementStore.preferences.edit()
            .putInt("${type.name}_updatedVersion", agreement.updatedVersion)
            .apply()
        logger.log("Saved agreement " + agreement)

        // Reset data
        buildAgreements()
    }
}
