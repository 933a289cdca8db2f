/*
 * Callback that stores a long, a source object and a mode, and on invoke chooses one of two static
 * calls, passing both the same arguments.
 */
package unnamed;

public final class TaskInvoker implements Callback {
    public final int mode;
    public final long value;
    public final bo.app.m3 source;

    public TaskInvoker(long value, bo.app.m3 source, int mode) {
        this.mode = mode;
        this.value = value;
        this.source = source;
    }

    @Override // unnamed.Callback
    public final Object invoke() {
        // Mode 0 selects a; every other mode, not only 1, selects b.
        switch (this.mode) {
            case 0:
                return bo.app.m3.a(this.value, this.source);
            default:
                return bo.app.m3.b(this.value, this.source);
        }
    }
}
