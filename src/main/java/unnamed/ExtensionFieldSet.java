/*
 * Keeps extension values in a TreeMap keyed by field number, so iteration runs in ascending number
 * order. clone makes a shallow copy, and mergeFromField folds one incoming field into the value
 * already stored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The extension fields of an extendable message, by field number. EMPTY is shared and never
 * written to: a builder clones it before its first merge.
 */
public final class ExtensionFieldSet implements Cloneable {
    public static final ExtensionFieldSet EMPTY = new ExtensionFieldSet();
    public final TreeMap<Integer, Object> fields = new TreeMap<>();

    @Override
    public final ExtensionFieldSet clone() {
        ExtensionFieldSet copy = new ExtensionFieldSet();
        // Shallow: the copy has its own map but shares the value objects.
        copy.fields.putAll(this.fields);
        return copy;
    }

    /**
     * Merges one field in: a repeated field appends its values, a message field merges into the
     * message already set, any other value replaces the one set.
     */
    public final void mergeFromField(Map.Entry<Integer, Object> entry) {
        Object value = entry.getValue();
        Object current = this.fields.get(entry.getKey());
        // Lists are joined into a new list and the current one is left untouched: current [1, 2]
        // merged with [3] stores [1, 2, 3].
        if (value instanceof List && current instanceof List) {
            List merged = new ArrayList((List) current);
            merged.addAll((List) value);
            value = merged;
        } else if (value instanceof ProtoExtensionFactory && current instanceof Message2) {
            value = ((Message2) current).toBuilder().mergeFromBytes((ProtoExtensionFactory) value).newBuilder();
        }
        // A key with no current value stores the incoming value as it is, since both instanceof
        // checks fail on null.
        this.fields.put(entry.getKey(), value);
    }
}
