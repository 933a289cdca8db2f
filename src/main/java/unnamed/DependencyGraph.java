/*
 * Holds one ValueProvider per dependency of NetworkServiceImpl and, in injectMembers, assigns the
 * provided values to a service's fields. Most providers are resolved with get at injection time,
 * so each injection takes their values at that moment. The two culture providers are handed over
 * unresolved. After the shared settings come seven session-only preference writers, built on the
 * same store as the email setting, so emailSetting must be assigned before them.
 */
package unnamed;

import com.google.gson.Gson;
import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.torvodor.app.core.App;
import com.torvodor.app.network.NetworkServiceImpl;
import com.torvodor.app.network.NumeraWebApi;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.SAS;

/**
 * What the account network service is built from: the account server client and its domain, the
 * stored account and profile settings, the app's services. injectMembers fills a new service.
 */
public final class DependencyGraph {
    /**
     * Providers are stored unresolved; none of them is read until injectMembers runs.
     */
    public final ValueProvider regionSetting;
    public final ValueProvider productType;
    public final ValueProvider domain;
    public final ValueProvider gatewayType;
    public final ValueProvider numera;
    public final ValueProvider glucoseUnit;
    public final ValueProvider glucoseTarget;
    public final ValueProvider applicationIdSetting;
    public final ValueProvider accountIdSetting;
    public final ValueProvider firstNameSetting;
    public final ValueProvider lastNameSetting;
    public final ValueProvider emailSetting;
    public final ValueProvider dateOfBirthSetting;
    public final ValueProvider hipaaConsent;
    public final ValueProvider rweConsent;
    public final ValueProvider penConsent;
    public final ValueProvider countrySetting;
    public final ValueProvider versionOutdatedSetting;
    public final ValueProvider servingSize;
    public final ValueProvider targetLow;
    public final ValueProvider targetHigh;
    public final ValueProvider carbohydrateUnit;
    public final ValueProvider scanSound;
    public final ValueProvider agreements;
    public final ValueProvider appCulture;
    public final ValueProvider phoneCulture;
    public final ValueProvider gson;
    public final ValueProvider timeOsFunctions;
    public final ValueProvider app;
    public final ValueProvider appDatabase;
    public final ValueProvider sas;
    public final ValueProvider analytics;
    public final ValueProvider ttsEnableSetting;

    /**
     * The providers come in the same order as the fields. All share one type, so swapping two
     * arguments still compiles but injects the wrong values or fails later on a cast.
     */
    public DependencyGraph(
            ValueProvider regionSetting,
            ValueProvider productType,
            ValueProvider domain,
            ValueProvider gatewayType,
            ValueProvider numera,
            ValueProvider glucoseUnit,
            ValueProvider glucoseTarget,
            ValueProvider applicationIdSetting,
            ValueProvider accountIdSetting,
            ValueProvider firstNameSetting,
            ValueProvider lastNameSetting,
            ValueProvider emailSetting,
            ValueProvider dateOfBirthSetting,
            ValueProvider hipaaConsent,
            ValueProvider rweConsent,
            ValueProvider penConsent,
            ValueProvider countrySetting,
            ValueProvider versionOutdatedSetting,
            ValueProvider servingSize,
            ValueProvider targetLow,
            ValueProvider targetHigh,
            ValueProvider carbohydrateUnit,
            ValueProvider scanSound,
            ValueProvider agreements,
            ValueProvider appCulture,
            ValueProvider phoneCulture,
            ValueProvider gson,
            ValueProvider timeOsFunctions,
            ValueProvider app,
            ValueProvider appDatabase,
            ValueProvider sas,
            ValueProvider analytics,
            ValueProvider ttsEnableSetting) {
        this.regionSetting = regionSetting;
        this.productType = productType;
        this.domain = domain;
        this.gatewayType = gatewayType;
        this.numera = numera;
        this.glucoseUnit = glucoseUnit;
        this.glucoseTarget = glucoseTarget;
        this.applicationIdSetting = applicationIdSetting;
        this.accountIdSetting = accountIdSetting;
        this.firstNameSetting = firstNameSetting;
        this.lastNameSetting = lastNameSetting;
        this.emailSetting = emailSetting;
        this.dateOfBirthSetting = dateOfBirthSetting;
        this.hipaaConsent = hipaaConsent;
        this.rweConsent = rweConsent;
        this.penConsent = penConsent;
        this.countrySetting = countrySetting;
        this.versionOutdatedSetting = versionOutdatedSetting;
        this.servingSize = servingSize;
        this.targetLow = targetLow;
        this.targetHigh = targetHigh;
        this.carbohydrateUnit = carbohydrateUnit;
        this.scanSound = scanSound;
        this.agreements = agreements;
        this.appCulture = appCulture;
        this.phoneCulture = phoneCulture;
        this.gson = gson;
        this.timeOsFunctions = timeOsFunctions;
        this.app = app;
        this.appDatabase = appDatabase;
        this.sas = sas;
        this.analytics = analytics;
        this.ttsEnableSetting = ttsEnableSetting;
    }

    public final void injectMembers(NetworkServiceImpl service) {
        // Each get result is cast to the field's type, so a provider yielding the wrong type
        // throws ClassCastException here and leaves the service only partly filled.
        service.app = (App) app.get();
        service.analytics = (Analytics) analytics.get();
        service.numera = (NumeraWebApi) numera.get();
        service.gson = (Gson) gson.get();
        service.appDatabase = (AppDatabase2) appDatabase.get();
        service.sas = (SAS) sas.get();
        service.timeOsFunctions = (TimeOsFunctions) timeOsFunctions.get();
        // Unlike the fields around them, these two keep the provider itself, so get is not called
        // on them during injection.
        service.appCultureProvider = appCulture;
        service.phoneCultureProvider = phoneCulture;
        // domain and gatewayType are copied as plain strings once; a later change in their
        // providers does not reach a service that was already injected.
        service.domain = (String) domain.get();
        service.gatewayType = (String) gatewayType.get();
        service.applicationIdSetting = (Interactor) applicationIdSetting.get();
        service.accountIdSetting = (Interactor) accountIdSetting.get();
        service.firstNameSetting = (Interactor) firstNameSetting.get();
        service.lastNameSetting = (Interactor) lastNameSetting.get();
        service.emailSetting = (Interactor) emailSetting.get();
        service.dateOfBirthSetting = (Interactor) dateOfBirthSetting.get();
        service.regionSetting = (Interactor) regionSetting.get();
        service.countrySetting = (Interactor) countrySetting.get();
        service.versionOutdatedSetting = (Interactor) versionOutdatedSetting.get();
        // The Interactor assignments do not depend on one another, so their order is free, unlike
        // the preference writers below.
        service.ttsEnableSetting = (Interactor) ttsEnableSetting.get();
        // The session's own values, which no other screen reads, in the same preferences.
        PreferenceFactory prefs = new PreferenceFactory(((PreferenceWriter) service.emailSetting).store.owner);
        // Each key gets its own PreferenceWriter from the same factory, and new writers are built
        // on every injection, so two services injected from this graph never share these writer
        // objects.
        service.domainDataSetting = new PreferenceWriter(prefs.getString("pref_domain_data", ""));
        service.sensorDataSetting = new PreferenceWriter(prefs.getString("pref_sensor_data", ""));
        service.activeSensorSetting = new PreferenceWriter(prefs.getString("pref_active_sensor", ""));
        service.sensorSerialSetting = new PreferenceWriter(prefs.getString("pref_sensor_serial", ""));
        service.lastErrorSetting = new PreferenceWriter(prefs.getString("pref_last_error", ""));
        service.crmAgreementSetting = new PreferenceWriter(prefs.getString("pref_crm_agreement", ""));
        service.localeSetting = new PreferenceWriter(prefs.getString("pref_locale", ""));
    }
}
