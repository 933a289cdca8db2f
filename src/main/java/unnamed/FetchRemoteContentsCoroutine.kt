package unnamed

/**
 * Fetches agreements for a locale and replaces the stored agreements with the result.
 */
suspend fun AgreementManager.fetchRemoteContents(locale: String) {
    logger.log("Fetching remote contents for locale $locale")
    // The variant comes from a case-sensitive search for "libre2" in the package-name literal.
    val appVariant =
        if ("com.jaldalin.app.cn".contains("libre2", ignoreCase = false)) AppVariant.FSLibre2 else AppVariant.FSTorvoDor
    agreements = agreementProvider.fetch(appVariant, locale, agreements)
}
