/*
 * Holds a range-keyed map as two parallel lists, where the value for the range at keys.get(i) is
 * values.get(i). Lookups binary-search the key list directly, while equality, hashing and the text
 * form all go through a sorted snapshot that is rebuilt on each call.
 */
package unnamed;

import java.io.Serializable;

public final class IndexedMap implements RangeMapLike, Serializable {
   public static final int SERIAL_VERSION = 0;
   public final transient ImmutableList keys;
   public final transient ImmutableList values;

   public IndexedMap(ArrayImmutableList keys, ArrayImmutableList values) {
      super();
      this.keys = keys;
      this.values = values;
   }


   public final RangeSnapshot buildSortedMap() {
      ImmutableList keys = this.keys;
      if(keys.isEmpty()) {
         return EmptySnapshot.INSTANCE;
      }

      return new NonEmptySnapshot(new NonEmptyEntries(keys, KeyOrdering.NATURAL), this.values, null);
   }

   public final Object findValue(Integer key) {
      ImmutableList keys = this.keys;
      // The search yields a candidate index or -1; the candidate range is then checked with
      // contains, and null is returned when either step fails.
      int index = Exceptions2.binarySearch(keys, new KeyProbe(key, 2));
      if(index == -1) {
         return null;
      }
      else if(((ComparableRange)keys.get(index)).contains(key)) {
         return this.values.get(index);
      }
      else {
         return null;
      }
   }

   @Override
   public final boolean equals(Object o) {
      if((o instanceof RangeMapLike)) {
         return this.buildSortedMap().equals(((IndexedMap)o).buildSortedMap());
      }

      return false;
   }

   @Override
   public final int hashCode() {
      // Hashing the same snapshot that equals compares keeps maps with equal entries hashing
      // alike.
      return this.buildSortedMap().hashCode();
   }

   @Override
   public final String toString() {
      return this.buildSortedMap().toString();
   }

}
