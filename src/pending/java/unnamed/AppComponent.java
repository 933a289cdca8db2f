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

import kotlinx.coroutines.CoroutineScope;

/**
 * Component that builds the application's providers and injects them into its classes.
 */
public final class AppComponent
    implements Injector
{

    public final MultiTypeWrapper application;
    public final DependencyProvider dependencies;
    public final AppComponents appComponents;
    public final OwnerHolder owner;
    public final ByteArrayReader config;
    public final hB0 timeOsFunctions;
    public final hB0 appDatabase;
    public final hB0 activityLifecycleTracker;
    public final hB0 appInstance;
    public final hB0 conversionHelper;
    public final hB0 analytics;
    public final AppServiceProvider2 connectivityMonitor;
    public final hB0 retryPolicy;
    public final hB0 glucoseRepository;
    public final hB0 syncScheduler;
    public final hB0 sessionStore;
    public final hB0 databaseHolder;
    public final hB0 notificationChannels;
    public final hB0 preferenceFactory;
    public final hB0 appStateHolder;
    public final hB0 sensorStateHolder;
    public final hB0 productTypeHolder;
    public final hB0 pendingIntentFactory;
    public final ServiceFactory uiScheduler;
    public final hB0 networkSync;
    public final hB0 penRepository;
    public final hB0 bleSession;
    public final hB0 glucoseHistory;
    public final hB0 alarmPolicy;
    public final hB0 sensorSettings;
    public final hB0 serialNumberHolder;
    public final hB0 pairingState;
    public final hB0 glucoseUnitHolder;
    public final hB0 readingSource;
    public final hB0 trendSource;
    public final ServingSizeSupplier uploadFactoryFlag;
    public final hB0 licenseHolder;
    public final hB0 calibrationState;
    public final hB0 alarmSchedule;
    public final hB0 historyRepository;
    public final hB0 warmupState;
    public final hB0 rawReadingState;
    public final hB0 sessionState;
    public final hB0 pairingHelper;
    public final hB0 appSerialName;
    public final hB0 uploadQueue;
    public final hB0 pendingUploads;
    public final hB0 sensorData;
    public final hB0 backfillState;
    public final hB0 mappingState;
    public final hB0 licenseAgreement;
    public final hB0 termsAgreement;
    public final hB0 timeZoneProvider;
    public final hB0 analyticsModule;
    public final hB0 dataSentCoordinator;
    public final DependencyGraph coreDependencies;
    public final hB0 sessionTracker;
    public final hB0 syncReceiver;
    public final PreferenceProvider rxFlow;
    public final hB0 glucoseAlarmState;
    public final hB0 lowAlarmState;
    public final hB0 highAlarmState;
    public final hB0 urgentAlarmState;
    public final hB0 predictiveAlarmState;
    public final hB0 rateAlarmState;
    public final hB0 signalLossAlarmState;
    public final ItemProvider alarmCoordinator;
    public final hB0 dayCounter;
    public final AppDependencyFactory clockSource;
    public final SensorLoader uploadJob;
    public final hB0 sensorSerialSource;
    public final ServiceProvider sensorRetry;
    public final hB0 trendHelper;
    public final hB0 pairingClock;
    public final hB0 notificationManager;
    public final PreferenceProviderFactory sensorStateSource;
    public final hB0 ssmService;
    public final hB0 bluetoothConnection;
    public final hB0 glucoseViewedManager;
    public final hB0 alarmManager;
    public final hB0 logTree;
    public final PreferenceProviderFactory uploadDispatch;
    public final StatefulProvider sensorSetting;
    public final hB0 restartSensor;
    public final hB0 lifecycleHook;
    public final hB0 sensorEnable;
    public final hB0 sessionClock;
    public final PreferenceProviderFactory sessionTimer;
    public final hB0 glucoseSummary;
    public final hB0 errorChannel;
    public final ContextProvider logger;
    public final hB0 appLogFile;
    public final hB0 sessionHistory;
    public final hB0 sensorPairing;
    public final hB0 alarmCoordinatorTwo;
    public final SyncCallback2 commandQueue;
    public final hB0 pendingNotification;
    public final hB0 vibrationControl;
    public final hB0 sensorDownload;
    public final PreferenceProvider uploadStatus;
    public final PreferenceProvider uploadTimer;
    public final hB0 alarmResources;
    public final DerivedProvider unitProvider;
    public final DerivedProvider alarmBuilder;
    public final HolderProvider alarmChecker;
    public final ServiceFactory sensorSwitch;
    public final hB0 alertDispatch;
    public final hB0 reloadClock;
    public final ServiceFactory zeroTracker;
    public final hB0 loggingCollector;
    public final ServiceFactory sensorLag;
    public final hB0 alarmHub;
    public final hB0 glucoseOutcome;
    public final SingletonProvider rawReadingInteractor;
    public final hB0 sensorLink;

    /**
     * Builds every provider in dependency order. Each one is created only after the providers
     * passed into it, because a final field read before its assignment is still null and would be
     * captured as null.
     */
    public AppComponent(
            OwnerHolder contextHolder,
            MultiTypeWrapper multiTypeWrapper,
            SyncModule appModule,
            DependencyProvider provider,
            AppComponents appComponents,
            VisibilityUtils demoApi,
            ByteArrayReader configModule,
            VisibilityUtils contextModule,
            ContextHolder componentActivity)
    {
        this.application = multiTypeWrapper;
        this.dependencies = provider;
        this.appComponents = appComponents;
        this.owner = contextHolder;
        this.config = configModule;

        // timeOsFunctions comes first because appDatabase, appStateSingle, bluetoothConnection and
        // every inject method take it.
        this.timeOsFunctions = xC.a(new AppServiceProvider2(multiTypeWrapper, 16));
        this.appDatabase = xC.a(new AppDependencyFactory(multiTypeWrapper, this.timeOsFunctions, 0));
        this.activityLifecycleTracker = xC.a(new OwnerFactory(contextHolder, 1));
        this.appInstance = xC.a(new AppServiceProvider2(multiTypeWrapper, 2));

        // Kept in a local because only conversionHelper takes it.
        hB0 localeHolder = xC.a(new ValueFactory(appComponents, this.appInstance, 0));
        this.conversionHelper = xC.a(new ValueFactory(appComponents, localeHolder, 3));

        this.analytics = xC.a(new AppServiceProvider2(multiTypeWrapper, 1));
        // Stored without xC.a, unlike its neighbours. sessionFactory and syncScheduler both
        // receive this same factory object.
        this.connectivityMonitor = new AppServiceProvider2(multiTypeWrapper, 5);
        this.retryPolicy = xC.a(new SingletonProvider(appComponents, 3));
        // sessionFactory and syncScheduler are given the same analytics, connectivityMonitor and
        // retryPolicy objects.
        hB0 sessionFactory = xC.a(new CompositeProvider(appComponents, this.analytics, this.connectivityMonitor, this.retryPolicy, 3));
        this.glucoseRepository = xC.a(new ValueFactory(appComponents, sessionFactory, 1));

        this.syncScheduler = xC.a(new ServiceSource(appComponents, this.analytics, this.connectivityMonitor, this.retryPolicy));

        hB0 liveLinkHolderSingle = xC.a(new SingletonProvider(appComponents, 0));
        hB0 appStateSingle = xC.a(new AppServiceProvider(appComponents, this.appInstance, this.conversionHelper, this.glucoseRepository, this.syncScheduler, this.timeOsFunctions, liveLinkHolderSingle, this.analytics, 1));

        // appStateSingle needs appInstance, conversionHelper, glucoseRepository, syncScheduler and
        // timeOsFunctions, so all of them must be assigned above this line.
        this.sessionStore = xC.a(new HolderProvider(componentActivity, appStateSingle));
        this.databaseHolder = xC.a(new ServiceProvider(multiTypeWrapper, this.sessionStore, this.appDatabase, 1));

        this.notificationChannels = xC.a(new AppServiceProvider2(multiTypeWrapper, 13));
        // Most providers below are built from preferenceFactory, so it has to exist before any of
        // them.
        this.preferenceFactory = xC.a(new AppDependencyFactory(multiTypeWrapper, this.notificationChannels, 6));

        this.appStateHolder = xC.a(new PreferenceProvider(provider, this.preferenceFactory, 10));

        this.sensorStateHolder = xC.a(new SyncCallback2(appModule, this.preferenceFactory, 1));
        this.productTypeHolder = xC.a(new ValueFactory(appComponents, this.preferenceFactory, 2));

        hB0 pendingIntentSingle = xC.a(new AppServiceProvider2(multiTypeWrapper, 6));

        this.pendingIntentFactory = xC.a(new ContextProvider(contextHolder, pendingIntentSingle, 0));
        // Stored without xC.a. networkSync and watchSyncFactoryProvider both take this same
        // object.
        this.uiScheduler = new ServiceFactory(this.appInstance, 3);
        this.networkSync = xC.a(new StatefulProvider(contextModule, this.uiScheduler, 2));

        hB0 networkSyncDep = xC.a(new SyncCallback2(appModule, this.networkSync, 3));
        this.penRepository = xC.a(new CompositeProvider(contextHolder, this.appInstance, this.preferenceFactory, networkSyncDep, 2));

        // bleSession needs pendingIntentFactory and penRepository. glucoseHistory, alarmPolicy,
        // componentStateProvider, sensorData, networkSyncAlt and sensorLink are built from it
        // later.
        this.bleSession = xC.a(new ServiceProvider(multiTypeWrapper, this.pendingIntentFactory, this.penRepository, 0));

        this.glucoseHistory = xC.a(new SyncCallback2(appModule, this.bleSession, 5));
        this.alarmPolicy = xC.a(new SyncCallback2(appModule, this.bleSession, 6));

        // The PreferenceProviderFactory entries built from provider and preferenceFactory differ
        // only in their trailing number, so that number alone tells them apart.
        this.sensorSettings = xC.a(new PreferenceProviderFactory(provider, this.preferenceFactory, 3));

        this.serialNumberHolder = xC.a(new SyncCallback2(appModule, this.sensorSettings, 2));

        hB0 appProvider = this.appInstance;
        // Built without xC.a and handed only to componentStateProvider.
        SyncCallback2 sessionFactoryAlt = new SyncCallback2(appModule, appProvider, 0);
        hB0 componentStateProvider = xC.a(new InjectorProvider(appModule, appProvider, this.serialNumberHolder, sessionFactoryAlt, this.bleSession, 3));
        hB0 watchSyncFactoryProvider = xC.a(new CompositeProvider(appModule, this.bleSession, this.uiScheduler, componentStateProvider, 1));
        this.pairingState = xC.a(new StatefulProvider(contextModule, watchSyncFactoryProvider, 1));

        this.glucoseUnitHolder = xC.a(new PreferenceProviderFactory(provider, this.preferenceFactory, 18));
        this.readingSource = xC.a(new PreferenceProviderFactory(provider, this.preferenceFactory, 16));
        this.trendSource = xC.a(new PreferenceProviderFactory(provider, this.preferenceFactory, 15));

        // Reads readingSource and trendSource, so those two must stay above it. The same object is
        // injected into UniversalUploadFactory as its glucose target.
        this.uploadFactoryFlag = new ServingSizeSupplier(provider, this.readingSource, this.trendSource, 1);
        this.licenseHolder = xC.a(new PreferenceProviderFactory(provider, this.preferenceFactory, 0));
        this.calibrationState = xC.a(new PreferenceProviderFactory(provider, this.preferenceFactory, 13));

        this.alarmSchedule = xC.a(new PreferenceProviderFactory(provider, this.preferenceFactory, 20));
        this.historyRepository = xC.a(new PreferenceProviderFactory(provider, this.preferenceFactory, 12));
        this.warmupState = xC.a(new PreferenceProviderFactory(provider, this.preferenceFactory, 10));
        this.rawReadingState = xC.a(new PreferenceProviderFactory(provider, this.preferenceFactory, 7));
        this.sessionState = xC.a(new PreferenceProviderFactory(provider, this.preferenceFactory, 9));
        this.pairingHelper = xC.a(new PreferenceProviderFactory(provider, this.preferenceFactory, 8));

        this.appSerialName = xC.a(new AppServiceProvider2(multiTypeWrapper, 3));
        this.uploadQueue = xC.a(new ServingSizeSupplier(provider, this.preferenceFactory, this.appSerialName, 0));

        this.pendingUploads = xC.a(new PreferenceProvider(provider, this.preferenceFactory, 12));

        this.sensorData = xC.a(new ServingSizeSupplier(provider, this.preferenceFactory, this.bleSession, 2));

        this.backfillState = xC.a(new PreferenceProviderFactory(provider, this.preferenceFactory, 6));
        this.mappingState = xC.a(new PreferenceProvider(provider, this.preferenceFactory, 0));

        this.licenseAgreement = xC.a(new AppServiceProvider2(multiTypeWrapper, 15));
        this.termsAgreement = xC.a(new AppServiceProvider2(multiTypeWrapper, 10));

        this.timeZoneProvider = xC.a(new AppServiceProvider2(multiTypeWrapper, 7));
        this.analyticsModule = xC.a(new AppServiceProvider2(multiTypeWrapper, 12));

        // Needs licenseAgreement, termsAgreement, timeZoneProvider and analyticsModule.
        // clockSource and uploadJob are built from it afterwards.
        this.dataSentCoordinator = xC.a(new InjectorProvider(multiTypeWrapper, this.licenseAgreement, this.termsAgreement, this.timeZoneProvider, this.analyticsModule, 0));

        // context is another name for appInstance and is passed both to appDependency and to
        // coreDependencies.
        hB0 context = this.appInstance;
        AppDependencyFactory appDependency = new AppDependencyFactory(multiTypeWrapper, context, 1);
        AppServiceProvider2 appService = new AppServiceProvider2(multiTypeWrapper, 9);

        // The arguments are positional. Swapping two of the same type still compiles, but it hands
        // each slot the wrong provider.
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
        // Must follow coreDependencies, which it takes.
        this.sessionTracker = xC.a(new SyncCallback2(appModule, this.coreDependencies, 4));

        this.syncReceiver = xC.a(new PreferenceProviderFactory(provider, this.preferenceFactory, 21));
        // Built from pendingUploads rather than from preferenceFactory directly.
        this.rxFlow = new PreferenceProvider(provider, this.pendingUploads, 11);

        this.glucoseAlarmState = xC.a(new PreferenceProvider(provider, this.preferenceFactory, 7));
        this.lowAlarmState = xC.a(new PreferenceProvider(provider, this.preferenceFactory, 1));
        this.highAlarmState = xC.a(new PreferenceProvider(provider, this.preferenceFactory, 2));
        this.urgentAlarmState = xC.a(new PreferenceProvider(provider, this.preferenceFactory, 5));
        this.predictiveAlarmState = xC.a(new PreferenceProvider(provider, this.preferenceFactory, 4));
        this.rateAlarmState = xC.a(new PreferenceProvider(provider, this.preferenceFactory, 3));
        this.signalLossAlarmState = xC.a(new PreferenceProvider(provider, this.preferenceFactory, 6));

        // Takes the same thirteen inputs as alarmCoordinatorTwo and differs only in the trailing 1
        // versus 0. This one is stored without xC.a. All seven alarm state fields must be assigned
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

        this.dayCounter = xC.a(new PreferenceProviderFactory(provider, this.preferenceFactory, 2));

        this.clockSource = new AppDependencyFactory(multiTypeWrapper, this.dataSentCoordinator, 5);
        // Given to App as sensorLookup. All nine inputs must be built before this line.
        this.uploadJob = new SensorLoader(multiTypeWrapper,
                this.sessionTracker,
                this.syncReceiver,
                this.penRepository,
                this.rxFlow,
                this.alarmCoordinator,
                this.dayCounter,
                this.clockSource,
                this.dataSentCoordinator);

        this.sensorSerialSource = xC.a(new PreferenceProviderFactory(provider, this.preferenceFactory, 27));

        this.sensorRetry = new ServiceProvider(
                multiTypeWrapper,
                this.licenseAgreement,
                this.sensorSerialSource,
                3);

        this.trendHelper = xC.a(new PreferenceProviderFactory(provider, this.preferenceFactory, 26));

        hB0 terms = this.termsAgreement;
        ServiceProvider termsHelper = new ServiceProvider(
                multiTypeWrapper,
                terms,
                this.trendHelper,
                2);
        // constructed but not stored
        new ConfigHolder(
                multiTypeWrapper,
                this.sessionStore,
                this.sensorRetry,
                this.licenseAgreement,
                termsHelper,
                terms,
                0);

        this.pairingClock = xC.a(new SingletonProvider(appComponents, 1));
        this.notificationManager = xC.a(new AppServiceProvider2(multiTypeWrapper, 8));

        // Built on glucoseUnitHolder. ssmService, sensorEnable and glucoseOutcome take it, and it
        // is injected as UniversalUploadFactory's glucose unit setting.
        this.sensorStateSource = new PreferenceProviderFactory(provider, this.glucoseUnitHolder, 17);

        // App, SensorAlarmService and UniversalUploadFactory all read their GlucoseAlarmController
        // from this one provider.
        this.ssmService = xC.a(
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

        // Takes ssmService, so it must come after it.
        this.bluetoothConnection = xC.a(
                new StoreProvider(
                        appComponents,
                        this.appInstance,
                        this.sessionStore,
                        this.notificationChannels,
                        this.ssmService,
                        this.timeOsFunctions,
                        this.analytics));

        this.glucoseViewedManager = xC.a(new AppDependencyFactory(multiTypeWrapper, this.appDatabase, 3));
        this.alarmManager = xC.a(new AppServiceProvider2(multiTypeWrapper, 0));
        this.logTree = xC.a(new AppDependencyFactory(multiTypeWrapper, this.appInstance, 4));

        this.uploadDispatch = new PreferenceProviderFactory(provider, this.backfillState, 5);

        this.sensorSetting = new StatefulProvider(contextModule, this.appInstance, 0);

        hB0 networkSyncAlt = xC.a(new ServiceSource(appModule, this.bleSession, this.networkSync));
        this.restartSensor = xC.a(new StatefulProvider(contextModule, networkSyncAlt, 3));

        this.lifecycleHook = xC.a(new AppDependencyFactory(multiTypeWrapper, this.appInstance, 2));

        this.sensorEnable = xC.a(new DerivedProvider(this.sensorStateSource, this.readingSource, this.trendSource, 2));

        this.sessionClock = xC.a(new OwnerFactory(contextHolder, 0));
        this.sessionTimer = new PreferenceProviderFactory(provider, this.mappingState, 29);

        this.glucoseSummary = xC.a(new PreferenceProviderFactory(provider, this.preferenceFactory, 19));
        this.errorChannel = xC.a(new PreferenceProviderFactory(provider, this.preferenceFactory, 1));

        this.logger = new ContextProvider(contextHolder, this.appInstance, 1);

        this.appLogFile = xC.a(new AppServiceProvider2(multiTypeWrapper, 14));
        this.sessionHistory = xC.a(new PreferenceProviderFactory(provider, this.preferenceFactory, 28));

        hB0 valueFactory = xC.a(new PreferenceProviderFactory(provider, this.preferenceFactory, 22));
        hB0 serviceProvider = xC.a(new CompositeProvider(multiTypeWrapper, this.appInstance, this.sessionHistory, valueFactory, 0));

        this.sensorPairing = xC.a(new InjectorProvider(multiTypeWrapper, this.appInstance, this.appLogFile, serviceProvider, this.sessionTimer, 2));

        this.alarmCoordinatorTwo = xC.a(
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

        this.pendingNotification = xC.a(new PreferenceProviderFactory(provider, this.historyRepository, 11));
        this.vibrationControl = xC.a(new AppDependencyFactory(multiTypeWrapper, this.preferenceFactory, 7));

        this.sensorDownload = xC.a(new PreferenceProviderFactory(provider, this.backfillState, 23));
        this.uploadStatus = new PreferenceProvider(provider, this.sensorData, 8);
        this.uploadTimer = new PreferenceProvider(provider, this.appStateHolder, 9);

        this.alarmResources = xC.a(new AppServiceProvider2(multiTypeWrapper, 4));

        // currentCgmSelectedLanguage is built on currentCgmOperationMode, which is built on this
        // alias of glucoseUnitHolder. All three start from the glucose unit provider.
        hB0 cgmOperationMode = this.glucoseUnitHolder;
        this.unitProvider = new DerivedProvider(cgmOperationMode, this.alarmCoordinator, this.alarmResources, 1);

        hB0 currentCgmOperationMode = xC.a(new PreferenceProviderFactory(provider, cgmOperationMode, 25));
        hB0 currentCgmSelectedLanguage = xC.a(new PreferenceProviderFactory(provider, currentCgmOperationMode, 24));

        this.alarmBuilder = new DerivedProvider(currentCgmSelectedLanguage, this.readingSource, this.trendSource, 0);
        this.alarmChecker = new HolderProvider(this.backfillState, this.sensorData);
        this.sensorSwitch = new ServiceFactory(this.mappingState, 4);
        ServiceFactory timerService = new ServiceFactory(this.appStateHolder, 6);

        // Shares unitProvider, alarmBuilder, alarmChecker and sensorSwitch with alarmHub.
        this.alertDispatch = xC.a(new ConfigHolder(demoApi, this.unitProvider, this.alarmBuilder, this.alarmChecker, this.sensorSwitch, timerService, 1));

        this.reloadClock = xC.a(new SingletonProvider(appComponents, 2));

        this.zeroTracker = new ServiceFactory(this.glucoseAlarmState, 10);

        this.loggingCollector = xC.a(new PreferenceProviderFactory(provider, this.preferenceFactory, 4));
        this.sensorLag = new ServiceFactory(this.loggingCollector, 0);

        // These trailing numbers do not match the ones used when the same states were built
        // (urgent is 5 there and 8 here), so don't pair providers by number.
        ServiceFactory lowAlarmFactory = new ServiceFactory(this.lowAlarmState, 1);
        ServiceFactory highAlarmFactory = new ServiceFactory(this.highAlarmState, 2);
        ServiceFactory urgentAlarmFactory = new ServiceFactory(this.urgentAlarmState, 8);
        ServiceFactory predictiveAlarmFactory = new ServiceFactory(this.predictiveAlarmState, 7);
        ServiceFactory rateAlarmFactory = new ServiceFactory(this.rateAlarmState, 5);
        ServiceFactory signalLossAlarmFactory = new ServiceFactory(this.signalLossAlarmState, 9);

        // The six alarm factories go in the order low, high, urgent, predictive, rate, signal
        // loss. That is the same order as the state arguments of alarmCoordinator.
        this.alarmHub = xC.a(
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

        this.glucoseOutcome = xC.a(new PreferenceProviderFactory(provider, this.sensorStateSource, 14));

        this.rawReadingInteractor = new SingletonProvider(appComponents, 4);

        hB0 backfillServing = xC.a(new AppServiceProvider2(multiTypeWrapper, 11));

        this.sensorLink = xC.a(
                new InjectorProvider(
                        multiTypeWrapper,
                        this.appInstance,
                        this.pairingState,
                        this.bleSession,
                        backfillServing,
                        1));
    }

    /**
     * The cast to PreferenceWriter assumes glucoseUnitHolder yields that class. Any other
     * Interactor throws ClassCastException.
     */
    public final GlucoseUnit getGlucoseUnit() {

        Interactor glucoseUnitProvider = (Interactor) this.glucoseUnitHolder.get();

        // getClass() is called only for its effect: it throws NullPointerException when
        // dependencies is null.
        this.dependencies.getClass();

        GlucoseUnit glucoseUnit = (GlucoseUnit) ((PreferenceWriter) glucoseUnitProvider).store.readPreference();

        Gj0.d(glucoseUnit);

        return glucoseUnit;
    }

    /**
     * appStateHolder is read twice, into ttsSetting and ttsEnabled, so both fields hold whatever
     * it returns.
     */
    public final void inject(App app) {

        app.databaseRef = (AppDatabase2) this.appDatabase.get();
        app.activityLifecycleTracker = (ActivityLifecycleTracker) this.activityLifecycleTracker.get();
        app.localDatabase = (ReadingsRepository) this.databaseHolder.get();
        app.ttsSetting = (Interactor) this.appStateHolder.get();
        app.timeOsFunctions = (TimeOsFunctions) this.timeOsFunctions.get();
        app.sensorLookup = this.uploadJob;
        this.sensorStateHolder.get();
        this.rawReadingState.get();
        this.sessionState.get();
        app.brazeApiKeySetting = (Interactor) this.licenseHolder.get();
        app.termsAgreement = (LicenseAgreement) this.licenseAgreement.get();
        app.privacyAgreement = (LicenseAgreement) this.termsAgreement.get();
        app.accountSource = this.coreDependencies;
        app.ttsEnabled = (Interactor) this.appStateHolder.get();
        app.labelingService = (AppClock) this.penRepository.get();
        app.localeSetting = (Interactor) this.historyRepository.get();
        app.configNote = (String) this.appSerialName.get();
        app.startupController = (BleManager) this.bluetoothConnection.get();
        app.alarmSettings = (GlucoseAlarmController) this.ssmService.get();
        this.glucoseViewedManager.get();
        app.analytics = (Analytics) this.analytics.get();
        // Hands over the provider itself rather than its value, unlike most fields set here.
        app.sensorSource = this.sessionStore;

        // The AnchorView is fully injected before it is stored, so App never holds it with unset
        // fields.
        AnchorView lifecycleProvider = new AnchorView();

        inject(lifecycleProvider);

        app.anchorView = lifecycleProvider;

        app.notificationManager = (NotificationManager) this.notificationManager.get();
        app.logTree = (FileLogTree) this.logTree.get();
    }

    /**
     * Each call builds a new writer. Every SensorAlarmService injection therefore gets its own
     * writer and repeats the type check.
     */
    public final PreferenceWriter lastDismissedNotificationPreference() {

        PreferenceFactory preferenceFactory = (PreferenceFactory) this.preferenceFactory.get();
        this.dependencies.getClass();

        // Changing this key reads a different stored entry. Values kept under the old key are no
        // longer seen.
        AnchorView preference = preferenceFactory.getObject("pref_last_dismissed_notification_v2", SensorNotificationType.getNonNullRxPreferenceDefault(),
                new SerializableEnumConverter<>(new DispatchAdapter(0)));

        PreferenceWriter prefToClear = new PreferenceWriter(preference);

        // a stored value of the wrong type is cleared
        try {
            // Only ClassCastException is caught. Any other failure from this read reaches the
            // caller.
            preference.readPreference();
        } catch (ClassCastException e) {
            prefToClear.clear();
        }
        return prefToClear;
    }

    public final void inject(AnchorView appLifecycleProvider) {

        appLifecycleProvider.owner = (AppDatabase2) this.appDatabase.get();
        appLifecycleProvider.primary = (NotificationManager) this.notificationManager.get();
        appLifecycleProvider.secondary = (TimeOsFunctions) this.timeOsFunctions.get();
        appLifecycleProvider.tertiary = (AlarmManager) this.alarmManager.get();

        // Throws NullPointerException when application is null. The result is unused.
        this.application.getClass();

        // createScope runs on every injection, and nothing here reuses a scope from an earlier
        // call.
        CoroutineScope coroutineScope = ScopeFactory.createScope("appModule::provideCoroutineScopeIO");

        Gj0.d(coroutineScope);

        appLifecycleProvider.extra = coroutineScope;
    }

    public final void inject(SensorAlarmService sensorAlarmService) {

        sensorAlarmService.timeOsFunctions = (TimeOsFunctions) this.timeOsFunctions.get();
        sensorAlarmService.notificationManager = (NotificationManager) this.notificationManager.get();
        sensorAlarmService.alarmManager = (AlarmManager) this.alarmManager.get();
        sensorAlarmService.signalLossConfig = (GlucoseAlarmController) this.ssmService.get();
        sensorAlarmService.sasProvider = this.sessionStore;
        // Builds a new writer, which also clears a stored value of the wrong type first.
        sensorAlarmService.sensorNotificationStore = lastDismissedNotificationPreference();
        sensorAlarmService.appDatabase = (AppDatabase2) this.appDatabase.get();
        // Receives alarmCoordinator, the ItemProvider with trailing 1, not alarmCoordinatorTwo.
        sensorAlarmService.serviceEnabledSetting = this.alarmCoordinator;
    }

    public final void inject(UniversalUploadFactory universalUploadFactory) {

        UniversalUploadFactoryInjector.setTimeFunctions(universalUploadFactory, (TimeOsFunctions) this.timeOsFunctions.get());
        UniversalUploadFactoryInjector.setGlucoseUnitSetting(universalUploadFactory, this.sensorStateSource);
        UniversalUploadFactoryInjector.setCarbohydrateUnitsSetting(universalUploadFactory, this.uploadDispatch);
        // The value is cast to String. Any other type throws ClassCastException here.
        UniversalUploadFactoryInjector.setDeviceId(universalUploadFactory, (String) this.serialNumberHolder.get());
        UniversalUploadFactoryInjector.setApplication(universalUploadFactory, (App) this.appInstance.get());
        UniversalUploadFactoryInjector.setAppDatabase(universalUploadFactory, (AppDatabase2) this.appDatabase.get());
        UniversalUploadFactoryInjector.setCurrentGlucoseViewedMgr(universalUploadFactory, (CurrentGlucoseViewedManager) this.glucoseViewedManager.get());
        UniversalUploadFactoryInjector.setGlucoseTarget(universalUploadFactory, this.uploadFactoryFlag);

        // Set directly rather than through UniversalUploadFactoryInjector.
        universalUploadFactory.mAlarmsManager = (GlucoseAlarmController) this.ssmService.get();

        UniversalUploadFactoryInjector.setSasProvider(universalUploadFactory, this.sessionStore);
    }

    /**
     * Returns true only when the stored value has exactly 11 characters, starts with '0' or '3',
     * both country settings are non-empty, and the matching one is not "NONE". For example, "3"
     * followed by ten characters gives false when ProductType3 is "NONE", and a 10-character value
     * always gives false.
     */
    public final boolean isProductTypeEnabled() {

        Interactor productTypeProvider = (Interactor) this.productTypeHolder.get();

        // Throws NullPointerException when appComponents is null. The result is unused.
        this.appComponents.getClass();

        String productType = (String) ((PreferenceWriter) productTypeProvider).store.readPreference();

        boolean result = false;

        // Returning here keeps charAt(0) from throwing on an empty string.
        if (productType == null || productType.isEmpty()) {
            return result;
        }

        char charAt = productType.charAt(0);
        String notNull0 = App.countryConfig.getValue(AppSetting.ProductType0);
        String notNull3 = App.countryConfig.getValue(AppSetting.ProductType3);
        int length = productType.length();

        // Both settings must be non-empty even though only one is consulted. An empty ProductType3
        // turns off a value starting with '0' too.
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
