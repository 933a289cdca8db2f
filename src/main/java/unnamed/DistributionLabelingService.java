/*
 * Finds, downloads and versions labeling documents for the app. A version name derived once at
 * class load from a fixed x.y.z string goes into every local path and preference key built here,
 * so files and settings of different app versions stay apart. The constructor derives a
 * per-country name from the configured country code, which fetchRemoteVersion sends to the api.
 * fetchUdi calls the api with the locale, country and a fixed version string. downloadTo streams a
 * successful response body into a temporary zip in the cache dir while pushing whole-percent
 * progress to a pending dialog's progress bar.
 */
package unnamed;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.content.Context;
import android.widget.ProgressBar;

import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.ui.common.WebViewActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.regex.Matcher;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.ResponseBody;
import retrofit2.Response;

public final class DistributionLabelingService implements AppClock {
    /**
     * Built from the first two groups of the version match, joined with a dot. All path and key
     * builders below read it, so a different value leaves earlier files and preferences out of
     * reach of these methods.
     */
    public static final String versionName;
    public final Context context;
    public final PreferenceFactory prefs;
    public final LabelingServerApi api;
    /**
     * The only argument fetchRemoteVersion passes to getVersion; set once in the constructor.
     */
    public final String brazeName;
    public final String countryCode;
    public final String overrideUrl;
    public final CoroutineScope scope = ScopeFactory.namedScope("DistributionServerLabelingService");

    static {
        // If the fixed string stops matching the pattern, class loading fails with a
        // RuntimeException at the first use of this class.
        Matcher matcher = AppUtils2.VERSION_PATTERN.matcher("2.13.0");
        if (!matcher.matches()) {
            throw new RuntimeException("version is not in x.y.z format");
        } else {
            String major = matcher.group(1);
            NullChecks.notNull(major);
            String minor = matcher.group(2);
            NullChecks.notNull(minor);
            major = StringUtils3.join(major, ".", minor);
            versionName = major;
        }
    }
    public DistributionLabelingService(App app, PreferenceFactory prefs, LabelingServerApi api) {
        this.context = app;
        this.prefs = prefs;
        this.api = api;
        AppUtils2.localeCode();
        String country = App.countryConfig.getString(AppSetting.CountryCode);
        String upperCountry = country.toUpperCase(Locale.ROOT);
        NullChecks.expressionNotNull(upperCountry, "toUpperCase(...)");
        String braze;
        // Case is ignored here, so "us" and "US" both take this branch; any other code becomes its
        // lowercase form with the same suffix, e.g. "FR" gives "fr" followed by it.
        if (upperCountry.equals("US")) {
            braze = "usBraze";
        } else {
            String lowerCountry = country.toLowerCase(Locale.ROOT);
            NullChecks.expressionNotNull(lowerCountry, "toLowerCase(...)");
            braze = lowerCountry.concat("Braze");
        }
        this.brazeName = braze;
        // Kept as configured, with no case change, unlike the derived name above.
        this.countryCode = App.countryConfig.getString(AppSetting.CountryCode);
        this.overrideUrl = null;
    }

    public final File downloadTo(Response response, NoOpMarker progressTarget) throws NetworkErrorException, IOException {
        // A non-successful response goes to the else branch, which closes any body before throwing
        // so the OkHttp connection is released.
        if (response.isSuccessful()) {
            if (response.body() == null) {
                throw new NetworkErrorException("Null response body");
            } else {
                // Each call makes a new, uniquely named file in the cache dir; nothing here
                // deletes it, so the caller owns it.
                File file = File.createTempFile("downloadedZip", ".zip", this.context.getCacheDir());

                try (InputStream input = new BufferedInputStream(
                        ((ResponseBody) response.body()).byteStream(), 8192
                );
                     OutputStream output = new FileOutputStream(file)) {
                    byte[] buffer = new byte[4096];
                    // Read once; the percentage below divides by this value.
                    long contentLength = ((ResponseBody) response.body()).contentLength();
                    long written = 0L;
                    int lastProgress = 0;

                    int read;
                    while ((read = input.read(buffer)) != -1) {
                        // The percentage covers the bytes written before this chunk, truncated to
                        // int: with 10000 bytes expected and 2500 already written it is 25.
                        int progress = (int) (100L * written / contentLength);
                        written += (long) read;
                        output.write(buffer, 0, read);
                        // progressTarget only acts as an on/off switch. The UI lookup runs only
                        // when the whole percent changes, so reads that stay inside one percent do
                        // no view work.
                        if (progressTarget != null && lastProgress != progress) {
                            // The dialog comes from WebViewActivity's pending-dialog holder, not
                            // from progressTarget. With no pending dialog the update is skipped,
                            // but lastProgress still advances.
                            PassingObjects.Dialog.Generic dialog = (PassingObjects.Dialog.Generic) WebViewActivity.Companion.getPendingDialog()
                                    .get();
                            if (dialog != null) {
                                Activity activity = (Activity) dialog.getActivity();
                                ProgressBar progressBar;
                                if (activity != null) {
                                    progressBar = (ProgressBar) activity.findViewById(R.id.ll_alertDialog_determ_progress_bar);
                                } else {
                                    progressBar = null;
                                }

                                // The bar is set only when the dialog has a custom view and its
                                // activity holds a view with this id.
                                if (dialog.getCustomView() != null && progressBar != null) {
                                    progressBar.setProgress(progress);
                                }
                            }

                            lastProgress = progress;
                        }
                    }
                } catch (IOException e) {
                    // Read and write failures leave as an unchecked RuntimeException, not the
                    // declared IOException; the finally block still closes the body.
                    throw new RuntimeException(e);
                } finally {
                    ((ResponseBody) response.body()).close();
                }

                return file;
            }
        } else {
            if (response.body() != null) {
                ((ResponseBody) response.body()).close();
            }

            throw new NetworkErrorException("Server communication error, response: " + response.code());
        }
    }

    public final String fetchRemoteVersion() throws IOException {
        // A synchronous Retrofit call that blocks the calling thread.
        Response response = this.api.getVersion(this.brazeName).execute();
        if (response.isSuccessful()) {
            // Surrounding whitespace is removed, so a body of "1.4\n" returns "1.4".
            String version = ((String) response.body()).trim();
            Logger2.debug(StringUtils3.concat("We got something ", version));
            return version;
        } else {
            Logger2.debug("HTTP get failed: " + response);
            // Any status outside 2xx surfaces as an IOException carrying the response's text form.
            throw new IOException("Communication error  " + response);
        }
    }

    public final PreferenceWriter getAppConfigPrefs() {
        // The key is a fixed prefix, versionName and a fixed suffix. A missing key gives a writer
        // over an empty string.
        String key = StringUtils3.appendAndBuild(new StringBuilder("pref_app_configuration_"), versionName, ".11566");
        return new PreferenceWriter(this.prefs.getString(key, ""));
    }

    public final File getVersionedFile(int type, String name) {
        // The path is filesDir/versionName/type folder/name, e.g. type 1 with "a.pdf" gives
        // .../QSG/a.pdf under the version folder. No file or folder is created.
        return new File(this.context.getFilesDir().getPath() + "/" + versionName + "/" + typeName(type) + "/" + name);
    }

    public final PreferenceWriter getPrefsForVersion(int type) {
        // For example, type 3 gives "pref_SafetyInformation_" followed by versionName.
        String key = "pref_" + typeName(type) + "_" + versionName;
        return new PreferenceWriter(this.prefs.getString(key, ""));
    }

    public final File getManualFile(String name) {
        // Same layout as getVersionedFile, but with the fixed folder "manual" in place of a type
        // folder.
        return new File(this.context.getFilesDir().getPath() + "/" + versionName + "/manual/" + name);
    }

    public final PreferenceWriter getManualVersionPrefs() {
        String key = "pref_manual_version_" + versionName;
        return new PreferenceWriter(this.prefs.getString(key, ""));
    }

    public final String fetchUdi() throws NetworkErrorException {
        try {
            Logger2.info("Downloading UDI from test path to privacy notice version, must change when real file is available. privacy_notice");
            Logger2.debug("GGG This call (and implementation) needs to change when we get the real path to the UDI JSON file");
            // Sends the fixed version literal here, not versionName.
            Response response = this.api.getUdi(AppUtils2.localeCode(), App.countryConfig.getString(AppSetting.CountryCode), "2.13.0").execute();
            if (!response.isSuccessful()) {
                // NetworkErrorException is not an IOException, so this error passes the catch
                // below unchanged.
                throw new NetworkErrorException("Bad response getUDI, code: " + response.code());
            } else {
                Logger2.verbose("Returning version UDI " + ((String) response.body()).trim());
                return ((String) response.body()).trim();
            }
        } catch (IOException e) {
            // Transport failures from execute are rewrapped and keep their message and cause.
            throw new NetworkErrorException("Network error getUDI " + e.getMessage(), e);
        }
    }

    /**
     * The name of a labeling document type, as its folder and preference key use it: 1 quick
     * start guide, 2 quick reference guide, 3 safety information, 4 insulin pen user guide,
     * 5 product insert.
     */
    static String typeName(int type) {
        switch (type) {
            case 1: return "QSG";
            case 2: return "QRG";
            case 3: return "SafetyInformation";
            case 4: return "InsulinPenUserGuide";
            case 5: return "ProductInsert";
            // Numbers outside 1 to 5 still map to a name, e.g. 9 gives "Type9", so path and key
            // builders never fail on an unknown type.
            default: return "Type" + type;
        }
    }
}
