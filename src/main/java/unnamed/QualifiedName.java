/*
 * Wraps a dotted name as a value: equality, hashing and toString all use the string alone.
 */
package unnamed;

/**
 * A full dotted name, such as "kotlin.Metadata".
 */
public final class QualifiedName {
    public final String name;

    public QualifiedName(String name) {
        this.name = name;
    }

    /** The last segment of the dotted name. */
    public DeclarationName shortName() {
        // With no dot, lastIndexOf gives -1 and the whole name is kept: "kotlin.Metadata" gives
        // "Metadata", and "Metadata" stays as it is.
        return new DeclarationName(name.substring(name.lastIndexOf('.') + 1));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof QualifiedName && name.equals(((QualifiedName) other).name);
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
