/*
 * Bridges sensor self-reports into analytics: every call to onPatchEvent becomes one logged event
 * once an analytics instance has been assigned.
 */
package unnamed;

import com.renrorix.flashglucose.sensorabstractionservice.PatchEventHandler;
import com.torvodor.app.types.Analytics;

/**
 * Records each event a sensor reports about itself during a scan as an analytics event. Events
 * are dropped until analytics is set.
 */
public final class AnalyticsHolder implements PatchEventHandler {

    public Analytics analytics;

    @Override
    public void onPatchEvent(String serialNumber, int eventId, int errorCode) {
        // The public field may be assigned after this handler is registered, so the check keeps
        // early reports from throwing.
        if (analytics != null) {
            analytics.createEvent("PATCH_EVENT")
                    .putAttribute("serial", serialNumber)
                    .putAttribute("event_id", eventId)
                    .putAttribute("error_code", errorCode)
                    .log();
        }
    }
}
