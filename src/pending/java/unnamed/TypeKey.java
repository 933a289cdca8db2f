/*
 * Identifies a resource by its owning DexHeader and an index read from tagged data. Ordering,
 * equality and hashing all go through the TypeKeyData pair built from these two fields.
 */
package unnamed;

public final class TypeKey implements Resource {
    public final DexHeader classId;
    public final int index;

    public TypeKey(DexHeader dataId, TaggedHolder taggedReader, int initialOffset) {
        this.classId = dataId;
        // The index is read just after initialOffset, at initialOffset + 1.
        this.index = taggedReader.readSizedUint(initialOffset + 1);
    }

    public final TypeKeyData toKey() {
        return new TypeKeyData(this.classId, this.index);
    }

    @Override
    public final int compareTo(Object object) {
        Resource other = (Resource)object;
        // Keys of different kinds are ordered by kind; when kinds match, other is cast to TypeKey,
        // so every Resource reporting kind 22 must be a TypeKey.
        int cmp = Exceptions.compare(this.getKind(), other.getKind());
        if (cmp != 0) {
            return cmp;
        }
        return this.toKey().compareWith(((TypeKey)other).toKey());
    }

    @Override
    public final boolean equals(Object value) {
        if (value instanceof TypeKey) {
            return this.toKey().equals(((TypeKey)value).toKey());
        }
        return false;
    }

    @Override
    public final int getKind() {
        return 22;
    }

    @Override
    public final int hashCode() {
        // Hashes the same pair that equals compares, so equal keys hash alike.
        return this.toKey().hashCode();
    }
}
