/*
 * Module that carries the Application instance for AppComponent's providers that need it.
 */
package unnamed;

import android.app.Application;

/**
 * A module of AppComponent holding the application that its providers fall back on.
 */
public final class AppComponents {
    public final Application application;

    public AppComponents(Application application) {
        this.application = application;
    }
}
