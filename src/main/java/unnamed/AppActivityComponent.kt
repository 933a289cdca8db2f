/*
 * Adapts the app component into per-value providers for activity screens. Each Value re-runs its
 * lambda on every get, so a screen sees what the app component returns now; casts happen at that
 * point too and throw if the app's object has a different type. Several names share one provider:
 * analytics with event tracking, and the three network-service views.
 */
package unnamed

import android.content.Intent
import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions
import com.torvodor.app.core.App
import com.torvodor.app.network.NetworkServiceImpl
import com.torvodor.app.types.Analytics
import com.torvodor.app.types.LicenseAgreement
import com.torvodor.app.types.PassingObjects
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The app component seen from an activity: its values under the names the agreement screen injects
 * them by. The consent preferences are the stored HIPAA and RWE answers, the network service is
 * the session's, and the account id is the one the network service stored at sign-in.
 */
class AppActivityComponent(private val app: AppComponent) : ActivityComponent {

    /** A value for both provider interfaces the screens use. */
    class Value<T>(private val supplier: () -> T) : ValueProvider<T>, javax.inject.Provider<T> {
        override fun get(): T = supplier()
    }

    /**
     * The cast runs on get, not here, so building this component never touches the app's
     * analytics.
     */
    val eventTrackerProvider = Value { app.analytics.get() as Analytics }
    val analyticsProvider = eventTrackerProvider
    val databaseProvider = Value { app.appDatabase.get() as AppDatabase2 }
    val appPreferencesProvider = Value { App.appPreferences }
    val clockProvider = Value { app.timeOsFunctions.get() as TimeOsFunctions }
    val networkServiceProvider = Value { app.sessionTracker.get() as NetworkServiceImpl }
    val userProfileProvider: ValueProvider<NetworkServiceImpl> = networkServiceProvider
    val accountManagerProvider: ValueProvider<NetworkServiceImpl> = networkServiceProvider
    val sensorRepositoryProvider = Value { app.bluetoothConnection.get() as BleManager }
    val glucoseRepositoryProvider = Value { app.glucoseRepository.get() }
    val notificationHelperProvider = Value { app.notificationManager.get() }
    val initialIntentProvider = Value { (app.uploadJob as ValueProvider<Intent>).get() }
    val alarmsManagerProvider = Value { app.alarmManager.get() }
    val penRepositoryProvider = Value { app.penRepository.get() }
    val hipaaAcceptedTimeProvider = Value { app.rawReadingState.get() as Interactor }
    val rweAcceptedTimeProvider = Value { app.sessionState.get() as Interactor }
    val remoteConfigProvider = Value { App.countryConfig }
    /**
     * Always the main dispatcher, so work launched with it runs on the UI thread.
     */
    val dispatcherProvider = Value<CoroutineDispatcher> { Dispatchers.Main }
    val errorReporterProvider = Value { app.errorChannel.get() }
    val dialogHelperProvider = Value { PassingObjects.Dialog }
    val settingsStoreProvider = Value { app.alarmCoordinatorTwo.get() as SettingsStore }
    /** Leaving the agreements signs out with the app's logout action (as LogoutActivity does). */
    val exitCallbackProvider = Value<(() -> Unit)?> { app.logoutActionProvider.get() }

    /** The accepted version of each of the app's two agreements. */
    val agreementVersionsProvider = Value<Map<LicenseAgreement, Int?>> {
        // filterIsInstance drops objects of any other type, and associateWith keeps one entry per
        // distinct agreement, so two equal agreements give a single key; the version is read fresh
        // on every get and may be null.
        listOf(app.licenseAgreement.get(), app.termsAgreement.get())
            .filterIsInstance<LicenseAgreement>()
            .associateWith { it.getAcceptedVersion(App.appContext) }
    }

    val userIdProvider = Value { accountId() }

    /** Whether the pen data-sharing consent is still to be shown (the flag IPAgreementFragment clears once answered). */
    val consentVisibleFlagProvider = Value { PreferencesHelper.getPreferences(App.appContext, false)?.getBoolean("pending_novo_consent", true) ?: true }

    /**
     * Every safe cast yields null on a mismatch, so a missing service, a setting of another type
     * or an unset stored value all give a null id rather than an exception; userIdProvider calls
     * this on each get.
     */
    fun accountId(): String? =
        ((networkServiceProvider.get() as? NetworkServiceImpl)?.accountIdSetting as? PreferenceWriter)?.store?.getValue() as String?
}
