/*
 * Hosts the insulin pen list and edit flows in one navigation host and chooses the graph in
 * onCreate from the launch extras. The edit-note path and the change-pen path set a scan mode and
 * load the edit graph with arguments, and every other launch loads the plain list graph.
 * setupToolbar switches between a back arrow and the drawer icon and records whether back should
 * go home, and onBackPressed combines that flag with the current child fragment. The screen ends
 * in one of two ways: with a note result, or with stored scan results plus the shared
 * penScanDelayed flag, which the wizard's back handler consumes.
 */
package com.torvodor.app.ui.insulinpens

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.Fragment
import com.jaldalin.app.cn.R
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions
import com.torvodor.app.types.Analytics
import com.torvodor.app.types.AudioNotifier
import com.torvodor.app.types.LicenseAgreement
import com.torvodor.app.types.SAS
import com.torvodor.app.database.NoteEntity
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.ui.common.BaseActivity2
import com.torvodor.app.ui.insulinpens.selection.color.IPColorSelectionFragment
import com.torvodor.app.ui.insulinpens.selection.insulin.type.IPInsulinTypeSelectionFragment
import unnamed.ActivityLauncher
import unnamed.AppClock
import unnamed.AppDatabase2
import unnamed.BleManager
import unnamed.GlucoseAlarmController
import unnamed.HomeIntents
import unnamed.Interactor
import unnamed.AppComponent
import unnamed.CallbackDispatcher
import unnamed.DispatchingClickListener2
import unnamed.Injector
import unnamed.InsulinPenListFragment2
import unnamed.NavigationDrawerActivity
import unnamed.ParentActivityHolder
import unnamed.ScanMode
import unnamed.ValueProvider
import unnamed.getScanMode
import unnamed.setScanMode
import unnamed.storePenScanResults

class InsulinPenListActivity : NavigationDrawerActivity(), ParentActivityHolder {
    /**
     * onBackPressed looks up the same resource id directly instead of reading this field.
     */
    val navHostId = R.id.nav_host_fragment_insulin_pen_list

    override fun getContentLayoutId(): Int = R.layout.activity_insulin_pen_list

    override fun getCheckedItemId(): Int = R.id.navigation_item_insulin_pens

    override fun getActivitySource(): PassingObjects.ActivitySource =
        PassingObjects.ActivitySource.INSULIN_PEN_LIST_ACTIVITY

    /**
     * Casts the injector to AppComponent and fills the inherited fields. launchIntentProvider,
     * tagIntentSupplier, startIntentSource and navigationState take provider objects themselves,
     * not get() results, and the casts to nullable types let a null result pass through.
     */
    override fun setupComponent(appInjector: Injector) {
        if (appInjector != null) {
            val injector = appInjector as AppComponent
            licenseAgreement = injector.licenseAgreement.get() as LicenseAgreement?
            secondaryLicenseAgreement = injector.termsAgreement.get() as LicenseAgreement?
            agreementChecker = injector.appDatabase.get() as AppDatabase2?
            timeOsFunctions = injector.timeOsFunctions.get() as TimeOsFunctions?
            // resolved only for the provider's side effects
            injector.sessionClock.get()
            scanController = injector.penRepository.get() as AppClock?
            injector.sensorSerialSource.get()
            injector.trendHelper.get()
            injector.glucoseSummary.get()
            // The uploadJob provider is also assigned to startIntentSource and navigationState
            // below, so all three fields refer to the same object.
            launchIntentProvider = injector.uploadJob as ValueProvider<Intent>
            alarmDefaultsSetter = injector.errorChannel.get() as Interactor?
            tagIntentSupplier = injector.logger as ValueProvider<Boolean>
            injector.rawReadingState.get()
            injector.sessionState.get()
            sasService = injector.sessionStore.get() as SAS?
            injector.alarmManager.get()
            analytics = injector.analytics.get() as Analytics?
            audioNotifier = injector.sensorPairing.get() as AudioNotifier?
            foregroundServiceController = injector.bluetoothConnection.get() as BleManager?
            glucoseAlarmController = injector.ssmService.get() as GlucoseAlarmController?
            // Same provider as foregroundServiceController; whether both hold one instance depends on
            // that provider's scope.
            injector.bluetoothConnection.get()
            firstNameValue = injector.calibrationState.get() as Interactor?
            lastNameValue = injector.alarmSchedule.get() as Interactor?
            startIntentSource = injector.uploadJob
            injector.bluetoothConnection.get()
            navigationState = injector.uploadJob
        }
    }

    var editedNote: NoteEntity? = null

    /**
     * Set from outside this class; onBackPressed passes it to finishWithScanResults when the
     * insulin type screen is on top.
     */
    var scanResults: PenScanResults? = null

    override val backDispatcher = onBackPressedDispatcher

    override var navigationState: ValueProvider<*>? = null

    /**
     * Starts true, so back opens home until setupToolbar or the edit-note launch path clears it.
     */
    var backGoesHome = true

    /**
     * With showBackButton true, the toolbar gets the back arrow, a listener built around
     * navController, and backGoesHome becomes false. With false, it gets getNavigationIconResId's
     * icon, a listener built around this activity, and backGoesHome becomes true. The same
     * listener goes on both the whole toolbar and its navigation icon.
     */
    fun setupToolbar(
        showBackButton: Boolean,
        titleId: Int,
        navController: NavController?
    ) {
        toolbarNavigationBack = showBackButton
        // Both the support and the framework action bars are shown; either call is skipped when
        // that bar is null.
        supportActionBar?.show()
        actionBar?.show()

        val title = getString(titleId)
        setTitle(title)
        backGoesHome = !showBackButton

        val navIconResId: Int
        val onClickListener: DispatchingClickListener2

        if (showBackButton) {
            onClickListener = DispatchingClickListener2(17, navController)
            navIconResId = R.drawable.ic_android_back
        } else {
            navIconResId = getNavigationIconResId()
            onClickListener = DispatchingClickListener2(18, this)
        }

        supportActionBar?.setHomeAsUpIndicator(navIconResId)
        // If the toolbar view is not in the layout, no listener is attached, but the indicator
        // icon is still set.
        findViewById<Toolbar>(R.id.toolbar_actionbar)?.apply {
            setOnClickListener(onClickListener)
            setNavigationOnClickListener(onClickListener)
        }
    }

    override fun bindPenItem(penView: InsulinPenListFragment2<*>?) = super.bindPenItem(penView)

    /**
     * These three ParentActivityHolder hooks do nothing on this screen, whereas the wizard
     * activity stores the same calls as scan state.
     */
    override fun setCallback(callback: CallbackDispatcher?) {

    }

    override fun setFlag(b: Boolean) {

    }

    override fun setBackEnabled(enabled: Boolean) {

    }

    /**
     * Sets the title on the fragment's own host activity and returns null when the fragment is
     * detached.
     */
    override fun setFragmentTitle(fragment: Fragment, titleId: Int): Unit? =
        fragment.activity?.let { activity ->
            activity.title = activity.getString(titleId)
        }

    override fun showFragment(fragment: Fragment?) = super.showFragment(fragment)

    override fun updateFragment(fragment: Fragment?) = super.updateFragment(fragment)

    override fun showColorSelection(fragment: IPColorSelectionFragment?, penColor: Drawable?) =
        super.showColorSelection(fragment, penColor)

    /**
     * Returns the note to the caller under the NOTE extra with result code 100 (RESULT_CODE_EDIT),
     * then closes.
     */
    fun finishWithNote(note: NoteEntity) {
        Intent(this, InsulinPenListActivity::class.java)
            .putExtra("com.jaldalin.app.cn.extras.NOTE", note)
            .also { setResult(RESULT_CODE_EDIT, it) }
        finish()
    }

    /**
     * Stores the results, which may be null, before closing. penScanDelayed becomes false only in
     * FROM_ADD_INSULIN_DETAILS mode, so for example FROM_CHANGE_PEN sets it true and the wizard's
     * next back press opens this list.
     */
    fun finishWithScanResults(results: PenScanResults?) {
        storePenScanResults(results)
        BaseActivity2.penScanDelayed = when (getScanMode()) {
            ScanMode.FROM_ADD_INSULIN_DETAILS -> false
            else -> true
        }
        finish()
    }

    /**
     * The first child of the navigation host's fragment manager is treated as the current
     * destination. The insulin type screen ends with the scan results; any other screen goes home
     * when backGoesHome is set, and otherwise uses the default back.
     */
    override fun onBackPressed() {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_insulin_pen_list)
        val currentFragment = navHostFragment?.childFragmentManager?.fragments?.get(0) as Any

        if (currentFragment is IPInsulinTypeSelectionFragment) {
            finishWithScanResults(scanResults)
        } else {
            if (backGoesHome) {
                ActivityLauncher.startLoggedActivity(HomeIntents.createIntent(this), this, 2)
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * The EDIT_NOTES extra wins over EXTRA_UPDATE_PEN_SELECTION when both are set. If no
     * navigation host fragment is found, no graph is set on any path.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insulin_pen_list)

        val isComingFromDetailScreen =
            intent.getBooleanExtra("com.jaldalin.app.cn.extras.EDIT_NOTES", false)
        val navHostId = this.navHostId
        if (isComingFromDetailScreen) {
            setScanMode(ScanMode.FROM_ADD_INSULIN_DETAILS)
            var note: NoteEntity? = null
            // API 33 and later use the typed getParcelable overload; older versions use the
            // untyped call and a cast. Either way the note stays null when the extras are absent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.extras?.apply {
                    note = getParcelable("com.jaldalin.app.cn.extras.NOTE", NoteEntity::class.java)
                }
            } else {
                intent.extras?.apply {
                    note = getParcelable("com.jaldalin.app.cn.extras.NOTE") as NoteEntity?
                }
            }
            // Cleared so that back pops inside the edit graph rather than going home, unless
            // setupToolbar later sets the flag again.
            backGoesHome = false
            // The edit graph receives the EDIT_NOTES flag and the note, which may be null, as its
            // start arguments.
            val arg = bundleOf(
                "com.jaldalin.app.cn.extras.EDIT_NOTES" to true,
                "com.jaldalin.app.cn.extras.NOTE" to note
            )
            val navHostFragment = supportFragmentManager.findFragmentById(navHostId)
            if (navHostFragment != null) {
                val navController = navHostFragment.findNavController()
                navController.setGraph(
                    navController.navInflater.inflate(R.navigation.nav_graph_insulin_edit),
                    arg
                )
            }
        } else if (intent.getBooleanExtra("EXTRA_UPDATE_PEN_SELECTION", false)) {
            setScanMode(ScanMode.FROM_CHANGE_PEN)
            // Inside apply, this is the extras Bundle, which becomes the graph's start arguments;
            // without extras no graph is set.
            intent.extras?.apply {
                val navHostFragment = supportFragmentManager.findFragmentById(navHostId)
                if (navHostFragment != null) {
                    val navController = navHostFragment.findNavController()
                    navController.setGraph(
                        navController.navInflater.inflate(R.navigation.nav_graph_insulin_edit),
                        this
                    )
                }
            }
        } else {
            val navHostFragment = supportFragmentManager.findFragmentById(navHostId)
            if (navHostFragment != null) {
                navHostFragment.findNavController().setGraph(R.navigation.nav_graph_insulin_pen_list)
            }
        }
    }

    companion object {
        /**
         * Result code that finishWithNote sends back.
         */
        private const val RESULT_CODE_EDIT = 100

        /** The pen screens' name for ActionBarHelper.hideActionBar. */
        @JvmStatic
        fun hideActionBar(activity: androidx.fragment.app.FragmentActivity?) = unnamed.ActionBarHelper.hideActionBar(activity)
    }
}
