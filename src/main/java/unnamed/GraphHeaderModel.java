/*
 * Value holding a long position and an isMajor flag. equals and hashCode use both fields, so two
 * headers at the same position differ when only one is major.
 */
package unnamed;

public final class GraphHeaderModel {
    public final long position;

    public GraphHeaderModel(final long position, final boolean isMajor) {
        this.position = position;
        this.isMajor = isMajor;
    }

    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof GraphHeaderModel)) return false;
        final GraphHeaderModel other = (GraphHeaderModel) o;
        final long otherPosition = other.position;
        final long n = this.position;
        if (n != otherPosition) return false;
        final boolean otherIsMajor = other.isMajor;
        final boolean b = this.isMajor;
        return b == otherIsMajor;
    }

    /**
     * The hash is 31 times the position hash plus 1 for major and 0 otherwise; for example,
     * position 0 with major set hashes to 1.
     */
    public final int hashCode() {
        final int n = Long.hashCode(position);
        final int n2 = isMajor ? 1 : 0;
        final int n3 = n * 31 + n2;
        return n3;
    }

    public final String toString() {
        return "GraphHeaderModel(position=" + position + ", isMajor=" + isMajor + ')';
    }

    public final boolean isMajor;
}
