/*
 * Appends to the caller's list each HIPAA, RWE and, conditionally, NOVO agreement from the
 * agreement store that still needs acceptance, in that order. Nothing is added while the context
 * tracker reports active.
 */
package unnamed

import android.content.Context
import com.torvodor.app.agreements.models.AgreementModel
import com.torvodor.app.core.App
import com.torvodor.app.network.NetworkServiceImpl
import kotlinx.coroutines.coroutineScope

internal suspend fun AgreementsCollector(
    agreements: ArrayList<AgreementModel>,
    context: Context
) {
    if (App.contextTracker.isActive()) return

    App.agreementStore.findAgreement(ConsentType.HIPAA)?.takeIf(AgreementModel::needsAcceptance)?.let { hipaaAgreement ->
        agreements.add(hipaaAgreement)
    }

    App.agreementStore.findAgreement(ConsentType.RWE)?.takeIf(AgreementModel::needsAcceptance)?.let { rweAgreement ->
        agreements.add(rweAgreement)
    }

    // NOVO is considered only when the pen check returns true. Even then it is skipped when the
    // account's isMinor stream first emits true, where a missing app or account source reads as
    // false.
    if (coroutineScope {
            novoPenCheckCoroutine() }
        ) {
        // A failed lookup keeps the Novo agreement hidden.
        val hideNovoAgreement = try {
            (App.getApp(context)?.accountSource?.get() as NetworkServiceImpl?)?.isMinor()?.blockingFirst(false) ?: false
        } catch (e: Exception) {
            Logger2.logError(e)
            true
        }

        if (!hideNovoAgreement) {
            App.agreementStore.findAgreement(ConsentType.NOVO)?.takeIf(AgreementModel::needsAcceptance)?.let { novoAgreement ->
                agreements.add(novoAgreement)
            }
        }
    }
}
