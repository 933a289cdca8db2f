/*
 * Turns the agreement screen's fragment inputs into an AgreementSession. The activity, agreement
 * and web view go to the session's constructor. The init block sets the anchor, the dialogs and
 * the locale.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.jaldalin.app.cn.R
import com.torvodor.app.network.NetworkServiceImpl
import com.torvodor.app.types.LicenseAgreement
import com.torvodor.app.types.PassingObjects.ActivitySource
import com.torvodor.app.ui.settings.AgreementFragment
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope

/**
 * What the agreement screen hands each agreement fragment: the controller's session for the
 * fragment's web view, with the agreement, anchor and dialogs the screen has at that moment. The
 * locale is the app's own unless one is given.
 */
class AgreementPresenter(
        activity: Activity, webView: WebView, checkBox: CheckBox, checkBoxText: TextView,
        radioGroupHipaa: RadioGroup, radioButtonHipaaYes: RadioButton, index: Int, agreement: LicenseAgreement?,
        settingsStore: SettingsStore?, networkService: NetworkServiceImpl?, version: Int, accountId: String?,
        anchor: String?, progressDialog: Dialog?, errorDialog: AlertDialog?, appLocale: String?,
        updateDialog: AlertDialog?, hasPendingUpdates: Boolean, pendingVersions: List<Int>?, first: Int,
        second: Int, initialIntent: Provider<Intent>?, scope: CoroutineScope, host: AgreementFragment.Host,
        activitySource: ActivitySource
) : AgreementSession(activity, agreement, webView) {
    /**
     * Runs after AgreementSession's initializers, so the activity, agreement, web view and the
     * repository built from the activity are already set. The four fields assigned here start as
     * null in the session.
     */
    init {
        this.anchor = anchor
        this.progressDialog = progressDialog
        this.errorDialog = errorDialog
        // When no locale is given, the app's R.string.appLocale is read from this activity. This
        // means the session's locale is never null after construction.
        this.appLocale = appLocale ?: activity.getString(R.string.appLocale)
    }
}
