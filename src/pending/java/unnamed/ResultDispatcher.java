/*
 * On each d call, wraps the subscriber in an event object and passes it to the inherited
 * observer's onNext; which wrapper is built depends on the constructor that ran. Mode 0 builds a
 * ResponseEvent from the stored publisher with limit Integer.MAX_VALUE. Mode 1 gets an executor
 * from the ExecutorProvider and builds tL for ErrorEvent subscribers or ResultEvent for any other,
 * passing the caller's limit. retry is false in both modes.
 */
package unnamed;

public final class ResultDispatcher extends J {

    public final Object source;

    public final boolean retry;
    public final int limit;

    public final int mode;

    public ResultDispatcher(Observer2 observer, DO publisher) {
        super(observer);
        mode = 0;
        retry = false;
        // The publisher form has no caller-set limit, so the largest int is passed on.
        limit = Integer.MAX_VALUE;
        this.source = publisher;
    }

    public ResultDispatcher(Observer2 observer, ExecutorProvider subject, int limit) {
        super(observer);
        mode = 1;
        retry = false;
        this.limit = limit;
        this.source = subject;
    }

    @Override
    public final void d(iR0 subscriber) {
        switch (this.mode) {
            case 0:
                DO observable =

                         (DO) this.source;
                ResponseEvent compositeSingleObserver =
                        new ResponseEvent(this.limit, observable, subscriber, this.retry);
                observer.onNext(compositeSingleObserver);
                return;
            default:
                NanoTimedExecutor publisherExecutor =

                        ((ExecutorProvider) this.source).get();
                // An ErrorEvent subscriber gets tL, cast to ErrorEvent; every other subscriber
                // gets ResultEvent.
                if (subscriber instanceof ErrorEvent) {
                    this.observer.onNext(

                            new tL((ErrorEvent) subscriber, publisherExecutor, this.retry, this.limit));
                    return;
                }
                this.observer.onNext(
                        new ResultEvent(subscriber, publisherExecutor, this.retry, this.limit));
                return;
        }
    }
}
