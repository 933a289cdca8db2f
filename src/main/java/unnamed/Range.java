/*
 * Immutable pair of bounds that answers inclusive membership tests and caches its hash code and
 * string form lazily. The factory passes both arguments to the constructor, which rejects nulls
 * and orders the bounds once. contains, equals, hashCode and toString only read the stored bounds.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Closed range under NaturalOrderComparator2. The bounds are swapped when needed, so lower never
 * compares above upper.
 */
public final class Range implements Serializable {

	public final Comparator comparator;
	public final Object lower;
	public final Object upper;
	public transient int hashCodeCache;
	public transient String stringCache;

	public static Range of(Comparable comparable, Comparable comparable2) {
		// The second argument is cast to Number, so a non-numeric Comparable in that position
		// fails with ClassCastException.
		return(new Range(comparable, (Number)comparable2));
	}

	public Range(Object obj, Number num) {
		if(obj == null || num == null) {
			throw new IllegalArgumentException("Elements in a range must not be null: element1=" + obj + ", element2=" + num);
		} else {
			Comparator order = NaturalOrderComparator2.NATURAL_ORDER;
			this.comparator = order;
			// When the elements compare equal they keep argument order; for example, of(5, 3)
			// compares 5 with 3, gets a positive result and stores lower 3 and upper 5.
			if(order.compare(obj, num) < 1) {
				this.lower = obj;
				this.upper = num;
			} else {
				this.lower = num;
				this.upper = obj;
			}

		}
	}

	public final boolean contains(Object obj) {
		if(obj == null) {
			return(false);
		}
		Comparator order = this.comparator;
		// Both ends count as inside: for [3..5], contains(3) and contains(5) are true and
		// contains(6) is false, and null is never contained.
		return(order.compare(obj, this.lower) > -1 && order.compare(obj, this.upper) < 1);
	}

	@Override
	public final boolean equals(Object obj) {
		if(obj == this) {
			return(true);
		} else if(obj == null || obj.getClass() != Range.class) {
			return(false);
		}
		Range range = (Range)obj;
		// Equality uses equals on the bounds rather than the comparator, so bounds that compare as
		// equal but are not equal make two ranges unequal.
		return(lower.equals(range.lower) && upper.equals(range.upper));
	}

	@Override
	public final int hashCode() {
		int hash = this.hashCodeCache;
		if(hash == 0) {
			// A computed hash of 0 is indistinguishable from "not cached" and is recomputed on
			// each call. Because the field is transient, the cache starts empty again after
			// deserialization.
			hash = ((629 + Range.class.hashCode()) * 37 + this.lower.hashCode()) * 37 + this.upper.hashCode();
			this.hashCodeCache = hash;
		}

		return(hash);
	}

	@Override
	public final String toString() {
		String cached = this.stringCache;
		if(cached == null) {
			// Renders as, for example, [3..5], using each bound's own toString.
			StringBuilder builder = new StringBuilder("[");
			builder.append(this.lower);
			builder.append("..");
			builder.append(this.upper);
			builder.append("]");
			this.stringCache = builder.toString();
		}
		return this.stringCache;
	}
}
