/*
 * Builds one of several objects, chosen by factoryId, each time get is called, and pulls its
 * single dependency from the wrapped provider. Every id except 3 makes a menu or info item and
 * stores the provider's value, cast to Interactor, in one field. Id 3 instead treats the value as
 * the App context and returns an OkHttpClient.Builder that has been configured but not built.
 */
package unnamed;

import android.content.Context;

import com.torvodor.app.core.App;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

public final class ServiceFactory implements ValueProvider {
  public final ValueProvider provider;

  public final int factoryId;

  @Override
  public Object get() {
    // Nothing is cached between calls: each call creates a new object and calls the provider's get
    // once.
    switch (this.factoryId) {
      case 0: {
        OptionsMenuItem item = new OptionsMenuItem();
        item.interactor = (Interactor) this.provider.get();
        return item;
      }
      case 1: {
        BackgroundGlucoseColorsItem item = new BackgroundGlucoseColorsItem();
        item.settings = (Interactor) this.provider.get();
        return item;
      }
      case 2: {
        AccountMenuItem item = new AccountMenuItem();
        item.interactor = (Interactor) this.provider.get();
        return item;
      }
      case 3: {
        // The provider must yield an App here, or the cast throws ClassCastException.
        Context context = (App) this.provider.get();

        // Responses are cached in an "http" folder under the app cache directory, capped at 10 *
        // 1024 * 1024 = 10,485,760 bytes.
        File directory = new File(context.getCacheDir(), "http");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cache(new Cache(directory, 10L * 1024 * 1024));
        // Plain HTTP is allowed beside TLS, as the configured servers may use either.
        builder.connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT));
        builder.connectTimeout(20L, TimeUnit.SECONDS);
        builder.readTimeout(20L, TimeUnit.SECONDS);
        return builder;
      }
      case 4: {
        SettingsMenuItem item = new SettingsMenuItem();
        item.interactor = (Interactor) this.provider.get();
        return item;
      }
      case 5: {
        SupportMenuItem item = new SupportMenuItem();
        item.interactor = (Interactor) this.provider.get();
        return item;
      }
      case 6: {
        DeviceMenuItem item = new DeviceMenuItem();
        item.interactor = (Interactor) this.provider.get();
        return item;
      }
      case 7: {
        LogMenuItem item = new LogMenuItem();
        item.interactor = (Interactor) this.provider.get();
        return item;
      }
      case 8: {
        TrendExplanationItem item = new TrendExplanationItem();
        item.presenter = (Interactor) this.provider.get();
        return item;
      }
      case 9: {
        InfoMenuItem item = new InfoMenuItem();
        item.interactor = (Interactor) this.provider.get();
        return item;
      }
      // Id 10 and any other id not listed above, including negative ones, produce a
      // WelcomeMenuItem.
      default: {
        WelcomeMenuItem item = new WelcomeMenuItem();
        item.stateHolder = (Interactor) this.provider.get();
        return item;
      }
    }
  }

  public ServiceFactory(ValueProvider provider, int factoryId) {
    this.factoryId = factoryId;
    this.provider = provider;
  }
}
