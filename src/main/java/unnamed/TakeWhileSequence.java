/*
 * Pairs a source sequence with a predicate; iterator builds a fresh SequenceIterator over this
 * object on every call, so each iteration starts again from the source.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/** The leading items of a sequence for which the predicate holds; iteration is done by {@link SequenceIterator}. */
public final class TakeWhileSequence implements Sequence {
    public final Sequence sequence;
    public final Function1 predicate;

    public TakeWhileSequence(Sequence sequence, Function1 predicate) {
        this.sequence = sequence;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator() {
        return new SequenceIterator(this);
    }
}
