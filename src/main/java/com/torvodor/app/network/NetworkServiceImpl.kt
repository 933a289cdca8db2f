/*
 * Sends account requests to a remote web API and keeps the local signed-in state in step with the
 * answers. Each request method fills a parameter object from the shared domain and gatewayType
 * fields and the stored user token, calls numera, and maps the stream through a mapper object that
 * is given this service. handleStatus turns each response status into either a normal return or an
 * AppError; saveAuthToken runs it before storing the token, and handleAuthentication runs
 * saveAuthToken before writing account, consent and sensor settings. clearUserData and forceLogout
 * undo sign-in state, the first far more fully than the second.
 */
package com.torvodor.app.network

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleCoroutineScope
import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions
import com.jaldalin.app.cn.R
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.torvodor.app.core.App
import com.torvodor.app.core.AppError
import com.torvodor.app.database.NoteDataStore
import com.torvodor.app.network.NumeraWebApi.AuthenticateParameters
import com.torvodor.app.network.NumeraWebApi.AuthenticationResult
import com.torvodor.app.network.NumeraWebApi.Details
import com.torvodor.app.network.NumeraWebApi.DomainDataUpdateParameters
import com.torvodor.app.network.NumeraWebApi.GetProfileParameters
import com.torvodor.app.network.NumeraWebApi.NumeraResponse
import com.torvodor.app.network.NumeraWebApi.ProfileUpdateParameters
import com.torvodor.app.network.NumeraWebApi.RegisterParameters
import com.torvodor.app.network.NumeraWebApi.SignOutParameters
import com.torvodor.app.network.NumeraWebApi.UpdateConsentParameters
import com.torvodor.app.network.NumeraWebApi.UploadData
import com.torvodor.app.types.Analytics
import com.torvodor.app.types.Consent
import com.torvodor.app.types.SAS
import com.torvodor.app.types.SensorState
import com.torvodor.app.types.TextToSpeechEnable
import com.torvodor.app.ui.HomeActivity
import com.torvodor.app.upload.UniversalUpload
import io.reactivex.rxjava3.core.Observable
import java.sql.SQLException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import unnamed.AppDatabase2
import unnamed.AppPrefs
import unnamed.AuthenticateMapper
import unnamed.ClientCallResult
import unnamed.ConsentState
import unnamed.ConsentType
import unnamed.contextScope
import unnamed.Coordinator
import unnamed.Interactor
import unnamed.Logger2
import unnamed.MapFunction
import unnamed.PreferenceWriter
import unnamed.PrefsReader
import unnamed.ResponseMapper
import unnamed.ResultMapper
import android.text.TextUtils
import unnamed.UploadMapper
import unnamed.ValueProvider

/**
 * Every field is public, nullable and unset at construction, and must be assigned before use: most
 * methods dereference fields with !!, and they cast the Interactor settings to PreferenceWriter. A
 * missing field fails with NullPointerException, and a setting of another type fails with
 * ClassCastException, when the method runs.
 */
class NetworkServiceImpl : Coordinator {
    @JvmField
    var app: App? = null

    @JvmField
    var analytics: Analytics? = null

    @JvmField
    var numera: NumeraWebApi? = null

    @JvmField
    var gson: Gson? = null

    @JvmField
    var appDatabase: AppDatabase2? = null

    @JvmField
    var sas: SAS? = null

    @JvmField
    var timeOsFunctions: TimeOsFunctions? = null

    /**
     * get() is cast to String for authenticate, register and updateProfile, so a provider that
     * yields null or a non-String value makes those calls throw before any request is built.
     */
    @JvmField
    var appCultureProvider: ValueProvider<*>? = null

    @JvmField
    var phoneCultureProvider: ValueProvider<*>? = null

    /**
     * Copied, together with gatewayType, into the parameters of every request built here except
     * checkMinorAge, which passes gatewayType alone.
     */
    @JvmField
    var domain: String? = null

    @JvmField
    var gatewayType: String? = null

    /**
     * authenticate and register read the stored value with a non-null String cast, so they throw
     * if no application id has been saved.
     */
    @JvmField
    var applicationIdSetting: Interactor? = null

    /**
     * handleAuthentication reads the previous value before it overwrites it; a non-empty previous
     * value combined with changeUser triggers clearUserData.
     */
    @JvmField
    var accountIdSetting: Interactor? = null

    @JvmField
    var firstNameSetting: Interactor? = null

    @JvmField
    var lastNameSetting: Interactor? = null

    @JvmField
    var emailSetting: Interactor? = null

    @JvmField
    var dateOfBirthSetting: Interactor? = null

    @JvmField
    var regionSetting: Interactor? = null

    @JvmField
    var countrySetting: Interactor? = null

    @JvmField
    var domainDataSetting: Interactor? = null

    @JvmField
    var sensorDataSetting: Interactor? = null

    /**
     * handleAuthentication writes either this setting or sensorSerialSetting from the session's
     * sensor, and clears sensorSerialSetting whenever it writes this one.
     */
    @JvmField
    var activeSensorSetting: Interactor? = null

    @JvmField
    var sensorSerialSetting: Interactor? = null

    /**
     * Set to true only when handleStatus receives status 37; nothing in this class resets it.
     */
    @JvmField
    var versionOutdatedSetting: Interactor? = null

    @JvmField
    var lastErrorSetting: Interactor? = null

    @JvmField
    var crmAgreementSetting: Interactor? = null

    @JvmField
    var localeSetting: Interactor? = null

    /**
     * clearUserData sets this to TextToSpeechEnable.OFF instead of clearing it like the other
     * settings.
     */
    @JvmField
    var ttsEnableSetting: Interactor? = null

    /**
     * A token counts as signed in only when it is non-empty and not the literal "accountless". For
     * example, null, "" and "accountless" all give false.
     */
    fun isSignedIn(): Boolean {
        val userToken = PrefsReader.getUserToken(app)
        return userToken != null && !TextUtils.isEmpty(userToken) && userToken != "accountless"
    }

    /**
     * The event always carries isSuccessful "false". handleStatus calls this for signup failures
     * and passes a string error code of its own.
     */
    fun logSignupAttempt(errorCode: String?) {
        analytics!!.createEvent("signup_attempt")
            .putAttribute("module", "authentication")
            .putAttribute("action", "signup")
            .putAttribute("isSuccessful", "false")
            .putAttribute("errorCode", errorCode)
            .log()
    }

    /**
     * Returns the first failing rule in a fixed order: length, then uppercase, lowercase and
     * digit. Length counts UTF-16 chars, not code points. For example, "abcdefghijk1" has 12 chars
     * and passes the length check, but it has no uppercase letter, so the result is 5. An 11-char
     * password gives 2 whatever its contents. The value 4 is never returned.
     */
    fun passwordStrength(password: CharSequence): Int {
        // 1 = ok
        // 2 = too short
        // 3 = too long
        // 5 = missing uppercase
        // 6 = missing lowercase
        // 7 = missing number

        if (password.length < 12) {
            return 2
        }

        if (password.length > 36) {
            return 3
        }

        var hasNumeric = false
        var hasUpper = false
        var hasLower = false

        var i = 0
        // Walks the text by code point, so a surrogate pair is classified as one character;
        // offsetByCodePoints advances i by 1 or 2 chars.
        while (i < password.length) {
            val c = Character.codePointAt(password, i)
            // The flags only accumulate with or: once a class of character is seen, its flag stays
            // true for the rest of the loop.
            hasNumeric = hasNumeric or Character.isDigit(c)
            hasUpper = hasUpper or Character.isUpperCase(c)
            hasLower = hasLower or Character.isLowerCase(c)

            i = Character.offsetByCodePoints(password, i, 1)
        }

        if (!hasUpper) {
            return 5
        }

        if (!hasLower) {
            return 6
        }

        if (!hasNumeric) {
            return 7
        }

        return 1
    }

    /**
     * The request uses the current user token; the mapped result depends on ResponseMapper with
     * this service and the argument 3.
     */
    fun getProfile(): Observable<Any> {
        val parameters = GetProfileParameters()
        parameters.userToken = PrefsReader.getUserToken(app!!)
        parameters.domain = domain
        parameters.gatewayType = gatewayType
        return numera!!.getAccountInfo(parameters)
            .map(ResponseMapper(this, 3))
    }

    /**
     * Each item is cast; if the mapper emits anything other than UserAccountData, the cast throws
     * inside map and reaches subscribers as an error.
     */
    fun userAccountData(): Observable<NetworkService.UserAccountData> = getProfile().map { it as NetworkService.UserAccountData }

    /**
     * Emits false without a network call when no country is stored or no date of birth is saved
     * (see checkMinorFromSettings).
     */
    fun isMinor(): Observable<Boolean> = checkMinorFromSettings().map { it as Boolean }

    /** Sends the signed-in account's new profile; the stream gives the account data the server now holds. */
    fun updateProfile(firstName: String?, lastName: String?, email: String?, dateOfBirth: LocalDate?,
                      guardianFirstName: String?, guardianLastName: String?): Observable<Any> {
        // The email argument is sent as both userName and email. The country is taken from the
        // stored countrySetting rather than from a parameter.
        val parameters = ProfileUpdateParameters()
        parameters.domain = domain
        parameters.gatewayType = gatewayType
        parameters.userToken = PrefsReader.getUserToken(app!!)
        parameters.userName = email
        parameters.email = email
        parameters.firstName = firstName
        parameters.lastName = lastName
        parameters.guardianFirstName = guardianFirstName
        parameters.guardianLastName = guardianLastName
        parameters.dateOfBirth = dateOfBirth
        parameters.country = (countrySetting as PreferenceWriter).store.value as String?
        parameters.appCultureCode = appCultureProvider!!.get() as String
        return numera!!.updateProfile(parameters).map(ResponseMapper(this, 3))
    }

    /**
     * Runs in a fixed order. First, the previous user's data is cleared if requested. Then
     * saveAuthToken runs, and it throws through handleStatus for any non-zero status before
     * anything below is written. After that come the account id, profile fields, consents, date of
     * birth and sensor selection. Returns whether a non-empty token was received. response.result
     * must be an AuthenticationResult, or the casts throw.
     */
    fun handleAuthentication(
        owner: CoroutineScope, context: Context,
        response: NumeraResponse<*>, changeUser: Boolean,
        skipConsents: Boolean
    ): Boolean {
        // Read before any setting is written, because the account id setting is overwritten
        // further down with the new account's id.
        val previousAccountId = (accountIdSetting as PreferenceWriter).store.value as String?
        Logger2.log("changeUser = %b", changeUser)
        Logger2.log("accountId = %s", previousAccountId)
        if (changeUser && !TextUtils.isEmpty(previousAccountId)) {
            Logger2.log("Removing previous user data...")
            clearUserData()
            // clearUserData has already run synchronously; contextScope is then launched on owner
            // without waiting, so it may run after the rest of this method has returned.
            owner.launch {
                context.contextScope()
            }
        }

        // Save token
        val success = saveAuthToken(response)

        // Save account id
        val result = response.result as AuthenticationResult
        Logger2.log("result.accountId = %s", result.accountId)
        Logger2.log("result.registerAccountID = %s", result.registerAccountID)
        // accountId is preferred and registerAccountID is the fallback. For example, a response
        // with a null accountId and a registerAccountID stores the latter. If both are null, null
        // is written and sent to analytics.
        if (result.accountId != null) {
            (accountIdSetting as PreferenceWriter).setValue(result.accountId)
            analytics!!.setUserId(result.accountId)
            analytics!!.setUserProperty("user_id", result.accountId)
            analytics!!.setUserProperty("logged_in", "true")
        } else {
            (accountIdSetting as PreferenceWriter).setValue(result.registerAccountID)
            analytics!!.setUserId(result.registerAccountID)
            analytics!!.setUserProperty("user_id", result.registerAccountID)
            analytics!!.setUserProperty("logged_in", "true")
        }
        (emailSetting as PreferenceWriter).setValue(result.email)
        (firstNameSetting as PreferenceWriter).setValue(result.firstName)
        (lastNameSetting as PreferenceWriter).setValue(result.lastName)
        (countrySetting as PreferenceWriter).setValue(result.country)
        // Consents are applied only when skipConsents is false and the result carries a consents
        // object.
        if (!skipConsents) {
            Logger2.log("Consent, assume user has not given consent Agreement")
            val consents = result.consents
            if (consents != null) {
                try {
                    // Each of the three agreements follows the same rule: a value above 0 accepts
                    // it with the app locale string, 0 or less rejects it, and null marks it
                    // UNKNOWN. An agreement not found in the store is skipped. Any exception is
                    // logged and swallowed, so agreements saved before the failure keep their new
                    // state and later ones are left unchanged.
                    val hipaaModel = App.Companion.agreementStore.findAgreement(ConsentType.HIPAA)
                    if (hipaaModel != null) {
                        if (consents.hipaa != null) {
                            if (consents.hipaa > 0) {
                                hipaaModel.accept(
                                    true,
                                    context.getString(R.string.appLocale),
                                    1
                                )
                            } else {
                                hipaaModel.reject(false)
                            }
                        } else {
                            hipaaModel.status = ConsentState.UNKNOWN
                        }
                        App.Companion.agreementStore.saveAgreement(hipaaModel)
                    }

                    val rweModel = App.Companion.agreementStore.findAgreement(ConsentType.RWE)
                    if (rweModel != null) {
                        if (consents.realWorldEvidence != null) {
                            if (consents.realWorldEvidence > 0) {
                                rweModel.accept(
                                    true,
                                    context.getString(R.string.appLocale),
                                    1
                                )
                            } else {
                                rweModel.reject(false)
                            }
                        } else {
                            rweModel.status = ConsentState.UNKNOWN
                        }
                        App.Companion.agreementStore.saveAgreement(rweModel)
                    }

                    val novoModel = App.Companion.agreementStore.findAgreement(ConsentType.NOVO)
                    if (novoModel != null) {
                        if (consents.novoProductSharing != null) {
                            if (consents.novoProductSharing > 0) {
                                novoModel.accept(
                                    true,
                                    context.getString(R.string.appLocale),
                                    1
                                )
                            } else {
                                novoModel.reject(false)
                            }
                        } else {
                            novoModel.status = ConsentState.UNKNOWN
                        }
                        App.Companion.agreementStore.saveAgreement(novoModel)
                    }
                } catch (ex: Exception) {
                    Logger2.logException(ex, "dev")
                }
            }
        }

        // Written only when present, so a date of birth stored earlier survives a result without
        // one unless clearUserData ran above.
        if (result.dateOfBirth != null) {
            (dateOfBirthSetting as PreferenceWriter).setValue(result.dateOfBirth)
        }

        // The domainData string is parsed as generic JSON; only an object whose "activeSensor"
        // member is a JSON primitive affects sensor settings.
        val domainData = gson!!.fromJson(
            (response.result as AuthenticationResult).domainData,
            JsonElement::class.java
        )
        var sessionActiveSensor: String? = null
        // If domainData is an object but lacks a primitive "activeSensor" (missing, JSON null, or
        // nested), no sensor setting is written at all.
        if (domainData != null && domainData.isJsonObject) {
            val jsonObject = domainData.asJsonObject
            val jsonElement = jsonObject["activeSensor"]
            if (jsonElement != null && jsonElement.isJsonPrimitive) {
                sessionActiveSensor = jsonElement.asString
                Logger2.log("[LV] Current Active Sensor = %s", sas!!.currentlySelectedSensor)
                Logger2.log("[LV] Previously Active Sensor = %s", sessionActiveSensor)
                Logger2.log("[LV] User accountless = %s", App.Companion.contextTracker.isAccountless)
                // There are three cases. An accountless session with a selected sensor and a user
                // change adopts the server's sensor as active and clears the stored serial. An
                // accountless session that keeps the same user stores the local sensor's serial.
                // Any other session adopts the server's sensor.
                if (App.Companion.contextTracker.isAccountless
                    && sas!!.currentlySelectedSensor != null
                ) {
                    // App started in Accountless mode and a sensor was already found and is active
                    if (changeUser) {
                        (activeSensorSetting as PreferenceWriter).setValue(sessionActiveSensor)
                        (sensorSerialSetting as PreferenceWriter).clear()
                    } else {
                        // Create active sensor from an accountless session
                        if (sessionActiveSensor !== sas!!.currentlySelectedSensor.serialNumber) {
                            // Only sensorSerialSetting is written in this branch;
                            // activeSensorSetting keeps its earlier value.
                            val activeSensor = sas!!.currentlySelectedSensor.serialNumber
                            (sensorSerialSetting as PreferenceWriter).setValue(activeSensor)
                        }
                    }
                } else {
                    (activeSensorSetting as PreferenceWriter).setValue(sessionActiveSensor)
                    (sensorSerialSetting as PreferenceWriter).clear()
                }
            }
        } else {
            // Reached when domainData is absent or not a JSON object; the currently selected
            // sensor's serial, if any, is stored.
            if (sas!!.currentlySelectedSensor != null) {
                (sensorSerialSetting as PreferenceWriter).setValue(sas!!.currentlySelectedSensor.getSerialNumber())
            }
        }
        return success
    }


    /**
     * The date of birth is read only when its key has been saved. A missing country ends the check
     * with false before any request.
     */
    fun checkMinorFromSettings(): Observable<Any> {
        var dob: LocalDate? = null
        if ((dateOfBirthSetting as PreferenceWriter).store.hasSavedKey()) {
            dob = (dateOfBirthSetting as PreferenceWriter).store.value as LocalDate?
        }
        val country = (countrySetting as PreferenceWriter).store.value as String?
            ?: return Observable.just(false)
        return checkMinorAge(country, dob)
    }

    /**
     * A null date gives false without a request. Otherwise the date is sent as yyyyMMdd; for
     * example, 2010-03-05 becomes "20100305".
     */
    fun checkMinorAge(country: String, dob: LocalDate?): Observable<Any> {
        if (dob == null) {
            return Observable.just(false)
        }
        val dateString = dob.toString("yyyyMMdd")
        val observable = numera!!.checkMinor(gatewayType, country, dateString)
        return observable.map(ResponseMapper(this, 0))
    }

    /**
     * timestamp is the current epoch time in milliseconds.
     */
    fun logAuthFailure() {
        analytics!!.createEvent("FSLLAuthFailure")
            .putAttribute("type", "LVAuthFailure")
            .putAttribute("timestamp", System.currentTimeMillis())
            .log()
    }

    /**
     * Only status 0 returns normally. Every other status throws AppError, some after side
     * effects: analytics events, preference writes, forced logout.
     */
    fun handleStatus(response: NumeraResponse<*>, context: Context?) {
        // The editor is created for every status, but only the 0 and 20 branches put values and
        // apply them. App.appPreferences must be initialised, or this line throws.
        val editor = App.Companion.appPreferences!!.edit()
        Logger2.log("Status: %s", response.status.toString())

        when (response.status) {
            // Resetting the stamp to 0 means the next status 20 starts a new waiting window. The
            // locale is sent with '_' replaced, so "en_US" becomes "en-US".
            0 -> {
                // Clear Invalid Device error time
                editor.putLong("last_newyu_error_stamp", 0)
                editor.apply()

                val locale = app!!.applicationContext.resources.getString(R.string.appLocale)
                analytics!!.setUserProperty(
                    "app_language",
                    locale.replace('_', '-')
                )
            }

            10 -> {
                logAuthFailure()
                throw AppError(AppError.Reason.NS_INVALID_USER)
            }

            16 -> throw AppError(AppError.Reason.NS_INVALID_APP_KEY)
            // Every path through this branch throws NS_INVALID_TOKEN. Only the last path, after
            // the waiting window, also logs out. For example, with a stamp set on day 0 and no
            // active sensor, a 20 on day 9 only throws, while a 20 on day 11 forces logout.
            20 -> {
                Logger2.log("Invalid device received")

                val timestamp = App.Companion.appPreferences!!.getLong("last_newyu_error_stamp", 0)
                val now = System.currentTimeMillis()

                // No current timestamp, set the current time and leave
                if (timestamp == 0L) {
                    editor.putLong("last_newyu_error_stamp", now)
                    editor.apply()
                    Logger2.log("No current timestamp fpr invalid device error, setting now")

                    throw AppError(AppError.Reason.NS_INVALID_TOKEN)
                }

                // If a sensor is selected, not yet expired and did not end early via scan, the
                // branch throws without touching the stored stamp.
                val activeSensor = sas!!.currentlySelectedSensor

                // Has active sensor and not expired, do nothing, just trust the server
                if (activeSensor != null
                    && now < (activeSensor.expireTime.time)
                    && !SensorState.didSensorEndEarlyViaScan(activeSensor)
                ) {
                    Logger2.log("Active sensor, no forced logout")
                    throw AppError(AppError.Reason.NS_INVALID_TOKEN)
                }

                // 10 days in milliseconds
                val daysOfInvalidDevicesInMS = 864000000L
                // Invalid device happening, but it has been less than 10 days is a pass
                if (timestamp + daysOfInvalidDevicesInMS > now) {
                    Logger2.log("Timestamp, less than 10 days old")
                    throw AppError(AppError.Reason.NS_INVALID_TOKEN)
                }

                Logger2.log("No active sensor and it has been 10 days since last successful upload without a 20 error")

                // The stamp returns to 0 and the report flag is set before logout, so the next 20
                // starts a new window.
                editor.putBoolean("report_newyu_auth", true)
                editor.putLong("last_newyu_error_stamp", 0)
                editor.apply()

                forceLogout()

                // saveAuthToken passes a null context, so on that path the logout happens without
                // restarting the home screen.
                if (context != null) {
                    val intent = Intent(context, HomeActivity::class.java)
                    // CLEAR_TASK with NEW_TASK starts HomeActivity as the root of a fresh task and
                    // drops the existing back stack; NEW_TASK also allows starting from a
                    // non-Activity context.
                    intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }

                throw AppError(AppError.Reason.NS_INVALID_TOKEN)
            }

            15 -> throw AppError(AppError.Reason.NS_INVALID_DOMAIN)
            37 -> {
                (versionOutdatedSetting as PreferenceWriter).setValue(true)
                throw AppError(AppError.Reason.NS_INVALID_VERSION)
            }

            // The signup failures (11, 12, 50, 52, 30 and 51) log a signup_attempt event with a
            // string code that differs from the status; for example, status 50 logs "453". Each
            // then throws its own reason.
            11, 12 -> {
                val signUpError = AppError.Reason.NS_DUPLICATE_USER
                logSignupAttempt(430.toString())
                throw AppError(signUpError)
            }

            // The status is compared literally, so only a status value of 429 maps to
            // NS_LOCKED_OUT.
            429 -> throw AppError(AppError.Reason.NS_LOCKED_OUT)
            29 -> throw AppError(AppError.Reason.NS_INVALID_USER_NAME)
            25 -> {
                logAuthFailure()
                throw AppError(AppError.Reason.NS_INVALID_PASSWORD)
            }

            50, 52 -> {
                val signUpRegion = AppError.Reason.NS_INVALID_REGION_UNSUPPORTED
                logSignupAttempt(453.toString())
                throw AppError(signUpRegion)
            }

            // Unlike status 20, these statuses log out at once, with no waiting window and no
            // restart of the home screen.
            5, 24 -> {
                logAuthFailure()
                forceLogout()
                throw AppError(AppError.Reason.NS_INVALID_TOKEN)
            }

            30 -> {
                val signUpRegistration = AppError.Reason.NS_INVALID_REGISTRATION
                logSignupAttempt(405.toString())
                throw AppError(signUpRegistration)
            }

            51 -> {
                val signUpProf = AppError.Reason.NS_DUPLICATE_PROFESSIONAL_ACCOUNT
                logSignupAttempt(431.toString())
                throw AppError(signUpProf)
            }

            27 -> throw AppError(AppError.Reason.NS_USER_DOES_NOT_EXIST)
            else -> throw AppError(AppError.Reason.NS_UNEXPECTED)
        }
    }

    /**
     * handleStatus runs first, so any non-zero status throws before a token is stored. With status
     * 0, the token is stored even when it is empty, and the return value reports whether it was
     * non-empty.
     */
    fun saveAuthToken(response: NumeraResponse<*>): Boolean {
        handleStatus(response, null)
        val result = response.result as AuthenticationResult
        Logger2.tag("alarms_upload_data").log(if (TextUtils.isEmpty(result.userToken)) "userToken empty" else "userToken received")

        AppPrefs.setUserToken(app, result.userToken)

        return !TextUtils.isEmpty(result.userToken)
    }

    /**
     * Only the request is built here; the response is handled by AuthenticateMapper, which
     * receives this service, the scope, the context and the three flags.
     */
    fun authenticate(
        owner: CoroutineScope,
        context: Context,
        userName: String?,
        password: String?,
        setDevice: Boolean,
        changeUser: Boolean,
        skipConsents: Boolean,
        isUnlockEvent: Boolean
    ): Observable<Any> {
        val parameters = AuthenticateParameters()
        parameters.domain = domain
        parameters.gatewayType = gatewayType
        parameters.userName = userName
        parameters.password = password
        parameters.applicationId = (applicationIdSetting as PreferenceWriter).store.value as String
        parameters.setDevice = setDevice
        parameters.appCultureCode = appCultureProvider!!.get() as String

        return numera!!.authenticate(parameters).map(
            AuthenticateMapper(
                this,
                owner,
                context,
                changeUser,
                skipConsents,
                isUnlockEvent
            )
        )
    }

    /**
     * The email is sent as both userName and email, and domainData is always sent as null. Details
     * is built only when hcpDetails1 is non-null; hcpDetails2 and hcpDetails3 may still be null
     * inside it.
     */
    fun register(
        owner: LifecycleCoroutineScope,
        context: Context,
        firstName: String?,
        lastName: String?,
        guardianFirstName: String?,
        guardianLastName: String?,
        password: String?,
        email: String?,
        dateOfBirth: LocalDate?,
        hcpDetails1: String?,
        hcpDetails2: String?,
        hcpDetails3: String?,
        country: String?,
        crmAgreement: Boolean
    ): Observable<Any> {
        val parameters = RegisterParameters()
        parameters.domain = domain
        parameters.gatewayType = gatewayType
        parameters.firstName = firstName
        parameters.lastName = lastName
        parameters.guardianFirstName = guardianFirstName
        parameters.guardianLastName = guardianLastName
        parameters.userName = email
        parameters.password = password
        parameters.email = email
        parameters.domainData = null
        parameters.country = country
        parameters.crmAgreement = crmAgreement
        parameters.dateOfBirth = dateOfBirth
        parameters.applicationId = (applicationIdSetting as PreferenceWriter).store.value as String
        parameters.appCultureCode = appCultureProvider!!.get() as String
        // phoneCultureProvider is read only here, and its value must be a non-null String.
        parameters.phoneCultureCode = phoneCultureProvider!!.get() as String
        if (hcpDetails1 != null) {
            parameters.Details = Details(hcpDetails1, hcpDetails2, hcpDetails3)
        } else {
            parameters.Details = null
        }
        return numera!!.register(parameters).map(
            ResultMapper(
                this,
                parameters,
                owner,
                context
            )
        )
    }

    /**
     * Clears the token first, then profile, domain and sensor settings, agreements and analytics
     * identity, then the note database and finally the sensor database. countrySetting,
     * sensorSerialSetting, applicationIdSetting and versionOutdatedSetting are not touched here.
     */
    fun clearUserData() {
        ClientCallResult.clearUserToken(app, true)

        (accountIdSetting as PreferenceWriter).clear()
        (regionSetting as PreferenceWriter).clear()

        (emailSetting as PreferenceWriter).clear()
        (firstNameSetting as PreferenceWriter).clear()
        (lastNameSetting as PreferenceWriter).clear()
        (dateOfBirthSetting as PreferenceWriter).clear()
        (crmAgreementSetting as PreferenceWriter).clear()

        (domainDataSetting as PreferenceWriter).clear()
        (sensorDataSetting as PreferenceWriter).clear()

        (lastErrorSetting as PreferenceWriter).clear()

        (localeSetting as PreferenceWriter).clear()

        (ttsEnableSetting as PreferenceWriter).setValue(TextToSpeechEnable.OFF)

        App.Companion.agreementStore.resetAgreements()
        (activeSensorSetting as PreferenceWriter).clear()

        analytics!!.setUserId("na")
        analytics!!.setUserProperty("logged_in", "false")

        try {
            (appDatabase as NoteDataStore).clearAll()
        } catch (exception: SQLException) {
            // A SQLException is rethrown wrapped, and sas.clearDatabase below is then skipped.
            throw RuntimeException(exception)
        }

        sas!!.clearDatabase()
    }

    fun forceLogout() {
        Logger2.log("Forcing a logout via token delete")
        // The token is cleared unless userTokenStatus is "KEY_USER_TOKEN_CORRUPTED"; the analytics
        // reset below runs in either case. Profile settings and databases are left in place,
        // unlike in clearUserData.
        if (App.Companion.userTokenStatus != "KEY_USER_TOKEN_CORRUPTED") {
            ClientCallResult.clearUserToken(app, true)
        }
        analytics!!.setUserProperty("logged_in", "false")
        analytics!!.setUserProperty("user_id", "")
        analytics!!.setUserId("na")
    }

    /**
     * The request carries the previous user token. The analytics identity is reset when signOut is
     * called, whatever the outcome of the request.
     */
    fun signOut(): Observable<Any> {
        val parameters = SignOutParameters()
        parameters.domain = domain
        parameters.gatewayType = gatewayType
        parameters.userToken = PrefsReader.getPreviousUserToken(app!!)

        analytics!!.setUserId("na")
        analytics!!.setUserProperty("logged_in", "false")

        val observable = numera!!.signOut(parameters)
        return observable
            .map(ResponseMapper(this, 1))
            .map(MapFunction(28))
    }

    /**
     * The serial is wrapped in a JSON object; for example, "ABC123" is sent as the domainData
     * string {"activeSensor":"ABC123"}, the same key handleAuthentication reads back.
     */
    fun updateActiveSensor(sensorSerial: String?): Observable<Any> {
        val parameters = DomainDataUpdateParameters()
        parameters.domain = domain
        parameters.gatewayType = gatewayType
        parameters.userToken = PrefsReader.getUserToken(app!!)
        val domainData = JsonObject()
        domainData.addProperty("activeSensor", sensorSerial)
        parameters.domainData = gson!!.toJson(domainData)
        val observable = numera!!.updateDomainData(parameters)
        return observable
            .map(ResponseMapper(this, 2))
            .map(MapFunction(28))
    }

    /**
     * Sends the consent's given value and its type's type field along with the current token.
     */
    fun updateConsent(consent: Consent): Observable<Any> {
        val parameters = UpdateConsentParameters()
        parameters.domain = domain
        parameters.gatewayType = gatewayType
        parameters.userToken = PrefsReader.getUserToken(app!!)
        parameters.consent = consent.given
        parameters.type = consent.type.type
        val observable = numera!!.updateConsent(parameters)
        return observable
            .map(ResponseMapper(this, 1))
            .map(MapFunction(28))
    }

    /**
     * Unlike the account requests, this one carries no culture code; UploadMapper receives the
     * parameters and the context as well as this service.
     */
    fun uploadData(deviceData: UniversalUpload, context: Context): Observable<Any> {
        val parameters = UploadData.Parameters()
        parameters.deviceData = deviceData
        parameters.userToken = PrefsReader.getUserToken(app!!)
        parameters.domain = domain
        parameters.gatewayType = gatewayType

        return numera!!.uploadData(parameters)
            .map(UploadMapper(this, parameters, context, 1))
    }
}
