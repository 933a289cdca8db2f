/*
 * Every Retrofit service here shares the OkHttpClient the caller passes in. Every base URL passes
 * through withSlash, because Retrofit rejects a base URL whose path does not end in a slash.
 */
package com.torvodor.app.network

import com.google.gson.GsonBuilder
import com.google.gson.JsonSerializer
import com.torvodor.app.types.ApplicationConfigurationValues
import com.torvodor.app.upload.UniversalUpload
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import unnamed.LabelingServerApi

/**
 * Builds the HTTP clients: one OkHttpClient carrying the app's User-Agent, and Retrofit services
 * on it. Base URLs always come from configuration.
 */
object ApiClients {

    /**
     * Connecting times out after 30 s and reading after 60 s. The interceptor sets User-Agent on
     * every request, replacing any value the request already had.
     */
    @JvmStatic
    fun httpClient(userAgent: String): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
            }
            .build()

    /**
     * The account server's base: the downloaded app configuration's newYuUrl, else the country
     * configuration's newYuUrl.
     */
    @JvmStatic
    fun numeraBaseUrl(appConfig: ApplicationConfigurationValues?, countryConfigUrl: String?): String {
        // A blank app URL counts as absent. Example: an app URL of "" and a country URL of "base"
        // give "base/".
        val url = appConfig?.newYuUrl?.takeIf { it.isNotBlank() } ?: countryConfigUrl
        // Throws IllegalArgumentException when both URLs are null or blank, so callers never get
        // an empty base.
        require(!url.isNullOrBlank()) { "No account server URL in the configuration" }
        return withSlash(url)
    }

    /**
     * The account API with the app's Gson (given as a builder) plus the upload payload's own
     * serialisation, RxJava3 call adapter, scalars first for plain values.
     */
    @JvmStatic
    fun numeraWebApi(client: OkHttpClient, baseUrl: String, gsonBuilder: GsonBuilder): NumeraWebApi {
        // GsonBuilder's methods change the builder itself, so the caller's builder keeps this
        // UniversalUpload serializer afterwards.
        val gson = gsonBuilder
            .registerTypeAdapter(UniversalUpload::class.java, JsonSerializer<UniversalUpload> { upload, _, _ -> upload.toJson() })
            .create()
        return Retrofit.Builder()
            .baseUrl(withSlash(baseUrl))
            .client(client)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(NumeraWebApi::class.java)
    }

    /**
     * This API gets no call adapter and only the scalars converter. Its methods are therefore
     * limited to Retrofit's built-in call types and plain String or primitive bodies.
     */
    @JvmStatic
    fun labelingServerApi(client: OkHttpClient, baseUrl: String): LabelingServerApi =
        Retrofit.Builder()
            .baseUrl(withSlash(baseUrl))
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(LabelingServerApi::class.java)

    /**
     * A slash is added only when missing, so a URL that already ends in one is not doubled.
     */
    private fun withSlash(url: String) = if (url.endsWith("/")) url else "$url/"
}
