/*
 * Stores a source and, on each invoke, passes it to h1.a when kind is 0 or to q6.a for any other
 * kind.
 */
package unnamed;

public final class DeferredFetch implements Invokable {
    public final bo.app.xa source;
    public final int kind;

    public DeferredFetch(bo.app.xa source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return bo.app.h1.a(source);
            default: return bo.app.q6.a(source);
        }
    }
}
