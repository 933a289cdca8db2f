package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sequence over a source sequence with two transforming functions; iteration is done by {@link SequenceIterator}.
 */
public final class TransformedIterable implements bL0 {

    public final bL0 source;

    public final CO extraTransformer;

    public final CO innerTransformer;

    public TransformedIterable(bL0 sequence, CO transformer, CO innerTransformer) {
        Intrinsics.checkNotNullParameter(transformer, "transformer");
        this.source = sequence;
        this.extraTransformer = transformer;
        this.innerTransformer = innerTransformer;
    }

    /**
     * Each call returns a new SequenceIterator over this sequence, so it can be iterated again as
     * far as source allows.
     */
    @Override
    public Iterator iterator() {
        return new SequenceIterator(this);
    }

}
