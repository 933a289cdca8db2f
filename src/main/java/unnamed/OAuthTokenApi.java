/*
 * Retrofit declaration of a form-encoded POST to oauth2/token carrying an assertion and a grant
 * type, returning an untyped Call.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OAuthTokenApi {
    @FormUrlEncoded
    @POST("oauth2/token")
    Call<Object> requestToken(@Field("assertion") String assertion, @Field("grant_type") String grantType);
}
