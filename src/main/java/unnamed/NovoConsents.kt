/*
 * Reads two consent flags from the preferences that PreferencesHelper returns. A null activity,
 * missing preferences or a flag never written all read as false.
 */
package unnamed

import android.app.Activity

/** The insulin-pen data-sharing consent's answer as IPAgreementFragment.recordConsentResponse stores it. */
object NovoConsents {
    fun hasSetPendingNovoAgreement(activity: Activity?): Boolean =
        PreferencesHelper.getPreferences(activity, false)?.getBoolean("has_set_pending_novo_consent", false) ?: false

    fun isAccepted(activity: Activity?): Boolean =
        PreferencesHelper.getPreferences(activity, false)?.getBoolean("did_user_accept_novo", false) ?: false
}
