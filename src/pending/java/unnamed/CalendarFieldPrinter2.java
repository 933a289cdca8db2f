/*
 * Prints one Calendar field by reading its value and passing it to DateFormatDelegate.b together
 * with a fixed digit count.
 */
package unnamed;

import java.util.Calendar;

public final class CalendarFieldPrinter2 implements Printer {
    public final int calendarField;

    public final int digitCount;

    public CalendarFieldPrinter2(int calendarField, int digitCount) {
        // Digit counts below three are rejected, so 2 throws and 3 is accepted.
        if (digitCount < 3) {
            throw new IllegalArgumentException();
        }
        this.calendarField = calendarField;
        this.digitCount = digitCount;
    }

    @Override
    public final void print(StringBuilder stringBuilder, Calendar calendar) {
        printValue(calendar.get(calendarField), stringBuilder);
    }

    @Override
    public final void printValue(int val, StringBuilder stringBuilder) {
        DateFormatDelegate.b(stringBuilder, val, digitCount);
    }

    @Override
    public final int estimatePrintedLength() {
        // The length estimate is the configured digit count, whatever the value.
        return digitCount;
    }
}
