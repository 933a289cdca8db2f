/*
 * Deferred action on a state target, chosen by the action code: 0 activates the target, 1
 * deactivates it, and any other value releases it.
 */
package unnamed;

public final class StateRunnable implements Runnable {
    public final int action;
    public final StateTarget target;


    public StateRunnable(EntryIndex target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
               target.setActive(true);
                return;
            case 1:
                target.setActive(false);
                return;
            default:
                target.release();
                return;
        }
    }
}
