/*
 * A Runnable whose behaviour is chosen by kind.
 */
package unnamed;

/**
 * Work handed to an engine's executor. Kind 1 asks the engine for one more read.
 */
public final class ie0 implements Runnable {
    public final int kind;
    public final Ls0 engine;

    public ie0(int kind, Ls0 engine) {
        this.kind = kind;
        this.engine = engine;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            // Any kind other than 1 makes run do nothing.
            engine.requested++;
        }
    }
}
