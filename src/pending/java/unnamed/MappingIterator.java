/*
 * Iterator over a kV0 sequence that takes the source iterator once, in its constructor, so each
 * MappingIterator walks the source on its own. hasNext delegates straight to that iterator, and
 * next transforms one element per call, only when asked; remove always throws, keeping the view
 * read-only.
 */
package unnamed;

import java.util.Iterator;

/**
 * Read-only iterator that applies the sequence's transformer to each source element.
 */
public final class MappingIterator implements Iterator, ReadOnlyIterator {
    public final Iterator iterator;
    public final kV0 mapper;

    public MappingIterator(kV0 sequence) {
        mapper = sequence;
        iterator = sequence.source.iterator();
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public final Object next() {
        return mapper.transformer.invoke(iterator.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
