/*
 * Picks a Calendar field by paddingKind, shifts it into a display range and hands the number to
 * the delegate Printer, which also handles every printValue call and length estimate.
 */
package unnamed;

import java.util.Calendar;

public final class CalendarFieldPrinter implements Printer {
    public final int paddingKind;
    public final Printer delegate;

    public CalendarFieldPrinter(Printer delegate, int paddingKind) {
        this.paddingKind = paddingKind;
        this.delegate = delegate;
    }

    @Override
    public final void print(StringBuilder sb, Calendar calendar) {
        switch (this.paddingKind) {
            case 0: {
                int day = calendar.get(Calendar.DAY_OF_WEEK);
                // Turns Sunday-first numbering into Monday=1 through Sunday=7: Sunday (1) gives 7,
                // Tuesday (3) gives 2.
                int displayValue = day != 1 ? day - 1 : 7;
                this.delegate.printValue(displayValue, sb);
                return;
            }
            case 1: {
                int hour = calendar.get(Calendar.HOUR);
                // Gives a 1 to 12 clock: hour 0 becomes the least maximum of HOUR plus one, which
                // is 12 on a GregorianCalendar.
                int displayValue = hour == 0 ? calendar.getLeastMaximum(Calendar.HOUR) + 1 : hour;
                this.delegate.printValue(displayValue, sb);
                return;
            }
            case 2: {
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                // Gives 1 to 24: midnight becomes the maximum of HOUR_OF_DAY plus one, which is 24
                // on a GregorianCalendar.
                int displayValue = hour == 0 ? calendar.getMaximum(Calendar.HOUR_OF_DAY) + 1 : hour;
                this.delegate.printValue(displayValue, sb);
                return;
            }
            default:
                this.delegate.printValue(calendar.getWeekYear(), sb);
                return;
        }
    }

    @Override
    public final void printValue(int value, StringBuilder sb) {
        this.delegate.printValue(value, sb);
    }

    @Override
    public final int estimatePrintedLength() {
        return this.delegate.estimatePrintedLength();
    }
}
