/*
 * Lazy Kotlin sequence that applies transformer to each element of source. Every iterator() call
 * builds a new mapped view, so each iteration starts again from source's own iterator. The
 * transformer must be non-null; source is not checked here.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class TransformingSequence implements Sequence {
    public final Sequence source;
    public final Function1 transformer;

    @Override
    public final Iterator iterator() {
        return SequencesKt.map(source, transformer).iterator();
    }

    public TransformingSequence(Sequence source, Function1 transformer) {
        Intrinsics.checkNotNullParameter(transformer, "transformer");
        this.source = source;
        this.transformer = transformer;
    }
}
