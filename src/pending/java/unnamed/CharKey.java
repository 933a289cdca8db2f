/*
 * Sort and hash key for a single character, with fixed order 3. equals and hashCode both use only
 * the character, so they agree.
 */
package unnamed;

public final class CharKey implements Prioritized {
    public final char symbol;

    public CharKey(char c) {
        this.symbol = c;
    }

    @Override // unnamed.Prioritized
    public final int compareTo(Object obj) {
        Prioritized prioritized = (Prioritized) obj;
        // Compares the fixed order 3 with the other key's order via ListsUtil.compare. Only on a
        // tie is the other cast to CharKey and ordered by character difference; for example, 'a'
        // against 'c' gives -2.
        int b = ListsUtil.compare(3, prioritized.getOrder());
        return b == 0 ? this.symbol - ((CharKey) prioritized).symbol : b;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof CharKey) && this.symbol == ((CharKey) obj).symbol;
    }

    @Override // unnamed.Prioritized
    public final int getOrder() {
        return 3;
    }

    @Override
    public final int hashCode() {
        return this.symbol;
    }
}
