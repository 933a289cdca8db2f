/*
 * Wraps a name string; asString and toString return it unchanged, with no parsing or checks.
 */
package unnamed;

/**
 * A fully qualified name, dot separated.
 */
public final class FqName {
    private final String name;

    public FqName(String name) {
        this.name = name;
    }

    public String asString() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
