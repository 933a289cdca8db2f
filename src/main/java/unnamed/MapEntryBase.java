/*
 * Gives Map.Entry implementations equality, hashing and text from getKey and getValue alone, so
 * entries of different classes compare equal when keys and values match.
 */
package unnamed;

import java.util.Map;

public abstract class MapEntryBase implements Map.Entry {
  @Override
  public final boolean equals(Object object) {
    if (object instanceof Map.Entry) {
      Map.Entry<?, ?> that = (Map.Entry<?, ?>) object;
      return NullChecks.areEqual(this.getKey(), that.getKey())
              && NullChecks.areEqual(this.getValue(), that.getValue());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    Object k = getKey();
    Object v = getValue();
    // Null counts as hash 0; key hash 5 and value hash 3 give 5 ^ 3 = 6.
    return ((k == null) ? 0 : k.hashCode()) ^ ((v == null) ? 0 : v.hashCode());
  }

  @Override
  public final String toString() {
    return getKey() + "=" + getValue();
  }
}
