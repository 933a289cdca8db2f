/*
 * Provider whose kind picks which sensor-service object get builds from the wrapped provider's
 * value; every call builds a new object. The kinds chain together: the folder path from a kind-0
 * factory is the String that a database factory expects from its provider.
 */
package unnamed;

import android.content.Context;

import com.renrorix.flashglucose.sensorabstractionservice.database.AndroidSqliteDatabase;
import com.renrorix.flashglucose.sensorabstractionservice.rf.DefaultNfcRfModule;
import com.renrorix.flashglucose.sensorabstractionservice.rf.NfcOsFunctions;
import com.torvodor.app.core.App;

/**
 * kind 0: the sensor database's folder; 1: the NFC radio module; 2: the stored product type;
 * 3: the sensor database in that folder.
 */
public final class ValueFactory implements ValueProvider {
    public final AppComponents module;
    public final ValueProvider provider;
    public final int kind;

    public ValueFactory(AppComponents module, ValueProvider provider, int kind) {
        this.module = module;
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                App app = (App) this.provider.get();
                // getDatabasePath resolves the file inside the app's database folder, and
                // getParent drops the file name, leaving the folder.
                return app.getDatabasePath("sas.db").getParent();
            }
            case 1:
                return new DefaultNfcRfModule((NfcOsFunctions) this.provider.get());
            case 2: {
                PreferenceFactory prefs = (PreferenceFactory) this.provider.get();
                // A missing preference falls back to the default given here.
                return new PreferenceWriter(prefs.getString("pref_product_type", ""));
            }
            default:
                // Every kind other than 0, 1 and 2 lands here. The provider must then yield a
                // String, and module.application must be a Context.
                return new AndroidSqliteDatabase((String) this.provider.get(), (Context) this.module.application);
        }
    }
}
