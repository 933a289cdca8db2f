/*
 * Builds app-wide objects for an injection-style provider, one per index: system services taken
 * from the App, preferences, country settings, agreement entries, a Gson builder, a sound pool and
 * small helpers. Most cases create a new object on every call, with no caching here. Cases that
 * need a Context cast the module's target to App. The other cases only null-check the module
 * through getClass().
 */
package unnamed;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.jaldalin.app.cn.R;
import com.google.gson.GsonBuilder;
import com.torvodor.app.core.App;
import com.torvodor.app.types.GlucoseUnit;
import com.torvodor.app.types.MockAnalytics;
import com.torvodor.app.util.TimeZoneAdapter;

import java.util.Locale;
import java.util.TimeZone;

public final class AppServiceProvider2 implements ValueProvider {
   /**
    * Indices 0 to 15 have their own cases. Every other value, negative ones included, falls to the
    * Clock default.
    */
   public final int index;
   /**
    * Its target must be an App for the service and preference cases, or the cast throws
    * ClassCastException.
    */
   public final MultiTypeWrapper module;

   public AppServiceProvider2(MultiTypeWrapper module, int index) {
      this.index = index;
      this.module = module;
   }

   @Override
   public final Object get() {
      // Starts at 1 because the "millimolesPerLiter" case only breaks, so it keeps 1 and maps to
      // the approximate mmol/L unit.
      int structureDecoderVersion = 1;
      MultiTypeWrapper module = this.module;
      switch (this.index) {
         case 0:
            AlarmManager alarmManager = (AlarmManager) ((App) module.target).getSystemService("alarm");
            StringUtils3.checkNotNull(alarmManager);
            return alarmManager;
         case 1:
            module.getClass();
            Logger2.debug("Segment analytics disabled (Mock)");
            return new MockAnalytics();
         case 2:
            App app = (App) module.target;
            StringUtils3.checkNotNull(app);
            return app;
         case 3:
            module.getClass();
            return App.countryConfig.getRequiredSetting(AppSetting.CountryCode);
         case 4:
            module.getClass();
            AppPreferences countryConfig = App.countryConfig;
            AppSetting unitKey = AppSetting.UnitOfMeasure;

               // A null setting makes this String switch throw NullPointerException. Any unlisted
               // text leaves -1.
               switch (countryConfig.getRequiredSetting(unitKey)) {
                  case "both":
                     structureDecoderVersion = 0;
                     break;
                  case "millimolesPerLiter":
                     break;
                  case "milligramsPerDeciliter":
                     structureDecoderVersion = 2;
                     break;
                  default:
                     structureDecoderVersion = -1;
               }

            GlucoseUnit unit;
            // Trace: "milligramsPerDeciliter" sets 2 and yields MG_PER_DECILITER. "both" sets 0
            // and yields null, so callers get no fixed unit. Any other text sets -1 and throws.
            switch (structureDecoderVersion) {
               case 0:
                  unit = null;
                  break;
               case 1:
                  unit = GlucoseUnit.MMOL_PER_LITER_APPROXIMATE;
                  break;
               case 2:
                  unit = GlucoseUnit.MG_PER_DECILITER;
                  break;
               default:
                  throw new IllegalStateException("unexpected value for UNIT_OF_MEASURE: " + App.countryConfig.getRequiredSetting(unitKey));
            }

            return unit;
         case 5:
            module.getClass();
            // A new holder per call, always starting at timestamp 0.
            TimestampHolder holder = new TimestampHolder();
            holder.timestamp = 0L;
            return holder;
         case 6:
            module.getClass();
            // Returns the builder rather than a built Gson, so callers can still add settings
            // before create(). Dates use the pattern below and TimeZone values go through
            // TimeZoneAdapter.
            GsonBuilder builder = new GsonBuilder();
            builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssz");
            builder.registerTypeAdapter(TimeZone.class, TimeZoneAdapter.INSTANCE);
            return builder;
         case 7:
            module.getClass();
            LicenseAgreementEntry.Companion.getClass();
            // Each agreement case builds a new LicenseAgreementEntry that pairs a DataPolicyType
            // with its string resources. The trailing ints are passed through as they stand.
            return new LicenseAgreementEntry(DataPolicyType.HIPAA, R.string.hipaa, R.string.hipaa_yes, R.string.blank, R.string.hipaa_no, 96);
         case 8:
            NotificationManager notificationManager = (NotificationManager) ((App) module.target).getSystemService("notification");
            StringUtils3.checkNotNull(notificationManager);
            return notificationManager;
         case 9:
            module.getClass();
            // Reads the system Resources, so this is the device locale, not any app-level
            // override.
            Locale locale = Resources.getSystem().getConfiguration().locale;
            // Lower-cases the language and upper-cases the country before joining them with "-",
            // so "EN" and "us" become "en" and "US".
            return StringUtils3.concat(locale.getLanguage().toLowerCase(), "-", locale.getCountry().toUpperCase());
         case 10:
            module.getClass();
            LicenseAgreementEntry.Companion.getClass();
            return new LicenseAgreementEntry(DataPolicyType.PRIVACY_NOTICE, R.string.privacyNoticeTitle, R.string.privacyNoticeAcceptanceStatement, R.string.agreementUpdateReviewPn, 0, 112);
         case 11:
            module.getClass();
            return new RetryPolicy();
         case 12:
            module.getClass();
            LicenseAgreementEntry.Companion.getClass();
            return new LicenseAgreementEntry(DataPolicyType.RWE, R.string.researchAgreement_title, R.string.blank, R.string.blank, 0, 112);
         case 13:
            Context context = (App) module.target;
            // Uses the package name as the file name and mode 0, so each call on the same App
            // opens the same named store.
            SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), 0);
            StringUtils3.checkNotNull(sharedPreferences);
            return sharedPreferences;
         case 14:
            module.getClass();
            AudioAttributes attributes = new AudioAttributes.Builder().setContentType(4).setLegacyStreamType(5).setUsage(5).build();
            // With a single stream, at most one sound from this pool plays at a time.
            SoundPool soundPool = new SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(1).build();
            StringUtils3.checkNotNull(soundPool);
            return soundPool;
         case 15:
            module.getClass();
            LicenseAgreementEntry.Companion.getClass();
            return new LicenseAgreementEntry(DataPolicyType.TERMS_OF_USE, R.string.termsOfUseTitle, R.string.termsOfUseAcceptanceStatement, R.string.agreementUpdateReviewTou, 0, 112);
         default:
            module.getClass();
            // Reached by every index not matched above.
            return new Clock();
      }
   }
}
