/*
 * Declares the server's HTTP endpoints for Retrofit, together with the Gson request bodies,
 * response models and type adapters they use. A caller fills a parameters object, and each request
 * body in the account flows inherits Domain and GatewayType from BaseApiParameters. Gson
 * serializes it under the @SerializedName keys, with the field-level @JsonAdapter classes
 * formatting dates, report names and glucose units. Most replies come back wrapped in
 * NumeraResponse, and only its status 0 counts as success. Most endpoints return an RxJava
 * Observable, but deleteUserAccount returns a Retrofit Call and reads its body as ApiErrorResponse
 * instead of the envelope. Every adapter except LocalDateJsonAdapter is write-only, and its read
 * throws.
 */
package com.torvodor.app.network;

import androidx.annotation.Keep;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.torvodor.app.types.ConsentsRequest;
import com.torvodor.app.types.ConsentsResponse;
import com.torvodor.app.types.GlucoseUnit;
import com.torvodor.app.upload.UniversalUpload;

import io.reactivex.rxjava3.core.Observable;

import java.io.IOException;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.ISODateTimeFormat;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import unnamed.ApiErrorResponse;
import com.torvodor.app.network.NetworkService.SharedReportType;

public interface NumeraWebApi {

  /**
   * Generic envelope around each Observable reply, where result holds the endpoint-specific
   * payload. The status field starts at 26 rather than 0. An instance built by the default
   * constructor therefore reports failure until a status of 0 is actually read or set, for example
   * when the JSON has no "status" key.
   */
  class NumeraResponse<ResultType> {

    @SerializedName("status") private int status = 26;
    @SerializedName("reason") private String reason;
    @SerializedName("result") private ResultType result;

    /**
     * @return true if the Numera server responded with a request which was successfully processed, false otherwise.
     */
    public boolean isSuccessful() {
      // Success is exactly 0. Every other value counts as failure, including the initial 26 and
      // negative numbers.
      return status == 0;
    }

    public void setStatus(int status) {
      this.status = status;
    }

    public int getStatus() {
      return this.status;
    }

    public String getReason() {
      return reason;
    }

    public void setReason(String reason) {
      this.reason = reason;
    }

    public void setResult(ResultType result) {
      this.result = result;
    }

    public ResultType getResult() {
      return this.result;
    }
  }

  /**
   * Gson also writes superclass fields, so every subclass body carries these two keys next to its
   * own.
   */
  class BaseApiParameters {

    @SerializedName("Domain") public String domain;

    @SerializedName("GatewayType") public String gatewayType;
  }

  /**
   * setDevice is a primitive, so it is always written, as false unless the caller sets it.
   */
  class AuthenticateParameters extends BaseApiParameters {
    @SerializedName("UserName") public String userName;
    @SerializedName("Password") public String password;
    @SerializedName("Culture") public String appCultureCode;
    @SerializedName("DeviceId") public String applicationId;

    @SerializedName("SetDevice") public boolean setDevice;
  }

  /**
   * The constructor always builds a PlaceOfBirth, so placeOfBirth is non-null after construction
   * even when country and zipCode are both null.
   */
  class Details {
    @SerializedName("gender") public String gender;
    @SerializedName("placeOfBirth") public PlaceOfBirth placeOfBirth;

    public Details(String gender, String country, String zipCode) {
      this.gender = gender;
      this.placeOfBirth = new PlaceOfBirth(country, zipCode);
    }
  }

  class PlaceOfBirth {
    @SerializedName("country") public String country;
    @SerializedName("zipCode") public String zipCode;

    public PlaceOfBirth(String country, String zipCode) {
      this.country = country;
      this.zipCode = zipCode;
    }
  }

  /**
   * Shared base of the profile-update and registration bodies, so both send the same profile keys.
   */
  class ProfileParameters extends BaseApiParameters {
    @SerializedName("UserName") public String userName;
    @SerializedName("FirstName") public String firstName;
    @SerializedName("LastName") public String lastName;
    @SerializedName("Email") public String email;
    @SerializedName("Culture") public String appCultureCode;
    @SerializedName("Country") public String country;
    @SerializedName("DomainData") public String domainData;
    
    /**
     * Written through LocalDateJsonAdapter as a basic ISO date: eight digits for year, month and
     * day with no separators.
     */
    @JsonAdapter(LocalDateJsonAdapter.class)
    @SerializedName("DateOfBirth")
    public LocalDate dateOfBirth;
    
    @SerializedName("GuardianFirstName") public String guardianFirstName;
    @SerializedName("GuardianLastName") public String guardianLastName;
    @SerializedName("Details") public Details Details;
  }

  /**
   * Token-only body, used directly by getAccountInfo and reused as the base of the consent and
   * sign-out bodies.
   */
  class GetProfileParameters extends BaseApiParameters {
    @SerializedName("UserToken") public String userToken;
  }

  /**
   * Adds the session token, so updateProfile sends the full profile keys plus UserToken to the
   * same PUT path that updateDomainData uses.
   */
  class ProfileUpdateParameters extends ProfileParameters {
    @SerializedName("UserToken") public String userToken;
  }

  /**
   * Registration body: the profile keys plus credentials, device, language, time zone and the
   * initial consents.
   */
  class RegisterParameters extends ProfileParameters {
    @SerializedName("Password") public String password;
    @SerializedName("CrmAgreement") public boolean crmAgreement;
    @SerializedName("DeviceId") public String applicationId;
    @SerializedName("PhoneLanguage") public String phoneCultureCode;
    @SerializedName("Timezone") public String timeZone;
    @SerializedName("Consents") public ConsentsRequest consents;
  }

  class RegisterActiveDeviceParameters extends BaseApiParameters {
    @SerializedName("UserToken") public String userToken;
    @SerializedName("ActiveDeviceId") public String activeDeviceId;
  }

  class DomainDataUpdateParameters extends BaseApiParameters {
    @SerializedName("UserToken") public String userToken;
    @SerializedName("DomainData") public String domainData;
  }

  /**
   * Type selects which consent is changed and consent is its new value. Both are sent with the
   * inherited token, domain and gateway type.
   */
  class UpdateConsentParameters extends GetProfileParameters {
    @SerializedName("Type") public String type;
    @SerializedName("Consent") public boolean consent;
  }

  class DeleteConsentParameters extends GetProfileParameters {
    @SerializedName("Type") public String type;
  }

  /**
   * Adds no keys. The sign-out body is just the domain, gateway type and UserToken.
   */
  class SignOutParameters extends GetProfileParameters {
  }

  /**
   * Because this extends ChangePasswordResult, it carries AccountId as well as UserToken.
   */
  class AuthenticationData extends ChangePasswordResult {

    @SerializedName("UserToken") public String userToken;
  }

  class ChangePasswordResult {
    @SerializedName("AccountId") public String accountId;
  }

  /**
   * Full account record returned by register, authenticate, getAccountInfo, updateProfile and
   * updateDomainData.
   */
  class AuthenticationResult extends AuthenticationData {

    /**
     * User's first name
     */
    @SerializedName("FirstName") public String firstName;
    @SerializedName("LastName") public String lastName;

    /**
     * User's email address (not their username)
     */
    @SerializedName("Email") public String email;

    @SerializedName("DomainData") public String domainData;

    @JsonAdapter(LocalDateJsonAdapter.class)
    @SerializedName("DateOfBirth")
    public LocalDate dateOfBirth;

    @SerializedName("GuardianFirstName") public String parentFirstName;
    @SerializedName("GuardianLastName") public String parentLastName;

    @SerializedName("UserName") public String userName;

    @SerializedName("Culture") public String culture;

    @SerializedName("Country") public String country;

    /**
     * "AccountID" and the inherited "AccountId" differ only in case. Gson matches keys
     * case-sensitively, so they fill two separate fields.
     */
    @SerializedName("AccountID") public String registerAccountID;

    @SerializedName("Timezone") public String timeZone;

    @SerializedName("Consents") public ConsentsResponse consents;

    /**
     * This is a primitive int, so it reads as 0 when the key is absent.
     */
    @SerializedName("MinorRule") public int minorRule;
  }

  class PasswordResetResult {
    @SerializedName("Message") public String message;
    @SerializedName("UserName") public String userName;
  }

  class UserNameResult {
    @SerializedName("UserName") public String userName;
  }

  /**
   * Groups the upload request body and the result model under one name.
   */
  class UploadData {

    /**
     * Request parameters for sending device data to the Numera server.
     */
    public static class Parameters extends BaseApiParameters {

      @SerializedName("UserToken") public String userToken;

      @SerializedName("DeviceData") public UniversalUpload deviceData;

    }

    /**
     * Status here is separate from the envelope's status and is not checked by isSuccessful.
     */
    public static class Result {

      @SerializedName("UploadId") public String uploadId;

      @SerializedName("ItemCount") public int itemCount;

      @SerializedName("Status") public int status;
    }

  }

  class GetVersionResult {

    @SerializedName("Version") public int version;

    @SerializedName("MinimumVersion") public int minimumVersion;

    @SerializedName("IsMinimumVersion") public boolean isMinimumVersion;
  }

  /**
   * Account deletion needs the password as well as the session token.
   */
  class DeleteUserAccount extends BaseApiParameters {
    @SerializedName("UserToken")
    public String userToken;

    @SerializedName("Password")
    public String password;
  }

  @Keep
  class UpdateConsentResult {
    @SerializedName("status") public int status;
  }

  class SignOutResult {
    @SerializedName("status") public int status;
  }

  /**
   * If successful a NumeraResponse is returned with status 0 and the result data is stored as an
   * {@link AuthenticationResult}.
   */
  @POST("api/nisperson/register")
  Observable<NumeraResponse<AuthenticationResult>> register(
      @Body RegisterParameters registerParameters);

  /**
   * The reply's payload is a SignOutResult with its own status, separate from the envelope status.
   */
  @POST("api/nisperson/signout")
  Observable<NumeraResponse<SignOutResult>> signOut(@Body SignOutParameters signOutParameters);

  /**
   * If successful a NumeraResponse is returned with status 0 and the result data is stored as a
   * {@link ChangePasswordResult}.
   */
  @POST("api/passwordreset/updateKnownPassword")
  Observable<NumeraResponse<ChangePasswordResult>> changePassword(
      @Body ChangePasswordParameters changePasswordParameters);

  /**
   * If successful a NumeraResponse is returned with status 0 and the result data is stored as an
   * {@link AuthenticationResult}.
   */
  @PUT("api/nisperson")
  Observable<NumeraResponse<AuthenticationResult>> updateDomainData(
      @Body DomainDataUpdateParameters domainDataUpdateParameters);

  /**
   * If successful a NumeraResponse is returned with status 0 and the result data is stored as an
   * {@link AuthenticationResult}.
   */
  @POST("api/nisperson/getauthentication")
  Observable<NumeraResponse<AuthenticationResult>> authenticate(
      @Body AuthenticateParameters authenticateParameters);

  /**
   * Unlike the other endpoints, this returns a Call that the caller must execute or enqueue. Its
   * body is parsed as ApiErrorResponse, not as a NumeraResponse.
   */
  @POST("api/nisperson/deletepatientaccount")
  Call<ApiErrorResponse> deleteUserAccount(@Body DeleteUserAccount deleteUserAccount);

  /**
   * If successful a NumeraResponse is returned with status 0 and the result data is stored as an
   * {@link AuthenticationResult}.
   */
  @PUT("api/nisperson")
  Observable<NumeraResponse<AuthenticationResult>> updateProfile(
      @Body ProfileUpdateParameters profileUpdateParameters);

  /**
   * If successful a NumeraResponse is returned with status 0 and the result data is stored as an
   * {@link AuthenticationResult}.
   */
  @POST("api/nisperson/getAccountInfo")
  Observable<NumeraResponse<AuthenticationResult>> getAccountInfo(
      @Body GetProfileParameters getProfileParameters);

  /**
   * The payload is an UpdateConsentResult, whose status is separate from the envelope status.
   */
  @POST("api/nisperson/consent")
  Observable<NumeraResponse<UpdateConsentResult>> updateConsent(
      @Body UpdateConsentParameters updateConsentParameters);

  /**
   * Sent as query parameters, so no Gson adapter applies. The caller must pass the date of birth
   * already formatted as a string.
   */
  @GET("api/rules/CheckMinor")
  Observable<NumeraResponse<Boolean>> checkMinor(
      @Query("GatewayType") String gatewayType,
      @Query("Country") String country,
      @Query("DateOfBirth") String dob);

  /**
   * Domain and gateway type go in the query string here, not in a body.
   */
  @GET("api/version")
  Observable<NumeraResponse<GetVersionResult>> getVersion(
      @Query("Domain") String domain,
      @Query("GatewayType") String gatewayType);

  /**
   * The result is left as a raw JsonElement, so the caller decides how to read the payload.
   */
  @POST("api/measurements")
  Observable<NumeraResponse<JsonElement>> uploadData(@Body UploadData.Parameters parameters);

  /**
   * If successful a NumeraResponse is returned with status 0 and the result data is stored as a
   * {@link PasswordResetResult}.
   *
   * @param domain The domain.
   * @param email The user's email.
   */
  @GET("api/passwordreset")
  Observable<NumeraResponse<PasswordResetResult>> requestPasswordReset(
      @Query("Domain") String domain,
      @Query("GatewayType") String gatewayType, @Query("Email") String email);

  /**
   * The password field is serialized under the key NewPassword, not Password.
   */
  class ChangePasswordParameters extends BaseApiParameters {
    @SerializedName("UserToken") public String userToken;
    @SerializedName("UserName") public String userName;
    @SerializedName("NewPassword") public String password;
  }

  // -------------- Generate Report ----------------

  class ReportParameters {

    /**
     * The user's current culture.
     */
    @SerializedName("CultureCode") String cultureCode;

    /**
     * The names of the reports to generate.
     */
    @JsonAdapter(ReportNamesJsonAdapter.class)
    @SerializedName("ReportName") Set<SharedReportType> reports;

    /**
     * End date of the date range.
     */
    @JsonAdapter(DateTimeJsonAdapterNoMillis.class)
    @SerializedName("EndDate") DateTime endDate;

    /**
     * Start date of the date range.
     */
    @JsonAdapter(DateTimeJsonAdapterNoMillis.class)
    @SerializedName("StartDate") DateTime startDate;

    /**
     * The user's current preference for glucose units.
     */
    @JsonAdapter(GlucoseUnitsJsonAdapter.class)
    @SerializedName("GlucoseUnits") GlucoseUnit glucoseUnits;

    /**
     * The user's high target range.
     */
    @SerializedName("TargetRangeHigh") double targetRangeHigh;

    /**
     * The user's low target range.
     */
    @SerializedName("TargetRangeLow") double targetRangeLow;

    /**
     * Written with the full ISO format including milliseconds, unlike StartDate and EndDate, which
     * omit them.
     */
    @JsonAdapter(DateTimeJsonAdapter.class)
    @SerializedName("TodayDate") DateTime dateToday;
  }

  /**
   * Type adapter for converting a set of {@link SharedReportType} into a JSON array of report
   * names.
   */
  class ReportNamesJsonAdapter extends TypeAdapter<Set<SharedReportType>> {

    /**
     * Report parameters are only ever sent, so deserializing this field throws.
     */
    @Override
    public Set<SharedReportType> read(JsonReader reader) throws IOException {
      throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public void write(JsonWriter writer, Set<SharedReportType> reports) throws IOException {
      // With @JsonAdapter's default null-safety, a null set is written as JSON null. An empty set
      // becomes an empty array.
      writer.beginArray();

      // Report types that map to null are skipped, so the array can be shorter than the set. For
      // example, a set of SNAPSHOT plus an unmapped type writes ["SNAPSHOT_APOLLO"].
      for (SharedReportType report : reports) {
        String reportName = getReportName(report);
        if (reportName != null) {
          writer.value(reportName);
        }
      }

      writer.endArray();
    }

    /**
     * Maps each supported report type to the server's name string. Any constant not listed falls
     * to default and returns null.
     */
    public static String getReportName(SharedReportType report) {
      switch (report) {
        case DAILY_PATTERNS:
          return "DAILY_PATTERNS_APOLLO";
        case GLUCOSE_PATTERN_INSIGHTS:
          return "GLUCOSE_PATTERN_INSIGHTS_APOLLO";
        case SNAPSHOT:
          return "SNAPSHOT_APOLLO";
        case MEALTIME_PATTERNS:
          return "MEALTIME_PATTERNS_APOLLO";
        case DAILY_LOG:
          return "DAILY_LOG_APOLLO";
        case MONTHLY_SUMMARY:
          return "MONTHLY_SUMMARY_APOLLO";
        case WEEKLY_SUMMARY:
          return "WEEKLY_SUMMARY_APOLLO";
        default:
          return null;
      }
    }

  }

  /**
   * Type adapter for converting a {@link DateTime} into an appropriately formatted JSON string.
   */
  class DateTimeJsonAdapterNoMillis extends TypeAdapter<DateTime> {

    @Override
    public DateTime read(JsonReader reader) throws IOException {
      // Write-only adapter: reading a DateTime through it throws.
      throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public void write(JsonWriter writer, DateTime date) throws IOException {
      // Joda's dateTimeNoMillis prints yyyy-MM-dd'T'HH:mm:ss followed by the DateTime's own zone
      // offset, so the offset is kept, not converted to UTC.
      writer.value(date.toString(ISODateTimeFormat.dateTimeNoMillis()));
    }

  }

  /**
   * Type adapter for converting a {@link DateTime} into an appropriately ISO formatted JSON string.
   */
  class DateTimeJsonAdapter extends TypeAdapter<DateTime> {

    @Override
    public DateTime read(JsonReader reader) throws IOException {
      // Write-only adapter: reading a DateTime through it throws.
      throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public void write(JsonWriter writer, DateTime date) throws IOException {
      // Joda's dateTime format adds three millisecond digits after the seconds, then the zone
      // offset.
      writer.value(date.toString(ISODateTimeFormat.dateTime()));
    }

  }

  /**
   * Type adapter for converting a {@link GlucoseUnit} into a numeric JSON value.
   */
  class GlucoseUnitsJsonAdapter extends TypeAdapter<GlucoseUnit> {

    @Override
    public GlucoseUnit read(JsonReader reader) throws IOException {
      // Write-only adapter: reading a unit through it throws.
      throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public void write(JsonWriter writer, GlucoseUnit unit) throws IOException {
      // Label order does not matter in a switch. Both mmol/L units write 0, and every other unit
      // falls to default and writes 1.
      switch (unit) {
        default:
          writer.value(1);
          break;
        case MMOL_PER_LITER_APPROXIMATE:
        case MMOL_PER_LITER:
          writer.value(0);
          break;
      }
    }

  }

  /**
   * The empty constructor lets Gson build an instance when reading, and the other constructor lets
   * code create one with a URL directly.
   */
  class GenerateReportResult {

    @SerializedName("ReportUrl") public String reportUrl;

    public GenerateReportResult() {
    }

    public GenerateReportResult(String reportUrl) {
      this.reportUrl = reportUrl;
    }
  }

  /**
   * Type adapter for converting a {@link LocalDate} into an appropriately formatted JSON string.
   */
  class LocalDateJsonAdapter extends TypeAdapter<LocalDate> {

    @Override
    public LocalDate read(JsonReader reader) throws IOException {
      // The null token must be consumed so the reader moves past it. A JSON null then yields a
      // null LocalDate instead of a parse error.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      // Expects the basic format with no separators. A string with dashes does not match, and Joda
      // throws an IllegalArgumentException.
      return LocalDate.parse(reader.nextString(), ISODateTimeFormat.basicDate());
    }

    @Override
    public void write(JsonWriter writer, LocalDate date) throws IOException {
      // Writes JSON null for a null date itself, so serialization does not rely on null-safety
      // from outside this adapter.
      if (date != null) {
        writer.value(date.toString(ISODateTimeFormat.basicDate()));
      } else {
        writer.nullValue();
      }
    }

  }

}
