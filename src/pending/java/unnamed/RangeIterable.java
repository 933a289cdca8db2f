/*
 * Iterable over an owner's source content, starting at a fixed index and bounded by a range's
 * first and last bounds. Each iterator call reads the bounds again and builds a new RangeIterator.
 */
package unnamed;

import java.util.Iterator;

public final class RangeIterable implements Iterable {
	public final RangeOwner owner;
	public final IndexRange range;
	public final int startIndex;
	public final boolean closed;

	public RangeIterable(RangeOwner owner, IndexRange range, int startIndex) {
		this.owner = owner;
		this.range = range;
		this.startIndex = startIndex;
		// The only constructor always sets closed to true.
		this.closed = true;
	}

	@Override
	public final Iterator iterator() {
		IndexRange range = this.range;
		RangeBound first = range.first();
		RangeBound last = range.last();
		return new RangeIterator(this, this.owner.source.content, this.startIndex, first, last);
	}
}
