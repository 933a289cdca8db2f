/*
 * A two-method interface; implementations decide what taking the lock means.
 */
package unnamed;

/**
 * Taking and giving back a lock.
 */
public interface tN0 {
    void lock();

    void unlock();
}
