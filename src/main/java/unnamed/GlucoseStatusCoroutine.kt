/*
 * Refreshes the sensor status, loads the latest glucose reading, and picks a trend arrow and
 * timestamp from either the current or the real-time reading. It then builds a GlucoseInfo, pushes
 * it to the view model, arrow view and listener, and logs any SAS error. When no reading exists,
 * nothing is shown and the arrow stays NOT_DETERMINED.
 */
package unnamed

import android.content.res.ColorStateList
import com.renrorix.flashglucose.sensorabstractionservice.TrendArrow
import com.torvodor.app.types.ErrorCondition
import kotlinx.coroutines.coroutineScope
import org.joda.time.DateTime

suspend fun StreamingInformationFragment.glucoseStatusCoroutine() {
    val lastSasException: ErrorCondition.LastSasException? = refreshInScope()
    val z = loadLatestGlucose()
    var arrow1: TrendArrow = TrendArrow.NOT_DETERMINED
    var millis: Long = 0
    // If z is null, arrow1 stays NOT_DETERMINED and millis stays 0.
    if (z != null) {
        if (z.isCurrentGlucoseMostRecent()) {
            val a = z.currentGlucose
            if (a != null) {
                arrow1 = a.trendArrow
                // A missing timestamp gives 0, so the one-minute check below fails unless the
                // glucose timestamp is also missing.
                millis = (a.timestampLocal as DateTime?)?.millis ?: 0
            } else {
                millis = 0
            }
        } else {
            val b = z.realTimeGlucose
            if (b != null) {
                arrow1 = b.trendArrow
                millis = (b.timestampLocal as DateTime?)?.millis ?: 0
            } else {
                millis = 0
            }
        }
    }

    val avg = z?.glucoseValue
    Logger2.info("latestGlucose=$avg")
    Logger2.info("latestTimeStampLocal=${DateTime(millis)}")
    Logger2.info("latestTrendArrow=${arrow1}")
    Logger2.info("glucoseTimeStampLocal=${z?.timestampLocal}")

    val c: AlarmAvailability = getAvailability()
    // The flag is only set to true here, never cleared.
    if(isSensorConnected()) BleStatus.sensorConnected = true
    Logger2.info("alarmsAvailabilityStatus=$c")

    val eq: GlucoseInfo? = if (z == null) {
        Logger2.error("glucose is null (no sensor) - not showing anything")
        null
    } else if (Math.abs(millis - (z.timestampLocal?.millis ?: 0)) <= 60000) {
        Logger2.info("data is within one minute - matches - pulling trend arrow from current")
        Logger2.info("lastSasException=${lastSasException}")
        GlucoseInfo(z, glucoseRange, arrow1, lastSasException, c)
    } else {
        Logger2.warn("data is outside one minute - doesn't match - pulling trend arrow from calculation")
        GlucoseInfo(z, glucoseRange, lastSasException = lastSasException, alarmsAvailabilityStatus = c)
    }

    if (eq != null) {
        Logger2.debug("Status for display ${eq.alarmsAvailabilityStatus}")
        viewModel.update(eq, settings, sas2, sensorManager)
        val c1 = eq.trendArrow
        rotateStreamingArrow(c1)
        updatePaddingForArrow(c1)
        // The tint is applied only when the view model says the arrow is shown, and a missing
        // arrow view is logged.
        if(viewModel.shouldShowArrow) streamingGlucoseArrow?.apply { setImageTintList(ColorStateList.valueOf(viewModel.textColor)) } ?: Logger2.error("No image")
    } else {
        Logger2.error("No glucose info")
    }
    // The listener is notified only when a GlucoseInfo was built.
    if (eq != null) {
        listener.update(eq)
    }
    Logger2.debug("ADCFSLLINK-11172 calling logSensorError")
    lastSasException?.let { logSasError(it) }
    Logger2.info("pcl: trendArrow=${z?.resolveTrendArrow()}, glucoseInfo=${eq}")
}
