/*
 * Maps a position emitted by a spinner to the adapter's item at that position. Any other kind
 * fails at the first emission.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Function;

/** Kind 2: a spinner's selected position (Integer) as the item its enum adapter shows there. */
public final class AdapterItemFunction implements Function {
    public final int kind;
    public final EnumSpinnerAdapter adapter;

    public AdapterItemFunction(int kind, EnumSpinnerAdapter adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final Object apply(Object obj) {
        if (this.kind != 2) {
            throw new IllegalArgumentException("No mapping of kind " + this.kind);
        }
        // A null position fails when it is unboxed.
        return adapter.getItem((Integer) obj);
    }
}
