/*
 * Builds one app dependency on each get() call, with kind choosing which: a note store on a
 * database file, the locale string, the country name, a glucose-viewed manager, a file log tree, a
 * license agreement, a preference factory or a preference writer. The wrapped provider supplies
 * the one input each case needs. module supplies the application object for the note store and the
 * filter for the license lookup. Nothing is cached here, so every case that calls new hands back a
 * fresh object on each call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.database.NoteDataStore;
import com.torvodor.app.types.LicenseAgreement;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Objects;

public final class AppDependencyFactory implements ValueProvider {
    /**
     * Chooses the branch in get(): 0 through 6 each have their own case, and any other value falls
     * to the default branch.
     */
    public final int kind;

    public final MultiTypeWrapper module;
    public final ValueProvider provider;

    public AppDependencyFactory(MultiTypeWrapper multiTypeWrapper, ValueProvider provider, int i) {
        this.kind = i;
        this.module = multiTypeWrapper;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                TimeOsFunctions timeOsFunctions = (TimeOsFunctions) this.provider.get();
                MultiTypeWrapper multiTypeWrapper = this.module;
                // getClass() only dereferences module, so a null module throws
                // NullPointerException before any work is done.
                multiTypeWrapper.getClass();
                Context context = (App) multiTypeWrapper.target;
                // The database file is apollo.db inside the application's private files directory.
                // App can be used as the Context here because it is assigned to one.
                String absolutePath = new File(context.getFilesDir(), "apollo.db").getAbsolutePath();
                try {
                    return new NoteDataStore(timeOsFunctions, absolutePath, context);
                } catch (SQLException e) {
                    // SQLException is a checked exception, so it is wrapped here because get()
                    // declares none.
                    throw new RuntimeException(e);
                }
            case 1:
                App app = (App) this.provider.get();
                this.module.getClass();
                String string = app.getString(R.string.appLocale);
                Objects.requireNonNull(string);
                return string;
            case 2:
                App app2 = (App) this.provider.get();
                this.module.getClass();
                String countryName = MultiTypeWrapper.getCountryName(app2, App.countryConfig.getValue(AppSetting.CountryCode));
                Objects.requireNonNull(countryName);
                return countryName;
            case 3:
                AppDatabase2 appDatabase2 = (AppDatabase2) this.provider.get();
                this.module.getClass();
                return new CurrentGlucoseViewedManager(appDatabase2);
            case 4:
                App app3 = (App) this.provider.get();
                this.module.getClass();
                return new FileLogTree(app3);
            case 5:
                ArrayList arrayList = (ArrayList) this.provider.get();
                MultiTypeWrapper multiTypeWrapper2 = this.module;
                multiTypeWrapper2.getClass();
                // Returns the first list element that the module-backed predicate accepts, or null
                // when the list is empty or nothing matches.
                return (LicenseAgreement) arrayList.stream().filter(new PredicateAdapter(0, multiTypeWrapper2)).findFirst().orElse(null);
            case 6:
                SharedPreferences sharedPreferences = (SharedPreferences) this.provider.get();
                this.module.getClass();
                // A null preferences object fails here with the message "preferences == null",
                // before any factory is built.
                Objects.requireNonNull(sharedPreferences, "preferences == null");
                return new PreferenceFactory(sharedPreferences);
            default:
                PreferenceFactory preferenceFactory = (PreferenceFactory) this.provider.get();
                this.module.getClass();
                // Reads debug_seen_debug_drawer with TRUE passed as the fallback, and wraps the
                // result in a new writer.
                return new PreferenceWriter(preferenceFactory.getBoolean("debug_seen_debug_drawer", Boolean.TRUE));
        }
    }

}
