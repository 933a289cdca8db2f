/*
 * Retrofit service that fetches an agreement either as a streamed zip body or as its version text,
 * each built from the type, locale and agreement path segments.
 */
package unnamed

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming

interface AgreementApi {
    /**
     * Path values are inserted without URL encoding, so callers must pass path-safe text.
     */
    @GET("{type}_Android_{locale}_{agreement}.zip")
    @Streaming
    suspend fun downloadAgreement(
        @Path(value = "type", encoded = true) type: String,
        @Path(value = "locale", encoded = true) locale: String,
        @Path(value = "agreement", encoded = true) agreement: String
    ): ResponseBody

    @GET("{type}_Android_{locale}_{agreement}_version.txt")
    suspend fun fetchAgreementVersion(
        @Path(value = "type", encoded = true) type: String,
        @Path(value = "locale", encoded = true) locale: String,
        @Path(value = "agreement", encoded = true) agreement: String
    ): String
}
