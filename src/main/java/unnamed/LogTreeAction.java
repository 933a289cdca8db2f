/*
 * An RxJava Action that clears the target FileLogTree's writeDisposable and logs its kind. The
 * target has to be a FileLogTree or the cast throws.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Action;

/**
 * Runs when the periodic log-file writes of a FileLogTree end: the tree no longer holds their
 * subscription.
 */
public final class LogTreeAction implements Action {
    public final int kind;
    public final Object target;

    public LogTreeAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        FileLogTree tree = (FileLogTree) this.target;
        tree.writeDisposable = null;
        Logger2.debug("Log file writing stopped (%d)", this.kind);
    }
}
