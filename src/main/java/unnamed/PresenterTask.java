/*
 * Pairs presentation arguments with a holder whose presenter can be set later.
 */
package unnamed;

/**
 * Arguments waiting to be presented by the presenter its holder keeps.
 */
public final class PresenterTask {
    public static final class Holder {
        /**
         * Not final, so every task that shares a holder sees a core assigned after the task was
         * made.
         */
        public PresenterCore core;
    }

    public final Holder holder;
    public final Object args;

    public PresenterTask(Holder holder, Object args) {
        this.holder = holder;
        this.args = args;
    }
}
