/*
 * Immutable wrapper of a declaration's name string; equality, hash and toString all go by that
 * string.
 */
package unnamed;

/**
 * The simple name of a declaration; special names are written in angle brackets.
 */
public final class DeclarationName {
    private final String name;

    public DeclarationName(String name) {
        this.name = name;
    }

    public boolean isSpecial() {
        // Example: a name such as "<init>" counts as special, and "foo" does not.
        return name.startsWith("<");
    }

    public String asString() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DeclarationName && ((DeclarationName) other).name.equals(name);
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
