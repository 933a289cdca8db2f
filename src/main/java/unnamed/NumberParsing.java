/*
 * Normalises separators to '.' before Double.valueOf, so " 1,5 " gives 1.5; null, blank or
 * unparseable text such as "1.2.3" gives null.
 */
package unnamed;

/**
 * Reads numbers typed with '.', ',' or the Arabic decimal separator.
 */
public final class NumberParsing {
    private NumberParsing() {
    }

    /**
     * Null for blank or unreadable text.
     */
    public static Double parseDouble(String text) {
        if (text == null) {
            return null;
        }
        String normalized = text.trim().replace(',', '.').replace('\u066B', '.');
        if (normalized.isEmpty()) {
            return null;
        }
        try {
            return Double.valueOf(normalized);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
