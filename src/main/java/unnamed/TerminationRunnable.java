/*
 * A runnable whose behaviour is picked by kind when it runs: kind 12 passes second, which may be
 * null, to first, cast to Holder2, through accept. The three-argument constructor sets flag to
 * false, and run does not read flag.
 */
package unnamed;

/**
 * Work handed to a handler or executor, chosen by kind: 12 gives a background request's result
 * (possibly null) to its reply, the Holder2 that DispatchTask5 posts it to.
 */
public final class TerminationRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;

    public TerminationRunnable(int kind, Object first, Object second) {
        this(kind, first, second, false);
    }

    public TerminationRunnable(int kind, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 12:
                ((Holder2) this.first).accept(this.second);
                break;
            default:
                // An unknown kind fails only when run is called, not when the runnable is built.
                throw new IllegalArgumentException("No work of kind " + this.kind);
        }
    }
}
