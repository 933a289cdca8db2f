/*
 * Base of screens that take pen scans. A subclass receives its dependencies by implementing
 * inject, which setupComponent reaches through the injector the base passes in. Every dependency
 * field starts null, so code that reads one before inject has run sees null.
 */
package unnamed

import android.app.AlertDialog
import android.content.SharedPreferences
import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions
import com.torvodor.app.network.NetworkServiceImpl
import com.torvodor.app.types.Analytics
import com.torvodor.app.types.LicenseAgreement
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.ui.common.BaseActivity2
import kotlinx.coroutines.CoroutineDispatcher

/**
 * A BaseActivity2 that the scan fragment asks whether a scan is pending, that keeps the alarm
 * dialog the fragment shows, and that injects through an [ActivityComponent]: setupComponent wraps
 * the app component in an [AppActivityComponent] and hands it to [inject].
 */
abstract class PenDialogActivity : BaseActivity2() {

    @JvmField
    var alarmDialog: AlertDialog? = null

    var eventTracker: Analytics? = null
    var database: AppDatabase2? = null
    var appPreferences: SharedPreferences? = null
    /** The screen's name for the base's clock (timeOsFunctions). */
    var clock: TimeOsFunctions?
        get() = timeOsFunctions
        set(value) { timeOsFunctions = value }
    var userProfileProvider: ValueProvider<NetworkServiceImpl>? = null
    var sensorRepository: BleManager? = null
    var glucoseRepository: Any? = null
    var notificationHelper: Any? = null
    var accountManagerProvider: ValueProvider<NetworkServiceImpl>? = null
    var agreementVersionsProvider: ValueProvider<Map<LicenseAgreement, Int?>>? = null
    var alarmsManager: Any? = null
    var penRepositoryProvider: ValueProvider<*>? = null
    var hipaaAcceptedTimePreference: Interactor? = null
    var rweAcceptedTimePreference: Interactor? = null
    var remoteConfigProvider: ValueProvider<AppPreferences>? = null
    var dispatcher: CoroutineDispatcher? = null
    var errorReporter: Any? = null
    var dialogHelper: PassingObjects.Dialog? = null
    var baseSettingsStore: SettingsStore? = null

    /** The store the pen-data flags of this screen live in (DataManager.clearPenData). */
    val penDatabaseValue: SharedPreferences? get() = appPreferences

    abstract fun inject(component: ActivityComponent)

    /**
     * The cast throws ClassCastException if the injector is not an AppComponent.
     */
    override fun setupComponent(component: Injector) {
        inject(AppActivityComponent(component as AppComponent))
    }

    /**
     * Delegates to the base's isScanInProgress.
     */
    fun isScanPending(): Boolean = isScanInProgress()

    fun isForegroundDispatchActive(): Boolean = isForegroundDispatch

    /**
     * With no support action bar the safe call does nothing; disableUpNavigation behaves the same.
     */
    fun enableUpNavigation() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun disableUpNavigation() {
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }
}
