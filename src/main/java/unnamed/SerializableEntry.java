/*
 * Immutable, serializable key-value pair that acts as a Map.Entry and sorts by key, then by value.
 * Equality and hashing follow the Map.Entry contract, so it equals any entry with the same key and
 * value. setValue is rejected.
 */
package unnamed;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.builder.CompareToBuilder;

public final class SerializableEntry implements Map.Entry, Comparable, Serializable {
    public final Object key;

    /**
     * The value parameter is typed Boolean, but it is stored and returned as Object.
     */
    public SerializableEntry(Object key, Boolean value) {
        this.key = key;
        this.value = value;
    }
    public final Object value;

    /**
     * Orders by key and compares values only on a tie, using CompareToBuilder. The keys must be
     * mutually comparable, and passing anything other than a SerializableEntry throws
     * ClassCastException.
     */
    @Override
    public final int compareTo(Object obj) {
        SerializableEntry other = (SerializableEntry)obj;
        CompareToBuilder comparator = new CompareToBuilder();
        Object result = other.key;
        comparator.append(key, result);
        comparator.append(value, other.value);
        return comparator.toComparison();
    }
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry)obj;
            if (Objects.equals(key, entry.getKey())) {
                if (Objects.equals(value, entry.getValue())) {
                    return true;
                }
            }

            return false;
        } else {
            return false;
        }
    }
    @Override
    public final Object getKey() {
        return key;
    }
    @Override
    public final Object getValue() {
        return value;
    }
    @Override
    public final int hashCode() {
        // XOR of the key and value hashes, with null counting as 0. This is the formula Map.Entry
        // specifies, so hashes agree with other entry implementations.
        int key_hashCode = (key == null) ? 0 : key.hashCode();
        int value_hashCode = (value != null) ? value.hashCode() : 0;
        return key_hashCode ^ value_hashCode;
    }
    @Override
    public final Object setValue(Object obj) {
        // Entries are immutable, so this always throws.
        throw new UnsupportedOperationException();
    }
    @Override
    public final String toString() {
        return "(" + key + "," + value + ")";
    }
}
