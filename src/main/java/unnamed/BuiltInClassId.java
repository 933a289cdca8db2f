/*
 * Wraps a string as a name with value equality. equals and hashCode both use the text, so two
 * instances from of with the same text match in maps. Each call to of makes a separate object, so
 * compare with equals, not ==.
 */
package unnamed;

/**
 * A name in declarations (of a class, function or parameter), compared by its text.
 */
public final class BuiltInClassId {
    public final String name;

    private BuiltInClassId(String name) {
        this.name = name;
    }

    public static BuiltInClassId of(String name) {
        return new BuiltInClassId(name);
    }

    public String asString() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BuiltInClassId && ((BuiltInClassId) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
