/*
 * Date-parsing strategy that matches fixed literal text at the current parse position and reports
 * itself as non-numeric.
 */
package unnamed;

import java.text.ParsePosition;
import java.util.Calendar;

public final class LiteralPattern extends DateStrategy {
    public final String literal;

    @Override
    public final boolean isNumeric() {
        return false;
    }

    public LiteralPattern(String str) {
        this.literal = str;
    }

    /**
     * Compares character by character from the current index. At the end of input or on a
     * mismatch, the error index is set to that offset and the index is left unchanged. A full
     * match advances the index by the literal's length: literal "X" at index 2 of "abXcd" leaves
     * index 3. An empty literal matches without moving.
     */
    @Override
    public final boolean parse(ParserContext parserContext, Calendar calendar, String str, ParsePosition parsePosition, int i) {
        int i2 = 0;
        while (true) {
            String str2 = this.literal;
            if (i2 < str2.length()) {
                int index = parsePosition.getIndex() + i2;
                if (index == str.length()) {
                    parsePosition.setErrorIndex(index);
                    return false;
                } else if (str2.charAt(i2) != str.charAt(index)) {
                    parsePosition.setErrorIndex(index);
                    return false;
                } else {
                    i2++;
                }
            } else {
                parsePosition.setIndex(str2.length() + parsePosition.getIndex());
                return true;
            }
        }
    }
}
