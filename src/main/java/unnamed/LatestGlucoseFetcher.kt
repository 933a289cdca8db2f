/*
 * Builds the streaming glucose value from the sensor service's latest readings, and offers a
 * GlucoseInformation factory that passes the masked constructor's default mask.
 */
package unnamed

import com.renrorix.flashglucose.sensorabstractionservice.TrendArrow
import com.torvodor.app.types.ErrorCondition

/**
 * The newest readings of the selected sensor as one streaming value: the latest real-time
 * reading with the latest current (streamed) reading; null when no sensor is selected or it has
 * neither yet.
 */
fun latestGlucoseFetcher(fragment: StreamingInformationFragment): StreamingGlucose? {
    val sas = fragment.sas2
    // Returns null at once when no sensor is selected; either reading may be null, but not both.
    val sensor = sas.currentlySelectedSensor ?: return null
    val realTime = sas.getLatestRealTimeGlucoseReading(sensor)
    val current = sas.getLatestCurrentGlucoseReading(sensor)
    return if (realTime == null && current == null) null else StreamingGlucose(current, realTime)
}

/**
 * The alias lets the factory function below share the name GlucoseInfo, so calls read like a
 * constructor call; the mask it passes is 0x1E4 when trendArrow is null and 0x1E0 otherwise.
 */
typealias GlucoseInfo = GlucoseInformation

/**
 * GlucoseInformation with the defaults of its masked constructor: the unit and both targets
 * come from the user profile, and a missing arrow is resolved from the readings.
 */
fun GlucoseInfo(
    sensorGlucose: StreamingGlucose,
    userProfile: UnitSettings?,
    trendArrow: TrendArrow? = null,
    lastSasException: ErrorCondition.LastSasException? = null,
    alarmsAvailabilityStatus: AlarmAvailability = AlarmAvailability.AVAILABLE
): GlucoseInformation = GlucoseInformation(
    sensorGlucose, userProfile, trendArrow, lastSasException, alarmsAvailabilityStatus,
    null, 0.0, 0.0, false, (if (trendArrow == null) 4 else 0) or 0x1E0
)
