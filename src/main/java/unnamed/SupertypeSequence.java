/*
 * Holds a source sequence, a predicate and the boolean the predicate must return; nothing is
 * filtered until iteration.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * The items of a sequence whose predicate result equals expected (true keeps the matches, false
 * drops them); iteration is done by {@link SequenceIterator}.
 */
public final class SupertypeSequence implements Sequence {
    public final Sequence sequence;
    public final boolean expected;
    public final Function1 predicate;

    public SupertypeSequence(Sequence sequence, boolean expected, Function1 predicate) {
        this.sequence = sequence;
        this.expected = expected;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator() {
        // Each call gives a new iterator that reads sequence, expected and predicate from this
        // object.
        return new SequenceIterator(this);
    }
}
