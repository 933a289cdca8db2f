package unnamed;

import android.content.Context;

import com.torvodor.app.core.App;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * One factoryId picks what get() builds, and every call builds a new object.
 */
public final class ServiceFactory implements ValueProvider {
  public final ValueProvider provider;

  public final int factoryId;

  @Override
  public Object get() {
    // Ids 0 to 9 each pick a case. Any other id, negative ones included, yields a WelcomeMenuItem.
    // Menu cases need the provider to give an Interactor, or the cast throws.
    switch (this.factoryId) {
      case 0: {
        OptionsMenuItem item = new OptionsMenuItem();
        item.interactor = (Interactor) this.provider.get();
        return item;
      }
      case 1: {
        BackgroundGlucoseColorsItem item = new BackgroundGlucoseColorsItem();
        item.interactor = (Interactor) this.provider.get();
        return item;
      }
      case 2: {
        AccountMenuItem item = new AccountMenuItem();
        item.interactor = (Interactor) this.provider.get();
        return item;
      }
      case 3: {
        // Here the provider must supply App, used as the Context for the cache directory.
        Context context = (App) this.provider.get();

        // The HTTP response cache lives in "http" under the app cache directory.
        File directory = new File(context.getCacheDir(), "http");
        DiskCache clientCache = new DiskCache(directory);
        ConnectionSettings connectionSpec = ConnectionSettings.DEFAULT;
        RuntimeChecks.checkNotNullParameter(connectionSpec, "connectionSpec");

        boolean tlsVersionsPresent = connectionSpec.tlsVersionsPresent;
        boolean cipherSuitesPresent = connectionSpec.cipherSuitesPresent;
        if (!tlsVersionsPresent) {
          throw new IllegalArgumentException("no TLS versions for cleartext connections".toString());
        }
        if (!tlsVersionsPresent) {
          throw new IllegalArgumentException("no cipher suites for cleartext connections".toString());
        }
        // Only the two presence flags are copied; both lists are passed as null.
        ConnectionSettings cleartextSpec = new ConnectionSettings(tlsVersionsPresent, cipherSuitesPresent, null, null);
        HttpClientBuilder builder = new HttpClientBuilder();
        builder.cache = clientCache;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        RuntimeChecks.checkNotNullParameter(timeUnit, "unit");

        // 20 s is 20000 ms. The value must lie in 1..Integer.MAX_VALUE to fit the int field, which
        // the checks below enforce.
        long millis = timeUnit.toMillis(20L);
        if (millis > 2147483647L) {
          String message = "timeout" + " too large.";
          throw new IllegalArgumentException(message.toString());
        }
        if (millis == 0L) {
          String message = "timeout" + " too small.";
          throw new IllegalArgumentException(message.toString());
        }
        builder.timeoutMillis = (int) millis;
        List connectionSpecs = Collections.singletonList(cleartextSpec);
        RuntimeChecks.checkNotNullParameter(connectionSpecs, "connectionSpecs");

        connectionSpecs.equals(builder.connectionSpecs);
        // Stored as an immutable copy.
        builder.connectionSpecs = Timeouts.toImmutableList(connectionSpecs);
        LoggingInterceptor logging = new LoggingInterceptor();
        // An empty set leaves no header name marked for redaction in the log.
        logging.redactedHeaders = Collections.emptySet();
        builder.interceptors.add(logging);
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
        item.interactor = (Interactor) this.provider.get();
        return item;
      }
      case 9: {
        InfoMenuItem item = new InfoMenuItem();
        item.interactor = (Interactor) this.provider.get();
        return item;
      }
      default: {
        WelcomeMenuItem item = new WelcomeMenuItem();
        item.interactor = (Interactor) this.provider.get();
        return item;
      }
    }
  }

  public ServiceFactory(ValueProvider provider, int factoryId) {
    this.factoryId = factoryId;
    this.provider = provider;
  }
}
