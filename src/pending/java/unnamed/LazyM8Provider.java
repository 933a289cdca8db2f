/*
 * On each invoke, calls m8.b with the stored source for kind 0 and m8.a for any other kind, and
 * returns the result without keeping it.
 */
package unnamed;

public final class LazyM8Provider implements Provider {

    public final int kind;
    public final bo.app.m8 source;

    public LazyM8Provider(bo.app.m8 source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return bo.app.m8.b(this.source);
            default:
                return bo.app.m8.a(this.source);
        }
    }
}
