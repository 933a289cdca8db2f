/*
 * A key-value entry ordered by its key. It is equal to any Map.Entry with an equal key and value,
 * and its value can be replaced only after the owner's checkMutable call returns.
 */
package unnamed;

import java.util.Map;

public final class SortedMapEntry<K extends Comparable<K>, V> implements Comparable<SortedMapEntry<K, V>>, Map.Entry<K, V> {
   public final K key;
   public V value;
   public final EntryOwner owner;

   public SortedMapEntry(EntryOwner owner, K key, V value) {
      this.owner = owner;
      this.key = key;
      this.value = value;
   }

   @Override
   public int compareTo(SortedMapEntry<K, V> other) {
      // Compares keys alone, so two entries with equal keys order as equal whatever their values;
      // a null key throws NullPointerException here.
      return this.key.compareTo(other.key);
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof Map.Entry)) {
         return false;
      } else {
         Map.Entry entry = (Map.Entry) other;
         Object ownValue = this.getKey();
         Object otherValue = entry.getKey();
         boolean result = false;
         if (ownValue == null) {
            if (otherValue != null) {
               return false;
            }
         } else if (!ownValue.equals(otherValue)) {
            return false;
         }

         ownValue = this.getValue();
         otherValue = entry.getValue();
         // A null value equals only another null value.
         if (ownValue == null) {
            if (otherValue == null) {
               result = true;
            }

            return result;
         } else {
            return ownValue.equals(otherValue);
         }
      }
   }

   @Override
   public K getKey() {
      return this.key;
   }

   @Override
   public V getValue() {
      return this.value;
   }

   @Override
   public int hashCode() {
      int valueHash = 0;
      int keyHash;
      if (this.key == null) {
         keyHash = 0;
      } else {
         keyHash = this.key.hashCode();
      }

      if (this.value != null) {
         valueHash = this.value.hashCode();
      }

      // XOR of the key and value hashes, matching the Map.Entry rule so it agrees with equals; key
      // hash 5 and value hash 3 give 6.
      return keyHash ^ valueHash;
   }

   @Override
   public V setValue(V newValue) {
      // The owner check runs before the write, so if it throws, the old value stays in place.
      this.owner.checkMutable();
      V oldValue = this.value;
      this.value = newValue;
      return oldValue;
   }

   @Override
   public String toString() {
      String keyText = String.valueOf(this.key);
      String valueText = String.valueOf(this.value);
      // The capacity fits key, "=" and value exactly; key "a" and value "1" need 3 chars for
      // "a=1".
      StringBuilder builder = new StringBuilder(keyText.length() + 1 + valueText.length());
      return builder.append(keyText).append("=").append(valueText).toString();
   }
}
