/*
 * An extension that copies the current configuration, sets Locale.ROOT on the copy and reads the
 * string through a context built from it.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * The string as the default resources hold it, whatever the current locale, so that a stored
 * value reads the same in every language.
 */
fun Context.getDefaultString(resId: Int): String {
    // Working on a copy leaves the calling context's own configuration unchanged.
    val configuration = Configuration(resources.configuration)
    configuration.setLocale(Locale.ROOT)
    return createConfigurationContext(configuration).getString(resId)
}
