/*
 * Runs a setup wizard that shows a list of page descriptors one at a time as fragments in a single
 * frame, with a shared next button and the toolbar's up arrow going back. navigateToPage is the
 * one route for moving between pages: it swaps in the page's fragment, sets the toolbar and button
 * label, and ties the button's enabled state to the fragment's stream. An index past the end
 * instead leaves setup for an alarm tutorial, home or the initial intent. currentPage survives
 * recreation, and every resume shows a loading dialog while the two agreements are checked.
 */
package com.torvodor.app.ui.settings

import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.appcompat.widget.Toolbar

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions
import com.jaldalin.app.cn.R
import com.torvodor.app.core.App
import com.torvodor.app.types.Analytics
import com.torvodor.app.types.AudioNotifier
import com.torvodor.app.types.LicenseAgreement
import com.torvodor.app.types.SAS
import com.torvodor.app.ui.common.BaseActivity2
import com.torvodor.app.ui.help.AlarmTutorialActivity

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

import kotlinx.coroutines.CoroutineScope

import unnamed.ActionCallback2
import unnamed.ActivityConsumer
import unnamed.ActivityLauncher
import com.torvodor.app.ui.agreements.AgreementBottomSheetActivity
import unnamed.AppClock
import unnamed.AppComponent
import unnamed.AppSetting
import unnamed.AppDatabase2
import unnamed.BackgroundTask
import unnamed.BaseChain
import unnamed.BleManager
import unnamed.ConsentType
import unnamed.DispatchingClickListener
import unnamed.EntryFilter
import unnamed.HomeIntents
import unnamed.Injector
import unnamed.Interactor
import unnamed.LogFormat
import unnamed.Logger2
import unnamed.MenuItemDescriptor
import unnamed.NotificationUtils2
import unnamed.PrefsReader
import unnamed.RxUtils
import unnamed.ScopeFactory
import unnamed.SettingFragment
import unnamed.StringUtils3
import unnamed.ValueProvider

open class SetupWizardActivity : BaseActivity2(), View.OnClickListener {
    /**
     * Ordered wizard pages, where an index equal to its size means setup is finished. Assigned in
     * setupComponent; as a lateinit, reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pages: List<MenuItemDescriptor>

    lateinit var nextButton: Button

    lateinit var initialIntentProvider: ValueProvider<*>

    lateinit var notificationManager: NotificationManager

    /**
     * Fragment of the page on screen; its nextEnabledChanges stream drives the next button.
     */
    @JvmField var currentFragment: SettingFragment<*>? = null

    /**
     * Subscription to the current page's nextEnabledChanges. It is disposed before every page
     * switch and in onDestroy, so a page that has left cannot toggle the button.
     */
    var pageSubscription: Disposable? = null

    @JvmField var pendingSubscription: Disposable? = null

    /**
     * Index into pages of the page shown. navigateToPage compares it with the target to choose the
     * slide direction before overwriting it.
     */
    var currentPage = 0

    @Suppress("UNCHECKED_CAST")
    final override fun setupComponent(component: Injector) {
        // Throws ClassCastException if the injector is not an AppComponent. Several providers are
        // fetched with get() and their results dropped; only the kept ones feed fields used later.
        val impl = component as AppComponent
        licenseAgreement = impl.licenseAgreement.get() as LicenseAgreement?
        secondaryLicenseAgreement = impl.termsAgreement.get() as LicenseAgreement?
        agreementChecker = impl.appDatabase.get() as AppDatabase2?
        timeOsFunctions = impl.timeOsFunctions.get() as TimeOsFunctions?
        impl.sessionClock.get()
        scanController = impl.penRepository.get() as AppClock?
        impl.sensorSerialSource.get()
        impl.trendHelper.get()
        impl.glucoseSummary.get()
        launchIntentProvider = impl.uploadJob as ValueProvider<Intent>
        alarmDefaultsSetter = impl.errorChannel.get() as Interactor?
        tagIntentSupplier = impl.logger as ValueProvider<Boolean>
        impl.rawReadingState.get()
        impl.sessionState.get()
        sasService = impl.sessionStore.get() as SAS?
        impl.alarmManager.get()
        analytics = impl.analytics.get() as Analytics?
        audioNotifier = impl.sensorPairing.get() as AudioNotifier?
        foregroundServiceController = impl.bluetoothConnection.get() as BleManager?
        pages = impl.alarmHub.get() as List<MenuItemDescriptor>
        initialIntentProvider = impl.uploadJob
        notificationManager = impl.notificationManager.get() as NotificationManager
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_setup_wizard)

        nextButton = findViewById(R.id.next)
        val toolbar: Toolbar = findViewById(R.id.toolbar_actionbar)

        // After recreation, the saved index wins. On a fresh start, the first incomplete page is
        // chosen: complete flags [true, false, false] give 1, while three complete pages give 3,
        // which navigateToPage treats as past the end and leaves setup at once.
        currentPage = when {
            savedInstanceState != null -> {
                savedInstanceState.getInt("currentPage")
            }
            else -> {
                // Start at the first page that is not yet complete.
                val firstIncomplete = pages.indexOfFirst { !it.isComplete() }
                if (firstIncomplete >= 0) firstIncomplete else pages.size
            }
        }

        // The toolbar's navigation button goes to onClick, which steps one page back.
        getToolbar()!!.setNavigationOnClickListener(this)

        navigateToPage(currentPage)
    }

    final override fun onResume() {
        super.onResume()

        // Both agreements are looked up on every resume, so coming back from another screen checks
        // them again.
        val agreements = arrayListOf(
            App.agreementStore.findAgreement(ConsentType.TERMS_OF_USE),
            App.agreementStore.findAgreement(ConsentType.PRIVACY_NOTICE)
        )
        // If any agreement passes EntryFilter(0), the bottom sheet activity receives the non-null
        // agreements and the loading dialog. Otherwise the dialog is handed to a background task
        // launched on a main scope.
        if (agreements.stream().anyMatch(EntryFilter(0))) {
            val progressDialog = ProgressDialog.show(this, null, getString(R.string.loading), true)
            startActivity(
                AgreementBottomSheetActivity.newIntent(
                    this,
                    true,
                    agreements.filterNotNull(),
                    progressDialog
                )
            )
        } else {
            val progressDialog: ProgressDialog =
                ProgressDialog.show(this, null, getString(R.string.loading), true)
            val scope: CoroutineScope = ScopeFactory.mainScope()
            BackgroundTask.launch(
                scope,
                ActionCallback2(
                    9, this,
                    progressDialog
                )
            )
        }
    }

    /**
     * Goes back one page, and does nothing on page 0. currentPage itself is updated by
     * navigateToPage, not here.
     */
    override fun onClick(view: View) {
        var i = currentPage
        if (i > 0) {
            i--
            navigateToPage(i)
        }
    }

    /**
     * An index from 0 to pages.size - 1 shows that page; pages.size or more leaves the wizard.
     */
    fun navigateToPage(i: Int) {
        Logger2.debug(
            StringUtils3.appendAndBuild(
                StringUtils3.builder("Going to page ", i, " from page "),
                currentPage,
                " settings.size=%s"
            ),
            pages.size
        )
        // Exit order with alarms enabled: an unfinished tutorial when all alarms default on comes
        // first. Next, Streaming opens the tutorial checking nearby devices and battery. Then, on
        // API 33 or newer, the tutorial checks notification permission only. Otherwise the app
        // goes home.
        if (i >= pages.size) {
            Logger2.info("is after last page")
            if (App.countryConfig.isEnabled(
                    AppSetting.EnableAlarms
                )
            ) {
                Logger2.info("alarms are enabled")
                val alarmTutorialComplete =
                    PrefsReader.isAlarmTutorialCompleted(this)
                if (BaseChain.allAlarmsDefaultedOn() && !alarmTutorialComplete) {
                    Logger2.debug("allAlarmsAreDefaultedOn=true; navigating to alarms tutorial")
                    BaseChain.startAlarmsTutorial(this)
                } else {
                    if (App.countryConfig.isEnabled(
                            AppSetting.Streaming
                        )
                    ) {
                        Logger2.debug("Start alarm tutorial")
                        ActivityLauncher.startLoggedActivity(
                            Intent(
                                this,
                                AlarmTutorialActivity::class.java
                            ).putExtra("checkNearbyAndBattery", true),
                            this,
                            1
                        )
                    } else {
                        // API 33 is the level at which notification permission is requested at
                        // runtime, which is why only that check remains here.
                        if (Build.VERSION.SDK_INT >= 33) {
                            Logger2.debug("Start alarm tutorial for notification permission only")
                            ActivityLauncher.startLoggedActivity(
                                Intent(
                                    this,
                                    AlarmTutorialActivity::class.java
                                ).putExtra(
                                    "checkNotification",
                                    true
                                ),
                                this,
                                1
                            )
                        } else {
                            Logger2.info("allAlarmsAreDefaultedOn=false, or Germany; navigating home")
                            ActivityLauncher.startLoggedActivity(
                                HomeIntents.createIntent(this), this, 1
                            )
                        }
                    }
                }
            } else {
                // With alarms disabled, notification channels are still created before leaving.
                // The same Streaming and API 33 checks apply, but the last fallback is
                // initialIntentProvider's intent rather than home.
                Logger2.info("alarms are disabled; completing alarms tutorial & instantiating notification channels; navigating to initialIntent")
                NotificationUtils2.createAllChannels(notificationManager, this)
                if (App.countryConfig.isEnabled(
                        AppSetting.Streaming
                    )
                ) {
                    Logger2.debug("Start alarm tutorial")
                    ActivityLauncher.startLoggedActivity(
                        Intent(
                            this,
                            AlarmTutorialActivity::class.java
                        ).putExtra("checkNearbyAndBattery", true),
                        this,
                        1
                    )
                } else {
                    if (Build.VERSION.SDK_INT >= 33) {
                        Logger2.debug("Start alarm tutorial for notification permission only")
                        ActivityLauncher.startLoggedActivity(
                            Intent(
                                this,
                                AlarmTutorialActivity::class.java
                            ).putExtra(
                                "checkNotification",
                                true
                            ),
                            this,
                            1
                        )
                    } else {
                        ActivityLauncher.startLoggedActivity(
                            initialIntentProvider.get() as Intent, this, 1
                        )
                    }
                }

            }
        } else {
            val pageDescriptor = pages[i]
            Logger2.info(
                StringUtils3.concat(
                    "Moving to page [",
                    resources.getString(pageDescriptor.title),
                    "]"
                )
            )
            val actionBar = supportActionBar
            if (actionBar != null) {
                // The up arrow appears only from page 1 on, matching onClick, which never goes
                // below 0.
                actionBar.setDisplayHomeAsUpEnabled(i > 0)
                actionBar.setHomeButtonEnabled(i > 0)
                actionBar.setTitle(pageDescriptor.title)
                val title = actionBar.title
                // The title is compared with the welcome string ignoring case, and a match hides
                // the action bar for that page.
                if (title != null && title.toString().equals(
                        getString(R.string.welcome),
                        ignoreCase = true
                    )
                ) {
                    actionBar.hide()
                } else {
                    actionBar.show()
                }
            }
            // Dispose the old subscription first, so the previous fragment cannot change the
            // button after the switch.
            pageSubscription?.let {
                if (!it.isDisposed) {
                    it.dispose()
                }
            }
            // The button stays disabled with no listener until the new page is wired up and its
            // stream reports.
            nextButton.isEnabled = false
            nextButton.setOnClickListener(null)
            supportFragmentManager.let { fragmentManager ->
                val className = pageDescriptor.fragmentClass.name
                // Fragments are tagged with their class name, so a page already added is reused as
                // is, and no transaction or animation runs.
                currentFragment = fragmentManager.findFragmentByTag(className) as SettingFragment<*>?
                if (currentFragment == null || !currentFragment!!.isAdded) {
                    val transaction = fragmentManager.beginTransaction()
                    // A target above currentPage slides in from the right. Otherwise the page
                    // slides in from the left, including when i equals currentPage, as in the
                    // first call from onCreate.
                    if (currentPage >= 0) {
                        if (currentPage < i) {
                            transaction.setCustomAnimations(
                                R.anim.move_in_from_right, R.anim.move_out_to_left
                            )
                        } else {
                            transaction.setCustomAnimations(
                                R.anim.move_in_from_left, R.anim.move_out_to_right
                            )
                        }
                    }
                    val args = Bundle()
                    // Every page built here gets isSetup = true in its arguments.
                    args.putBoolean("isSetup", true)
                    currentFragment = fragmentManager.fragmentFactory
                        .instantiate(classLoader, className) as SettingFragment<*>
                    currentFragment!!.arguments = args
                    transaction.replace(
                        R.id.settingFrame, currentFragment!!,
                        className
                    )
                    // A plain commit: state loss is not allowed.
                    transaction.commit()
                    // Run the committed transaction right away.
                    // The page must be added before nextEnabledChanges is subscribed below.
                    fragmentManager.executePendingTransactions()
                }
            }

            // Updated only after the animation choice above, which needs the old value.
            currentPage = i
            Logger2.info(
                "Current Page: %s, Settings Size: %s, Settings Size - 1: %s  ",
                i,
                pages.size,
                pages.size - 1
            )
            // For example, with 4 pages, pages 0 to 2 get "next", and page 3 goes on to the checks
            // below.
            if (currentPage != pages.size - 1) {
                nextButton.setText(R.string.next)
            }
            if (currentPage == pages.size - 1) {
                // On the last page, the label is "done" only when needToComplete is false, meaning
                // no further tutorial screen is expected. When all alarms default on, it stays
                // "next".
                if (!BaseChain.allAlarmsDefaultedOn()) {
                    val needToComplete =
                        if (App.countryConfig.isEnabled(
                                AppSetting.EnableAlarms
                            )
                        ) {
                            val alarmTutorialComplete =
                                PrefsReader.isAlarmTutorialCompleted(this)
                            (!BaseChain.allAlarmsDefaultedOn() || alarmTutorialComplete) && App.countryConfig.isEnabled(
                                AppSetting.Streaming
                            )
                        } else {
                            App.countryConfig.isEnabled(
                                AppSetting.Streaming
                            )
                        }
                    Logger2.info(
                        LogFormat.concat(
                            "More tutorial to follow? ",
                            needToComplete
                        )
                    )
                    if (!needToComplete) {
                        nextButton.setText(R.string.done)
                    } else {
                        nextButton.setText(R.string.next)
                    }
                } else {
                    nextButton.setText(R.string.next)
                }
            }
            // The listener is attached only now, after the fragment and label are in place, and
            // uses DispatchingClickListener with code 2.
            nextButton.setOnClickListener(DispatchingClickListener(this, 2))

            // Keep the next button's enabled state in step with the page.
            pageSubscription = currentFragment!!
                .nextEnabledChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ActivityConsumer(
                        0,
                        nextButton
                    )
                )
        }
    }

    final override fun onDestroy() {
        // Both subscriptions are released before the activity goes away.
        RxUtils.dispose(pageSubscription)
        RxUtils.dispose(pendingSubscription)
        super.onDestroy()
    }

    final override fun onSaveInstanceState(bundle: Bundle) {
        // Read back in onCreate to return to the same page after recreation.
        bundle.putInt("currentPage", currentPage)
        super.onSaveInstanceState(bundle)
    }

    companion object {
        const val defaultPage: Int = 0
    }
}
