/*
 * Holds a map from option keys to values and feeds every entry into a MessageDigest, so option
 * sets with equal entries add the same bytes in the same way. Equality, hashing and toString all
 * use the values map alone.
 */
package unnamed;

import java.security.MessageDigest;

public final class DigestOptions implements KeyType {
  public final TransformMap values = new TransformMap();

  public DigestOptions() {}

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    for (int i = 0; i < values.size(); i++) {
      OptionKey key = (OptionKey) values.keyAt(i);
      Object value = values.valueAt(i);
      DigestUpdater option = key.updater;

      // The key string is encoded with KeyType.CHARSET once and cached on the key, so later digest
      // updates reuse the same bytes.
      byte[] keyBytes = key.keyBytes == null ? (key.keyBytes = key.key.getBytes(KeyType.CHARSET)) : key.keyBytes;
      option.update(keyBytes, value, messageDigest);
    }
  }

  @SuppressWarnings("unchecked")
  public final <T> T getValue(OptionKey<T> option) {
    // Checks containsKey first, so a present key returns its stored value and only an absent key
    // falls back to the option's defaultValue.
    return values.containsKey(option)
        ? (T) values.getOrDefault(option, null) : option.defaultValue;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof DigestOptions) {
      final DigestOptions other = (DigestOptions) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }
}
