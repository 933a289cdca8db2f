package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class TransformingSequence implements bL0 {
    public final bL0 source;
    public final Function1 transformer;

    @Override
    public final Iterator iterator() {
        // Each call builds a new iterator over this sequence.
        return new jV0(this);
    }

    public TransformingSequence(bL0 source, Function1 transformer) {
        // Only transformer is checked for null; source is stored as given.
        Intrinsics.checkNotNullParameter(transformer, "transformer");
        this.source = source;
        this.transformer = transformer;
    }
}
