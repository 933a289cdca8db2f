/*
 * Applies mapper to each value before passing it to downstream a, both for values pushed through
 * onNext and for values pulled from queue c by poll().
 */
package unnamed;

public final class MapSubscriber extends Lg {
   public final DO mapper;

   public MapSubscriber(iR0 downstream, DO mapper) {
      super(downstream);
      this.mapper = mapper;
   }

   @Override
   public final void onNext(Object value) {
      // Values that arrive once d is set are ignored.
      if (!this.d) {
         // in fused mode the values are pulled through poll()
         if (this.e != 0) {
            this.a.onNext((Object)null);
         } else {
            Object mapped;
            // A Throwable from mapper or from the k10.C null check cancels upstream b and goes to
            // onError, so nothing is forwarded for that value.
            try {
               mapped = this.mapper.apply(value);
               k10.C(mapped, "The mapper function returned a null value.");
            } catch (Throwable error) {
               Ci0.E(error);
               this.b.cancel();
               this.onError(error);
               return;
            }

            this.a.onNext(mapped);
         }
      }
   }

   @Override
   public final Object poll() {
      // Unlike onNext, mapper errors here reach the caller of poll().
      Object value = this.c.poll();
      if (value != null) {
         value = this.mapper.apply(value);
         k10.C(value, "The mapper function returned a null value.");
         return value;
      } else {
         return null;
      }
   }
}
