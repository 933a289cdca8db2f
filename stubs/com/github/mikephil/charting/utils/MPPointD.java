// Stand-in for the chart library's utils.MPPointD: a point in double precision (pixel results).
package com.github.mikephil.charting.utils;

public class MPPointD {
    public double x;
    public double y;

    public MPPointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointD getInstance(double x, double y) {
        return new MPPointD(x, y);
    }

    /**
     * The library returns the point to a pool here; this does nothing.
     */
    public static void recycleInstance(MPPointD point) {
    }

    @Override
    public String toString() {
        return "MPPointD x=" + x + " y=" + y;
    }
}
