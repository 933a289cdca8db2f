/*
 * Derives a sensor's lifecycle state from its start, warmup-end and expiry times, measured against
 * the current time from a TimeOsFunctions. Helper methods give total or remaining durations in
 * milliseconds. getState combines the private predicates, and each of them goes through
 * getMillisUntilExpired. A sensor that ended early counts as expired there only when the app-wide
 * scanEarlyTerminated flag is also set.
 */
package com.torvodor.app.types;

import com.renrorix.flashglucose.sensorabstractionservice.Sensor;
import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.torvodor.app.core.App;

import org.joda.time.DateTime;

public enum SensorState
{

	IN_WARMUP,
	READY,
	ENDED,
	NONE;


    public static boolean didSensorEndEarlyViaScan(Sensor<DateTime> sensor) {
        // True only when the sensor is non-null, reports an early end and the App flag is set;
        // either flag alone is not enough.
        return null != sensor && sensor.getEndedEarly() && App.scanEarlyTerminated;
    }

    /**
     * Gives the total lifetime from start to expiry; the sensor must be non-null.
     */
    public static long getMillisInSensorLife(Sensor<DateTime> sensor) {
        long expireTime = sensor.getExpireTime().getTime();
        long startTime = sensor.getSensorStartTime().getTime();
        return expireTime - startTime;
    }


	public static long getMillisInSensorWarmup( Sensor<DateTime> sensor )
	{
		long warmupEndTime = sensor.getWarmupEndTime().getTime();
		long startTime =  sensor.getSensorStartTime().getTime();
		return warmupEndTime - startTime;
	}

	public static long getMillisUntilExpired( Sensor<DateTime> sensor, TimeOsFunctions timeOsFunctions )
	{
		// Negative once expiry has passed; forced to 0 for an early end seen via scan, so
		// isExpired reports true.
		return didSensorEndEarlyViaScan( sensor ) ? 0
				: sensor.getExpireTime().getTime() - timeOsFunctions.getCurrentTime().getTime();
	}

	public static long getMillisUntilReady( Sensor<DateTime> sensor, TimeOsFunctions timeOsFunctions )
	{
		// Returns 0 once expired, so an expired sensor never looks like it is still warming up.
		long millis = isExpired( sensor, timeOsFunctions ) ? 0
				: sensor.getWarmupEndTime().getTime() - timeOsFunctions.getCurrentTime().getTime();
		return millis;
	}

	public static SensorState getState( Sensor<DateTime> sensor, TimeOsFunctions timeOsFunctions )
	{
		SensorState state = NONE;

		if( sensor != null )
		{
			// The sensor's own early-end flag overrides every time check, whether or not the App
			// flag is set.
			if( sensor.getEndedEarly() )
				state = ENDED;
			else
			{
				// Warmup is tested first. With warmup ending an hour ago and expiry five minutes
				// ahead, the millis until ready are negative, so the sensor is READY.
				if( isInWarmup( sensor, timeOsFunctions ) )
					state = IN_WARMUP;
				else if( isReady( sensor, timeOsFunctions ) )
					state = READY;
				else if( isExpired( sensor, timeOsFunctions ) )
					state = ENDED;
			}
		}

		return state;
	}

	private static boolean isExpired( Sensor<DateTime> sensor, TimeOsFunctions timeOsFunctions )
	{
		return getMillisUntilExpired( sensor, timeOsFunctions ) <= 0;
	}

	private static boolean isInWarmup( Sensor<DateTime> sensor, TimeOsFunctions timeOsFunctions )
	{
		return !isExpired( sensor, timeOsFunctions ) && getMillisUntilReady( sensor, timeOsFunctions ) > 0;
	}

	private static boolean isReady( Sensor<DateTime> sensor, TimeOsFunctions timeOsFunctions )
	{
		return !isExpired( sensor, timeOsFunctions ) && !isInWarmup( sensor, timeOsFunctions );
	}
}
