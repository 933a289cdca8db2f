/*
 * Defers one of two static calls on a stored bo.app.e9 value: index 0 calls bo.app.ta.a, and any
 * other index calls bo.app.w4.a.
 */
package unnamed;

public final class SourceCallable implements Provider
{
    public final bo.app.e9 source;
    public final int index;

    public SourceCallable(final bo.app.e9 source, final int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        if (this.index != 0) {
            return bo.app.w4.a(this.source);
        }
        return bo.app.ta.a(this.source);
    }
}
