/*
 * Suspending download contract, one agreement model per call. The version call returns a String or
 * null, and the contents call takes a version and returns a Boolean.
 */
package unnamed

import com.torvodor.app.agreements.models.AgreementModel

/** Where agreement versions and contents are downloaded from. */
interface AgreementSource {
    suspend fun downloadVersion(variant: AppVariant, language: String, agreement: AgreementModel): String?

    suspend fun downloadContents(variantFromAppConfig: AppVariant, languageFromAppConfig: String, agreement: AgreementModel, version: Int): Boolean
}
