/*
 * Three scope kinds, each carrying a fixed int (0, 1, 2) that count() returns.
 */
package unnamed;

public enum ScopeKind
        implements CountProvider {
    CLASS(0),
    PACKAGE(1),
    LOCAL(2);

    public final int count;

    ScopeKind(int count) {
        this.count = count;
    }

    @Override
    public final int count() {
        return this.count;
    }
}
