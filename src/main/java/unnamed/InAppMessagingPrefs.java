/*
 * Loads the fresh_install and test_device flags from the in-app messaging preferences file at
 * construction and keeps them in fields. A missing key takes its default, true for fresh_install
 * and false for test_device. That default is written back through storage so later loads find the
 * key. The app handle is checked as not deleted before each access to its application context.
 */
package unnamed;

import android.app.Application;
import android.content.SharedPreferences;

public final class InAppMessagingPrefs {
    public final InAppMessagingStorage storage;
    public boolean isFreshInstall;
    public boolean isTestDevice;
    public int counter = 0;

    public InAppMessagingPrefs(final InAppMessagingStorage storage) {
        this.storage = storage;
        FirebaseAppHandle app = this.storage.firebaseApp;
        app.checkNotDeleted();
        SharedPreferences localSharedPreferences = ((Application) app.applicationContext).getSharedPreferences("com.google.firebase.inappmessaging", 0);
        // When the key exists, the stored value is used and the getBoolean default never applies.
        if (localSharedPreferences.contains("fresh_install")) {
            this.isFreshInstall = localSharedPreferences.getBoolean("fresh_install", true);
        } else {
            this.isFreshInstall = true;
            final InAppMessagingStorage em0 = this.storage;
            em0.setBooleanPreference("fresh_install", true);
        }

        app = this.storage.firebaseApp;
        app.checkNotDeleted();
        localSharedPreferences = ((Application) app.applicationContext).getSharedPreferences("com.google.firebase.inappmessaging", 0);
        if (localSharedPreferences.contains("test_device")) {
            isTestDevice = localSharedPreferences.getBoolean("test_device", false);
        } else {
            isTestDevice = false;
            final InAppMessagingStorage em1 = this.storage;
            em1.setBooleanPreference("test_device", false);
        }
    }
}
