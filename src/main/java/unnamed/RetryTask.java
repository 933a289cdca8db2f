/*
 * Used by the chart as its y-axis formatter, turning each axis value into a label.
 */
package unnamed;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.torvodor.app.types.GlucoseUnit;

/**
 * Labels the glucose axis (values in mg/dL) in the user's unit. The label at position, where the
 * scale draws its header, is left empty.
 */
public final class RetryTask implements IAxisValueFormatter {
    public final GlucoseUnit glucoseUnit;
    public final long position;

    public RetryTask(GlucoseUnit glucoseUnit, long position) {
        this.glucoseUnit = glucoseUnit;
        this.position = position;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // A position of 0 turns the blanking off; the cast truncates, so a value of 120.7 matches
        // a position of 120.
        if (position != 0L && (long) value == position) {
            return "";
        }
        double converted = glucoseUnit.convert(value, GlucoseUnit.MG_PER_DECILITER);
        // mg/dL shows whole numbers; other units show one decimal place, formatted in the default
        // locale.
        return glucoseUnit == GlucoseUnit.MG_PER_DECILITER ? String.valueOf(Math.round(converted)) : String.format("%.1f", converted);
    }
}
