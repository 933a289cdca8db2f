/*
 * Records an accepted agreement and then moves the agreement screen on. A session whose activity
 * is gone does nothing.
 */
package unnamed

import com.torvodor.app.core.App
import com.torvodor.app.ui.settings.AgreementView

/** Moves an agreement run on to the next agreement of its screen. */
object AgreementNavigator {
    fun showNext(session: AgreementSession, accepted: Boolean) {
        val activity = session.activity ?: return
        if (accepted) {
            // The acceptance is kept in the agreement itself and, on the next line, in the store,
            // both with the session's current version. A declined agreement skips both steps, and
            // the screen still moves on.
            session.agreement?.markAsAccepted(activity, session.currentVersion, session.appLocale ?: "")
            // The agreement store keeps the acceptance too: the launch router reads it there, and a consent is uploaded.
            session.agreement?.storedModel()?.let { App.agreementStore.keepAnswer(it, true, session.currentVersion) }
        }
        // The screen shows its next agreement, or leaves for the next stage after the last one.
        (activity as? AgreementView)?.showAgreement() ?: activity.finish()
    }
}
