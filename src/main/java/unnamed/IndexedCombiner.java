/*
 * Combines an array of the latest field values into one Boolean; only kind 11 is defined.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Function;

/**
 * Combines the latest values of several fields. Kind 11: true when every value is filled, that
 * is a non-empty text or true (the result of an inner combination).
 */
public final class IndexedCombiner implements Function<Object[], Boolean> {
    public final int kind;

    public IndexedCombiner(int kind) {
        this.kind = kind;
    }

    @Override
    public final Boolean apply(Object[] values) {
        if (kind != 11) {
            throw new IllegalArgumentException("No combiner of kind " + kind);
        }
        for (Object value : values) {
            // A Boolean counts as it is, a CharSequence when non-empty, and anything else, null
            // included, as not filled; e.g. ["a", true] gives true and ["a", ""] gives false.
            boolean filled = value instanceof Boolean ? (Boolean) value
                : value instanceof CharSequence && ((CharSequence) value).length() > 0;
            if (!filled) {
                return false;
            }
        }
        // An empty array also yields true.
        return true;
    }
}
