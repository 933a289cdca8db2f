/*
 * Implements Session2, but only emit and cancel do anything. emit keeps String values in the order
 * they arrive and drops values of any other type; prepare always returns null.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Collects the strings of one array argument of an annotation read from class metadata; when the
 * array ends (cancel) they are in result.
 */
public final class ArrayArgumentCollector implements Session2 {
    public final Object owner;
    public final int kind;
    public final ArrayList<String> strings = new ArrayList<>();
    public String[] result;

    public ArrayArgumentCollector(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void emit(Object value) {
        if (value instanceof String) {
            strings.add((String) value);
        }
    }

    @Override
    public void cancel() {
        // Copies the list into a new array; until cancel runs, result stays null.
        result = strings.toArray(new String[0]);
    }

    @Override
    public void start(ClassRef classId, BuiltInClassId name) {
    }

    @Override
    public AnnotationArgumentHandler prepare(ClassRef classId) {
        return null;
    }

    @Override
    public void handleEvent(ArrayTypeKey key) {
    }
}
