/*
 * Opens, by one fixed name, the private shared-preferences file that the earlier agreement screens
 * wrote to.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * The preferences in which the earlier agreement screens kept the accepted terms-of-use and
 * privacy-notice versions and languages; App reads them once to migrate the acceptances.
 */
object AgreementPreferences {
    private const val FILE_NAME = "agreement_preferences"

    /**
     * Lets Java callers write AgreementPreferences.open(context) without going through INSTANCE.
     */
    @JvmStatic
    fun open(context: Context): SharedPreferences =
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
}
