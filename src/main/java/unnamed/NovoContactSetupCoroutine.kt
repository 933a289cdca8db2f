/*
 * Sets up the Novo pen support contact screen. It shows the Novo error when a pen list activity is
 * attached and waits for the support page load. It then registers a back handler on the view
 * lifecycle and opens the contact entry.
 */
package unnamed

import com.jaldalin.app.cn.R
import com.torvodor.app.ui.insulinpens.penlist.settings.IPContactNovoPenSupportFragment
import kotlinx.coroutines.coroutineScope

internal suspend fun NovoContactSetupCoroutine(
    fragment: IPContactNovoPenSupportFragment
) {
    if (fragment.penListActivity != null) {
        EcCurveValidator.showNovoError(fragment)
    }

    coroutineScope {
        NovoSupportPageLoader(fragment).load()
    }

    val webView = fragment.webView

    val activity = fragment.penListActivity
    activity?.onBackPressedDispatcher?.let { dispatcher ->
        val owner = fragment.viewLifecycleOwner
        val callback = BackPressCallback(webView, fragment, fragment, 1)

        dispatcher.addCallback(owner, callback)
    }
    fragment.openPenListItem(R.string.novo_helpMenu_contact_title)
}
