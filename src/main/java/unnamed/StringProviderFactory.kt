/*
 * Looks the agreement up in the app-wide component on every call, by taking analyticsModule's
 * value and casting it.
 */
package unnamed

import com.torvodor.app.core.App
import com.torvodor.app.types.LicenseAgreement

/** The research (RWE) agreement that the web views' "http://localhost/rwe/" link opens: AppComponent's one copy. */
object StringProviderFactory {
    fun create(): LicenseAgreement = App.appComponent.analyticsModule.get() as LicenseAgreement
}
