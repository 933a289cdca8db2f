/*
 * Declares paired lock and unlock calls that return nothing and throw no checked exceptions.
 */
package unnamed;

public interface Lockable {
    void lock();

    void unlock();
}
