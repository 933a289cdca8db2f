/*
 * Value provider whose get method builds one of several results, chosen by the kind fixed at
 * construction, from up to four other providers and a module object. Every call to get reads the
 * providers it needs again and creates a new list or object. Kind 0 assembles a list of license
 * agreements, kind 1 an ApiRepository, kind 2 a SoundEffectPlayer, and any other kind a SyncClient
 * from the sync module.
 */
package unnamed;

import android.media.SoundPool;

import com.torvodor.app.core.App;
import com.torvodor.app.network.NumeraWebApi;
import com.torvodor.app.types.ApplicationConfigurationValues;
import com.torvodor.app.types.LicenseAgreement;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

public final class ProviderFactory implements ValueProvider {
    public final int kind;
    /**
     * Cast to SyncModule only in the default branch; the other kinds pass it through getClass
     * alone.
     */
    public final Object module;
    public final ValueProvider provider1;
    public final ValueProvider provider2;
    public final ValueProvider provider3;
    public final ValueProvider provider4;

    public ProviderFactory(Object module, ValueProvider provider1, ValueProvider provider2, ValueProvider provider3, ValueProvider provider4, int kind) {
        this.kind = kind;
        this.module = module;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
    }

    @Override
    public final Object get() {
        ValueProvider valueProvider = this.provider1;
        ValueProvider valueProvider2 = this.provider2;
        ValueProvider valueProvider3 = this.provider3;
        ValueProvider valueProvider4 = this.provider4;
        Object obj = this.module;
        switch (this.kind) {
            case 0:
                LicenseAgreement licenseAgreement = (LicenseAgreement) valueProvider.get();
                LicenseAgreement licenseAgreement2 = (LicenseAgreement) valueProvider2.get();
                LicenseAgreement licenseAgreement3 = (LicenseAgreement) valueProvider3.get();
                LicenseAgreement licenseAgreement4 = (LicenseAgreement) valueProvider4.get();
                // Country configuration decides which agreements are added after the first two,
                // which are always present. The third is added only when HIPAA authorization is
                // enabled and the fourth only when the RWE optional configuration is enabled. For
                // example, with only RWE enabled the list holds agreements 1, 2 and 4, in that
                // order.
                boolean hipaaAuth = App.countryConfig.isEnabled(AppSetting.HipaaAuth);
                boolean rweOptional = App.countryConfig.isEnabled(AppSetting.RWEOptionalConfig);
                ArrayList arrayListOf = CollectionsKt.arrayListOf(new LicenseAgreement[]{licenseAgreement, licenseAgreement2});
                if (hipaaAuth) {
                    arrayListOf.add(licenseAgreement3);
                }
                if (rweOptional) {
                    arrayListOf.add(licenseAgreement4);
                }
                return arrayListOf;
            case 1:
                App app = (App) valueProvider.get();
                NumeraWebApi numeraWebApi = (NumeraWebApi) valueProvider2.get();
                ApplicationConfigurationValues appConfig = (ApplicationConfigurationValues) valueProvider3.get();
                RetryPolicy retryPolicy = (RetryPolicy) valueProvider4.get();
                // A null module throws NullPointerException here, after the four providers have
                // already been read and before the repository is built.
                obj.getClass();
                return new ApiRepository(app, numeraWebApi, appConfig, retryPolicy);
            case 2:
                App app2 = (App) valueProvider.get();
                SoundPool soundPool = (SoundPool) valueProvider2.get();
                boolean booleanValue = ((Boolean) valueProvider3.get()).booleanValue();
                obj.getClass();
                // The fourth provider is passed itself rather than its value, so the player
                // receives the provider and not a resolved object.
                return new SoundEffectPlayer(app2, soundPool, booleanValue, valueProvider4);
            default:
                App app3 = (App) valueProvider.get();
                String hostUrl = (String) valueProvider2.get();
                ApplicationConfigurationValues appConfig2 = (ApplicationConfigurationValues) valueProvider4.get();
                SyncModule syncModule = (SyncModule) obj;
                syncModule.getClass();
                String userAgent = AppUtils2.getUserAgent(app3);
                // The third provider is cast to SyncCallback2 rather than resolved with get, so it
                // must itself implement that type. The user agent is derived from the app
                // instance.
                return new SyncClient(syncModule, userAgent, (SyncCallback2) valueProvider3);
        }
    }
}
