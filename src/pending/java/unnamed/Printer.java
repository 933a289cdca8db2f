package unnamed;

import java.util.Calendar;

/**
 * Prints one calendar field; printValue writes a value already taken from the calendar.
 */
public interface Printer {
    void print(StringBuilder sb, Calendar calendar);
    void printValue(int value, StringBuilder sb);
    int estimatePrintedLength();
}
