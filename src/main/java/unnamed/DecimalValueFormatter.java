/*
 * Chart value formatter that shows each value with thousands grouping and a fixed number of
 * decimal places, set at construction and changeable later.
 */
package unnamed;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public final class DecimalValueFormatter implements TextFormatter {
    public DecimalFormat formatter;

    public DecimalValueFormatter(int digits) {
        setDecimalPlaces(digits);
    }

    /**
     * Builds the fraction part of the pattern: 2 digits give ###,###,###,##0.00, while 0 or a
     * negative count adds no decimal point at all.
     */
    public final void setDecimalPlaces(int digits) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int index = 0; index < digits; index++) {
            if (index == 0) {
                stringBuffer.append(".");
            }
            stringBuffer.append("0");
        }
        this.formatter = new DecimalFormat("###,###,###,##0" + ((Object) stringBuffer));
    }

    @Override
    public final String format(float value, Entry entry, ViewPortHandler viewPortHandler) {
        return this.formatter.format(value);
    }
}
