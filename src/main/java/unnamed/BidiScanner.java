/*
 * Walks backward through a character sequence and returns the Unicode bidirectional class of each
 * code point before the current index, moving the index past that code point.
 */
package unnamed;

public final class BidiScanner {
    /**
     * Caches Character.getDirectionality for every char below 1792, so most lookups are a single
     * array read.
     */
    public static final byte[] directionalityTable = new byte[1792];

    static {
        for (int i = 0; i < 1792; i++) {
            directionalityTable[i] = (byte) Character.getDirectionality(i);
        }
    }

    public final CharSequence text;
    public int index;
    public char lastChar;
    public final int length;

    public BidiScanner(CharSequence charSequence) {
        this.text = charSequence;
        this.length = charSequence.length();
    }

    /**
     * Needs index above 0. A char that is not a low surrogate steps the index back by one. A low
     * surrogate steps back by the charCount of the code point before it, which is 2 for a full
     * surrogate pair.
     */
    public final byte previousDirectionality() {
        char charAt = this.text.charAt(this.index - 1);
        this.lastChar = charAt;
        if (!Character.isLowSurrogate(charAt)) {
            index--;
            char c = this.lastChar;
            if (c < 1792) {
                return directionalityTable[c];
            }
            return Character.getDirectionality(c);
        }
        int codePointBefore = Character.codePointBefore(this.text, this.index);
        index -= Character.charCount(codePointBefore);
        return (byte) Character.getDirectionality(codePointBefore);
    }
}
