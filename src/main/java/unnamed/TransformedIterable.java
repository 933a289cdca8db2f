/*
 * Kotlin Sequence that stores a source sequence and two functions for SequenceIterator to use.
 * Every iterator() call returns a new SequenceIterator built around this object, so separate
 * iterations do not share iterator state.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

/**
 * Sequence over a source sequence with two transforming functions; iteration is done by {@link SequenceIterator}.
 */
public final class TransformedIterable implements kotlin.sequences.Sequence {

    public final kotlin.sequences.Sequence source;

    public final Function1 extraTransformer;

    public final Function1 innerTransformer;

    public TransformedIterable(kotlin.sequences.Sequence sequence, Function1 transformer, Function1 innerTransformer) {
        // Only the first function is null-checked; source and innerTransformer are stored
        // unchecked.
        Intrinsics.checkNotNullParameter(transformer, "transformer");
        this.source = sequence;
        this.extraTransformer = transformer;
        this.innerTransformer = innerTransformer;
    }

    @Override
    public Iterator iterator() {
        return new SequenceIterator(this);
    }

}
