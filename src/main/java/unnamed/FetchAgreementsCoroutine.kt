/*
 * Fetches remote agreement versions for a locale and saves each returned agreement through the
 * manager. It then records the check time in the agreement store's preferences. The steps run in
 * order: the fetch result replaces repository.agreements before the save loop reads it, and the
 * timestamp is stored last.
 */
package unnamed

import com.torvodor.app.agreements.models.AgreementModel
import java.util.Date
import org.joda.time.DateTime

class FetchAgreementsCoroutine(
    private val repository: AgreementManager,
    private val locale: String
) {
    suspend operator fun invoke() {
        val logger: AgreementLogger = repository.logger
        logger.log("Fetching remote versions for locale $locale")
        // The product variant follows from the application id
        val appVariant =
            if ("com.jaldalin.app.cn".contains("libre2", ignoreCase = false)) {
                AppVariant.FSLibre2
            } else {
                AppVariant.FSTorvoDor
            }
        // The current list is handed to the provider, and its result becomes the list saved below.
        repository.agreements =
            repository.agreementProvider.fetchRemoteVersions(appVariant, locale, repository.agreements)
        val iterator: Iterator<AgreementModel> =
            repository.agreements.iterator()
        while (iterator.hasNext()) {
            repository.saveAgreement(
                iterator.next() as AgreementModel
            )
        }
        // The cast throws ClassCastException if the store is another type.
        val store: AgreementStore =
            repository.services.agreementStore as AgreementStore
        val timeInMillis: Long = DateTime(Date()).millis
        store.agreementSource.log(
            "Saving last agreement check time at $timeInMillis"
        )
        // This is reached only after every save returns, so a failing save leaves the previous
        // check time in place.
        store.preferences.edit().putLong("last_checked_timestamp", timeInMillis).apply()
    }
}
