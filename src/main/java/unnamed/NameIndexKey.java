/*
 * Immutable key made of a name and an index. Two keys are equal only when both parts match, and
 * the hash is built from both parts.
 */
package unnamed;

public final class NameIndexKey {
    public NameIndexKey(String name, int index) {
        this.name = name;
        this.index = index;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NameIndexKey)) {
            return false;
        }
        NameIndexKey nameIndexKey = (NameIndexKey) o;
        if (index != nameIndexKey.index || !name.equals(nameIndexKey.name)) {
            return false;
        }
        return true;
    }

    /**
     * The hash is name.hashCode() * 31 + index, so the name "a" (hash 97) with index 2 gives 3009.
     * A null name throws NullPointerException.
     */
    @Override
    public final int hashCode() {
        int result;

        result = this.name.hashCode();
        return result * 31 + this.index;
    }

    public final String name;
    public final int index;
}
