/*
 * Constant integer arrays shared for attribute lookups, including an empty array and the chart
 * styleable taken from the app's generated R class.
 */
package unnamed;

public abstract class ThemeAttrIds {
    public static final int[] attrGroupA = {2130968848, 2130968849, 2130968850, 2130968851};
    public static final int[] attrGroupB = {2130969031, 2130969589};
    public static final int[] attrGroupC = {2130969042};
    public static final int[] attrGroupD = {2130968917, 2130968924, 2130969199, 2130969200};
    /**
     * A shared zero-length array, so callers need not allocate one.
     */
    public static final int[] attrGroupEmpty = new int[0];
    /** The chart view's attributes; MPChart_chartColor is the index of its colour. */
    public static final int[] MPChart = com.jaldalin.app.cn.R.styleable.MPChart;
    public static final int MPChart_chartColor = com.jaldalin.app.cn.R.styleable.MPChart_chartColor;
}
