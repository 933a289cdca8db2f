/*
 * A value object compared by both fields. text may be null and is compared null-safely, while
 * hexColor is dereferenced in both equals and hashCode and so must not be null.
 */
package unnamed;

/**
 * A text of an in-app message (a card's title or body) and the colour it is shown in, as a hex
 * string. The text may be null.
 */
public final class TextContent {
    public final String text;
    public final String hexColor;

    public TextContent(String text, String hexColor) {
        this.text = text;
        this.hexColor = hexColor;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof TextContent)) {
            return false;
        }
        TextContent content = (TextContent) other;
        return java.util.Objects.equals(this.text, content.text) && this.hexColor.equals(content.hexColor);
    }

    @Override
    public final int hashCode() {
        // A null text adds 0, so equal objects get equal hash codes: (null, c) hashes to c's hash
        // alone.
        return (this.text == null ? 0 : this.text.hashCode()) + this.hexColor.hashCode();
    }
}
