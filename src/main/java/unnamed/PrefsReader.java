/*
 * Static readers for values kept in SharedPreferences, which come from
 * PreferencesHelper.getPreferences, mostly with a flag of false. Most reads fall back to a default
 * when no preferences object comes back. Two entries are stored as text and decoded here: one JSON
 * object read field by field with org.json, and one decoded with kotlinx.serialization. The
 * user-token readers cache their result in App.userTokenStatus and consume
 * App.corruptedErrorFound, so the first successful resolve fixes the token for later calls. The
 * last three readers only forward to other readers.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaldalin.penabstractionservice.nfc.results.PenScanResults;
import com.torvodor.app.core.App;
import com.torvodor.app.types.ErrorCondition;

import java.util.NoSuchElementException;

import org.json.JSONObject;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

public abstract class PrefsReader {

    public static final boolean isAlarmTutorialCompleted(Context context) {
        SharedPreferences sp = PreferencesHelper.getPreferences(context, false);
        if (sp != null) {
            return sp.getBoolean("alarm_tutorial_completed_once", false);
        }
        return false;
    }

    /**
     * Turns the stored int into one of the values returned by StringUtils3.values(4) by matching
     * each value's codeOf against it. An absent key and absent preferences both give 0. If no
     * value's code equals the stored int, the method throws NoSuchElementException instead of
     * returning a default.
     */
    public static final int getEditFlow(Context context) {
        SharedPreferences sp = PreferencesHelper.getPreferences(context, false);
        int value = sp != null ? sp.getInt("edit_flow", 0) : 0;
        for (int i : StringUtils3.values(4)) {
            if (StringUtils3.codeOf(i) == value) {
                return i;
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    public static final int getFoundEarlyTermination(Context context) {
        SharedPreferences sp = PreferencesHelper.getPreferences(context, false);
        // Boxed so that missing preferences give null rather than 0. That null reaches
        // NullChecks.checkNotNull, so this reader has no quiet default when no preferences object
        // exists.
        Integer value = sp != null ? Integer.valueOf(sp.getInt("found_early_termination", 0)) : null;
        NullChecks.checkNotNull(value);
        return value.intValue();
    }

    public static final boolean isNoteEdited(Context context) {
        SharedPreferences sp = PreferencesHelper.getPreferences(context, false);
        if (sp != null) {
            return sp.getBoolean("is_note_edited", false);
        }
        return false;
    }

    public static final String getLastPresentedAlarm(Context context) {
        SharedPreferences sp = PreferencesHelper.getPreferences(context, false);
        // There are two empty results: an empty string when the key is absent, and null when no
        // preferences object exists.
        if (sp != null) {
            return sp.getString("last_presented_alarm", "");
        }
        return null;
    }

    public static final ErrorCondition.LastSasException getLastSasException(Context context) {
        SharedPreferences sp = PreferencesHelper.getPreferences(context, false);
        String json = sp != null ? sp.getString("last_sas_exception", "") : null;
        if (json == null) {
            json = "";
        }
        // Default record with type NONE and zero times and codes, returned when nothing is stored;
        // the catch below builds an equal one.
        ErrorCondition.LastSasException empty = new ErrorCondition.LastSasException(ErrorCondition.NONE, 0L, 0L, 0, 0);
        if (json.length() == 0) {
            return empty;
        }
        // Each of the five keys is optional: a missing one is logged and left at 0. For example,
        // {"last_sas_exception_type":2} alone gives type values()[2] with zero time, extra,
        // extended error and dq value.
        try {
            JSONObject jsonObject = new JSONObject(json);
            long timeOfOccurrence = 0;
            if (!jsonObject.has("last_sas_exception_time")) {
                Logger2.error("Json missing %s tag [%s]", "last_sas_exception_time", json);
            } else {
                timeOfOccurrence = jsonObject.getLong("last_sas_exception_time");
            }
            int typeInt = 0;
            if (!jsonObject.has("last_sas_exception_type")) {
                Logger2.error("Json missing %s tag [%s]", "last_sas_exception_type", json);
            } else {
                typeInt = jsonObject.getInt("last_sas_exception_type");
            }
            long extra = 0;
            if (!jsonObject.has("last_sas_exception_extra")) {
                Logger2.error("Json missing %s tag [%s]", "last_sas_exception_extra", json);
            } else {
                extra = jsonObject.getLong("last_sas_exception_extra");
            }
            int extendedError = 0;
            if (!jsonObject.has("last_sas_exception_extended_error")) {
                Logger2.error("Json missing %s tag [%s]", "last_sas_exception_extended_error", json);
            } else {
                extendedError = jsonObject.getInt("last_sas_exception_extended_error");
            }
            int dqValue = 0;
            if (!jsonObject.has("last_sas_exception_dq_value")) {
                Logger2.error("Json missing %s tag [%s]", "last_sas_exception_dq_value", json);
            } else {
                dqValue = jsonObject.getInt("last_sas_exception_dq_value");
            }
            // typeInt indexes ErrorCondition.values() directly. A number outside the array throws
            // inside the try and so ends in the NONE record, as does a non-numeric field value.
            ErrorCondition.LastSasException exception = new ErrorCondition.LastSasException(ErrorCondition.values()[typeInt], timeOfOccurrence, extra, extendedError, dqValue);
            Logger2.info(exception.toString());
            return exception;
        } catch (Exception jsonException) {
            Logger2.error("Error parsing JSON: %s", jsonException.toString());
            return new ErrorCondition.LastSasException(ErrorCondition.NONE, 0L, 0L, 0, 0);
        }
    }

    public static final boolean isNeedSensorTerminatedNotification(Context context) {
        NullChecks.checkParameterNotNull(context, "context");
        SharedPreferences sp = PreferencesHelper.getPreferences(context, false);
        if (sp != null) {
            return sp.getBoolean("need_sensor_terminated_notification_on_home_activity", false);
        }
        return false;
    }

    public static final PenScanResults getPenScanResult(Context context) {
        SharedPreferences sp = PreferencesHelper.getPreferences(context, false);
        String json = sp != null ? sp.getString("pen_scan_result", "") : null;
        if (json == null) {
            json = "";
        }
        // Only a non-empty string is decoded, with Json.Default and a nullable serializer, so an
        // encoded null also gives null. Decoding errors are not caught here.
        if (!json.equals("")) {
            Json json2 = Json.Default;
            return (PenScanResults) json2.decodeFromString(BuiltinSerializersKt.getNullable(PenScanResults.Companion.serializer()), json);
        } else {
            return null;
        }
    }

    public static final String getPreviousUserToken(Context context) {
        // Unlike most readers here, this one takes its preferences from getPreferences with a flag
        // of true.
        SharedPreferences sp = PreferencesHelper.getPreferences(context, true);
        if (sp != null) {
            return sp.getString("KEY_USER_TOKEN_PREVIOUS", null);
        }
        return null;
    }

    public static final boolean isSensorTerminatedViaBle(Context context) {
        SharedPreferences sp = PreferencesHelper.getPreferences(context, false);
        if (sp != null) {
            return sp.getBoolean("sensor_terminated_via_ble", false);
        }
        return false;
    }

    public static final String getUserToken(Context context) {
        // Passes true, so the second token read uses the same flag as getPreviousUserToken.
        return resolveUserToken(context, true);
    }

    public static final String resolveUserToken(Context context, boolean z) {
        // Once a token is cached in App.userTokenStatus, every later call returns it without
        // touching preferences, whatever z is.
        if (App.userTokenStatus != null) {
            return App.userTokenStatus;
        }

        SharedPreferences sp = PreferencesHelper.getPreferences(context, false);
        String token = sp != null ? sp.getString("KEY_USER_TOKEN", null) : null;
        // The second read uses flag z; when z is false, both reads hit the same preferences.
        SharedPreferences sp2 = PreferencesHelper.getPreferences(context, z);
        String secureToken = sp2 != null ? sp2.getString("KEY_USER_TOKEN", null) : null;
        Boolean corrupted = App.corruptedErrorFound;
        NullChecks.checkExpressionNotNull(corrupted, "corruptedErrorFound");
        // On a corruption flag the stored tokens are ignored. The flag is reset to false, so the
        // next call reads tokens normally, and a marker is persisted through
        // AppPrefs.setUserTokenCorrupted. The method then returns App.userTokenStatus, which is
        // still null here because the cached case returned earlier.
        if (corrupted) {
            Logger2.debug("[Security] Encryption broke, force signup.");
            App.corruptedErrorFound = Boolean.FALSE;
            String valueToPersist = "KEY_USER_TOKEN_CORRUPTED";
            AppPrefs.setUserTokenCorrupted(context, valueToPersist);
        } else {
            if (token != null) {
                App.userTokenStatus = token;
            }
            // Assigned after the first token, so a non-null value from the flag-z preferences
            // overrides the one from the flag-false preferences. If both are null the cache stays
            // null and the next call reads again.
            if (secureToken != null) {
                App.userTokenStatus = secureToken;
            }
            if (App.userTokenStatus != null) {
                Logger2.debug("[Security] User Token set");
            }
        }
        return App.userTokenStatus;
    }

    /** Set by AppInitializer.setExpiryLogged once the sensor-expired events were sent. */
    public static final boolean isExpiryLogged(Context context) {
        SharedPreferences sp = PreferencesHelper.getPreferences(context, false);
        return sp != null && sp.getBoolean("sensor_expiry_logged", false);
    }

    /** The scan screen's name for isExpiryLogged: the sensor-terminated events were sent. */
    public static final boolean isTerminationReported(Context context) {
        return isExpiryLogged(context);
    }

    /** The home screen's name for isNeedSensorTerminatedNotification. */
    public static final boolean isSensorTerminated(Context context) {
        return isNeedSensorTerminatedNotification(context);
    }
}
