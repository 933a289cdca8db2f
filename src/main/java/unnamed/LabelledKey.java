/*
 * Immutable pair of a name and a KeyValue, compared by value, with null allowed in either field.
 */
package unnamed;

public final class LabelledKey {
    public final String name;
    public final KeyValue key;

    public LabelledKey(final String name, final KeyValue key) {
        this.name = name;
        this.key = key;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof LabelledKey)) {
            return false;
        }

        final LabelledKey labelledKey = (LabelledKey)o;

        // Cheap rejection: equal fields always give equal hashes, so differing hashes prove
        // inequality before any field is compared.
        if (this.hashCode() != labelledKey.hashCode()) {
            return false;
        }

        final String name = labelledKey.name;
        final String name2 = this.name;
        // Null names match only each other; otherwise String.equals decides.
        if ((name2 == null && name != null) || (name2 != null && !name2.equals(name))) {
            return false;
        }

        final KeyValue key = labelledKey.key;
        return (this.key == null && key == null) || (this.key != null && this.key.equals(key));
    }

    @Override
    public final int hashCode() {
        final String name = this.name;
        int n;
        if (name != null) {
            n = name.hashCode();
        }
        else {
            n = 0;
        }
        final KeyValue key = this.key;
        int hashCode = 0;
        if (key != null) {
            hashCode = key.hashCode();
        }
        // Each part counts as 0 when null, so a key with both fields null hashes to 0.
        return n + hashCode;
    }
}
