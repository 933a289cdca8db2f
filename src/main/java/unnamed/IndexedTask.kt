/*
 * Runs a blocking task selected by kind and returns its result; only kind 9 is defined, and any
 * other kind throws.
 */
package unnamed

import com.torvodor.app.ui.common.AppConfigurationDownloadActivity
import java.io.IOException
import java.util.Locale

/**
 * A background task picked by kind. Kind 9 downloads the country's app configuration from the
 * labeling server for AppConfigurationDownloadActivity and stores it where the configuration
 * provider reads it; it gives back the stored text.
 */
class IndexedTask(private val kind: Int, private val target: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        9 -> {
            val activity = target as AppConfigurationDownloadActivity
            val labeling = activity.scanController as DistributionLabelingService
            // The country code is upper-cased with Locale.ROOT so the request does not vary with
            // the device locale; execute blocks, so this must run off the main thread.
            val response = labeling.api.getAppConfig(labeling.countryCode.uppercase(Locale.ROOT)).execute()
            val config = response.body()?.trim()
            // A failed response and an empty body both throw before anything is stored; because
            // the body is trimmed first, a whitespace-only body counts as empty.
            if (!response.isSuccessful || config.isNullOrEmpty()) {
                throw IOException("App configuration download failed, response: " + response.code())
            }
            labeling.appConfigPrefs.setValue(config)
            Logger2.info("App configuration downloaded")
            config
        }
        else -> throw IllegalArgumentException("No task of kind $kind")
    }
}
