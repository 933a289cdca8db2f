/*
 * Provider that returns the result of one of 30 static no-argument methods in the com.braze and
 * bo.app packages, chosen by the index fixed at construction.
 */
package unnamed;

public final class ValueSupplierDispatcher implements Provider {
   /**
    * Each value from 0 to 28 selects its own method; any other value, negative ones included,
    * reaches the default case.
    */
   public final int index;

   public ValueSupplierDispatcher(int index) {
      this.index = index;
   }

   @Override
   public final Object invoke() {
      // The chosen method runs on each call to invoke, and nothing is cached here.
      switch (this.index) {
         case 0:
            return bo.app.fa.m();
         case 1:
            return com.braze.support.g.c();
         case 2:
            return com.braze.support.g.b();
         case 3:
            return bo.app.ga.a();
         case 4:
            return bo.app.gc.P();
         case 5:
            return bo.app.gc.N();
         case 6:
            return bo.app.gc.b();
         case 7:
            return bo.app.gc.c();
         case 8:
            return bo.app.gc.g();
         case 9:
            return bo.app.gc.v();
         case 10:
            return bo.app.gc.O();
         case 11:
            return bo.app.gc.M();
         case 12:
            return bo.app.gd.a();
         case 13:
            return bo.app.h1.d();
         case 14:
            return bo.app.h1.b();
         case 15:
            return bo.app.ha.b();
         case 16:
            return com.braze.support.i.a();
         case 17:
            return bo.app.ic.b();
         case 18:
            return com.braze.support.j.b();
         case 19:
            return bo.app.j1.a();
         case 20:
            return bo.app.j3.a();
         case 21:
            return bo.app.j3.b();
         case 22:
            return bo.app.j4.a();
         case 23:
            return bo.app.jb.j();
         case 24:
            return bo.app.jb.e();
         case 25:
            return bo.app.jb.f();
         case 26:
            return bo.app.jb.d();
         case 27:
            return bo.app.jb.h();
         case 28:
            return bo.app.jb.b();
         // Reached for any index outside 0 to 28.
         default:
            return bo.app.k1.a();
      }
   }
}
