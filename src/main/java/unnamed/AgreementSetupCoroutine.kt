/*
 * Sets up an agreement fragment in one pass. It first configures the action bar according to the
 * host activity. It then runs the fragment's agreement setup and turns on JavaScript in its web
 * view. Finally it registers a back handler that walks the web view's history before leaving the
 * screen.
 */
package unnamed

import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import com.jaldalin.app.cn.R
import com.torvodor.app.ui.common.BaseActivity
import com.torvodor.app.ui.common.BaseActivity2
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity
import com.torvodor.app.ui.insulinpens.agreements.IPAgreementFragment
import kotlinx.coroutines.coroutineScope

suspend fun setupAgreement(fragment: IPAgreementFragment) {
    // The up button is hidden when the home button should not show; validateEC runs only when the
    // home button shows and a pen list activity is present.
    if (!fragment.penViewModel.shouldDisplayHomeButton) fragment.hideActionBarUp()
    else if (fragment.penListActivity != null) validateEC(fragment)
    val activityName = fragment.activity?.localClassName
    // The pen list screen sets up its own action bar; any other host hides the up button.
    if (activityName == InsulinPenListActivity()::class.java.name) {
        (fragment.activity as BaseActivity).setupActionBar()
    }
    else{
        // This branch casts the host to BaseActivity2, so any other host type throws
        // ClassCastException here.
        val baseActivity = fragment.activity as BaseActivity2
        baseActivity.supportActionBar?.apply {
            show()
            setDisplayHomeAsUpEnabled(false)
            // Sends toolbar navigation taps through the back dispatcher, so they reach the same
            // callback as the system back press.
            baseActivity.getToolbar()?.setNavigationOnClickListener {
                (it.context as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }
    // coroutineScope does not return until every child coroutine started inside it has finished.
    coroutineScope {
        fragment.setupIPAgreement()
        fragment.webView?.apply {
            settings.javaScriptEnabled = true
        }
    }
    val webView = fragment.webView
    val activity = fragment.penListActivity

    // Nothing is registered when penListActivity is null, and the callback is removed once the
    // fragment's view is destroyed.
    activity?.onBackPressedDispatcher?.addCallback(fragment.viewLifecycleOwner) {
        if (webView?.canGoBack() == true && fragment.isSupportedUrl(webView.url)) {
            webView.goBack()
        } else {
            // Disabled first so that later back presses skip this callback and fall through to the
            // dispatcher's other handlers.
            isEnabled = false
            fragment.setActionBarTitle(R.string.library__autocomplete__section__title__pen)
            fragment.navigateBack()
        }
    }
}
