/*
 * Implemented by the screen that holds the chart; one method takes a tapped reading, the other the
 * balloon anchor to show.
 */
package unnamed;

import com.renrorix.flashglucose.sensorabstractionservice.SensorGlucose;

import org.joda.time.DateTime;

/** The screen that holds a glucose chart: told which reading or note group was tapped on it. */
public interface ChartHost {

    void onGlucoseSelected(SensorGlucose<DateTime> reading);

    void showAnchor(BalloonReference anchor);
}
