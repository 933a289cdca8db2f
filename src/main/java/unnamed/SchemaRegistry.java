/*
 * Builds a reflection-based schema for each message class on first request and caches it for every
 * later caller. One field list drives both merge and freeze: merge copies values from a source
 * message into a target, and freeze locks the collections that a later merge replaces rather than
 * mutates.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One schema per message class, made on first use from the class's instance fields: merging copies
 * each field the other message has set (lists are appended, maps merged), freezing makes the lists
 * and maps read-only.
 */
public final class SchemaRegistry {
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();

    private final Map<Class<?>, Schema> schemas = new ConcurrentHashMap<>();

    /**
     * When two threads race, both build a schema, but putIfAbsent keeps the first, so every caller
     * ends up with the same instance.
     */
    public Schema schemaFor(Class<?> messageClass) {
        Schema schema = schemas.get(messageClass);
        if (schema == null) {
            schema = new FieldSchema(messageClass);
            Schema previous = schemas.putIfAbsent(messageClass, schema);
            if (previous != null) {
                schema = previous;
            }
        }
        return schema;
    }

    static final class FieldSchema implements Schema {
        private final List<Field> fields = new ArrayList<>();

        FieldSchema(Class<?> messageClass) {
            // Walks from the class up through its superclasses and stops before
            // GeneratedMessageLite and Object, so fields of those bases are never merged.
            for (Class<?> c = messageClass; c != null && c != GeneratedMessageLite.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    // Static and final fields are left out; only the per-message fields that merge
                    // may reassign are kept.
                    if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) continue;
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void mergeFrom(Object message, Object other) {
            try {
                for (Field field : fields) {
                    Object value = field.get(other);
                    // A null field in the source never overwrites the target.
                    if (value == null) continue;
                    Object current = field.get(message);
                    if (value instanceof List) {
                        if (((List) value).isEmpty()) continue;
                        // A new list is always built rather than adding to the current one, so a
                        // list frozen by makeImmutable is never mutated; [a] merged with [b] gives
                        // [a, b].
                        ProtoList merged = new ProtoList();
                        if (current != null) merged.addAll((List) current);
                        merged.addAll((List) value);
                        field.set(message, merged);
                    } else if (value instanceof Map) {
                        if (((Map) value).isEmpty()) continue;
                        // The same holds for maps, and source entries win on shared keys: {k=1}
                        // merged with {k=2, j=3} gives {k=2, j=3}.
                        Map merged = new LinkedHashMap();
                        if (current != null) merged.putAll((Map) current);
                        merged.putAll((Map) value);
                        field.set(message, merged);
                    } else if (!isDefault(value)) {
                        field.set(message, value);
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void mergeFrom(Object message, Object reader, Object extensionRegistry) {
            // These messages are only built in memory; none has a wire layout to read.
            throw new UnsupportedOperationException("No wire format for " + message.getClass().getName());
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void makeImmutable(Object message) {
            try {
                for (Field field : fields) {
                    Object value = field.get(message);
                    // Lists are frozen in place; maps are wrapped and the wrapper is written back,
                    // and other values are left as they are.
                    if (value instanceof ProtoList) {
                        ((ProtoList) value).makeImmutable();
                    } else if (value instanceof Map) {
                        field.set(message, Collections.unmodifiableMap((Map) value));
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        private static boolean isDefault(Object value) {
            // Any number equal to zero counts as default, including 0.0 and -0.0, while NaN does
            // not; types other than number, boolean and string never count as default.
            if (value instanceof Number) return ((Number) value).doubleValue() == 0;
            if (value instanceof Boolean) return !((Boolean) value);
            if (value instanceof String) return ((String) value).isEmpty();
            return false;
        }
    }
}
