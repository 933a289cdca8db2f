/*
 * Wraps a downstream subscriber and runs side-effect callbacks around each signal: onNextConsumer
 * before each item, onErrorConsumer or onCompleteAction before the matching terminal signal, and
 * onAfterTerminateAction after it. A failing onNext or onComplete callback is handed to fail
 * instead of the signal going through. In fused mode, items are pulled through poll, which applies
 * the same callbacks to each item it returns.
 */
package unnamed;

public final class DoOnEachSubscriber extends FuseableConditionalSubscriberBase {
   public final Consumer onNextConsumer;
   public final Consumer onErrorConsumer;
   public final Action onCompleteAction;
   public final Action onAfterTerminateAction;

   public DoOnEachSubscriber(DownstreamSubscriber actual, Consumer onNextConsumer, Consumer onErrorConsumer, Action onCompleteAction, Action onAfterTerminateAction) {
      super(actual);
      this.onNextConsumer = onNextConsumer;
      this.onErrorConsumer = onErrorConsumer;
      this.onCompleteAction = onCompleteAction;
      this.onAfterTerminateAction = onAfterTerminateAction;
   }

   @Override
   public final void onNext(Object t) {
      if (!this.done) {
         // When fused (nonzero sourceMode), downstream is only signalled with null and pulls the
         // item itself through poll, where the consumer runs.
         if (this.sourceMode != 0) {
            this.downstream.onNext(null);
         } else {
            try {
               this.onNextConsumer.accept(t);
            } catch (Throwable ex) {
               this.fail(ex);
               return;
            }

            this.downstream.onNext(t);
         }
      }
   }

   @Override
   public final void onError(Throwable t) {
      ConditionalDownstream downstream = this.downstream;
      // An error arriving after termination goes to Exceptions2.onError instead of downstream.
      if (this.done) {
         Exceptions2.onError(t);
      } else {
         this.done = true;

         notifyDownstream: {
            // If the error callback throws, downstream receives a CompositeException holding both
            // the original error and the callback's error.
            try {
               this.onErrorConsumer.accept(t);
            } catch (Throwable ex) {
               Exceptions.throwIfFatal(ex);
               downstream.onError(new CompositeException(t, ex));
               break notifyDownstream;
            }

            downstream.onError(t);
         }

         // Runs only after downstream has been notified; its failure can no longer reach
         // downstream, so it is routed to Exceptions2.onError.
         try {
            this.onAfterTerminateAction.run();
         } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            Exceptions2.onError(ex);
         }

      }
   }

   @Override
   public final void onComplete() {
      if (!this.done) {
         try {
            this.onCompleteAction.run();
         } catch (Throwable ex) {
            this.fail(ex);
            return;
         }

         // done is set only after onCompleteAction succeeds, so a throwing action ends the stream
         // through fail instead of a completion.
         this.done = true;
         this.downstream.onComplete();

         try {
            this.onAfterTerminateAction.run();
         } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            Exceptions2.onError(ex);
         }

      }
   }

   @Override
   public final Object poll() throws Throwable {
      Consumer errorConsumer = this.onErrorConsumer;
      Object t;
      try {
         // A queue failure is passed to onErrorConsumer and rethrown; if the consumer itself
         // throws, both errors are combined.
         t = this.queue.poll();
      } catch (Throwable ex) {
         Exceptions.throwIfFatal(ex);
         try {
            errorConsumer.accept(ex);
         } catch (Throwable consumerEx) {
            throw new CompositeException(ex, consumerEx);
         }
         ErrorType errorType = Errors.DEFAULT;
         if (ex instanceof Exception) {
            throw (Exception) ex;
         }
         throw ex;
      }

      Action afterTerminate = this.onAfterTerminateAction;
      // Each polled item runs onNextConsumer and then onAfterTerminateAction. If the consumer
      // fails, onErrorConsumer runs, the error is rethrown, and afterTerminate still runs through
      // finally.
      if (t != null) {
         try {
            this.onNextConsumer.accept(t);
         } catch (Throwable ex) {
            try {
               Exceptions.throwIfFatal(ex);
               try {
                  errorConsumer.accept(ex);
               } catch (Throwable consumerEx) {
                  throw new CompositeException(ex, consumerEx);
               }
               ErrorType errorType = Errors.DEFAULT;
               if (ex instanceof Exception) {
                  throw (Exception) ex;
               }
               throw ex;
            } finally {
               afterTerminate.run();
            }
         }

         afterTerminate.run();
      } else if (this.sourceMode == 1) {
         // In sourceMode 1, a null poll result is treated as completion, so the complete and
         // after-terminate actions run here.
         this.onCompleteAction.run();
         afterTerminate.run();
      }

      return t;
   }

   @Override
   public final boolean tryOnNext(Object t) {
      // Returns whether downstream accepted the item; returns false when already terminated or
      // when the consumer fails.
      if (this.done) {
         return false;
      } else {
         try {
            this.onNextConsumer.accept(t);
         } catch (Throwable ex) {
            this.fail(ex);
            return false;
         }

         return this.downstream.tryOnNext(t);
      }
   }
}
