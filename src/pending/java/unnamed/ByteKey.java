/*
 * Wraps one byte as a Resource of kind 0, ordered by kind first and then by byte value.
 */
package unnamed;

public final class ByteKey implements Resource {
    public final byte value;

    public ByteKey(byte b) {
        this.value = b;
    }

    @Override
    public final int getKind() {
        return 0;
    }

    @Override
    public final int compareTo(Object obj) {
        Resource resource = (Resource) obj;
        int compareTo = Exceptions.compare(getKind(), resource.getKind());
        if (compareTo == 0) {
            // Equal kinds are taken to mean the other object is a ByteKey, so any other kind-0
            // Resource fails this cast.
            compareTo = Exceptions.compare(this.value, ((ByteKey) resource).value);
        }
        return compareTo;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ByteKey) && this.value == ((ByteKey) obj).value;
    }

    @Override
    public final int hashCode() {
        // Returns the byte widened to int, so equal keys hash alike; for example, -1 hashes to -1.
        return this.value;
    }
}
