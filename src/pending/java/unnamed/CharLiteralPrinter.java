/*
 * Date format part that always writes one fixed character and ignores the calendar, so its length
 * estimate is exactly 1.
 */
package unnamed;

import java.util.Calendar;

public final class CharLiteralPrinter implements FormatPrinter {
    public final char value;

    public CharLiteralPrinter(char value) {
        this.value = value;
    }

    @Override
    public final void format(StringBuilder stringBuilder, Calendar calendar) {
        stringBuilder.append(value);
    }

    @Override
    public final int estimatedLength() {
        return 1;
    }
}
