/*
 * Assembles AppComponent from appModule, which must be set first, plus freshly made instances of
 * the other modules.
 */
package unnamed;

import android.content.Context;

/**
 * Builds AppComponent from the application module and the component's other modules.
 */
public final class AppBuilder {
    public MultiTypeWrapper appModule;

    public final AppComponent build() {
        StringUtils3.checkNotNull(this.appModule);
        // appModule's target serves as the Context and, cast, as the Application, so it must be an
        // Application instance.
        Context context = (Context) this.appModule.target;
        return new AppComponent(
                new OwnerHolder(),
                this.appModule,
                new SyncModule(),
                new PreferenceModule(),
                new AppComponents((android.app.Application) context),
                new VisibilityUtils(),
                new VisibilityUtils(),
                new ContextHolder(context));
    }
}
