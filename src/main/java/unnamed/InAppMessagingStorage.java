/*
 * Stores boolean flags in a private shared-preferences file under the Firebase app's application
 * context.
 */
package unnamed;

import android.content.Context;

/**
 * Writes the in-app messaging flags to their preferences file.
 */
public final class InAppMessagingStorage {
    public final FirebaseAppHandle firebaseApp;

    public InAppMessagingStorage(FirebaseAppHandle firebaseApp) {
        this.firebaseApp = firebaseApp;
    }

    public final void setBooleanPreference(String key, boolean value) {
        // Checks that the Firebase app is not deleted before its context is used.
        this.firebaseApp.checkNotDeleted();
        // apply writes asynchronously, so the method returns before the value reaches disk.
        this.firebaseApp.applicationContext
                .getSharedPreferences("com.google.firebase.inappmessaging", Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).apply();
    }
}
