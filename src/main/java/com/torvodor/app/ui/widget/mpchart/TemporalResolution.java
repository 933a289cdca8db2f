/*
 * Defines chart time steps from days down to half minutes. Each step carries its length in
 * milliseconds and how many steps fit in an hour and in a minute.
 */
package com.torvodor.app.ui.widget.mpchart;

public enum TemporalResolution {
    DAYS            (86400_000L, 0, 0),
    HOURS           ( 3600_000L, 1, 0),
    MINUTES         (   60_000L, 60, 1),
    HALF_MINUTES    (   30_000L, 120, 2);

    public final long millis;
    public final int perHour;
    public final int perMinute;

    TemporalResolution(long millis, int perHour, int perMinute) {
        this.millis = millis;
        this.perHour = perHour;
        this.perMinute = perMinute;
    }

    /**
     * Converts a duration into a step count as a double; for example, 90,000 ms at MINUTES gives
     * 1.5.
     */
    public double fractionOf(long millis) {
        return (double) millis / this.millis;
    }
}
