/*
 * Holds two mutable strings compared by value on both fields, with toString showing only the
 * second.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class StringPair {
  public String first;
  
  public String second;
  
  public final boolean equals(Object other) {
    if (this == other)
      return true; 
    if (!(other instanceof StringPair))
      return false; 
    StringPair pair = (StringPair) other;
    String otherFirst = pair.first;
    if (!Intrinsics.areEqual(first, otherFirst))
      return false; 
    return !Intrinsics.areEqual(second, pair.second) ? false : true;
  }
  
  public final int hashCode() {
    // Unlike equals, which accepts null fields, this throws NullPointerException unless both
    // strings are set.
    return first.hashCode() * 31 + second.hashCode();
  }
  
  public final String toString() {
    return second;
  }
}
