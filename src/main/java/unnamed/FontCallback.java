/*
 * Pairs a fixed int kind and owner with a mutable cancelled flag. The flag starts false, and
 * callers set it directly.
 */
package unnamed;

/**
 * Waits for a font on behalf of its owner; a cancelled callback no longer applies the font.
 */
public final class FontCallback {
    public final int kind;
    public final Object owner;
    public boolean cancelled;

    public FontCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
