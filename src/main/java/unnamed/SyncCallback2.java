/*
 * One ValueProvider class covers several bindings, chosen by kind. Most kinds read the wrapped
 * provider through value() and derive a result from it, while kind 4 treats the provider as a
 * DependencyGraph instead.
 */
package unnamed;

import com.torvodor.app.core.App;
import com.torvodor.app.network.ApiClients;
import com.torvodor.app.network.NetworkServiceImpl;
import com.torvodor.app.types.ApplicationConfigurationValues;

import java.util.UUID;

import okhttp3.OkHttpClient;

/**
 * kind 0: the app's User-Agent; 1: the stored region; 2: this installation's application id,
 * made once and stored; 3: the labeling server client; 4: the account network service;
 * 5: the account server domain; 6: its gateway type; 7: the value of the given provider.
 */
public final class SyncCallback2 implements ValueProvider {
    public final SyncModule module;
    public final Object provider;
    public final int kind;

    public SyncCallback2(SyncModule module, Object provider, int kind) {
        this.module = module;
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // Throws NullPointerException at once if module is null, before any kind is served.
        this.module.getClass();
        switch (this.kind) {
            case 0:
                return AppUtils2.INSTANCE.getUserAgent((App) value());
            case 1:
                // Reads the region key with an empty default and wraps it in a new
                // PreferenceWriter on each call.
                return new PreferenceWriter(((PreferenceFactory) value()).getString("pref_region", ""));
            case 2: {
                PreferenceWriter applicationId = (PreferenceWriter) value();
                // Null or empty means no id yet, so a random UUID is made and written back, and
                // later calls return that stored id.
                String id = (String) applicationId.store.readPreference();
                if (id == null || id.isEmpty()) {
                    id = UUID.randomUUID().toString();
                    applicationId.setValue(id);
                }
                return id;
            }
            case 3:
                return ApiClients.labelingServerApi((OkHttpClient) value(), App.countryConfig.getRequiredSetting(AppSetting.LabelingServerUrl));
            case 4: {
                // A fresh service on each call, filled by member injection from the graph.
                NetworkServiceImpl service = new NetworkServiceImpl();
                ((DependencyGraph) this.provider).injectMembers(service);
                return service;
            }
            case 5:
                return ((ApplicationConfigurationValues) value()).getNewYuDomain();
            case 6:
                return ((ApplicationConfigurationValues) value()).getNewYuGateway();
            // Kind 7 and any unlisted kind pass the provider's value straight through.
            default:
                return value();
        }
    }

    private Object value() {
        return ((ValueProvider) this.provider).get();
    }
}
