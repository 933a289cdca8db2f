/*
 * Calls a reflected method, using the first argument as the receiver and the remaining arguments
 * as the method's parameters.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ReflectiveMethodCaller extends FunctionBase3 {
   @Override
   public final Object call(Object[] args) throws IllegalAccessException, InvocationTargetException {
      Intrinsics.checkNotNullParameter(args, "args");
      D30.i(this, args);
      // An empty args array throws ArrayIndexOutOfBoundsException here.
      Object receiver = args[0];
      Object[] rest;
      // With only a receiver, for example an args array of length 1, the method is called with no
      // parameters.
      if (args.length <= 1) {
         rest = new Object[0];
      } else {
         // For args [r, a, b] this yields [a, b].
         rest = ArrayUtils.copyRange(1, args, args.length);
      }

      return this.method.invoke(receiver, Arrays.copyOf(rest, rest.length));
   }

   public ReflectiveMethodCaller(Method method, List list) {
      super(method, list);
   }
}
