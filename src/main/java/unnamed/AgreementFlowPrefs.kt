/*
 * Each function writes one key to the preferences that PreferencesHelper returns for the context.
 * When it returns none, nothing is stored and no error is raised.
 */
package unnamed

import android.content.Context

/** Whether the agreement screen's run has ended; the screen sets it when no agreement is left to show. */
fun setAgreementFlowDone(context: Context?, done: Boolean) {
    val editor = PreferencesHelper.getPreferences(context, false)?.edit()
    if (editor != null) {
        editor.putBoolean("agreement_flow_done", done)
        // apply makes the value visible to readers at once but writes it to disk in the
        // background, so it can be lost if the process ends first.
        editor.apply()
    }
}

/** The app version with which the agreement screen last left to the next stage. */
fun recordVersion(context: Context?, version: String) {
    val editor = PreferencesHelper.getPreferences(context, false)?.edit()
    if (editor != null) {
        editor.putString("agreement_flow_version", version)
        editor.apply()
    }
}
