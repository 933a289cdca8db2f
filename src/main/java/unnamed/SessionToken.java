package unnamed;

/**
 * A session whose errors go to its delegate.
 */
public final class SessionToken {
    public interface Delegate {
        void onAlarmError(AlarmConditionError error);
    }

    public final Delegate delegate;

    public SessionToken(Delegate delegate) {
        this.delegate = delegate;
    }
}
