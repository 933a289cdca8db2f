/*
 * Pairs a condition with an action and a slot for the scheduled check.
 */
package unnamed;

/**
 * Waits for a condition; the scheduled check clears the pending future and acts once the
 * condition is met.
 */
public abstract class PendingState {
    public interface Condition {
        boolean isMet();
    }

    public final Condition condition;
    /**
     * Typed Object, so whoever schedules the check chooses the future type.
     */
    public Object pendingFuture;

    public PendingState(Condition condition) {
        this.condition = condition;
    }

    public abstract void onConditionMet();
}
