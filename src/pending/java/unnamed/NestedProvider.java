/*
 * Builds a new result from owner.b on each invoke: kind 0 passes the uN0.j and uN0.k entries, in
 * that order, to Oq.f0, and any other kind passes uN0.i to Oq.h0.
 */
package unnamed;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NestedProvider extends Lambda implements Function0 {
   public final int kind;
   public final sP0 owner;

   public NestedProvider(sP0 owner, int kind) {
      super(0);
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         oN0[] entries = new oN0[2];
         sP0 owner = this.owner;
         entries[0] = uN0.j(owner.b);
         entries[1] = uN0.k(owner.b);
         return Oq.f0(entries);
      default:
         return Oq.h0(uN0.i(this.owner.b));
      }
   }
}
