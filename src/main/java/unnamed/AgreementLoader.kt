/*
 * fetchRemoteVersions first raises each model's updatedVersion to the newest remote version. fetch
 * then downloads the contents of that version for local-content agreements the file locator does
 * not hold. Both calls take and return the same list and change the models in place, so fetch
 * should run after fetchRemoteVersions.
 */
package unnamed

import com.torvodor.app.agreements.models.AgreementModel

/**
 * The agreement provider over a download source: a newer remote version becomes the model's
 * updated version, and the contents of that version are fetched when they are not stored yet.
 */
class AgreementLoader(
    private val source: AgreementSource,
    private val sources: ActionModeCallback2,
    private val logger: AgreementLogger,
    private val kind: Int
) : AgreementProvider {

    override suspend fun fetchRemoteVersions(variant: AppVariant, locale: String, agreements: List<AgreementModel>): List<AgreementModel> {
        for (model in agreements) {
            // A missing reply, or one that is not a number, skips the model; a reply of 7 with
            // surrounding whitespace reads as 7.
            val version = source.downloadVersion(variant, locale, model)?.trim()?.toIntOrNull() ?: continue
            logger.log("Remote version of ${model.agreement.name} is $version")
            // Only a higher version is taken, so a remote 3 never lowers a stored 5.
            if (version > model.updatedVersion) {
                model.updatedVersion = version
            }
        }
        return agreements
    }

    override suspend fun fetch(variant: AppVariant, locale: String, agreements: List<AgreementModel>): List<AgreementModel> {
        // The cast fails unless sources holds an AgreementFileLocator.
        val locator = sources.fileLocator as AgreementFileLocator
        for (model in agreements) {
            val version = model.updatedVersion
            // Models with version -1, and agreements whose content is not local, are never
            // downloaded.
            if (version == -1 || !model.agreement.config.localContent) continue
            // Contents already stored for that name, version and locale are not downloaded again.
            if (!locator.hasAgreement(model.agreement.name, version, locale)) {
                source.downloadContents(variant, locale, model, version)
            }
        }
        return agreements
    }
}
