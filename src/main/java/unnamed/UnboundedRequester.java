/*
 * Singleton consumer that asks a Subscription2 for an unbounded number of items by requesting
 * Long.MAX_VALUE.
 */
package unnamed;

public enum UnboundedRequester implements ValueConsumer {
    INSTANCE;

    @Override
    public final void accept(Object obj) {
        ((Subscription2) obj).request(Long.MAX_VALUE);
    }
}
