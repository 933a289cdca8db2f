/*
 * Mutable key that matches on both name and code. equals and hashCode read the same two fields, so
 * a key must not change while it sits in a hash-based collection.
 */
package unnamed;

public final class NameCodeKey {
    public String name;
    public int code;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NameCodeKey)) {
            return false;
        }
        NameCodeKey other = (NameCodeKey) obj;
        if (this.code != other.code) {
            return false;
        }
        // name must be non-null before equals or hashCode is called, because both dereference it.
        return this.name.equals(other.name);
    }

    @Override
    public final int hashCode() {
        return StringUtils3.hash(this.code) + (this.name.hashCode() * 31);
    }
}
