/*
 * Builds the application's object graph in the constructor and stores it in public fields. Each
 * provider is made from the module arguments and from providers assigned before it, and most are
 * wrapped by ScopedProvider.of. The inject methods then fill fields of App, ReminderService,
 * SensorAlarmService and UniversalUploadFactory. Some of those fields get values read now with
 * get() and cast, and others get the provider objects themselves. A few further methods read
 * single preferences directly: the glucose unit, the vitamin C flag, the product type check and
 * the last dismissed notification. No provider should be called before the constructor returns.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.NotificationManager;

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.torvodor.app.core.App;
import com.torvodor.app.database.ReadingsRepository;
import com.torvodor.app.services.SensorAlarmService;
import com.torvodor.app.services.UniversalUploadFactory;
import com.torvodor.app.services.UniversalUploadFactoryInjector;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.GlucoseUnit;
import com.torvodor.app.types.LicenseAgreement;
import com.torvodor.app.types.SensorNotificationType;
import com.torvodor.app.types.SerializableEnumConverter;
import com.torvodor.app.ui.reminders.ReminderService;

import kotlinx.coroutines.CoroutineScope;

/**
 * Component that builds the application's providers and injects them into its classes.
 */
public final class AppComponent
    implements Injector
{

    /**
     * These four keep the constructor's module arguments. Several methods below call getClass() on
     * one of them, which only throws NullPointerException if the field is null, before reading a
     * preference.
     */
    public final MultiTypeWrapper application;
    public final PreferenceModule dependencies;
    public final AppComponents appComponents;
    public final OwnerHolder owner;
    public final ValueProvider timeOsFunctions;
    public final ValueProvider appDatabase;
    public final ValueProvider activityLifecycleTracker;
    public final ValueProvider appInstance;
    public final ValueProvider conversionHelper;
    public final ValueProvider analytics;
    public final AppServiceProvider2 connectivityMonitor;
    public final ValueProvider retryPolicy;
    public final ValueProvider glucoseRepository;
    public final ValueProvider syncScheduler;
    public final ValueProvider sessionStore;
    public final ValueProvider databaseHolder;
    public final ValueProvider notificationChannels;
    public final ValueProvider preferenceFactory;
    public final ValueProvider appStateHolder;
    public final ValueProvider sensorStateHolder;
    public final ValueProvider productTypeHolder;
    public final ValueProvider pendingIntentFactory;
    public final ServiceFactory uiScheduler;
    public final ValueProvider networkSync;
    public final ValueProvider penRepository;
    public final ValueProvider bleSession;
    public final ValueProvider glucoseHistory;
    public final ValueProvider alarmPolicy;
    public final ValueProvider sensorSettings;
    public final ValueProvider serialNumberHolder;
    public final ValueProvider pairingState;
    public final ValueProvider glucoseUnitHolder;
    public final ValueProvider readingSource;
    public final ValueProvider trendSource;
    public final ServingSizeSupplier uploadFactoryFlag;
    public final ValueProvider licenseHolder;
    public final ValueProvider calibrationState;
    public final ValueProvider alarmSchedule;
    public final ValueProvider historyRepository;
    public final ValueProvider warmupState;
    public final ValueProvider rawReadingState;
    public final ValueProvider sessionState;
    public final ValueProvider pairingHelper;
    public final ValueProvider appSerialName;
    public final ValueProvider uploadQueue;
    public final ValueProvider pendingUploads;
    public final ValueProvider sensorData;
    public final ValueProvider backfillState;
    public final ValueProvider mappingState;
    public final ValueProvider licenseAgreement;
    public final ValueProvider termsAgreement;
    public final ValueProvider timeZoneProvider;
    public final ValueProvider analyticsModule;
    public final ValueProvider dataSentCoordinator;
    public final DependencyGraph coreDependencies;
    public final ValueProvider sessionTracker;
    public final GlucoseUnitSupplier glucoseUnitSupplier;
    public final ValueProvider ramSensorInfoProvider;
    public final ValueProvider syncReceiver;
    public final PreferenceProvider rxFlow;
    public final ValueProvider glucoseAlarmState;
    public final ValueProvider lowAlarmState;
    public final ValueProvider highAlarmState;
    public final ValueProvider urgentAlarmState;
    public final ValueProvider predictiveAlarmState;
    public final ValueProvider rateAlarmState;
    public final ValueProvider signalLossAlarmState;
    public final ItemProvider alarmCoordinator;
    public final ValueProvider dayCounter;
    public final AppDependencyFactory clockSource;
    public final SensorLoader uploadJob;
    public final ValueProvider sensorSerialSource;
    public final ServiceProvider sensorRetry;
    public final ValueProvider trendHelper;
    public final ValueProvider pairingClock;
    public final ValueProvider notificationManager;
    public final PreferenceProviderFactory sensorStateSource;
    public final ValueProvider ssmService;
    public final ValueProvider bluetoothConnection;
    public final ValueProvider glucoseViewedManager;
    public final ValueProvider alarmManager;
    public final ValueProvider logTree;
    public final PreferenceProviderFactory uploadDispatch;
    public final StatefulProvider sensorSetting;
    public final ValueProvider restartSensor;
    public final ValueProvider lifecycleHook;
    public final ValueProvider sensorEnable;
    public final ValueProvider sessionClock;
    public final PreferenceProviderFactory sessionTimer;
    public final ValueProvider glucoseSummary;
    public final ValueProvider errorChannel;
    public final ContextProvider logger;
    public final ValueProvider appLogFile;
    public final ValueProvider sessionHistory;
    public final ValueProvider sensorPairing;
    public final ValueProvider alarmCoordinatorTwo;
    public final SyncCallback2 commandQueue;
    public final ValueProvider pendingNotification;
    public final ValueProvider vibrationControl;
    public final ValueProvider sensorDownload;
    public final PreferenceProvider uploadStatus;
    public final PreferenceProvider uploadTimer;
    public final ValueProvider alarmResources;
    public final DerivedProvider unitProvider;
    public final DerivedProvider alarmBuilder;
    public final HolderProvider alarmChecker;
    public final ServiceFactory sensorSwitch;
    public final ValueProvider alertDispatch;
    public final ValueProvider reloadClock;
    // The scan screens' name for the shared sensor-switch state (reloadClock).
    public final ValueProvider sensorSwitchStateProvider;
    /** The scan screens' name for uploadTimer: the text-to-speech setting's current value. */
    public final ValueProvider sensorTypeProvider;
    /** The serial of the sensor whose activation is under way ("" when none), as a stored preference. */
    public final ValueProvider activeSensorStoreProvider;
    // The late-join decision shared by the scans (which serial was allowed to join).
    public final SensorJoinPolicy sensorJoinPolicy = new SensorJoinPolicy();
    /** The serial of the sensor last activated by a scan, as a stored preference (the scan screen writes it). */
    public final ValueProvider activeSensorIdStoreProvider = () -> new PreferenceWriter(((PreferenceFactory) AppComponent.this.preferenceFactory.get()).getString("active_sensor_serial", ""));
    /** The account's active sensor as the server named it at sign-in ("" when none), known before a scan activates one. */
    public final ValueProvider localSensorProvider = () -> ((PreferenceFactory) AppComponent.this.preferenceFactory.get()).getString("pref_active_sensor", "").getValue();
    /** The target-range page's setting service. */
    public final ValueProvider settingServiceProvider = SettingService::new;
    /** The treatment-decisions tutorial's helper: the seen flag of the treatment-decisions symbol tutorial. */
    public final ValueProvider treatmentHelperProvider = () -> AppComponent.this.predictiveAlarmState.get();
    /** A new WipeCallback on the application for each sign-in that changes the user. */
    public final ValueProvider<WipeCallback> wipeCallbackProvider;
    /** The sign-out screen's extra step after the token switch: the signed-in user's cached data is cleared. */
    public final ValueProvider<kotlin.jvm.functions.Function0<kotlin.Unit>> logoutActionProvider;
    /** The account's stored country (the country setting that DependencyGraph hands on). */
    public final ValueProvider selectedCountryProvider;
    // The help and settings screens' injected extra entries, and the country screen's key
    // history: no part contributes any, so each is an empty list.
    public final ValueProvider helpEntriesProvider;
    public final ValueProvider settingsListProvider;
    public final ValueProvider publicKeyHistoryProvider;
    /** The agreement screens' name for dataSentCoordinator, the list that DependencyGraph calls agreements. */
    public final ValueProvider agreementCallback;
    public final ServiceFactory zeroTracker;
    public final ValueProvider loggingCollector;
    public final ServiceFactory sensorLag;
    public final ValueProvider alarmHub;
    public final ValueProvider glucoseOutcome;
    public final SingletonProvider rawReadingInteractor;
    public final ValueProvider sensorLink;

    /**
     * Each factory below receives the current value of the earlier fields it names, so a field
     * used before its assignment line would still be null and would be passed on as null; a new
     * line must go after every field it takes. The lambda field initializers above run before this
     * body, but they read preferenceFactory and predictiveAlarmState only inside get(). demoApi
     * feeds the ItemProvider and ProviderList builds, and contextModule feeds the StatefulProvider
     * builds.
     */
    public AppComponent(
            OwnerHolder contextHolder,
            MultiTypeWrapper multiTypeWrapper,
            SyncModule appModule,
            PreferenceModule provider,
            AppComponents appComponents,
            VisibilityUtils demoApi,
            VisibilityUtils contextModule,
            ContextHolder componentActivity)
    {
        this.application = multiTypeWrapper;
        this.dependencies = provider;
        this.appComponents = appComponents;
        this.owner = contextHolder;

        // Built first because appDatabase takes it on the next line. The same provider later goes
        // to appStateSingle, DependencyGraph and bluetoothConnection, and its value is injected as
        // TimeOsFunctions.
        this.timeOsFunctions = ScopedProvider.of(new AppServiceProvider2(multiTypeWrapper, 16));
        this.appDatabase = ScopedProvider.of(new AppDependencyFactory(multiTypeWrapper, this.timeOsFunctions, 0));
        this.activityLifecycleTracker = ScopedProvider.of(new OwnerFactory(contextHolder, 1));
        // The value of appInstance is cast to App by wipeCallbackProvider and by the
        // UniversalUploadFactory injection. The provider itself feeds many factories below, among
        // them logger, sensorSetting, lifecycleHook and sensorPairing.
        this.appInstance = ScopedProvider.of(new AppServiceProvider2(multiTypeWrapper, 2));

        // localeHolder is local and only feeds conversionHelper on the next line. Both are
        // ValueFactory builds over the same appComponents and differ only in their input and
        // trailing number.
        ValueProvider localeHolder = ScopedProvider.of(new ValueFactory(appComponents, this.appInstance, 0));
        this.conversionHelper = ScopedProvider.of(new ValueFactory(appComponents, localeHolder, 3));

        this.analytics = ScopedProvider.of(new AppServiceProvider2(multiTypeWrapper, 1));
        // Stored without ScopedProvider.of, unlike its neighbours. sessionFactory and syncScheduler both
        // receive this same factory object.
        this.connectivityMonitor = new AppServiceProvider2(multiTypeWrapper, 5);
        this.retryPolicy = ScopedProvider.of(new SingletonProvider(appComponents, 3));
        // sessionFactory is local and reaches the graph only through glucoseRepository on the next
        // line. It takes the same analytics, connectivityMonitor and retryPolicy objects that
        // syncScheduler takes below.
        ValueProvider sessionFactory = ScopedProvider.of(new CompositeProvider(appComponents, this.analytics, this.connectivityMonitor, this.retryPolicy, 3));
        this.glucoseRepository = ScopedProvider.of(new ValueFactory(appComponents, sessionFactory, 1));

        this.syncScheduler = ScopedProvider.of(new ServiceSource(appComponents, this.analytics, this.connectivityMonitor, this.retryPolicy));

        ValueProvider liveLinkHolderSingle = ScopedProvider.of(new SingletonProvider(appComponents, 0));
        // appStateSingle gathers eight providers, all assigned above, and is reachable only
        // through sessionStore, which wraps it together with componentActivity.
        ValueProvider appStateSingle = ScopedProvider.of(new AppServiceProvider(appComponents, this.appInstance, this.conversionHelper, this.glucoseRepository, this.syncScheduler, this.timeOsFunctions, liveLinkHolderSingle, this.analytics, 1));

        // The provider object itself, not a value, is what App.sensorSource,
        // SensorAlarmService.sasProvider and UniversalUploadFactory's SAS setter receive. It is
        // also an input to databaseHolder, ssmService, bluetoothConnection and DependencyGraph.
        this.sessionStore = ScopedProvider.of(new HolderProvider(componentActivity, appStateSingle));
        // Its value is injected into App as the ReadingsRepository.
        this.databaseHolder = ScopedProvider.of(new ServiceProvider(multiTypeWrapper, this.sessionStore, this.appDatabase, 1));

        this.notificationChannels = ScopedProvider.of(new AppServiceProvider2(multiTypeWrapper, 13));
        // preferenceFactory is the shared input of almost every PreferenceProvider and
        // PreferenceProviderFactory field below and of the string-keyed preference lambdas, so it
        // must be assigned before all of them.
        this.preferenceFactory = ScopedProvider.of(new AppDependencyFactory(multiTypeWrapper, this.notificationChannels, 6));

        this.appStateHolder = ScopedProvider.of(new PreferenceProvider(provider, this.preferenceFactory, 10));

        this.sensorStateHolder = ScopedProvider.of(new SyncCallback2(appModule, this.preferenceFactory, 1));
        this.productTypeHolder = ScopedProvider.of(new ValueFactory(appComponents, this.preferenceFactory, 2));

        ValueProvider pendingIntentSingle = ScopedProvider.of(new AppServiceProvider2(multiTypeWrapper, 6));

        // pendingIntentSingle is local and only feeds this field. pendingIntentFactory then goes
        // to bleSession and DependencyGraph.
        this.pendingIntentFactory = ScopedProvider.of(new ContextProvider(contextHolder, pendingIntentSingle, 0));
        // Stored without ScopedProvider.of. networkSync and watchSyncFactoryProvider both take this same
        // object.
        this.uiScheduler = new ServiceFactory(this.appInstance, 3);
        this.networkSync = ScopedProvider.of(new StatefulProvider(contextModule, this.uiScheduler, 2));

        ValueProvider networkSyncDep = ScopedProvider.of(new SyncCallback2(appModule, this.networkSync, 3));
        // The value of penRepository becomes App.labelingService, cast to AppClock. The provider
        // itself is an input of bleSession and uploadJob.
        this.penRepository = ScopedProvider.of(new CompositeProvider(contextHolder, this.appInstance, this.preferenceFactory, networkSyncDep, 2));

        // bleSession needs pendingIntentFactory and penRepository first. It is then shared by
        // glucoseHistory, alarmPolicy, componentStateProvider, watchSyncFactoryProvider,
        // sensorData, networkSyncAlt and sensorLink.
        this.bleSession = ScopedProvider.of(new ServiceProvider(multiTypeWrapper, this.pendingIntentFactory, this.penRepository, 0));

        this.glucoseHistory = ScopedProvider.of(new SyncCallback2(appModule, this.bleSession, 5));
        this.alarmPolicy = ScopedProvider.of(new SyncCallback2(appModule, this.bleSession, 6));

        // Many PreferenceProviderFactory calls over preferenceFactory are told apart only by their
        // trailing number, so each number has to move with its field when lines are reordered.
        this.sensorSettings = ScopedProvider.of(new PreferenceProviderFactory(provider, this.preferenceFactory, 3));

        // The value of serialNumberHolder is read as a String and passed as the device id in the
        // UniversalUploadFactory injection.
        this.serialNumberHolder = ScopedProvider.of(new SyncCallback2(appModule, this.sensorSettings, 2));

        ValueProvider appProvider = this.appInstance;
        // Built without ScopedProvider.of and handed only to componentStateProvider.
        SyncCallback2 sessionFactoryAlt = new SyncCallback2(appModule, appProvider, 0);
        // componentStateProvider, watchSyncFactoryProvider and pairingState form a chain, each
        // wrapping the one before it. pairingState is then read by DependencyGraph and sensorLink.
        ValueProvider componentStateProvider = ScopedProvider.of(new ProviderFactory(appModule, appProvider, this.serialNumberHolder, sessionFactoryAlt, this.bleSession, 3));
        ValueProvider watchSyncFactoryProvider = ScopedProvider.of(new CompositeProvider(appModule, this.bleSession, this.uiScheduler, componentStateProvider, 1));
        this.pairingState = ScopedProvider.of(new StatefulProvider(contextModule, watchSyncFactoryProvider, 1));

        // getGlucoseUnit reads glucoseUnitHolder. It also feeds sensorStateSource, unitProvider,
        // both ItemProvider coordinators and the two-step chain behind alarmBuilder.
        this.glucoseUnitHolder = ScopedProvider.of(new PreferenceProviderFactory(provider, this.preferenceFactory, 18));
        this.readingSource = ScopedProvider.of(new PreferenceProviderFactory(provider, this.preferenceFactory, 16));
        this.trendSource = ScopedProvider.of(new PreferenceProviderFactory(provider, this.preferenceFactory, 15));

        // Stored without ScopedProvider.of, and it needs readingSource and trendSource from the
        // two lines above. UniversalUploadFactory receives this object as its glucose target, and
        // DependencyGraph receives it as an input.
        this.uploadFactoryFlag = new ServingSizeSupplier(provider, this.readingSource, this.trendSource, 1);
        this.licenseHolder = ScopedProvider.of(new PreferenceProviderFactory(provider, this.preferenceFactory, 0));
        this.calibrationState = ScopedProvider.of(new PreferenceProviderFactory(provider, this.preferenceFactory, 13));

        this.alarmSchedule = ScopedProvider.of(new PreferenceProviderFactory(provider, this.preferenceFactory, 20));
        this.historyRepository = ScopedProvider.of(new PreferenceProviderFactory(provider, this.preferenceFactory, 12));
        this.warmupState = ScopedProvider.of(new PreferenceProviderFactory(provider, this.preferenceFactory, 10));
        this.rawReadingState = ScopedProvider.of(new PreferenceProviderFactory(provider, this.preferenceFactory, 7));
        this.sessionState = ScopedProvider.of(new PreferenceProviderFactory(provider, this.preferenceFactory, 9));
        this.pairingHelper = ScopedProvider.of(new PreferenceProviderFactory(provider, this.preferenceFactory, 8));

        this.appSerialName = ScopedProvider.of(new AppServiceProvider2(multiTypeWrapper, 3));
        // The value of appSerialName is also read as a String and passed to App.setConfigNote.
        this.uploadQueue = ScopedProvider.of(new ServingSizeSupplier(provider, this.preferenceFactory, this.appSerialName, 0));

        // pendingUploads later serves as the input of rxFlow in place of preferenceFactory.
        this.pendingUploads = ScopedProvider.of(new PreferenceProvider(provider, this.preferenceFactory, 12));

        this.sensorData = ScopedProvider.of(new ServingSizeSupplier(provider, this.preferenceFactory, this.bleSession, 2));

        this.backfillState = ScopedProvider.of(new PreferenceProviderFactory(provider, this.preferenceFactory, 6));
        this.mappingState = ScopedProvider.of(new PreferenceProvider(provider, this.preferenceFactory, 0));

        this.licenseAgreement = ScopedProvider.of(new AppServiceProvider2(multiTypeWrapper, 15));
        this.termsAgreement = ScopedProvider.of(new AppServiceProvider2(multiTypeWrapper, 10));

        this.timeZoneProvider = ScopedProvider.of(new AppServiceProvider2(multiTypeWrapper, 7));
        this.analyticsModule = ScopedProvider.of(new AppServiceProvider2(multiTypeWrapper, 12));

        // dataSentCoordinator combines licenseAgreement, termsAgreement, timeZoneProvider and
        // analyticsModule, so those four are built just before it. DependencyGraph, clockSource
        // and uploadJob read it, and agreementCallback exposes it under another name.
        this.dataSentCoordinator = ScopedProvider.of(new ProviderFactory(multiTypeWrapper, this.licenseAgreement, this.termsAgreement, this.timeZoneProvider, this.analyticsModule, 0));

        // context is appInstance again. It and the two new factories are made only to be passed to
        // DependencyGraph.
        ValueProvider context = this.appInstance;
        AppDependencyFactory appDependency = new AppDependencyFactory(multiTypeWrapper, context, 1);
        AppServiceProvider2 appService = new AppServiceProvider2(multiTypeWrapper, 9);

        // DependencyGraph takes thirty-three positional arguments, most typed only as
        // ValueProvider, so the compiler would not catch two of them swapped; keep this order in
        // step with its constructor. It is stored without ScopedProvider.of, and
        // selectedCountryProvider reads its countrySetting field.
        this.coreDependencies = new DependencyGraph(
                this.sensorStateHolder,
                this.productTypeHolder,
                this.glucoseHistory,
                this.alarmPolicy,
                this.pairingState,
                this.glucoseUnitHolder,
                this.uploadFactoryFlag,
                this.sensorSettings,
                this.licenseHolder,
                this.calibrationState,
                this.alarmSchedule,
                this.historyRepository,
                this.warmupState,
                this.rawReadingState,
                this.sessionState,
                this.pairingHelper,
                this.uploadQueue,
                this.pendingUploads,
                this.sensorData,
                this.readingSource,
                this.trendSource,
                this.backfillState,
                this.mappingState,
                this.dataSentCoordinator,
                appDependency,
                appService,
                this.pendingIntentFactory,
                this.timeOsFunctions,
                context,
                this.appDatabase,
                this.sessionStore,
                this.analytics,
                this.appStateHolder);
        // The provider object of sessionTracker becomes App.accountSource. glucoseUnitSupplier
        // wraps it, and logoutActionProvider calls clearUserCache on that supplier.
        this.sessionTracker = ScopedProvider.of(new SyncCallback2(appModule, this.coreDependencies, 4));
        this.glucoseUnitSupplier = new GlucoseUnitSupplier(this.sessionTracker);
        // The constructor reference makes a provider whose get builds a RamSensorInfoProvider, and
        // ScopedProvider.of wraps it like the others.
        this.ramSensorInfoProvider = ScopedProvider.of(RamSensorInfoProvider::new);

        this.syncReceiver = ScopedProvider.of(new PreferenceProviderFactory(provider, this.preferenceFactory, 21));
        // rxFlow is stored as it is and wraps pendingUploads. It is one of uploadJob's eight
        // inputs.
        this.rxFlow = new PreferenceProvider(provider, this.pendingUploads, 11);

        // These are the seven alarm state preferences. All of them feed both ItemProvider
        // coordinators, and each also gets its own ServiceFactory for alarmHub.
        // predictiveAlarmState backs treatmentHelperProvider, and signalLossAlarmState backs
        // isVitaminCUser.
        this.glucoseAlarmState = ScopedProvider.of(new PreferenceProvider(provider, this.preferenceFactory, 7));
        this.lowAlarmState = ScopedProvider.of(new PreferenceProvider(provider, this.preferenceFactory, 1));
        this.highAlarmState = ScopedProvider.of(new PreferenceProvider(provider, this.preferenceFactory, 2));
        this.urgentAlarmState = ScopedProvider.of(new PreferenceProvider(provider, this.preferenceFactory, 5));
        this.predictiveAlarmState = ScopedProvider.of(new PreferenceProvider(provider, this.preferenceFactory, 4));
        this.rateAlarmState = ScopedProvider.of(new PreferenceProvider(provider, this.preferenceFactory, 3));
        this.signalLossAlarmState = ScopedProvider.of(new PreferenceProvider(provider, this.preferenceFactory, 6));

        // Takes the same thirteen inputs as alarmCoordinatorTwo and differs only in the trailing 1
        // versus 0. This one is stored without ScopedProvider.of. All seven alarm state fields must be assigned
        // before it.
        this.alarmCoordinator = new ItemProvider(
                demoApi,
                this.glucoseUnitHolder,
                this.readingSource,
                this.trendSource,
                this.backfillState,
                this.mappingState,
                this.glucoseAlarmState,
                this.lowAlarmState,
                this.highAlarmState,
                this.urgentAlarmState,
                this.predictiveAlarmState,
                this.rateAlarmState,
                this.signalLossAlarmState,
                1);

        this.dayCounter = ScopedProvider.of(new PreferenceProviderFactory(provider, this.preferenceFactory, 2));

        // clockSource is stored as it is and is one of uploadJob's inputs, so it must be assigned
        // before uploadJob.
        this.clockSource = new AppDependencyFactory(multiTypeWrapper, this.dataSentCoordinator, 5);
        // Given to App as sensorLookup. All eight inputs must be built before this line.
        this.uploadJob = new SensorLoader(multiTypeWrapper,
                this.syncReceiver,
                this.penRepository,
                this.rxFlow,
                this.alarmCoordinator,
                this.dayCounter,
                this.clockSource,
                this.dataSentCoordinator);

        this.sensorSerialSource = ScopedProvider.of(new PreferenceProviderFactory(provider, this.preferenceFactory, 27));

        // sensorRetry is stored as it is and needs licenseAgreement and sensorSerialSource. In
        // this class it is passed only to the ProviderList below.
        this.sensorRetry = new ServiceProvider(
                multiTypeWrapper,
                this.licenseAgreement,
                this.sensorSerialSource,
                3);

        this.trendHelper = ScopedProvider.of(new PreferenceProviderFactory(provider, this.preferenceFactory, 26));

        ValueProvider terms = this.termsAgreement;
        // termsHelper joins termsAgreement with trendHelper and is passed only to that
        // ProviderList.
        ServiceProvider termsHelper = new ServiceProvider(
                multiTypeWrapper,
                terms,
                this.trendHelper,
                2);
        // constructed but not stored
        new ProviderList(
                multiTypeWrapper,
                this.sessionStore,
                this.sensorRetry,
                this.licenseAgreement,
                termsHelper,
                terms,
                0);

        this.pairingClock = ScopedProvider.of(new SingletonProvider(appComponents, 1));
        this.notificationManager = ScopedProvider.of(new AppServiceProvider2(multiTypeWrapper, 8));

        // sensorStateSource is stored without ScopedProvider.of and wraps glucoseUnitHolder. It is
        // UniversalUploadFactory's glucose unit setting and an input to ssmService, sensorEnable
        // and glucoseOutcome.
        this.sensorStateSource = new PreferenceProviderFactory(provider, this.glucoseUnitHolder, 17);

        // ssmService needs pairingClock, notificationManager and sensorStateSource from the lines
        // above. Its value, cast to GlucoseAlarmController, goes to App.alarmSettings,
        // SensorAlarmService.signalLossConfig and UniversalUploadFactory.mAlarmsManager. The
        // provider feeds bluetoothConnection next.
        this.ssmService = ScopedProvider.of(
                new AppServiceProvider(
                        appComponents,
                        this.appInstance,
                        this.pairingClock,
                        this.sessionStore,
                        this.notificationChannels,
                        this.notificationManager,
                        this.sensorStateSource,
                        this.appDatabase,
                        0));

        // Its value becomes App.startupController, cast to BleManager.
        this.bluetoothConnection = ScopedProvider.of(
                new StoreProvider(
                        appComponents,
                        this.appInstance,
                        this.sessionStore,
                        this.notificationChannels,
                        this.ssmService,
                        this.timeOsFunctions,
                        this.analytics));

        // Its value is the CurrentGlucoseViewedManager in the upload factory. The App injection
        // calls its get without keeping the result.
        this.glucoseViewedManager = ScopedProvider.of(new AppDependencyFactory(multiTypeWrapper, this.appDatabase, 3));
        // The value of alarmManager is cast to the Android AlarmManager for the ReminderService
        // and SensorAlarmService injections. The value of logTree on the next line is cast to
        // FileLogTree for App.
        this.alarmManager = ScopedProvider.of(new AppServiceProvider2(multiTypeWrapper, 0));
        this.logTree = ScopedProvider.of(new AppDependencyFactory(multiTypeWrapper, this.appInstance, 4));

        // uploadDispatch wraps backfillState and becomes UniversalUploadFactory's carbohydrate
        // units setting.
        this.uploadDispatch = new PreferenceProviderFactory(provider, this.backfillState, 5);

        // sensorSetting is stored as it is and is taken only by commandQueue.
        this.sensorSetting = new StatefulProvider(contextModule, this.appInstance, 0);

        // networkSyncAlt is local and joins bleSession with networkSync. It is used only by
        // restartSensor.
        ValueProvider networkSyncAlt = ScopedProvider.of(new ServiceSource(appModule, this.bleSession, this.networkSync));
        this.restartSensor = ScopedProvider.of(new StatefulProvider(contextModule, networkSyncAlt, 3));

        this.lifecycleHook = ScopedProvider.of(new AppDependencyFactory(multiTypeWrapper, this.appInstance, 2));

        this.sensorEnable = ScopedProvider.of(new DerivedProvider(this.sensorStateSource, this.readingSource, this.trendSource, 2));

        this.sessionClock = ScopedProvider.of(new OwnerFactory(contextHolder, 0));
        // sessionTimer wraps mappingState and is passed to sensorPairing below.
        this.sessionTimer = new PreferenceProviderFactory(provider, this.mappingState, 29);

        this.glucoseSummary = ScopedProvider.of(new PreferenceProviderFactory(provider, this.preferenceFactory, 19));
        this.errorChannel = ScopedProvider.of(new PreferenceProviderFactory(provider, this.preferenceFactory, 1));

        this.logger = new ContextProvider(contextHolder, this.appInstance, 1);

        this.appLogFile = ScopedProvider.of(new AppServiceProvider2(multiTypeWrapper, 14));
        this.sessionHistory = ScopedProvider.of(new PreferenceProviderFactory(provider, this.preferenceFactory, 28));

        // valueFactory and serviceProvider are locals used only to build sensorPairing.
        // serviceProvider needs sessionHistory from the line above.
        ValueProvider valueFactory = ScopedProvider.of(new PreferenceProviderFactory(provider, this.preferenceFactory, 22));
        ValueProvider serviceProvider = ScopedProvider.of(new CompositeProvider(multiTypeWrapper, this.appInstance, this.sessionHistory, valueFactory, 0));

        this.sensorPairing = ScopedProvider.of(new ProviderFactory(multiTypeWrapper, this.appInstance, this.appLogFile, serviceProvider, this.sessionTimer, 2));

        this.alarmCoordinatorTwo = ScopedProvider.of(
                new ItemProvider(
                        demoApi,
                        this.glucoseUnitHolder,
                        this.readingSource,
                        this.trendSource,
                        this.backfillState,
                        this.mappingState,
                        this.glucoseAlarmState,
                        this.lowAlarmState,
                        this.highAlarmState,
                        this.urgentAlarmState,
                        this.predictiveAlarmState,
                        this.rateAlarmState,
                        this.signalLossAlarmState,
                        0));

        this.commandQueue = new SyncCallback2(appModule, this.sensorSetting, 7);

        this.pendingNotification = ScopedProvider.of(new PreferenceProviderFactory(provider, this.historyRepository, 11));
        this.vibrationControl = ScopedProvider.of(new AppDependencyFactory(multiTypeWrapper, this.preferenceFactory, 7));

        this.sensorDownload = ScopedProvider.of(new PreferenceProviderFactory(provider, this.backfillState, 23));
        // uploadStatus and uploadTimer wrap sensorData and appStateHolder in place of
        // preferenceFactory. uploadTimer is also exposed as sensorTypeProvider.
        this.uploadStatus = new PreferenceProvider(provider, this.sensorData, 8);
        this.uploadTimer = new PreferenceProvider(provider, this.appStateHolder, 9);

        this.alarmResources = ScopedProvider.of(new AppServiceProvider2(multiTypeWrapper, 4));

        ValueProvider cgmOperationMode = this.glucoseUnitHolder;
        // cgmOperationMode is glucoseUnitHolder under another name. unitProvider takes the
        // unscoped alarmCoordinator, so that coordinator must be assigned first.
        this.unitProvider = new DerivedProvider(cgmOperationMode, this.alarmCoordinator, this.alarmResources, 1);

        // These are two PreferenceProviderFactory wraps in a row: the first over
        // glucoseUnitHolder, the second over the first. alarmBuilder takes the second.
        ValueProvider currentCgmOperationMode = ScopedProvider.of(new PreferenceProviderFactory(provider, cgmOperationMode, 25));
        ValueProvider currentCgmSelectedLanguage = ScopedProvider.of(new PreferenceProviderFactory(provider, currentCgmOperationMode, 24));

        this.alarmBuilder = new DerivedProvider(currentCgmSelectedLanguage, this.readingSource, this.trendSource, 0);
        // alarmChecker, sensorSwitch and timerService, with unitProvider and alarmBuilder, are
        // alertDispatch's inputs. alarmHub reuses the same unitProvider, alarmBuilder,
        // alarmChecker and sensorSwitch objects.
        this.alarmChecker = new HolderProvider(this.backfillState, this.sensorData);
        this.sensorSwitch = new ServiceFactory(this.mappingState, 4);
        ServiceFactory timerService = new ServiceFactory(this.appStateHolder, 6);

        // settingsListProvider below is this same provider object.
        this.alertDispatch = ScopedProvider.of(new ProviderList(demoApi, this.unitProvider, this.alarmBuilder, this.alarmChecker, this.sensorSwitch, timerService, 1));

        this.reloadClock = ScopedProvider.of(new SingletonProvider(appComponents, 2));
        this.sensorSwitchStateProvider = this.reloadClock;
        this.sensorTypeProvider = this.uploadTimer;
        // Each get builds a new PreferenceWriter over the string preference
        // "activation_in_progress_serial", reading preferenceFactory at that moment.
        this.activeSensorStoreProvider = () -> new PreferenceWriter(((PreferenceFactory) this.preferenceFactory.get()).getString("activation_in_progress_serial", ""));
        // The cast throws ClassCastException if the value of appInstance is not an App.
        this.wipeCallbackProvider = () -> new WipeCallback((App) this.appInstance.get());
        // get returns a new function each time. clearUserCache runs only when that function is
        // invoked, and the function returns Unit.INSTANCE as a Unit-returning Function0 must.
        this.logoutActionProvider = () -> () -> {
            this.glucoseUnitSupplier.clearUserCache();
            return kotlin.Unit.INSTANCE;
        };
        // The country is read fresh on each get from DependencyGraph's countrySetting, whose value
        // must be a PreferenceWriter.
        this.selectedCountryProvider = () -> ((PreferenceWriter) this.coreDependencies.countrySetting.get()).store.getValue();
        // Each get builds a new two-element list, with licenseAgreement's value first and
        // termsAgreement's second.
        this.helpEntriesProvider = () -> new java.util.ArrayList<>(java.util.Arrays.asList(this.licenseAgreement.get(), this.termsAgreement.get()));
        this.settingsListProvider = this.alertDispatch;
        // Each get returns a new empty ArrayList.
        this.publicKeyHistoryProvider = java.util.ArrayList::new;
        this.agreementCallback = this.dataSentCoordinator;

        this.zeroTracker = new ServiceFactory(this.glucoseAlarmState, 10);

        // loggingCollector is assigned here because sensorLag on the next line takes it.
        this.loggingCollector = ScopedProvider.of(new PreferenceProviderFactory(provider, this.preferenceFactory, 4));
        this.sensorLag = new ServiceFactory(this.loggingCollector, 0);

        // Each alarm state gets a ServiceFactory with its own number. These six locals, plus
        // zeroTracker and sensorLag, become alarmHub's alarm inputs.
        ServiceFactory lowAlarmFactory = new ServiceFactory(this.lowAlarmState, 1);
        ServiceFactory highAlarmFactory = new ServiceFactory(this.highAlarmState, 2);
        ServiceFactory urgentAlarmFactory = new ServiceFactory(this.urgentAlarmState, 8);
        ServiceFactory predictiveAlarmFactory = new ServiceFactory(this.predictiveAlarmState, 7);
        ServiceFactory rateAlarmFactory = new ServiceFactory(this.rateAlarmState, 5);
        ServiceFactory signalLossAlarmFactory = new ServiceFactory(this.signalLossAlarmState, 9);

        // alarmHub is an ItemProvider like the two coordinators but with a trailing 2. It is built
        // from the derived providers and the ServiceFactory objects above rather than from the
        // preference fields directly.
        this.alarmHub = ScopedProvider.of(
                new ItemProvider(
                        demoApi,
                        this.unitProvider,
                        this.alarmBuilder,
                        this.alarmChecker,
                        this.sensorSwitch,
                        this.zeroTracker,
                        this.sensorLag,
                        lowAlarmFactory,
                        highAlarmFactory,
                        urgentAlarmFactory,
                        predictiveAlarmFactory,
                        rateAlarmFactory,
                        signalLossAlarmFactory,
                        2));

        this.glucoseOutcome = ScopedProvider.of(new PreferenceProviderFactory(provider, this.sensorStateSource, 14));

        this.rawReadingInteractor = new SingletonProvider(appComponents, 4);

        ValueProvider backfillServing = ScopedProvider.of(new AppServiceProvider2(multiTypeWrapper, 11));

        // sensorLink needs pairingState, bleSession and the local backfillServing. It is the last
        // field assigned.
        this.sensorLink = ScopedProvider.of(
                new ProviderFactory(
                        multiTypeWrapper,
                        this.appInstance,
                        this.pairingState,
                        this.bleSession,
                        backfillServing,
                        1));
    }

    /**
     * The value of glucoseUnitHolder must be a PreferenceWriter under its Interactor type, or a
     * cast throws ClassCastException. The stored value is cast to GlucoseUnit and passed through
     * StringUtils3.checkNotNull before it is returned.
     */
    public final GlucoseUnit getGlucoseUnit() {

        Interactor glucoseUnitProvider = (Interactor) this.glucoseUnitHolder.get();

        // getClass only throws NullPointerException if dependencies is null; its result is not
        // used.
        this.dependencies.getClass();

        GlucoseUnit glucoseUnit = (GlucoseUnit) ((PreferenceWriter) glucoseUnitProvider).store.readPreference();

        StringUtils3.checkNotNull(glucoseUnit);

        return glucoseUnit;
    }

    /**
     * Most fields are filled with values read now by get and cast. stateSource, accountSource and
     * sensorSource instead receive the provider objects themselves, so App reads them later. The
     * value of appStateHolder is assigned twice, to ttsSetting and to ttsEnabled.
     */
    public final void inject(App app) {

        app.databaseRef = (AppDatabase2) this.appDatabase.get();
        app.activityLifecycleTracker = (ActivityLifecycleTracker) this.activityLifecycleTracker.get();
        app.localDatabase = (ReadingsRepository) this.databaseHolder.get();
        app.ttsSetting = (Interactor) this.appStateHolder.get();
        app.timeOsFunctions = (TimeOsFunctions) this.timeOsFunctions.get();
        app.stateSource = this.uploadJob;
        // These three gets keep no result; they only run each provider's get at this point of the
        // injection.
        this.sensorStateHolder.get();
        this.rawReadingState.get();
        this.sessionState.get();
        app.brazeApiKeySetting = (Interactor) this.licenseHolder.get();
        // App.termsAgreement receives the value of licenseAgreement, and App.privacyAgreement
        // receives the value of termsAgreement.
        app.termsAgreement = (LicenseAgreement) this.licenseAgreement.get();
        app.privacyAgreement = (LicenseAgreement) this.termsAgreement.get();
        app.accountSource = this.sessionTracker;
        app.ttsEnabled = (Interactor) this.appStateHolder.get();
        app.labelingService = (AppClock) this.penRepository.get();
        app.localeSetting = (Interactor) this.historyRepository.get();
        app.setConfigNote((String) this.appSerialName.get());
        app.startupController = (BleManager) this.bluetoothConnection.get();
        app.alarmSettings = (GlucoseAlarmController) this.ssmService.get();
        this.glucoseViewedManager.get();
        app.analytics = (Analytics) this.analytics.get();
        app.sensorSource = this.sessionStore;

        // The ReminderService injects itself when it is built, so App never holds it with unset
        // fields.
        app.appLifecycle = new ReminderService();

        app.notificationManager = (NotificationManager) this.notificationManager.get();
        app.logTree = (FileLogTree) this.logTree.get();
    }

    /**
     * Each call returns a new PreferenceWriter over the object preference
     * "pref_last_dismissed_notification_v2". Its default comes from SensorNotificationType, and
     * its stored form passes through a SerializableEnumConverter over DispatchAdapter(0). The one
     * read below only tests the stored value, and its result is dropped.
     */
    public final PreferenceWriter lastDismissedNotificationPreference() {

        PreferenceFactory preferenceFactory = (PreferenceFactory) this.preferenceFactory.get();
        this.dependencies.getClass();

        AnchorView preference = preferenceFactory.getObject("pref_last_dismissed_notification_v2", SensorNotificationType.getNonNullRxPreferenceDefault(),
                new SerializableEnumConverter<>(new DispatchAdapter(0)));

        PreferenceWriter prefToClear = new PreferenceWriter(preference);

        // a stored value of the wrong type is cleared
        try {
            preference.readPreference();
        } catch (ClassCastException e) {
            prefToClear.clear();
        }
        return prefToClear;
    }

    public final void inject(ReminderService reminderService) {

        // A new ReminderDao over the value of appDatabase is made for each ReminderService passed
        // in.
        reminderService.reminderDao = new ReminderDao((AppDatabase2) this.appDatabase.get());
        reminderService.notificationManager = (NotificationManager) this.notificationManager.get();
        reminderService.timeZoneSource = (TimeOsFunctions) this.timeOsFunctions.get();
        reminderService.setAlarmManager((AlarmManager) this.alarmManager.get());

        this.application.getClass();

        // The scope comes from ScopeFactory.createScope with a label string and goes through
        // StringUtils3.checkNotNull. The application.getClass call above throws
        // NullPointerException if application is null.
        CoroutineScope coroutineScope = ScopeFactory.createScope("appModule::provideCoroutineScopeIO");

        StringUtils3.checkNotNull(coroutineScope);

        reminderService.scope = coroutineScope;
    }

    public final void inject(SensorAlarmService sensorAlarmService) {

        sensorAlarmService.timeOsFunctions = (TimeOsFunctions) this.timeOsFunctions.get();
        sensorAlarmService.notificationManager = (NotificationManager) this.notificationManager.get();
        sensorAlarmService.alarmManager = (AlarmManager) this.alarmManager.get();
        sensorAlarmService.signalLossConfig = (GlucoseAlarmController) this.ssmService.get();
        sensorAlarmService.sasProvider = this.sessionStore;
        // A fresh writer from lastDismissedNotificationPreference means a wrong-typed stored value
        // is cleared at injection time.
        sensorAlarmService.sensorNotificationStore = lastDismissedNotificationPreference();
        sensorAlarmService.appDatabase = (AppDatabase2) this.appDatabase.get();
        // The unscoped alarmCoordinator provider itself is assigned here, not a value.
        sensorAlarmService.serviceEnabledSetting = this.alarmCoordinator;
    }

    /**
     * Every field except mAlarmsManager is set through UniversalUploadFactoryInjector. Time
     * functions, device id, application, database, viewed manager and alarm controller are read
     * now with get. The glucose unit, carbohydrate units, glucose target and SAS settings are
     * passed as provider objects.
     */
    public final void inject(UniversalUploadFactory universalUploadFactory) {

        UniversalUploadFactoryInjector.setTimeFunctions(universalUploadFactory, (TimeOsFunctions) this.timeOsFunctions.get());
        UniversalUploadFactoryInjector.setGlucoseUnitSetting(universalUploadFactory, this.sensorStateSource);
        UniversalUploadFactoryInjector.setCarbohydrateUnitsSetting(universalUploadFactory, this.uploadDispatch);
        UniversalUploadFactoryInjector.setDeviceId(universalUploadFactory, (String) this.serialNumberHolder.get());
        UniversalUploadFactoryInjector.setApplication(universalUploadFactory, (App) this.appInstance.get());
        UniversalUploadFactoryInjector.setAppDatabase(universalUploadFactory, (AppDatabase2) this.appDatabase.get());
        UniversalUploadFactoryInjector.setCurrentGlucoseViewedMgr(universalUploadFactory, (CurrentGlucoseViewedManager) this.glucoseViewedManager.get());
        UniversalUploadFactoryInjector.setGlucoseTarget(universalUploadFactory, this.uploadFactoryFlag);

        universalUploadFactory.mAlarmsManager = (GlucoseAlarmController) this.ssmService.get();

        UniversalUploadFactoryInjector.setSasProvider(universalUploadFactory, this.sessionStore);
    }

    /** True once the vitamin C warning has been seen (signalLossAlarmState holds that flag). */
    public final boolean isVitaminCUser() {
        // The cast unboxes the value: a null stored value throws NullPointerException, and a value
        // that is not a Boolean throws ClassCastException.
        return (Boolean) ((PreferenceWriter) this.signalLossAlarmState.get()).store.readPreference();
    }

    /**
     * Returns false for a null or empty stored product type. Otherwise only an 11-character value
     * can return true. For example, "01234567890" gives true unless ProductType0 is "NONE", and
     * "31234567890" is checked the same way against ProductType3. "0123" and "51234567890" give
     * false.
     */
    public final boolean isProductTypeEnabled() {

        Interactor productTypeProvider = (Interactor) this.productTypeHolder.get();

        // getClass only throws NullPointerException if appComponents is null.
        this.appComponents.getClass();

        String productType = (String) ((PreferenceWriter) productTypeProvider).store.readPreference();

        boolean result = false;

        if (productType == null || productType.isEmpty()) {
            return result;
        }

        char charAt = productType.charAt(0);
        String notNull0 = App.countryConfig.getValue(AppSetting.ProductType0);
        String notNull3 = App.countryConfig.getValue(AppSetting.ProductType3);
        int length = productType.length();

        // Both country config values must be non-empty before the first character matters, so an
        // empty ProductType3 makes a "0…" value false too. A null from getValue would throw here.
        if (notNull0.isEmpty() || notNull3.isEmpty()) {
            return false;
        }

        // an 11-character value starting with '0' or '3' selects the matching product type setting
        if (charAt == '0' && length == 11) {
            result = !notNull0.equals("NONE");
        } else if (charAt == '3' && length == 11) {
            result = !notNull3.equals("NONE");
        }

        return result;
    }
}
