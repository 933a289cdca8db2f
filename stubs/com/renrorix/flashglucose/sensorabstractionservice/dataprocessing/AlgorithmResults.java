/*
 * Stand-in for the sensor data-processing library (a maker's binary library that no registry
 * serves): the called members only. It decodes the memory of the simulated sensor in
 * ../rf/SimulatedSensor and computes readings from it.
 */
package com.renrorix.flashglucose.sensorabstractionservice.dataprocessing;

import com.renrorix.flashglucose.sensorabstractionservice.Alarm;
import com.renrorix.flashglucose.sensorabstractionservice.TrendArrow;

import java.util.List;

public class AlgorithmResults {

    private final GlucoseValue realTimeGlucose;
    private final List<GlucoseValue> historicGlucose;
    private final double rateOfChange;
    private final TrendArrow trendArrow;
    private final Alarm alarm;
    private final boolean isActionable;
    private final boolean lsaDetected;
    private final int esaMinutesToWait;

    public AlgorithmResults(final GlucoseValue realTimeGlucose,
                            final List<GlucoseValue> historicGlucose,
                            final double rateOfChange,
                            final TrendArrow trendArrow,
                            final Alarm alarm,
                            final boolean isActionable,
                            final boolean lsaDetected,
                            final int esaMinutesToWait) {
        this.realTimeGlucose = realTimeGlucose;
        this.historicGlucose = historicGlucose;
        this.rateOfChange = rateOfChange;
        this.trendArrow = trendArrow;
        this.alarm = alarm;
        this.isActionable = isActionable;
        this.lsaDetected = lsaDetected;
        this.esaMinutesToWait = esaMinutesToWait;
    }

    public GlucoseValue getRealTimeGlucose() {
        return realTimeGlucose;
    }

    public List<GlucoseValue> getHistoricGlucose() {
        return historicGlucose;
    }

    public double getRateOfChange() {
        return rateOfChange;
    }

    public TrendArrow getTrendArrow() {
        return trendArrow;
    }

    public Alarm getAlarm() {
        return alarm;
    }

    public boolean getIsActionable() {
        return isActionable;
    }

    public boolean getLsaDetected() {
        return lsaDetected;
    }

    public int getEsaMinutesToWait() {
        return esaMinutesToWait;
    }
}
