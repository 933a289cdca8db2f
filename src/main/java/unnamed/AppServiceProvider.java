/*
 * Builds one of two objects on demand, chosen by switchId. Case 0 returns a shared
 * GlucoseAlarmController, and every other value assembles a new AppSensorService from the injected
 * providers and the country configuration. The seven ValueProvider fields are reused with
 * different meanings per case, so each case casts the same provider to a different type. The
 * sensor-service path also reads a persisted early-termination marker. When recovery finds a
 * selected sensor after an interrupted scan, it records whether the cause was NFC or BLE and
 * starts SensorAlarmService.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.renrorix.flashglucose.sensorabstractionservice.AlarmConfiguration;
import com.renrorix.flashglucose.sensorabstractionservice.ApplicationRegion;
import com.renrorix.flashglucose.sensorabstractionservice.AttenuationConfiguration;
import com.renrorix.flashglucose.sensorabstractionservice.GlucoseValueRange;
import com.renrorix.flashglucose.sensorabstractionservice.NonActionableConfiguration;
import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.renrorix.flashglucose.sensorabstractionservice.database.Database;
import com.renrorix.flashglucose.sensorabstractionservice.dataprocessing.DataProcessing;
import com.renrorix.flashglucose.sensorabstractionservice.dataprocessing.DataProcessingFactory;
import com.renrorix.flashglucose.sensorabstractionservice.dataprocessing.DataProcessingType;
import com.renrorix.flashglucose.sensorabstractionservice.mathruntimechecks.DefaultMathRuntimeChecks;
import com.renrorix.flashglucose.sensorabstractionservice.rf.DefaultNfcRfModuleGen2;
import com.renrorix.flashglucose.sensorabstractionservice.rf.NfcRfModule;
import com.torvodor.app.core.App;
import com.torvodor.app.services.SensorAlarmService;
import com.torvodor.app.types.Analytics;

public final class AppServiceProvider implements ValueProvider {

    /**
     * Named for the sensor-service case, but case 0 reads them as other types: databaseProvider
     * yields an AlarmPatchHolder, gen2ModuleProvider SharedPreferences, timeFunctionsProvider a
     * NotificationManager, analyticsProvider an AppDatabase2, and regionProvider is itself passed
     * on as a PreferenceProviderFactory.
     */
    public final ValueProvider appProvider;
    public final ValueProvider databaseProvider;
    public final ValueProvider rfModuleProvider;
    public final ValueProvider gen2ModuleProvider;
    public final ValueProvider timeFunctionsProvider;
    public final ValueProvider regionProvider;
    public final ValueProvider analyticsProvider;

    public final AppComponents module;
    /**
     * Selects what get() builds: 0 for the alarm controller, any other value for the sensor
     * service.
     */
    public final int switchId;

    public AppServiceProvider(AppComponents module,
                              ValueProvider appProvider,
                              ValueProvider databaseProvider,
                              ValueProvider rfModuleProvider,
                              ValueProvider gen2ModuleProvider,
                              ValueProvider timeFunctionsProvider,
                              ValueProvider regionProvider,
                              ValueProvider analyticsProvider,
                              int i) {
        this.switchId = i;
        this.module = module;
        this.appProvider = appProvider;
        this.databaseProvider = databaseProvider;
        this.rfModuleProvider = rfModuleProvider;
        this.gen2ModuleProvider = gen2ModuleProvider;
        this.timeFunctionsProvider = timeFunctionsProvider;
        this.regionProvider = regionProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Each call of the default case builds a fresh service, while case 0 creates the controller
     * only once and returns that same instance on later calls.
     */
    @Override
    public final Object get() {
        switch (switchId) {
            case 0: {
                App app = (App) appProvider.get();
                AlarmPatchHolder patchHolder = (AlarmPatchHolder) databaseProvider.get();
                SharedPreferences sharedPreferences = (SharedPreferences) gen2ModuleProvider.get();
                NotificationManager notificationManager = (NotificationManager) timeFunctionsProvider.get();
                AppDatabase2 appDatabase = (AppDatabase2) analyticsProvider.get();
                // rfModuleProvider and regionProvider are handed over as provider objects rather
                // than resolved values. Later calls skip construction, so only the first call's
                // app, preferences, notification manager and database reach the controller.
                if (GlucoseAlarmController.instance == null) {
                    GlucoseAlarmController.instance = new GlucoseAlarmController(
                            app,
                            patchHolder,
                            rfModuleProvider,
                            sharedPreferences,
                            notificationManager,
                            (PreferenceProviderFactory) regionProvider,
                            appDatabase
                    );
                }
                GlucoseAlarmController alarmsManager = GlucoseAlarmController.instance;
                // Reassigned on every call, so a reused controller always holds the patch holder
                // from the latest provider lookup.
                alarmsManager.patchHolder = patchHolder;
                Logger2.tag("Alarms-Manager").debug("provideAlarmsManager -- return %s", new Object[]{alarmsManager});
                return alarmsManager;
            }

            default: {
                App app = (App) appProvider.get();
                Database database = (Database) databaseProvider.get();
                NfcRfModule nfcRfModule = (NfcRfModule) rfModuleProvider.get();
                DefaultNfcRfModuleGen2 defaultNfcRfModuleGen2 = (DefaultNfcRfModuleGen2) gen2ModuleProvider.get();
                TimeOsFunctions timeOsFunctions = (TimeOsFunctions) timeFunctionsProvider.get();
                ApplicationRegion applicationRegion = (ApplicationRegion) regionProvider.get();
                Analytics analytics = (Analytics) analyticsProvider.get();
                // Always uses the APOLLO_PG2 processing type, and initializes it with the app
                // before it is passed to the service.
                DataProcessing dataProcessing =
                        DataProcessingFactory.getDataProcessing(DataProcessingType.APOLLO_PG2);
                dataProcessing.initialize(app);
                DefaultMathRuntimeChecks mathRuntimeChecks = new DefaultMathRuntimeChecks();
                JodaTimeOfDayAdapter byteArrayReader = new JodaTimeOfDayAdapter();
                TimeOsFunctions timeHelper = timeOsFunctions;
                // Built with 2; besides parsing both product-type strings, its enabled flag is
                // later passed to the service as bitmaskEnabled.
                BitmaskFilter bitmaskFilter = new BitmaskFilter(2);
                String productType3 = App.countryConfig.getString(AppSetting.ProductType3);
                Logger2.debug(StringUtils3.concat("XXX Supported type 3 [", productType3, "]"));
                // Turns the configured ProductType3 string into an int bit set, passing the
                // setting name alongside the string.
                int productType3Bits = bitmaskFilter.parseSasBits("ProductType3", productType3);
                String productType0 = App.countryConfig.getString(AppSetting.ProductType0);
                Logger2.debug(StringUtils3.concat("Supported type 0 [", productType0, "]"));
                int productType0Bits = bitmaskFilter.parseSasBits("ProductType0", productType0);
                int algoGeneration = App.countryConfig.getInt(AppSetting.AlgoGeneration);
                Logger2.debug("Max algorithm version %s", new Object[]{algoGeneration});
                // The configured minimum and maximum glucose values form the GlucoseValueRange
                // handed to the service.
                int glucoseMin = App.countryConfig.getInt(AppSetting.GlucoseMin);
                int glucoseMax = App.countryConfig.getInt(AppSetting.GlucoseMax);
                GlucoseValueRange glucoseValueRange = new GlucoseValueRange(glucoseMin, glucoseMax);
                // The alarm, non-actionable and attenuation settings and the long value come from
                // SensorDefaults statics, not from the country configuration.
                AlarmConfiguration alarmConfiguration = SensorDefaults.alarmConfiguration;
                NonActionableConfiguration nonActionableConfiguration = SensorDefaults.nonActionableConfiguration;
                AttenuationConfiguration attenuationConfiguration = SensorDefaults.attenuationConfiguration;
                long longConfigValue = SensorDefaults.longConfigValue;
                boolean bitmaskEnabled = bitmaskFilter.enabled;
                boolean lowVitCCheck = App.countryConfig.getBoolean(AppSetting.lowVitCCheck);
                // Analytics reaches the service only through this holder.
                AnalyticsHolder analyticsHolder = new AnalyticsHolder();
                analyticsHolder.analytics = analytics;
                boolean streaming = App.countryConfig.getBoolean(AppSetting.Streaming);
                // Argument order matters here: algoGeneration, productType0Bits, productType3Bits
                // and the constant 0 are consecutive ints, so swapping any two would still compile
                // and pass wrong values.
                AppSensorService appService = new AppSensorService(
                        applicationRegion,
                        byteArrayReader,
                        database,
                        dataProcessing,
                        mathRuntimeChecks,
                        nfcRfModule,
                        timeHelper,
                        alarmConfiguration,
                        nonActionableConfiguration,
                        glucoseValueRange,
                        attenuationConfiguration,
                        longConfigValue,
                        algoGeneration,
                        productType0Bits,
                        productType3Bits,
                        0,
                        lowVitCCheck,
                        bitmaskEnabled,
                        analyticsHolder,
                        streaming
                );
                // Reads lowVitCCheck from configuration a second time, only for logging.
                Logger2.info("lowVitCCheck = " + App.countryConfig.getBoolean(AppSetting.lowVitCCheck));
                // timeFunctions and dataProcessing are assigned after initUser(). The service
                // therefore ends up holding the instances built here.
                appService.setGen2RfModule(defaultNfcRfModuleGen2);
                // Runs after setGen2RfModule, so the Gen2 module is already set while the user is
                // initialized.
                appService.initUser();
                appService.timeFunctions = timeHelper;
                appService.dataProcessing = dataProcessing;
                // Fix to see if we detected an early termination and then died
                Logger2.debug("Fix to see if we detected an early termination and then died");
                // Persisted marker: 0 means none was recorded, 1 is treated as NFC, and any other
                // value is copied through unchanged.
                int earlyFlagValue = PrefsReader.getFoundEarlyTermination(app.getApplicationContext());
                if (earlyFlagValue == 0) {
                    // With no recorded marker, App's flag is first reset to 0. It is raised to 1
                    // or 2 below only if a sensor is selected and App.scanEarlyTerminated is set.
                    App.setEarlyTermination(app.getApplicationContext(), 0);
                    if (appService.getCurrentlySelectedSensor() != null && App.scanEarlyTerminated) {
                        boolean scanInProgressFlagSet = false;

                        // The nfc_scan_in_progress preference decides the cause; a null
                        // preferences object counts as false, which leads to the BLE branch.
                        SharedPreferences prefs = LifecycleScopes.getPreferences(app.getApplicationContext(), false);
                        if (prefs != null) {
                            scanInProgressFlagSet = prefs.getBoolean("nfc_scan_in_progress", false);
                        }

                        if (scanInProgressFlagSet) {
                            App.setEarlyTermination(app.getApplicationContext(), 1);
                            Logger2.debug("Early termination via NFC detected during recovery");

                            // Clears nfc_scan_in_progress so a later startup does not classify the
                            // same interruption as NFC again; apply writes the change
                            // asynchronously.
                            SharedPreferences endPrefs = LifecycleScopes.getPreferences(app.getApplicationContext(), false);
                            SharedPreferences.Editor editor = null;
                            if (endPrefs != null) {
                                editor = endPrefs.edit();
                            }
                            if (editor != null) {
                                editor.putBoolean("nfc_scan_in_progress", false);
                                editor.apply();
                            }
                        } else {
                            App.setEarlyTermination(app.getApplicationContext(), 2);
                            Logger2.debug("Early termination via BLE detected during recovery");
                        }

                        Context appContext = app.getApplicationContext();
                        Context intentContext = app.getApplicationContext();
                        int serviceId = SensorAlarmService.defaultFlags;
                        // Both the NFC and BLE branches reach this point and send
                        // SensorAlarmService the sensor-activated action.
                        Intent quickCaptureIntent = new Intent(
                                intentContext,
                                SensorAlarmService.class)
                                .setAction("com.jaldalin.app.cn.action.SENSOR_ACTIVATED");
                        SensorAlarmService.startSensorAlarm(appContext, quickCaptureIntent);
                    }
                } else if (earlyFlagValue == 1) {
                    // A stored 1 is applied to App directly, without checking the selected sensor
                    // or the scan preference.
                    App.setEarlyTermination(app.getApplicationContext(), 1);
                    Logger2.debug("Early termination via NFC during startup");
                } else {
                    // Any other stored value, such as 2, is passed to App unchanged and logged
                    // with its number.
                    App.setEarlyTermination(app.getApplicationContext(), earlyFlagValue);
                    Logger2.debug("Early termination via %d during startup", earlyFlagValue);
                }
                return appService;
            }
        }
    }
}
