/*
 * Builds partner-facing glucose answers from the session store: it takes the selected sensor, asks
 * for its newest real-time reading and serialises three of its fields to JSON.
 */
package unnamed;

import android.app.Application;

import com.renrorix.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.Sensor;
import com.torvodor.app.core.App;
import com.torvodor.app.types.SAS;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The application whose notification events NotificationUtils2 reports, and which answers partner
 * apps' data requests (MessageReceiver).
 */
public final class AppEventHandler {
    public final Application application;

    public AppEventHandler(Application application) {
        this.application = application;
    }

    /**
     * The data answer to a partner app's request: the latest real-time glucose reading of the
     * selected sensor as JSON (value in mg/dL, trend arrow, UTC time in milliseconds), or an empty
     * string when there is none.
     */
    public String invoke(byte[] iv, String senderName, String packageName) {
        // The store is fetched on every call, so the answer reflects the sensor selected at that
        // moment.
        SAS sas = (SAS) App.appComponent.sessionStore.get();
        Sensor<DateTime> sensor = sas.getCurrentlySelectedSensor();
        RealTimeGlucose<DateTime> reading = sensor != null ? sas.getLatestRealTimeGlucoseReading(sensor) : null;
        // No selected sensor and no reading both end here with the empty string.
        if (reading == null) {
            return "";
        }
        try {
            return new JSONObject()
                    .put("glucose", reading.getGlucoseValue())
                    .put("trend", String.valueOf(reading.getTrendArrow()))
                    .put("timestamp", reading.getTimestampUTC().getMillis())
                    .toString();
        } catch (JSONException e) {
            // A put can throw JSONException, since org.json rejects NaN or infinite numbers; that
            // falls back to the same empty answer as having no reading.
            return "";
        }
    }
}
