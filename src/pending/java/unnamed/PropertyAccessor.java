/*
 * Serves as the two-argument setter function of a mutable property: invoke fetches the setter from
 * the property's lazy holder, calls it with the receiver and new value, and returns Unit.
 * getCallable and getProperty both return the same wrapped property.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class PropertyAccessor extends PropertyBase implements PropertyFunction {
   public final MutableProperty property;

   public PropertyAccessor(MutableProperty property) {
      super();
      Intrinsics.checkNotNullParameter(property, "property");
      this.property = property;
   }

   @Override
   public final ReflectCallable getCallable() {
      return this.property;
   }

   @Override
   public final Object invoke(Object receiver, Object value) {
      ((PropertyAccessor) this.property.lazySetter.getValue()).call(receiver, value);
      return Unit.INSTANCE;
   }

   @Override
   public final ReflectProperty getProperty() {
      return this.property;
   }
}
