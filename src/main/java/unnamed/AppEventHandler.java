package unnamed;

import android.app.Application;

/**
 * The application whose notification events NotificationUtils2 reports.
 */
public final class AppEventHandler {
    public final Application application;

    public AppEventHandler(Application application) {
        this.application = application;
    }
}
