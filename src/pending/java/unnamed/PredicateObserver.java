package unnamed;

/**
 * Emits true downstream as soon as any upstream item passes the predicate, and false if upstream
 * completes with none passing. The result goes either as onNext followed by onComplete or as
 * onSuccess, depending on mode. done stops all further signals once a result or error has been
 * sent.
 */
public final class PredicateObserver implements ItemObserver, Disposable2 {
   // mode 0 signals an ItemObserver, any other mode a ResultObserver
   public final int mode;
   public final Object actual;
   public final Predicate2 predicate;
   public Disposable2 s;
   public boolean done;

   public PredicateObserver(Object actual, Predicate2 predicate, int mode) {
      this.mode = mode;
      this.actual = actual;
      this.predicate = predicate;
   }

   @Override
   public final void onSubscribe(Disposable2 upstream) {
      // A second subscription is rejected by the validate helper, leaving the first in place.
      if(DisposableChecks.validate(this.s, upstream)) {
         this.s = upstream;
         if(this.mode == 0) {
            ((ItemObserver)this.actual).onSubscribe(this);
         } else {
            ((ResultObserver)this.actual).onSubscribe(this);
         }
      }

   }

   public final void dispose() {
      // Delegates to upstream, so it needs onSubscribe to have run first.
      this.s.dispose();
   }

   public final void onComplete() {
      if(!this.done) {
         this.done = true;
         Boolean result = Boolean.valueOf(false);
         if(this.mode == 0) {
            ItemObserver observer = (ItemObserver)this.actual;
            observer.onNext(result);
            observer.onComplete();
         } else {
            ((ResultObserver)this.actual).onSuccess(result);
         }
      }

   }

   public final void onError(Throwable error) {
      // An error after a result has been sent cannot go downstream, so it is passed to the global
      // reporter instead.
      if(this.done) {
         Exceptions2.reportError(error);
      } else {
         this.done = true;
         if(this.mode == 0) {
            ((ItemObserver)this.actual).onError(error);
         } else {
            ((ResultObserver)this.actual).onError(error);
         }
      }

   }

   public final void onNext(Object value) {
      if(!this.done) {
         boolean matches;
         try {
            matches = this.predicate.test(value);
         } catch (Throwable error) {
            // Fatal errors are rethrown; others cancel upstream and end the stream with that
            // error.
            CommonHelpers.rethrowIfFatal(error);
            this.s.dispose();
            this.onError(error);
            return;
         }

         if(matches) {
            // done is set before disposing, so items or signals that still arrive are ignored.
            this.done = true;
            this.s.dispose();
            Boolean result = Boolean.valueOf(true);
            if(this.mode == 0) {
               ItemObserver observer = (ItemObserver)this.actual;
               observer.onNext(result);
               observer.onComplete();
            } else {
               ((ResultObserver)this.actual).onSuccess(result);
            }
         }

      }
   }
}
