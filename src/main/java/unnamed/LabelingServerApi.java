/*
 * Declares the Retrofit calls to the labeling server; the relative paths resolve against the
 * configured base URL and each path parameter is URL-encoded into its segment.
 */
package unnamed;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

/**
 * The labeling server: the messaging whitelist, the app configuration, the user manual, the labeling documents and the
 * UDI, relative to the labeling base URL of the country configuration.
 */
public interface LabelingServerApi {

    @GET("labeling/whitelist/{name}")
    Call<String> getVersion(@Path("name") String brazeName);

    /**
     * Yields the manual's version text for the same app, version, country and unit as
     * downloadManual.
     */
    @GET("labeling/manual/{app}/{version}/{country}/{unit}/version")
    Call<String> getManualVersion(@Path("app") String appName, @Path("version") String version,
                                  @Path("country") String country, @Path("unit") String unit);

    @Streaming
    @GET("labeling/manual/{app}/{version}/{country}/{unit}/manual.zip")
    Call<ResponseBody> downloadManual(@Path("app") String appName, @Path("version") String version,
                                      @Path("country") String country, @Path("unit") String unit);

    /**
     * The country configuration text for the given country code.
     */
    @GET("labeling/appconfig/{country}")
    Call<String> getAppConfig(@Path("country") String country);

    /** A labeling document (quick start guide, safety information, ...) as one HTML page. */
    @GET("labeling/document/{type}/{version}/{country}")
    Call<String> getDocument(@Path("type") String type, @Path("version") String version,
                             @Path("country") String country);

    @GET("labeling/udi/{locale}/{country}/{version}")
    Call<String> getUdi(@Path("locale") String localeCode, @Path("country") String country,
                        @Path("version") String version);
}
