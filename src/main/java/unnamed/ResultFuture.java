/*
 * value is volatile, so any thread sees a completed result without taking the lock.
 */
package unnamed;

/**
 * A future's value cell: null while not done, FutureState.NULL_VALUE for a null result.
 */
public class ResultFuture {
    public volatile Object value;
    public final Object lock = new Object();
}
