/*
 * Collects three static helpers. One shows a pen page inside the pen list screen and turns on the
 * up arrow. One finds the device's system emoji font provider and wraps a font request for it in a
 * loader. One logs a formatted warning under a tag. The top-level validateEC only forwards to the
 * first.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.provider.FontRequest

/**
 * The pen pages' start inside the pen list screen (support, instructions, agreement): the page
 * becomes the shown fragment and the up arrow is on; the counterpart of
 * [BaseInsulinPenFragment.hideActionBarUp] that setupAgreement runs when the home button is wanted.
 */
object EcCurveValidator {
    @JvmStatic
    fun showNovoError(fragment: BaseInsulinPenFragment) {
        // A fragment not attached to the pen list screen is left as it is: nothing is shown and
        // the action bar is untouched.
        val activity = fragment.penListActivity ?: return
        activity.showFragment(fragment)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * The emoji font configuration of the device's system font provider (the installed system app
     * answering "androidx.content.action.LOAD_EMOJI_FONT"), or null when there is none.
     */
    @JvmStatic
    fun createConfig(context: Context): FontResult? {
        val packageManager = context.packageManager
        // Only providers installed as system apps qualify, and the first one found wins; when
        // there is none, no configuration is returned.
        val provider = packageManager.queryIntentContentProviders(Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)
            .mapNotNull { it.providerInfo }
            .firstOrNull { (it.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_SYSTEM != 0 } ?: return null
        // The provider package's signatures become the certificates the font request is checked
        // against; a package with no signatures gives an empty set.
        @Suppress("DEPRECATION")
        val signatures = packageManager.getPackageInfo(provider.packageName, PackageManager.GET_SIGNATURES)
            .signatures?.map { it.toByteArray() } ?: emptyList()
        // All signatures are passed together as one certificate set.
        val request = FontRequest(provider.authority, provider.packageName, "emojicompat-emoji-font", listOf(signatures))
        // The application context is preferred, so the loader keeps no shorter-lived context; the
        // given context is used only when that one is null.
        return ItemViewHolder(EmojiFontLoader(context.applicationContext ?: context, request))
    }

    /** The event store's warning: logged under its tag, the message formatted with the arguments. */
    @JvmStatic
    fun warn(tag: String, message: String, vararg args: Any?) = Logger2.tag(tag).warn(message, *args)
}

/** The same start as the instructions and agreement pages call it. */
fun validateEC(fragment: BaseInsulinPenFragment) = EcCurveValidator.showNovoError(fragment)
