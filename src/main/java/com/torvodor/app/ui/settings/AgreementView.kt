/*
 * Runs a sequence of license agreements as an activity, showing each one as a HIPAA or non-HIPAA
 * fragment in a single container and moving forward or back through the list as the user accepts
 * or presses back. The list arrives as a parcelable extra built by the companion's intent
 * factories. The companion-level agreementExit records where the flow should land: createIntent
 * sets it, onCreate reads it to drop agreements that are already settled, and navigateToNextStage
 * consumes it to start the next screen. currentAgreementIndex, agreementDepth and currentAgreement
 * are shared by showAgreement, showNextAgreement, onBackPressed and goToPreviousAgreement, and
 * they must move together. A pending_versions extra switches on update mode, where an unaccepted
 * version is announced by a dialog and backing out at the first page ends the process.
 */
package com.torvodor.app.ui.settings

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jaldalin.app.cn.R
import com.torvodor.app.controllers.settings.LicenseAgreementsController
import com.torvodor.app.core.App
import com.torvodor.app.core.state.AgreementExit
import com.torvodor.app.core.state.AppStateValue
import com.torvodor.app.network.NetworkService
import com.torvodor.app.network.NetworkServiceImpl
import com.torvodor.app.types.ConsentStatus
import com.torvodor.app.types.LicenseAgreement
import com.torvodor.app.types.PassingObjects.ActivitySource
import com.torvodor.app.types.PassingObjects.Dialog
import com.torvodor.app.ui.account.AccountBenefitsActivity
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity
import com.torvodor.app.ui.setup.CountrySelectionActivity
import com.torvodor.app.ui.setup.NameAndBirthDateActivity
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import timber.log.Timber
import kotlin.coroutines.CoroutineContext
import kotlin.system.exitProcess
import unnamed.AccountLoginIntents
import unnamed.ActivityLauncher
import unnamed.AppSetting
import unnamed.DataPolicyType
import unnamed.AgreementBackStackListener
import com.torvodor.app.ui.settings.AgreementFragment
import unnamed.AgreementLogger
import unnamed.AgreementPresenter
import unnamed.ActivityComponent
import unnamed.AppActivityComponent
import unnamed.HipaaAgreementFragment
import unnamed.NonHipaaAgreementFragment
import unnamed.PenDialogActivity
import unnamed.Interactor
import unnamed.PreferenceWriter
import unnamed.AppUtils2
import unnamed.SettingsStore
import unnamed.DialogUtils
import unnamed.isValidIndex
import unnamed.recordVersion
import unnamed.requireNotNull
import unnamed.setAgreementFlowDone

/**
 * Acts as the fragments' AgreementFragment.Host, and as a CoroutineScope so that the bare launch
 * in showAgreement runs in this activity's MainScope.
 */
class AgreementView : PenDialogActivity(), AgreementFragment.Host, CoroutineScope {

    var networkService: NetworkServiceImpl? = null

    var settingsStore: SettingsStore? = null

    /**
     * Passed to logOut2 when back on the first page leads out of a flow entered from the home
     * activity.
     */
    var exitCallback: (() -> Unit)? = null

    /**
     * Supplies the start intent used by launchInitialIntent, and by navigateToNextStage for most
     * exits.
     */
    var initialIntent: Provider<Intent>? = null

    var agreementVersions: Provider<Map<LicenseAgreement, @JvmSuppressWildcards Int?>>? = null
    private var agreements: ArrayList<LicenseAgreement>? = null
    var accountId: String? = null
    /**
     * Taken from the anchor extra in updateCurrentAgreement and passed to each presenter.
     */
    var anchor: String? = null
    private var consentVisibleFlag: Provider<Boolean>? = null
    /**
     * Version numbers that run parallel to agreements: showAgreement compares pendingVersions[i]
     * with the accepted version of agreements[i].
     */
    private var pendingVersions: ArrayList<Int>? = null

    /**
     * Set in inject from hipaaAcceptedTimeProvider. onCreate passes it to shouldDisplayConsent
     * and, when it is a PreferenceWriter, logs its stored value.
     */
    var hipaaAcceptedTime: Interactor? = null

    var rweAcceptedTime: Interactor? = null

    /**
     * Points one past the agreement on screen, because showNextAgreement increments it after
     * updateCurrentAgreement has read the old value. With agreements [A, B] and B showing, it is
     * 2; onBackPressed subtracts 2 to reach A, and goToPreviousAgreement adds 1 back.
     */
    private var currentAgreementIndex = 0
    /**
     * Counts the agreement pages pushed: each showNextAgreement adds one and each back press
     * removes one. At 0, back leaves the flow through goToPreviousAgreement's first branch.
     */
    var agreementDepth: Int = 0
    var currentAgreement: LicenseAgreement? = null
    var activitySource: ActivitySource = ActivitySource.NONE
    /**
     * Holds the update-announcement dialog created in showAgreement; it is dismissed in onDestroy
     * and handed to each presenter.
     */
    private var updateDialog: AlertDialog? = null
    /**
     * True when the intent carried pending_versions; it selects update mode in showAgreement,
     * updateCurrentAgreement and goToPreviousAgreement.
     */
    private var hasPendingUpdates = false
    var isFromHelpMenu: Boolean = false

    /**
     * Every fragment that showFragment adds goes on the back stack under this one name.
     */
    private val backStackName = "agreementsBackStack"
    /**
     * Tag used both to add fragments and to find the visible one on back; it holds the current
     * agreement type's value.
     */
    private var currentFragmentTag: String? = null

    private var containerId = R.id.agreement_accept_frameLayout

    /**
     * Main-thread scope tied to this activity; onDestroy cancels it, so a pending
     * navigateToNextStage does not run after the activity is gone.
     */
    private val coroutineScope = MainScope()

    private val agreementLogger = AgreementLogger()

    /**
     * Throws ClassCastException unless the component is an AppActivityComponent. Fills fields not
     * declared in this class as well as this class's own; hipaaAcceptedTime and rweAcceptedTime
     * come from the same providers as the matching preference fields.
     */
    override fun inject(component: ActivityComponent) {
        component as AppActivityComponent
        eventTracker = component.eventTrackerProvider.get()
        analytics = component.analyticsProvider.get()
        database = component.databaseProvider.get()
        appPreferences = component.appPreferencesProvider.get()
        clock = component.clockProvider.get()
        userProfileProvider = component.userProfileProvider
        baseSettingsStore = component.settingsStoreProvider.get()
        sensorRepository = component.sensorRepositoryProvider.get()
        glucoseRepository = component.glucoseRepositoryProvider.get()
        notificationHelper = component.notificationHelperProvider.get()
        launchIntentProvider = component.initialIntentProvider
        accountManagerProvider = component.accountManagerProvider
        agreementVersionsProvider = component.agreementVersionsProvider
        alarmsManager = component.alarmsManagerProvider.get()
        penRepositoryProvider = component.penRepositoryProvider
        hipaaAcceptedTimePreference = component.hipaaAcceptedTimeProvider.get()
        rweAcceptedTimePreference = component.rweAcceptedTimeProvider.get()
        remoteConfigProvider = component.remoteConfigProvider
        dispatcher = component.dispatcherProvider.get()
        errorReporter = component.errorReporterProvider.get()
        alarmDefaultsSetter = component.errorReporterProvider.get() as Interactor
        dialogHelper = component.dialogHelperProvider.get()
        hipaaAcceptedTime = component.hipaaAcceptedTimeProvider.get()
        rweAcceptedTime = component.rweAcceptedTimeProvider.get()
        networkService = component.networkServiceProvider.get()
        settingsStore = component.settingsStoreProvider.get()
        exitCallback = component.exitCallbackProvider.get()
        initialIntent = component.initialIntentProvider
        agreementVersions = component.agreementVersionsProvider
        component.userIdProvider.get()
        accountId = component.accountId()
        consentVisibleFlag = component.consentVisibleFlagProvider
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("Starting AgreementView")
        setContentView(R.layout.agreement_accept)
        // createHelpIntent sets exactly this action.
        isFromHelpMenu = intent.action == "help_menu"
        // The presence of the extra, not its contents, turns on update mode.
        hasPendingUpdates = this.intent.hasExtra("pending_versions")
        if (hasPendingUpdates) {
            pendingVersions = intent.getIntegerArrayListExtra("pending_versions")
        }
        // In update mode, up navigation is enabled only from the help menu, and only if
        // currentAgreement is already terms of use, privacy notice or HIPAA;
        // updateCurrentAgreement has not run yet at this point. Outside update mode, up is always
        // enabled.
        if (hasPendingUpdates) {
            val continueToAgree = isFromHelpMenu && currentAgreement?.let { listOf(DataPolicyType.TERMS_OF_USE, DataPolicyType.PRIVACY_NOTICE, DataPolicyType.HIPAA).contains(it.type) }
                    ?: false
            if (continueToAgree) enableUpNavigation()
        } else {
            enableUpNavigation()
        }
        intent?.let {
            // Read under the key that createBaseIntent writes; it stays null if the extra is
            // absent.
            agreements = it.getParcelableArrayListExtra("com.torvodor.app.ui.settings.AgreementAcceptance")
            Timber.d("Extra contains $agreements agreements for state ${agreementExit.name}")
            // On app launch (home) or login only the agreements that still need consent are shown
            if (agreementExit == AgreementExit.HOME || agreementExit == AgreementExit.LOGIN) {
                Timber.d("Updating ${agreements?.size} agreements for ${agreementExit}")
                // Both consent checks receive the stored accept time, a country setting and a
                // predicate. The predicate is true only for DECLINED or EMPTY status, and only
                // when agreementExit is LOGIN.
                val isHipaaConsentRequired = ConsentStatus.shouldDisplayConsent("HIPAA", hipaaAcceptedTime, { s -> s != ConsentStatus.ACCEPTED && (s == ConsentStatus.DECLINED || s == ConsentStatus.EMPTY) && (agreementExit == AgreementExit.LOGIN) }, AppSetting.HipaaAuth)
                val isRWEIConsentRequired = ConsentStatus.shouldDisplayConsent("RWE", rweAcceptedTime, { s -> s != ConsentStatus.ACCEPTED && (s == ConsentStatus.DECLINED || s == ConsentStatus.EMPTY) && (agreementExit == AgreementExit.LOGIN) }, AppSetting.RWEOptionalConfig)
                Timber.d("Displaying RWE $isRWEIConsentRequired, HIPAA $isHipaaConsentRequired")
                // The when keeps the first matching case, and it refers to the intent. An already
                // accepted privacy notice fails the third case but is kept by the fourth when the
                // action starts with help_menu; otherwise it is dropped. A HIPAA or RWE agreement
                // that needs no consent matches no case and is dropped.
                agreements = agreements?.let { list ->
                    ArrayList(list.filter { ag ->
                        when {
                            ag.type == DataPolicyType.HIPAA && isHipaaConsentRequired -> true
                            ag.type == DataPolicyType.RWE && isRWEIConsentRequired -> true
                            ag.type != DataPolicyType.RWE && ag.type != DataPolicyType.HIPAA && !ag.hasBeenAccepted(applicationContext) -> true
                            ag.type == DataPolicyType.PRIVACY_NOTICE && it.action?.startsWith("help_menu") == true -> true
                            else -> false
                        }
                    }).also { filtered ->
                        Timber.d("After extracting unused agreements we have ${filtered.size} to display")
                    }
                }
            }
            agreements?.forEach { agreement ->
                when (agreement.type) {
                    DataPolicyType.HIPAA -> Timber.d("Agreement ${agreement.type} Accepted = ${(hipaaAcceptedTime as? PreferenceWriter)?.store?.getValue()}")
                    DataPolicyType.RWE -> Timber.d("Agreement ${agreement.type} Accepted = ${(rweAcceptedTime as? PreferenceWriter)?.store?.getValue()}")
                    else -> Timber.d("Agreement ${agreement.type}, Accepted = ${agreement.hasBeenAccepted(applicationContext)}")
                }
            }
            Timber.d("Working on ${agreements?.size} agreements")
            // Read from the same intent; it decides where back from the first page leads.
            activitySource = ActivitySource.fromIntent(intent)
        }
        if (isFromHelpMenu) {
            supportFragmentManager.addOnBackStackChangedListener(AgreementBackStackListener(this))
        }
        // Sets currentAgreement from index 0 before showAgreement runs. If the list exists but
        // isValidIndex rejects index 0, this call already starts the initial intent.
        updateCurrentAgreement()
        showAgreement()
    }

    override fun onDestroy() {
        // Dismisses any update dialog before the activity goes away.
        updateDialog?.let { dialog ->
            DialogUtils.dismissDialog(dialog, "AgreementView Update Required Dialog")
        }
        coroutineScope.cancel("AgreementView destroyed; cancelling coroutine scope")
        super.onDestroy()
    }

    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    /**
     * Decides what follows the current index. In update mode it either leaves to the initial
     * intent or announces and shows the agreement. Otherwise it shows the agreement at the index
     * or, when there is none, marks the flow done and navigates on.
     */
    override fun showAgreement() {
        Timber.d("Current agreement index $currentAgreementIndex of ${agreements?.size ?: -1} ")

        agreements?.let {
            if (currentAgreementIndex < it.size) {
                Timber.d("Agreement = ${it[currentAgreementIndex].type} (${it[currentAgreementIndex].getAcceptedVersion(this)})")
            }
        }
        // Null when agreements is null or the index is not valid for it.
        val agreement = agreements?.let { if (it.isValidIndex(currentAgreementIndex)) it[currentAgreementIndex] else null }
        val agreementVersion = agreement?.getAcceptedVersion(this)

        // For example, with pendingVersions [5] and agreements[0] accepted at version 5, the app
        // continues to the initial intent. If it was accepted at version 4, the dialog opens and
        // the agreement is shown.
        if (hasPendingUpdates && pendingVersions.isValidIndex(currentAgreementIndex)) {
            Timber.i("Showing updated agreement at $currentAgreementIndex")
            // An already accepted pending version continues the app; otherwise the update is announced first
            if (agreementVersion == pendingVersions?.get(currentAgreementIndex)) {
                this.launchInitialIntent()
            } else {
                // The dialog's positive action is empty; the agreement is shown right after the
                // dialog opens.
                updateDialog = Dialog.create(this,
                        agreement?.let { getString(it.title) },
                        agreement?.updateMessage?.let { getString(it) },
                        buttonPositiveAction = { _, _ -> }).show()
                updateCurrentAgreement()
                showNextAgreement()
            }
        } else {
            val hasAgreement = agreements.isValidIndex(currentAgreementIndex)
            hasAgreement.requireNotNull("Found agreement for index $currentAgreementIndex")
            if (hasAgreement) {
                Timber.i("Showing next agreement at $currentAgreementIndex")
                updateCurrentAgreement()
                showNextAgreement()
            } else {
                Timber.d("No more agreements to show, navigate to next screen")
                setAgreementFlowDone(this, false)
                // Runs in this activity's MainScope, so it is cancelled if onDestroy runs first.
                // navigateToNextStage lives in the companion, so it receives the activity and its
                // injected services explicitly.
                launch {
                    navigateToNextStage(this@AgreementView, networkService, activitySource, initialIntent)
                }
            }
        }
    }

    /**
     * Called with the fragment being left. At depth 0 it leaves the flow. Otherwise it hides that
     * fragment, shows again the web view of the agreement at currentAgreementIndex and adds one to
     * the index, which restores the one-past-shown rule after onBackPressed subtracted two.
     */
    fun goToPreviousAgreement(frag: AgreementFragment?) {
        if (agreementDepth == 0) {
            // Backing out of updated agreements at the first page sends the user to the launcher,
            // finishes every activity in the task affinity and exits the process with status 0, so
            // nothing after exitProcess runs.
            if (hasPendingUpdates) {
                val homeIntent = Intent("android.intent.action.MAIN")
                homeIntent.addCategory("android.intent.category.HOME")
                homeIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                ActivityLauncher.startLoggedActivity(homeIntent, this, 1)
                finishAffinity()
                finish()
                Timber.e("Killing the app because the user is not accepting updated agreements.")
                exitProcess(0)
            } else {
                Timber.tag("AGREEMENTS").i("is on the last page & is not an update; activitySource=$activitySource")
                // Chosen by where the flow was entered from. A null intent finishes this activity;
                // a non-null one is started without finishing it.
                var intent: Intent?
                when (activitySource) {
                    ActivitySource.HOME_ACTIVITY -> {
                        intent = AppUtils2.logOut2(this, exitCallback)
                    }
                    // Resets the app state to UNKNOWN and logs out before going to login, which is
                    // tagged as coming from the app tour.
                    ActivitySource.TRANSPARENCY_ACTIVITY, ActivitySource.SETTINGS_LIST_ACTIVITY -> {
                        Timber.d("AgreementView will go to AccountLoginActivity -- activitySource=$activitySource")
                        App.contextTracker.setCurrentState(AppStateValue.UNKNOWN)
                        AppUtils2.logOut2(this, null)
                        intent = AccountLoginIntents.createIntent(this, R.string.normal_user_login_text, ActivitySource.APP_TOUR_ACTIVITY)
                    }
                    // Only a HIPAA agreement leads back to account benefits; any other agreement
                    // just finishes.
                    ActivitySource.DEVICE_LIST_ACTIVITY -> {
                        if (currentAgreement?.type == DataPolicyType.HIPAA) {
                            intent = AccountBenefitsActivity.newIntent(this)
                        } else {
                            intent = null
                        }
                    }
                    ActivitySource.COUNTRY_SELECTION_ACTIVITY -> {
                        intent = CountrySelectionActivity.newIntent(this, ActivitySource.APP_TOUR_ACTIVITY)
                    }
                    // This case and the next both clear agreementExit, so a later
                    // navigateToNextStage does not reuse an old exit.
                    ActivitySource.HIPAA_ACTIVITY -> {
                        agreementExit = AgreementExit.NONE
                        intent = AccountBenefitsActivity.newIntentWithSource(this, ActivitySource.SETTINGS_LIST_ACTIVITY)
                    }
                    ActivitySource.APP_TOUR_ACTIVITY -> {
                        AgreementExit.NONE.let {
                            agreementExit = it
                            intent = AccountBenefitsActivity.newIntentWithSource(this, activitySource)
                        }
                    }
                    else -> {
                        intent = null
                    }
                }
                intent?.let {
                    ActivityLauncher.startLoggedActivity(it, this, 2)
                } ?: run {
                    finish()
                }
            }
        } else {
            Timber.tag("AGREEMENTS").i("is NOT on the last page; showing previous agreement")
            frag?.let {
                // Hides the fragment rather than removing it, so showFragment can show it again
                // later by tag.
                val t = supportFragmentManager.beginTransaction()
                t.hide(it)
                t.commit()
            }
            updateActionBarTitle(currentAgreementIndex)
            if (agreements.isValidIndex(currentAgreementIndex)) {

                // Looks up the fragment that showFragment added under the agreement type's value
                // and makes its web view visible again.
                val webView = supportFragmentManager.findFragmentByTag(agreements?.get(currentAgreementIndex)?.type?.value)

                (webView as AgreementFragment).webView()?.visibility = View.VISIBLE
            }
            currentAgreementIndex++
            Timber.tag("AGREEMENTS").i("currentAgreementIndex=$currentAgreementIndex")
        }
    }

    /**
     * Copies agreements[currentAgreementIndex] into currentAgreement and reads the anchor extra.
     * Unless this is HIPAA in update mode, it also sets the fragment tag and the action bar title
     * from that agreement. An index not valid for a non-null list starts the initial intent and
     * leaves currentAgreement unchanged.
     */
    fun updateCurrentAgreement() {
        val index = currentAgreementIndex
        val onInvalidIndex = { launchInitialIntent() }

        val nextAgreement = agreements?.let { list ->
            if (list.isValidIndex(index)) {
                list[index]
            } else {
                onInvalidIndex()
                null
            }
        }

        anchor = intent?.getStringExtra("anchor")

        if (nextAgreement != null) {
            currentAgreement = nextAgreement
        } else if (agreements?.isValidIndex(currentAgreementIndex) == true) {
            currentAgreement = agreements?.get(currentAgreementIndex)
        }
        Timber.d("Is agreement: ${currentAgreement?.type} == HIPAA ${currentAgreement?.type == DataPolicyType.HIPAA}")
        // In update mode, a HIPAA agreement keeps the previous tag and title.
        if (currentAgreement?.type != DataPolicyType.HIPAA || !hasPendingUpdates) {
            currentFragmentTag = currentAgreement?.type?.value
            currentAgreement?.let { supportActionBar?.setTitle(it.title) }
        }
    }

    /**
     * Starts the injected start intent in a fresh task and clears the current one.
     */
    private val launchInitialIntent: () -> Unit = {
        val intent = initialIntent?.get()
        intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    /**
     * Does nothing for an index not valid for the list; a missing title falls back to resource id
     * 0.
     */
    fun updateActionBarTitle(index: Int) {
        if (agreements.isValidIndex(index)) {
            val title = agreements?.get(index)?.title ?: 0
            supportActionBar?.setTitle(title)
        }
    }

    /**
     * Advances the index and depth before choosing the fragment, so currentAgreement here is the
     * one updateCurrentAgreement just set.
     */
    fun showNextAgreement() {
        currentAgreementIndex++
        agreementDepth++
        val hideUp = currentAgreement?.type == DataPolicyType.RWE ||
                (!isFromHelpMenu && currentAgreement?.type == DataPolicyType.HIPAA) ||
                (!isFromHelpMenu && ((currentAgreement?.type == DataPolicyType.TERMS_OF_USE && App.contextTracker.isAccountless()) ||
                        networkService?.isSignedIn() == true))
        if (hideUp) {
            disableUpNavigation()
        }
        Timber.d("Is agreement: ${currentAgreement?.type} == HIPAA ${currentAgreement?.type == DataPolicyType.HIPAA}")
        if (currentAgreement?.type == DataPolicyType.HIPAA) {
            Timber.i("Showing HIPAA agreement at index $currentAgreementIndex")
            showFragment(HipaaAgreementFragment())
        } else {
            Timber.i("Showing nonHIPAA agreement at index $currentAgreementIndex")
            showFragment(NonHipaaAgreementFragment())
        }
    }

    // Re-shows a hidden fragment with the current tag, or adds the given one to the back stack
    fun showFragment(fragment: Fragment, bundle: Bundle? = null) {
        // If a fragment was already added under this tag and later hidden by
        // goToPreviousAgreement, it is shown again instead of adding a second one. In that case
        // the given fragment and bundle are not attached.
        val existing = supportFragmentManager.findFragmentByTag(currentFragmentTag)
        if (existing != null && existing.isHidden) {
            val t = supportFragmentManager.beginTransaction()
            t.show(existing)
            t.commit()
        } else {
            fragment.arguments = bundle
            val t = supportFragmentManager.beginTransaction()
            // Zero animation resources turn off the transitions for all four directions.
            t.setCustomAnimations(0, 0, 0, 0)
            t.add(containerId, fragment, currentFragmentTag)
            t.addToBackStack(backStackName)
            t.setReorderingAllowed(true)
            t.commit()
        }
    }

    /**
     * Handles back in order: withdraw acceptance for a flow from country selection, lower the
     * depth, then let the web view navigate back. Only when the web view cannot go back does back
     * move to the previous agreement or leave the flow.
     */
    override fun onBackPressed() {
        agreementLogger.log("AgreementView.onBackPressed()")
        if (activitySource == ActivitySource.COUNTRY_SELECTION_ACTIVITY) {
            currentAgreement?.removeAcceptance(this)
        }
        agreementDepth--
        val fragment = supportFragmentManager.findFragmentByTag(currentFragmentTag) as? AgreementFragment
        val currentWebView = fragment?.webView()
        // An RWE page ignores back beyond the steps above.
        if (currentAgreement?.type == DataPolicyType.RWE) return
        agreementLogger.log("webView null? ${currentWebView == null}")
        if (currentWebView != null) {
            if (currentWebView.canGoBack()) {
                agreementLogger.log("can go back in webView")
                currentWebView.goBack()
            } else {
                agreementLogger.log("can NOT go back in webView")
                if (isFromHelpMenu) {
                    agreementLogger.log("isFromHelpMenu - finishing activity")
                    finish()
                } else {
                    agreementLogger.log("going back to the previous agreement, or closing the app")
                    agreementLogger.log("currentAgreementIndex=$currentAgreementIndex")
                    // Example with agreements [A, B] and B showing: the index is 2 and the depth
                    // is now 1, so the index becomes 0 and currentAgreement becomes A.
                    // goToPreviousAgreement then hides B, shows A and sets the index to 1. At
                    // depth 0 the index is left alone and the flow is exited.
                    if (agreementDepth > 0) {
                        currentAgreementIndex -= 2
                        agreementLogger.log("currentAgreementIndex=$currentAgreementIndex")
                        updateActionBarTitle(currentAgreementIndex)
                        updateCurrentAgreement()
                    }
                    goToPreviousAgreement(fragment)
                }
            }
        } else {
            // Without a web view, back goes straight to the previous-agreement logic.
            goToPreviousAgreement(fragment)
        }
    }

    /**
     * Passes the fragment's views to the presenter together with this activity's current state:
     * index, currentAgreement, anchor, update dialog, update-mode flag and pending versions. The
     * fragment's host callback goes in as well.
     */
    override fun createAgreementPresenter(checkBox: CheckBox, checkBoxText: TextView, radioGroupHipaa: RadioGroup, radioButtonHipaaYes: RadioButton, accept: Button, decline: Button, webView: WebView, onShowNextAgreement: AgreementFragment.Host): AgreementPresenter {

        val agreementVersion: Int? = 0

        if (agreementVersion == null) {
            Timber.tag("AGREEMENTS").i("agreementVersion=")
        } else {
            Timber.tag("AGREEMENTS").i("agreementVersion=" + agreementVersion)
        }
        return AgreementPresenter(
                this, webView, checkBox, checkBoxText, radioGroupHipaa, radioButtonHipaaYes, currentAgreementIndex, currentAgreement,
                settingsStore, networkService, 0, accountId, anchor, null, null, null, updateDialog, hasPendingUpdates,
                pendingVersions, 0, 0, initialIntent, this, onShowNextAgreement, activitySource
        )
    }

    /**
     * Companion state is process-wide, so agreementExit is shared by every AgreementView and by
     * callers that only build intents.
     */
    companion object {
        /** Where the agreement flow goes once every agreement is done; read and reset by navigateToNextStage. */
        var agreementExit: AgreementExit = AgreementExit.NONE

        /**
         * Calling this sets agreementExit right away, before the intent is started.
         * showFlagged starts the agreements in a fresh task.
         */
        fun createIntent(context: Context?, fromLaunch: ArrayList<LicenseAgreement?>?, exit: AgreementExit?, showFlagged: Boolean = false, activitySource: ActivitySource = ActivitySource.NONE): Intent? {
            // A null context yields a null intent, and then no extras, exit or flags are set.
            val intent = createBaseIntent(context, fromLaunch)
            intent?.let {
                ActivitySource.attachTo(it, activitySource)
                Timber.d("Begin agreement presentation of ${fromLaunch?.size} agreements")
                fromLaunch?.forEach {
                    if (it?.type == DataPolicyType.HIPAA || it?.type == DataPolicyType.RWE) {
                        Timber.d("Agreement ${it?.type}")
                    } else {
                        Timber.d("Agreement ${it?.type}, Accepted = ${context?.let { c -> it?.hasBeenAccepted(c) }}")
                    }
                }
                // A null exit keeps whatever exit was set before.
                exit?.let {
                    agreementExit = exit
                }
                if (showFlagged) {
                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                Timber.d("StartingActivity: %s", it)
            }

            return intent

        }

        /**
         * For a signed-in user, it first moves an accountless sign-in to a full sign-in and may
         * turn a LOGIN exit into NOVO_CONSENT. It then takes and clears agreementExit and starts
         * the matching screen. Nothing is started if the activity or the resolved intent is null,
         * but the exit is still cleared.
         */
        suspend fun navigateToNextStage(activity: Activity?, networkService: NetworkServiceImpl?, activitySource: ActivitySource, initialIntent: Provider<Intent>?) {
            coroutineScope {
                Timber.d("navigateToNextStage for state %s ", App.contextTracker.getCurrentState().name)
                if (networkService == null) {
                    Timber.d("networkService is null")
                } else {
                    if (!networkService.isSignedIn()) {
                        Timber.d("User is not logged in")
                    } else {
                        Timber.d("User is logged in")
                        if (App.contextTracker.getCurrentState() == AppStateValue.SIGNIN_ACCOUNTLESS) {
                            Timber.d("Current state is ${App.contextTracker.getCurrentState()}")
                            App.contextTracker.setAccountless(false)
                            App.contextTracker.setCurrentState(AppStateValue.SIGNIN)
                        } else {
                            Timber.d("Current state is not ${AppStateValue.SIGNIN_ACCOUNTLESS}; state=${App.contextTracker.getCurrentState()}")
                        }
                        if (agreementExit != AgreementExit.LOGIN) {
                            Timber.d("Agreement exit state is not ${AgreementExit.LOGIN}; state=${agreementExit}")
                        } else {
                            Timber.d("Agreement exit state is ${agreementExit}")
                            // This check uses the app component's session tracker, not the
                            // networkService parameter.
                            if (LicenseAgreementsController.shouldShowNovoConsent(App.appComponent.sessionTracker.get() as NetworkServiceImpl, activity)) {
                                Timber.d("Should show novo consent")
                                agreementExit = AgreementExit.NOVO_CONSENT
                            } else {
                                Timber.d("Should not show novo consent")
                            }
                        }
                    }
                }

                // The exit is cleared before the intent is built. A second call without a new
                // createIntent therefore sees NONE, which resolves to the initial intent.
                val currentState = agreementExit
                agreementExit = AgreementExit.NONE
                Timber.d("Exiting from agreements with state %s", currentState.toString())
                currentState.requireNotNull("currentState")

                var clearTask = true
                // The when lists every AgreementExit without an else branch, so a new exit value
                // will not compile until it gets a branch here.
                val intent: Intent? = when (currentState) {
                    AgreementExit.NONE, AgreementExit.HOME, AgreementExit.LOGIN, AgreementExit.FIRST_START_II,
                    AgreementExit.FIRST_START_III, AgreementExit.REGISTRATION_LANDING -> initialIntent?.get()
                    AgreementExit.NAME_AND_BIRTH_DATE -> {
                        val countryCode = App.countryConfig.getConfig(AppSetting.CountryCode)
                        val birthDateIntent = Intent(activity, NameAndBirthDateActivity::class.java).putExtra("country_code", countryCode)
                        ActivitySource.attachTo(birthDateIntent, activitySource)
                    }
                    AgreementExit.SETUP_WIZARD -> Intent(activity, SetupWizardActivity::class.java)
                    AgreementExit.DEVICE_LIST -> Intent(activity, InsulinPenListActivity::class.java)
                    // Only this case keeps the current task; every other intent gets NEW_TASK and
                    // CLEAR_TASK below.
                    AgreementExit.NOVO_CONSENT -> {
                        val benefitsIntent = AccountBenefitsActivity.newIntent(activity, true)
                        clearTask = false
                        benefitsIntent
                    }
                }
                recordVersion(activity, "2.8.1")
                if (intent != null) {
                    if (activity != null) {
                        ActivityLauncher.logIntent(intent, 1, activity.localClassName, -1)
                        if (clearTask) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        }
                        activity.startActivity(intent)
                    }
                } else {
                    Timber.i("intent is null - not starting")
                }
            }
        }

        /**
         * Returns null, with an error log, when the context is null. The list goes under the extra
         * key that onCreate reads; a null list leaves the extra out.
         */
        fun createBaseIntent(context: Context?, list: ArrayList<LicenseAgreement?>?): Intent? {
            return context?.let {
                val intent = Intent(it, AgreementView::class.java)
                Timber.d("Agreement state = %s", agreementExit.toString())
                list?.let {
                    intent.putParcelableArrayListExtra("com.torvodor.app.ui.settings.AgreementAcceptance", list)
                }
                return intent
            } ?: run {
                Timber.e("Can't launch AgreementAcceptance; context is null")
                null
            }
        }

        /**
         * Wraps one agreement, which may be null, in a list and marks the intent with the
         * help_menu action that onCreate checks for isFromHelpMenu. updateCurrentAgreement reads
         * the anchor extra back, and NEW_TASK lets a non-activity context start the intent.
         */
        fun createHelpIntent(context: Context?, agreement: LicenseAgreement?, title: Int = agreement?.title ?: 0, anchor: String? = null): Intent? {
            val list = arrayListOf(agreement)
            Timber.d("Requesting help display of ${list.size} agreements")
            val intent = createBaseIntent(context, list)
            intent?.apply {
                putExtra("alternate_title", title)
                putExtra("anchor", anchor)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                action = "help_menu"
            }
            return intent
        }
    }
}
