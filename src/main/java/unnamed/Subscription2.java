/*
 * Interface with two operations: request takes a long count and cancel takes nothing;
 * implementations define their effect.
 */
package unnamed;

public interface Subscription2 {

    void request(long n);

    void cancel();
}
