/*
 * Pairs a fixed error delegate with a picker that can be replaced.
 */
package unnamed;

/**
 * A session whose errors go to its delegate.
 */
public final class SessionToken {
    public interface Delegate {
        void onAlarmError(AlarmConditionError error);
    }

    public final Delegate delegate;
    /** The picker the waiting streams are taken up with; null while the channel is idle. */
    public volatile Object picker;

    public SessionToken(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Replaces the picker outright; because the field is volatile, the new value is visible to
     * readers on other threads.
     */
    public void refresh(Object picker) {
        this.picker = picker;
    }
}
