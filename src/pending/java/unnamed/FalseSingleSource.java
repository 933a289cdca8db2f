/*
 * A single source whose every subscriber at once receives Boolean.FALSE.
 */
package unnamed;

public final class FalseSingleSource extends SingleSource2 {
    public final Object value;

    public FalseSingleSource() {
        super();
        this.value = Boolean.FALSE;
    }

    @Override
    public final void subscribeActual(final ResultCallback callback) {
        // The disposable is handed over before the value; there is nothing to cancel, so it is a
        // no-op.
        callback.setDisposable(NoOpDisposable.INSTANCE);
        callback.onSuccess(this.value);
    }
}
