/*
 * Base fragment for screens hosted in InsulinPenListActivity: it resolves and caches that host
 * once, and its navigation and toolbar helpers do nothing when the host is some other activity.
 * isSupportedUrl checks a URL against the country-configured base URL, and the title and up-button
 * helpers act on whatever activity is attached.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import com.torvodor.app.core.App
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity

abstract class BaseInsulinPenFragment : Fragment() {
    /**
     * requireActivity throws when detached; another host activity gives null.
     */
    private val activityHolder =
        lazy { requireActivity() as? InsulinPenListActivity }

    val penListActivity: InsulinPenListActivity?
        get() = activityHolder.value

    fun navigateBack() {
        if (penListActivity != null) {
            findNavController().popBackStack()
        }
    }

    fun openPenListItem(position: Int) {
        val activity = penListActivity

        if (activity != null) {
            activity.setupToolbar(true, position, findNavController())
        }
    }

    /** Whether the url is one of the pen pages, which all lie under the country's Novo base URL. */
    fun isSupportedUrl(url: String?): Boolean {
        val baseUrl = App.countryConfig.getConfigValue(AppSetting.NovoBaseURL)
        // This is a prefix match: with base "base", "base/pen" passes, while a null URL or an
        // empty or missing base returns false.
        return url != null && !baseUrl.isNullOrEmpty() && url.startsWith(baseUrl)
    }

    fun setActionBarTitle(titleRes: Int) {
        activity?.setTitle(titleRes)
    }

    fun hideActionBarUp() {
        if (penListActivity != null) {
            val activity = this.activity as? AppCompatActivity
            if (activity != null) {
                // Only reached when the host is both the pen list activity and an
                // AppCompatActivity, and both kinds of action bar then get the up arrow hidden.
                penListActivity?.showFragment(this)
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
                activity.actionBar?.setDisplayHomeAsUpEnabled(false)
            }
        }
    }
}
