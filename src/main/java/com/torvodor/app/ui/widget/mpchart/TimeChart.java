/*
 * Keeps a time chart's start, end and resolution in fields that may hold either LocalDateTime or
 * an instant, and turns them into milliseconds. The start lands on one of two scales: millis of
 * the day for local times, epoch millis for instants. The end is placed on that same scale by
 * adding the span from start to end. The fields are read back without checks, so a value of any
 * other type throws ClassCastException.
 */
package com.torvodor.app.ui.widget.mpchart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.joda.time.ReadableInstant;

import unnamed.ChartResolution;

/**
 * A line chart over a span of time, as TimeAxisRenderer labels it: x index i is the start time
 * plus i steps of the chart resolution. Charts in local time hold LocalDateTime start and end
 * times, the others DateTime.
 */
public class TimeChart extends LineChart {
    public Object startTime;
    public Object endTime;
    public ChartResolution chartResolution;

    public TimeChart(Context context) {
        super(context);
    }

    public TimeChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Object getStartTime() {
        return startTime;
    }

    public ChartResolution getChartResolution() {
        return chartResolution;
    }

    /** A local start counts from its midnight (its millis of day), an instant from the epoch. */
    public long getStartTimeAsMillis() {
        if (startTime instanceof LocalDateTime) {
            // The date is dropped, so two local starts at the same clock time on different days
            // give the same value.
            return ((LocalDateTime) startTime).getMillisOfDay();
        }
        return ((ReadableInstant) startTime).getMillis();
    }

    /** On the same scale as getStartTimeAsMillis: the start plus the span from start to end. */
    public long getEndTimeAsMillis() {
        // A local start at 23:00 with its end at 01:00 the next day gives 82,800,000 + 7,200,000 =
        // 90,000,000. That is past one day's length, so the end does not wrap back below the
        // start.
        return getStartTimeAsMillis() + (spanMillis(endTime) - spanMillis(startTime));
    }

    private static long spanMillis(Object time) {
        if (time instanceof LocalDateTime) {
            // Reading a local time as UTC avoids daylight-saving gaps, so the span is the plain
            // wall-clock difference.
            return ((LocalDateTime) time).toDateTime(DateTimeZone.UTC).getMillis();
        }
        return ((ReadableInstant) time).getMillis();
    }
}
