/*
 * An immutable bundle of the application holder, the configuration provider, the app's identity, a
 * context and a clock, so a fetch gets all of them from one object.
 */
package unnamed;

import android.content.Context;

/**
 * The app-wide pieces a campaign fetch uses: the application, the client configuration (channel
 * and call settings), the app's identity, the context and the clock.
 */
public final class FetchComponents {
    public final ApplicationHolder applicationHolder;
    /**
     * A javax.inject.Provider, so the configuration is fetched each time get is called rather than
     * fixed here.
     */
    public final javax.inject.Provider configProvider;
    public final MessageProxy app;
    public final Context context;
    public final ClockSource clock;

    public FetchComponents(ApplicationHolder applicationHolder, javax.inject.Provider configProvider, MessageProxy app, Context context, ClockSource clock) {
        this.applicationHolder = applicationHolder;
        this.configProvider = configProvider;
        this.app = app;
        this.context = context;
        this.clock = clock;
    }
}
