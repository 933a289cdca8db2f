/*
 * A non-reentrant try-lock on a Lockable's lockState, guarded by the target's own monitor. tryLock
 * claims only a state of 0 by writing -1, and unlock resets it to 0 whoever calls.
 */
package unnamed;

public final class MonitorLock extends BigEndianUtil {
    @Override
    public final boolean tryLock(Lockable target) {
        synchronized (target) {
            if (target.lockState != 0) {
                return false;
            }
            target.lockState = -1;
            return true;
        }
    }

    @Override
    public final void unlock(Lockable target) {
        synchronized (target) {
            target.lockState = 0;
        }
    }
}
