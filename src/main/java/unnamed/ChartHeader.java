/*
 * An immutable pair: the header text and its colour as a colour int.
 */
package unnamed;

/** The line shown above a report's chart (for example how many days of data it covers) and its colour. */
public final class ChartHeader {
    public final CharSequence text;
    public final int textColor;

    public ChartHeader(CharSequence text, int textColor) {
        this.text = text;
        this.textColor = textColor;
    }
}
