/*
 * Attaches subscribers to a shared publish connection held in publisherRef. Each subscriber is
 * wrapped and receives onSubscribe first, then joins the current connection. A missing or disposed
 * connection is first replaced by a new one with bufferSize, installed by compare-and-set. Joining
 * appends the wrapper to the connection's subscriber array, which is copied on every write; a
 * terminated array sends the loop back to the shared reference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class PublishObservable implements PublisherSource {

    public final AtomicReference publisherRef;
    public final int bufferSize;

    public PublishObservable(AtomicReference publisherRef, int bufferSize) {
        this.publisherRef = publisherRef;
        this.bufferSize = bufferSize;
    }

    @Override
    public final void subscribe(Subscriber subscriber) {
        InnerSubscription publisherSubscription = new InnerSubscription(subscriber);
        // onSubscribe runs before the subscription joins any connection, which is why the later
        // check for a value of Long.MIN_VALUE is needed.
        subscriber.onSubscribe(publisherSubscription);

        while (true) {
            PublishConnection connection = (PublishConnection) this.publisherRef.get();
            // Replace a missing or disposed connection before joining it
            connect: {
                if (connection == null || connection.isDisposed()) {
                    PublishConnection newSubscriber = new PublishConnection(this.publisherRef, this.bufferSize);
                    AtomicReference subscriberRef = this.publisherRef;
                    // If another thread installed a different connection, continue rereads the
                    // reference and tries to join that one instead.
                    do {
                        if (subscriberRef.compareAndSet(connection, newSubscriber)) {
                            connection = newSubscriber;
                            break connect;
                        }
                    } while (subscriberRef.get() == connection);
                    continue;
                }
            }

            while (true) {
                AtomicReference subsRef = connection.subscribers;
                InnerSubscription[] subscribers = (InnerSubscription[]) subsRef.get();
                // A terminated connection takes no subscribers; breaking out rereads the shared
                // reference.
                if (subscribers == PublishConnection.TERMINATED) {
                    break;
                }

                int len = subscribers.length;
                // For example, two existing subscribers give a new array of three with this one at
                // index 2. A failed swap rebuilds the array from the current one.
                InnerSubscription[] newSubscribers = new InnerSubscription[len + 1];
                System.arraycopy(subscribers, 0, newSubscribers, 0, len);
                newSubscribers[len] = publisherSubscription;

                do {
                    if (subsRef.compareAndSet(subscribers, newSubscribers)) {
                        // If the value has become Long.MIN_VALUE by now, the subscription is taken
                        // out again instead of being linked to the connection.
                        if (publisherSubscription.get() == Long.MIN_VALUE) {
                            connection.remove(publisherSubscription);
                        } else {
                            publisherSubscription.parent = connection;
                        }

                        // drain runs whether the subscription was linked or removed.
                        connection.drain();
                        return;
                    }
                } while (subsRef.get() == subscribers);
            }
        }
    }
}
