/*
 * Creates objects by calling the wrapped Constructor reflectively after checking the arguments
 * against this signature. Mode 0 passes the arguments with one extra trailing slot, and every
 * other mode passes an unchanged copy of them. Reflection exceptions from newInstance reach the
 * caller.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;

public final class ConstructorInvoker extends MemberSignature2 {
   public final int mode;

   public ConstructorInvoker(Member member, Type returnType, Class inlineClass, Type[] parameterTypes, int mode) {
      super(member, returnType, inlineClass, parameterTypes);
      this.mode = mode;
   }

   @Override
   public final Object call(Object[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException {
      switch (this.mode) {
         case 0:
            KotlinChecks.checkNotNullParameter(args, "args");
            KotlinChecks.validateArgs(this, args);
            // With mode 0, a constructor that takes n arguments from the caller must declare n + 1
            // parameters.
            Constructor constructor = (Constructor) this.member;
            // The arguments are passed on with one extra trailing null.
            ArgsBuilder argsBuilder = new ArgsBuilder(2);
            argsBuilder.addAll(args);
            argsBuilder.add(null);
            ArrayList items = argsBuilder.items;
            return constructor.newInstance(items.toArray(new Object[items.size()]));
         default:
            KotlinChecks.checkNotNullParameter(args, "args");
            KotlinChecks.validateArgs(this, args);
            return ((Constructor) this.member).newInstance(Arrays.copyOf(args, args.length));
      }
   }
}
