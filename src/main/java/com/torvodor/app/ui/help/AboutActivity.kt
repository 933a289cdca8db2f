/*
 * Builds the About screen from country configuration, fixed build strings, package signing info
 * and a UDI (a GTIN plus a suffix) cached in shared preferences. setupComponent casts the injector
 * to AppComponent and fills this class's fields and the base-class fields. It must run before
 * loadSensorStatuses, which reads the lateinit sas. onCreate builds the UDI footnote from the
 * cached JSON, or from the country's AndroidUid setting if the cached GTIN is unusable. It then
 * starts a server fetch through FetchUdiJsonTask on its own coroutine scope, unless both sources
 * are empty, and shows a progress dialog while the fetch runs.
 */
package com.torvodor.app.ui.help

import android.app.AlarmManager
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Pair
import android.view.View
import com.renrorix.flashglucose.sensorabstractionservice.Sensor
import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions
import com.jaldalin.app.cn.R
import com.torvodor.app.core.App
import com.torvodor.app.types.Analytics
import com.torvodor.app.types.ApplicationConfigurationValues
import com.torvodor.app.types.AudioNotifier
import com.torvodor.app.types.LicenseAgreement
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.types.SAS
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.json.JSONObject
import unnamed.AppClock
import unnamed.AppDatabase2
import unnamed.AppSetting
import unnamed.AppComponent
import unnamed.AppUtils2
import com.torvodor.app.ui.common.BaseActivity2
import unnamed.BleManager
import unnamed.DispatchTask5
import unnamed.FetchUdiJsonTask
import unnamed.FileLogTree
import unnamed.GlucoseAlarmController
import unnamed.Injector
import unnamed.Interactor
import unnamed.LifecycleScopes
import unnamed.Logger2
import unnamed.ScopeFactory
import unnamed.ScreenLayoutBinding
import unnamed.sensorStatus
import unnamed.StringUtils3
import androidx.databinding.DataBindingUtil
import unnamed.ValueProvider

class AboutActivity : BaseActivity2() {
    companion object {}

    /**
     * Assigned in onCreate from the activity_about layout, and every view update goes through it,
     * so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ScreenLayoutBinding

    lateinit var sas: SAS

    /**
     * Comes from the same penRepository provider that also fills the base-class scanController.
     */
    lateinit var backupStorage: AppClock

    /**
     * Nullable, so onCreate reads the registration and product-standard numbers through safe
     * calls, and a missing config only leaves those rows hidden.
     */
    var appConfig: ApplicationConfigurationValues? = null

    /**
     * Runs the UDI fetch and is separate from the lifecycle scope that onCreate uses for
     * sensorStatus.
     */
    val scope: CoroutineScope = ScopeFactory.create("AboutActivity")

    /**
     * The cast throws ClassCastException for any Injector that is not an AppComponent.
     * sessionStore is read twice, once into sasService and once into sas.
     */
    public override fun setupComponent(component: Injector) {
        val appComponent = component as AppComponent
        licenseAgreement = appComponent.licenseAgreement.get() as LicenseAgreement?
        secondaryLicenseAgreement = appComponent.termsAgreement.get() as LicenseAgreement?
        agreementChecker = appComponent.appDatabase.get() as AppDatabase2?
        timeOsFunctions = appComponent.timeOsFunctions.get() as TimeOsFunctions?
        appComponent.sessionClock.get()
        scanController = appComponent.penRepository.get() as AppClock?
        appComponent.sensorSerialSource.get()
        appComponent.trendHelper.get()
        appComponent.glucoseSummary.get()
        // uploadJob and logger are cast to providers as a whole rather than read through get(),
        // and the generic casts are unchecked.
        launchIntentProvider = appComponent.uploadJob as ValueProvider<Intent>
        alarmDefaultsSetter = appComponent.errorChannel.get() as Interactor?
        tagIntentSupplier = appComponent.logger as ValueProvider<Boolean>
        appComponent.rawReadingState.get()
        appComponent.sessionState.get()
        sasService = appComponent.sessionStore.get() as SAS?
        appComponent.alarmManager.get()
        analytics = appComponent.analytics.get() as Analytics?
        audioNotifier = appComponent.sensorPairing.get() as AudioNotifier?
        foregroundServiceController = appComponent.bluetoothConnection.get() as BleManager?
        appComponent.ssmService.get()
        appComponent.bluetoothConnection.get()
        appComponent.logTree.get() as FileLogTree
        sas = appComponent.sessionStore.get() as SAS
        backupStorage = appComponent.penRepository.get() as AppClock
        // A null from bleSession would throw on this non-null cast, even though the field itself
        // is nullable.
        appConfig = appComponent.bleSession.get() as ApplicationConfigurationValues
    }

    /** Each sensor the sensor service knows, with its status code; read off the main thread. */
    fun loadSensorStatuses(): List<Pair<Sensor<DateTime>, Any>> =
        sas.sensors.map { Pair<Sensor<DateTime>, Any>(it, sas.getSensorStatusCode(it)) }

    /**
     * Only logs the callback; the request code, result code and data are not examined.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger2.debug("onActivityResult %s", "Result called")
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layoutInflater = layoutInflater
        // Inflated with no parent and attachToRoot false, so the root is attached only by
        // setContentView.
        val screenLayoutBinding = DataBindingUtil.inflate<ScreenLayoutBinding>(layoutInflater, R.layout.activity_about, null, false)
        binding = screenLayoutBinding
        setContentView(binding.root)

        setupActionBar()

        // The same package check picks the logo further down, so the name and the logo always
        // change together.
        val appName = if (AppUtils2.isLibre2Package(this)) "FreeStyle Libre 2" else getString(R.string.appNameValue)
        binding.subtitleText.text = appName

        val showFamilyMessage = App.countryConfig.getBoolean(AppSetting.ShowPartOfFamilyMessage)
        binding.descriptionText.visibility = if (showFamilyMessage) View.VISIBLE else View.GONE

        // Only the major part is shown: "2.13.0" splits into ["2", "13", "0"] and extraText gets
        // "2".
        val versionParts = "2.13.0".split('.')
        binding.extraText.text = versionParts.toTypedArray()[0]

        try {
            // On API 28 and later, GET_SIGNING_CERTIFICATES is used because signingInfo is only
            // filled on those versions. On API 33 and later, the PackageInfoFlags overload is
            // needed in place of the int one.
            var flags = if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)) PackageManager.GET_SIGNING_CERTIFICATES else PackageManager.GET_SIGNATURES
            val packageInfo = if ((Build.VERSION.SDK_INT >= 33)) {
                packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
            } else {
                packageManager.getPackageInfo(packageName, flags)
            }
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)) {
                val signingInfo = packageInfo.signingInfo
                if (signingInfo != null) {
                    // Each signer is compared with the expected certificate; the result is not used.
                    for (signature in signingInfo.apkContentsSigners) {
                        val isExpectedSignature = "308202e5308201cda0030201020204299a4734300d06092a864886f70d01010b050030233121301f060355040313184162626f7474204469616265746573204361726520496e63301e170d3138303332373233333633375a170d3435303831323233333633375a30233121301f060355040313184162626f7474204469616265746573204361726520496e6330820122300d06092a864886f70d01010105000382010f003082010a02820101009b89af032beda022cb91a14a230bb5d369d985d7f7b599d8a8600045caa26aaa94ef7b385968691d71c4009bd8497233326c978c67fcb051db53eead7815501897a1e49425e33080660b200310336a81c53a1d41069437f1fdee5064214d77cc05986d9f166c24f2d3327c118bbcf03624647233abe62a3fb1ba54194d25d414095e8ef7805d8875f0a7318c179be4e5a4c70f85aa97a932e51d46d79944fdfbe9f11babc4599484f1f1871140354c691cb26a19d8c70bade8dd075933789c2fad12c6b2ffc708489a934ee74960f0f4fb13d147ca380b5d88b385b29d1c92371249d40677c2aaba21174ba6e5bd51fd400a23d3f4d951cfd2787e734d38b7bf0203010001a321301f301d0603551d0e04160414db7753e03e8bd7e74a25513c17ece0e39030d9c6300d06092a864886f70d01010b0500038201010080e9ad2f3ed7a3eba0a1c310e8775a9dfbaba91288caf689975bf0c6eb33109053aaaa7c53a8dc360632a594983d0306bd82fbb9423abd9c6638b7a909d1579e2edaba76d018d4317628c4b236d05e76bf3a13a5db2dcbe212f04c24cf937a77458bd5fd9a2d10542f98db9be89253b536bb0bba0cddc3f12381f06e8680f6cf8f0644e744e452b4c2ee493185db242132a4f5e877776d7df18e7c1206d90efb2d2e535094c2142aaa15f96c6541bfee99bc357a92fdae00516d5cbd2f80e3045a074aeedee5b7b1eb619f8ac8cc4909059b02c75559344d8f7b118f405c82bf978cc773667bfcba674122e546e31577ed417592f37ec7226ec8570970cb8d43".equals(signature.toCharsString())
                    }
                }
            }
        } catch (e: Throwable) {
            // Any failure here, such as NameNotFoundException or a missing signingInfo, is only
            // logged, and the rest of the screen is still filled.
            Logger2.error(e)
        }

        binding.helperText.text = "2.13.0.11566"

        val sharedPreferences = LifecycleScopes.getPreferences(this, false)
        // A missing preference file or key (nothing fetched yet) reads as an empty UDI.
        val fetchedUdi = sharedPreferences?.getString("fetched_udi", "{}") ?: "{}"

        val jsonObject = JSONObject(fetchedUdi)
        val udi = StringBuilder()
        // Both keys must be present, otherwise the GTIN and the suffix both stay empty. For
        // example, {"GTIN":"0123","U":"45"} gives the GTIN "0123" and the suffix "45".
        val udiValue = if (jsonObject.has("GTIN") && jsonObject.has("U")) {
            val value = jsonObject.getString("GTIN")
            val extraValue = jsonObject.getString("U")
            udi.append(extraValue)
            value
        } else ""

        // A purely numeric suffix is prefixed with a dot
        if (udi.isNotEmpty()) {
            // Reaching the end means every character was a digit. So "45" becomes ".45", while
            // "4A" stops at 'A' and is left unchanged.
            var i = 0
            while (true) {
                if (i >= udi.length) {
                    udi.insert(0, ".")
                    break
                }
                if (!Character.isDigit(udi[i])) {
                    break
                }
                i++
            }
        }

        var usedSharedPrefUdi = false
        // The cached GTIN is used only if it is non-empty and all digits. "0123" with the suffix
        // ".45" shows "(01)0123(8012)2.13.0.11566.45"; any non-digit leaves usedSharedPrefUdi
        // false.
        if (udiValue.isNotEmpty()) {
            var j = 0
            while (true) {
                if (j >= udiValue.length) {
                    Logger2.info("Using shared pref UDI $fetchedUdi")
                    binding.footnoteText.text = "(01)" + udiValue + "(8012)2.13.0.11566" + udi.toString()
                    binding.badgeIcon.visibility = View.VISIBLE
                    binding.footnoteText.visibility = View.VISIBLE
                    usedSharedPrefUdi = true
                    break
                }
                if (!Character.isDigit(udiValue[j])) {
                    break
                }
                j++
            }
        }

        // Stays true when the cached UDI was shown, so the server fetch still runs then. It
        // becomes false only when both the cached GTIN and AndroidUid are unusable.
        var fetchUdi = true
        if (!usedSharedPrefUdi) {
            // The fallback GTIN from country config is shown in the same format and with the same
            // suffix, but without the digit check applied to the cached value.
            val androidUid = App.countryConfig.getString(AppSetting.AndroidUid)
            if (!androidUid.isNullOrEmpty()) {
                binding.footnoteText.text = "(01)" + androidUid + "(8012)2.13.0.11566" + udi.toString()
                binding.badgeIcon.visibility = View.VISIBLE
                binding.footnoteText.visibility = View.VISIBLE
            } else {
                binding.badgeIcon.visibility = View.GONE
                binding.footnoteText.visibility = View.GONE
                Logger2.info("Skip fetching UDI json from server as the GTIN is empty in matrix")
                fetchUdi = false
            }
        }

        if (fetchUdi) {
            // Kept in the base-class progressDialog field while FetchUdiJsonTask runs.
            progressDialog = PassingObjects.Dialog.progress(this, false, R.string.loading).show()
            val dispatchTask5 = DispatchTask5(this)
            dispatchTask5.context = App.appContext
            // The labeling server's UDI is stored and shown by dispatchTask5 on the main thread.
            scope.launch {
                FetchUdiJsonTask(this@AboutActivity, dispatchTask5, null).invokeSuspend(Unit)
            }
        }

        // The sensor status work runs in the activity's lifecycle scope, apart from the UDI fetch
        // scope.
        LifecycleScopes.getLifecycleScope(this).launch {
            sensorStatus()
        }

        val countryConfig2 = App.countryConfig
        val countryCodeValue = countryConfig2.getString(AppSetting.CountryCode)
        // The country name comes from a string resource named "countryName_" plus the code, for
        // example countryName_CH. A code with no such resource makes getIdentifier return 0, and
        // getString then throws Resources.NotFoundException.
        val countryCode = getString(resources.getIdentifier("countryName_$countryCodeValue", "string", packageName))

        binding.summaryText.text = Build.VERSION.RELEASE
        // For example, a model "Pixel 7" from manufacturer "Google" reads "Pixel 7 (Google)".
        val deviceInfo = String.format("%s (%s)", Build.MODEL, Build.MANUFACTURER)
        binding.bodyText.text = deviceInfo
        binding.titleText.text = countryCode

        val manufacturerAddress = countryConfig2.getString(AppSetting.ManufacturerAddress)
        binding.hintText.text = manufacturerAddress

        val skuNumber = countryConfig2.getString(AppSetting.SKU_NUMBER)
        binding.infoText.text = skuNumber

        // These country flags only ever make views visible. When a flag is false, its views keep
        // the visibility set in the layout.
        if (App.countryConfig.getBoolean(AppSetting.CeAndEc)) {
            binding.secondIcon.visibility = View.VISIBLE
            binding.fourthIcon.visibility = View.VISIBLE
            binding.footerText.visibility = View.VISIBLE
        }

        if (App.countryConfig.getBoolean(AppSetting.Ukca)) {
            binding.arrowIcon.visibility = View.VISIBLE
        }

        val appRegistrationNumber = appConfig?.appRegistrationNumber
        // isNullOrEmpty treats a null appConfig and an empty number alike, so either one leaves
        // both rows in their layout state.
        if (!appRegistrationNumber.isNullOrEmpty()) {
            binding.timeText.visibility = View.VISIBLE
            binding.dateText.visibility = View.VISIBLE
            binding.dateText.text = appRegistrationNumber
        }

        val appProductStandardNumber = appConfig?.appProductStandardNumber
        if (!appProductStandardNumber.isNullOrEmpty()) {
            binding.noteText.visibility = View.VISIBLE
            binding.statusText.visibility = View.VISIBLE
            binding.statusText.text = appProductStandardNumber
        }

        val logo = if (AppUtils2.isLibre2Package(this)) R.drawable.logo_action_fsl2 else R.drawable.logo_about
        binding.firstIcon.setImageResource(logo)

        // The label and the fixed build date go on separate lines of one text view.
        if (App.countryConfig.getBoolean(AppSetting.ShowBuildDateOnAboutScreen)) {
            val dateOfManufactureLabel = getString(R.string.dateOfManufacture)
            val dateOfManufactureValue = dateOfManufactureLabel + "\n" + "2025-10-22"
            binding.chevronIcon.visibility = View.VISIBLE
            binding.labelText.visibility = View.VISIBLE
            binding.labelText.text = dateOfManufactureValue
        }

        if (App.countryConfig.getBoolean(AppSetting.ShowMedicalDeviceOnAboutScreen)) {
            binding.fifthIcon.visibility = View.VISIBLE
        }

        // The CH row is shown only when the configured country code is exactly "CH".
        if (App.countryConfig.getString(AppSetting.CountryCode).equals("CH")) {
            binding.thirdIcon.visibility = View.VISIBLE
            binding.detailText.visibility = View.VISIBLE
        }

        if (App.countryConfig.getString(AppSetting.CountryCode).equals("US")) {
            binding.actionText.text = getString(R.string.trademarkStatementUS)
        } else {
            binding.actionText.text = getString(R.string.trademarkStatementUS)
        }

        val appRa = App.countryConfig.getString(AppSetting.AppRA)
        // Unlike the flags above, this row is also hidden explicitly when AppRA is null or empty.
        if (!appRa.isNullOrEmpty()) {
            binding.valueText.visibility = View.VISIBLE
            binding.unitText.visibility = View.VISIBLE
            binding.unitText.text = appRa
        } else {
            binding.unitText.visibility = View.GONE
            binding.valueText.visibility = View.GONE
        }
    }

    fun setClickableLink(view: View) {
        val appRALink = App.countryConfig.getString(AppSetting.AppRALink)
        val intent = Intent()
        try {
            if (appRALink != null && appRALink.startsWith("https://")) {
                val viewIntent = Intent("android.intent.action.VIEW", Uri.parse(appRALink))
                startActivity(viewIntent)
            } else {
                startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://" + appRALink)))
            }
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
