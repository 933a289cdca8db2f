/*
 * Parses decimal text to a long, using a hand-written path for strings of at most nine characters
 * and Long.parseLong for longer ones. The short path accepts an optional leading minus and ASCII
 * digits only. Any other character hands the whole string to Integer.parseInt, which either parses
 * it or throws NumberFormatException.
 */
package unnamed;

public abstract class LongParser {
    /**
     * Decimal text of Long.MAX_VALUE, set once in the static initializer.
     */
    public static final String MAX_LONG_STRING;
    static {
        String.valueOf(Long.MIN_VALUE).substring(1);
        MAX_LONG_STRING = String.valueOf(Long.MAX_VALUE);
    }

    // Short inputs are parsed digit by digit; anything unexpected falls back to Integer.parseInt.
    public static long parseLong(final String val) {
        // Nine characters hold at most nine digits, so the value stays at or below 999,999,999 and
        // fits in an int without overflow. An empty string reaches charAt(0) and throws
        // StringIndexOutOfBoundsException.
        if (val.length() <= 9) {
            boolean negative = false;
            char currentChar = val.charAt(0);
            final int len = val.length();
            switch ((currentChar == '-') ? 1 : 0) {
                case 1: {
                    // A lone "-" has no digits and goes to Integer.parseInt, which rejects it.
                    if (len == 1 || len > 10) {
                        return Integer.parseInt(val);
                    }
                    currentChar = val.charAt(1);
                    negative = true;
                    break;
                }
                default: {
                    if (len > 9) {
                        return Integer.parseInt(val);
                    }
                    break;
                }
            }
            // idx points just past the first digit, which currentChar already holds: 2 after a
            // minus sign, 1 otherwise.
            int idx = negative ? 2 : 1;
            int value;
            if (currentChar <= '9' && currentChar >= '0') {
                value = currentChar - '0';
                if (idx < len) {
                    currentChar = val.charAt(idx++);
                    if (currentChar <= '9' && currentChar >= '0') {
                        value = value * 10 + currentChar - 48;
                        if (idx < len) {
                            currentChar = val.charAt(idx++);
                            if (currentChar <= '9' && currentChar >= '0') {
                                value = value * 10 + currentChar - 48;
                                if (idx < len) {
                                    // Digits from the fourth on are added in this loop; the first
                                    // non-digit drops the partial value and reparses the whole
                                    // string.
                                    do {
                                        currentChar = val.charAt(idx++);
                                        if (currentChar > '9' || currentChar < '0') {
                                            return Integer.parseInt(val);
                                        }
                                        value = value * 10 + currentChar - 48;
                                    } while (idx < len);
                                    value = (negative ? (-value) : value);
                                }
                                else {
                                    value = (negative ? (-value) : value);
                                }
                                return value;
                            }
                            return Integer.parseInt(val);
                        }
                        // Example: "-42" sets negative, reads 4 and then 2 for 42, finds idx 3
                        // equal to the length and returns -42.
                        value = (negative ? (-value) : value);
                        return value;
                    }
                    return Integer.parseInt(val);
                }
                value = (negative ? (-value) : value);
                return value;
            }
            // A leading non-digit ends up here: Integer.parseInt returns 5 for "+5", while "a1"
            // throws.
            return Integer.parseInt(val);
        }
        return Long.parseLong(val);
    }
}
