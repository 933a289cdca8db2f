/*
 * Downloads agreement contents and version strings through a Retrofit AgreementApi that createApi
 * builds anew for each request. Each download first asks for the given variant name and language.
 * On any exception it logs the error and retries once with the fixed name "FSTorvoDor" and locale
 * "en-US". A second failure becomes a DownloadException.
 */
package unnamed

import com.google.gson.GsonBuilder
import com.torvodor.app.agreements.models.AgreementModel
import com.torvodor.app.core.App
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class AgreementDownloader(
        private val storage: AgreementFileLocator,
        labelingService: AppClock,
        private val logger: AgreementLogger
) : AgreementSource {

  /**
   * Returns true once agreementZipExtractor has returned; a failed pair of download attempts never
   * yields false, it throws DownloadException.
   */
  override suspend fun downloadContents(variantFromAppConfig: AppVariant, languageFromAppConfig: String, agreement: AgreementModel, version: Int): Boolean {
    logger.debug("""[Download][Contents] $variantFromAppConfig, Language: $languageFromAppConfig, Model: ${agreement.agreement.name}, Version: $version""")

    val responseBody = try {
      val api = createApi(variantFromAppConfig)
      api.downloadAgreement(
          variantFromAppConfig.name,
          languageFromAppConfig,
          agreement.agreement.name.lowercase()
      )
    } catch (e: Exception) {
    // The retry still calls createApi with the original variant, so the variant path in the base
    // URL stays the same and only the request parameters change.
    Logger2.e(e)
      try {
        createApi(variantFromAppConfig).downloadAgreement(
            "FSTorvoDor",
            "en-US",
            agreement.agreement.name.lowercase()
        )
      } catch (e: Exception) {
        throw DownloadException("[Agreements] Failed to download agreement contents for ${variantFromAppConfig.name}...")
      }
    }
    Logger2.w("Going for [" + version + "]");
    // The extractor receives the requested language and version even when the fallback request
    // supplied the contents.
    agreementZipExtractor(
        responseBody.byteStream(),
        storage,
        version,
        agreement.agreement.name.lowercase(),
        languageFromAppConfig
    )

    return true
  }

  @Throws(DownloadException::class)
  override suspend fun downloadVersion(variant: AppVariant, language: String, agreement: AgreementModel): String? {
    logger.debug("""[Download][Version] $variant, Language: $language, Model: ${agreement.agreement.name}""")

    // Agreements that do not support updating report version "1" without any network call.
    return if(agreement.supportsUpdating.not()) {
      "1"
    } else try {
          createApi(variant).fetchAgreementVersion(
              type = variant.name,
              locale = language,
              agreement = agreement.agreement.name.lowercase()
          );
    } catch (e: Exception) {
      Logger2.e(e)
      try {
        createApi(variant)
            .fetchAgreementVersion(
                type = "FSTorvoDor",
                locale = "en-US",
                agreement = agreement.agreement.name.lowercase()
            )
      } catch (e: Exception) {
        throw DownloadException("[Agreements] Failed to download agreement version for ${variant.name}...")
      }
    } as String
  }

  companion object {
    /**
     * For a variant named X the base URL is the configured agreement base followed by
     * files/Payloads/Mobile/X/Android/Agreement/, so the configured value must end with a slash;
     * the trailing slash is what Retrofit requires of a base URL.
     */
    fun createApi(variant: AppVariant): AgreementApi {
      // Lenient parsing lets the converter accept responses that are not strict JSON.
      val gson = GsonBuilder().setLenient().create()
      // The agreement host comes from the country configuration; the files' path under it is the variant's.
      val baseUrl = App.countryConfig.getString(AppSetting.AgreementBaseUrl) + "files/Payloads/Mobile/%s/Android/".format(variant.name) + "Agreement/";
      Logger2.w("[Download] Fetching from [%s]", baseUrl);
      val retrofit = Retrofit.Builder()
          .addConverterFactory(GsonConverterFactory.create(gson))
          .baseUrl(baseUrl)
          .build()
      return retrofit.create(AgreementApi::class.java)
    }
  }
}
