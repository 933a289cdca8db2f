/*
 * Pairs a string with a float height and width, each fixed at construction.
 */
package unnamed;

public final class TextLabel {
    public final String text;
    public final float height;
    public final float width;

    public TextLabel(String text, float height, float width) {
        this.text = text;
        this.height = height;
        this.width = width;
    }
}
