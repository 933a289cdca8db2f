/*
 * Groups sensor readings into 24 hourly bins, rounding each reading to the nearest hour, and
 * counts the calendar days the readings span. populate rebuilds every bin from scratch, adding
 * each glucose value to its bin's sorted list and sum, and recording the reading's shifted day.
 * get wraps any index into the 24 bins.
 */
package com.torvodor.app.ui.widget.mpchart.dailypatterns.model;

import com.torvodor.app.database.SensorReadingsSet;

import java.util.ArrayList;
import java.util.Collections;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;

import unnamed.AGPBin;
import unnamed.SensorReading;

public class AGPBinList extends ArrayList{

    /**
     * Handed to every new bin; the list itself only stores it.
     */
    private final int minimumNumberOfDaysRequired;
    private int totalDayCount;

    public AGPBinList(int minimumNumberOfDaysRequired){
        super(24);
        this.minimumNumberOfDaysRequired = minimumNumberOfDaysRequired;
    }

    public int getTotalDayCount() {
        return totalDayCount;
    }

    public void populate(SensorReadingsSet sensorReadings){

        // Clearing first means repeated calls replace the bins instead of appending another 24.
        this.clear();

        for (int i = 0; i < 24; i++){
            add(new AGPBin(minimumNumberOfDaysRequired));
        }

        // The range is seeded from the first and last readings, and the loop below widens it for
        // any earlier or later reading day.
        LocalDate minDate = sensorReadings.first().getTimestamp().toLocalDate();
        LocalDate maxDate = sensorReadings.last().getTimestamp().toLocalDate();

        for(SensorReading<DateTime> sensorReading : sensorReadings){
            // Readings from the second half of an hour go into the next hour's bin
            int index = (sensorReading.getTimestamp().getHourOfDay() + (sensorReading.getTimestamp().getMinuteOfHour() < 30 ? 0 : 1)) % 24;
            // For example, 23:45 gives (23 + 1) % 24 = 0, so late-evening readings join the
            // midnight bin.
            AGPBin agpBin = (AGPBin) get(index % 24);

            //Add the glucose value and the reading's day to the bin
            agpBin.glucoseValues.add(sensorReading.getGlucoseValue());
            // Sorting after each add keeps glucoseValues ordered at every step, at the cost of one
            // sort per reading.
            Collections.sort(agpBin.glucoseValues);
            // The 30-minute shift matches the bin rounding, so a 23:45 reading counts toward the
            // next day, as the midnight bin does.
            agpBin.readingDays.add(sensorReading.getTimestamp().plusMinutes(30).withTimeAtStartOfDay().toLocalDate());
            agpBin.glucoseSum = sensorReading.getGlucoseValue() + agpBin.glucoseSum;

            //Track the first and last day covered by the readings
            LocalDate currentDate = sensorReading.getTimestamp().toLocalDate();
            if(currentDate.isBefore(minDate)){
                minDate = currentDate;
            }else if(currentDate.isAfter(maxDate)){
                maxDate = currentDate;
            }
        }

        // The count is inclusive: readings all on one day give 0 + 1 = 1, and a span to two days
        // later gives 3.
        this.totalDayCount = Days.daysBetween(minDate, maxDate).getDays() +  1;
    }

    /**
     * Wraps the index around the 24 hourly bins.
     */
    @Override
    public Object get(int i) {
        // For example, get(25) returns bin 1. A negative index stays negative and fails in
        // super.get.
        return super.get(i % 24);
    }
}
