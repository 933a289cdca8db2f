/*
 * Suspending contract for refreshing agreement models for an app variant and locale. Each call
 * takes the current list and returns the list that callers keep in its place.
 */
package unnamed

import com.torvodor.app.agreements.models.AgreementModel

/** Brings the agreements' remote versions and contents; each call returns the list to keep. */
interface AgreementProvider {
    suspend fun fetchRemoteVersions(variant: AppVariant, locale: String, agreements: List<AgreementModel>): List<AgreementModel>

    suspend fun fetch(variant: AppVariant, locale: String, agreements: List<AgreementModel>): List<AgreementModel>
}
