/*
 * Shared static tick scale and time formatter, created once at class load.
 */
package unnamed;

public abstract class ChartDefaults {
    public static final TickScale TICK_SCALE = new TickScale();
    public static final TimeFormatHelper FORMATTER = new TimeFormatHelper(2);
}
