/*
 * One-argument function whose kind picks what it renders through the shared TypeRenderer. Kind 0
 * turns a type projection into a label, kind 1 renders a constant, and any other kind renders a
 * type directly. Each branch casts the input to the type it expects, so pairing a kind with the
 * wrong input throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.internal.FunctionBase;

public final class TypeLabelMapper extends FunctionBase implements UnaryFunction {
   public final int kind;
   public final TypeRenderer renderer;

   public TypeLabelMapper(TypeRenderer renderer, int kind) {
      super(1);
      this.kind = kind;
      this.renderer = renderer;
   }

   @Override
   public final Object invoke(Object input) {
      TypeRenderer typeRenderer;
      Object result;
      switch(this.kind) {
      case 0:
         TypeWrapper projection = (TypeWrapper)input;
         LightClassUtils.checkNotNullArgument(projection, "it");
         String label;
         // A wildcard projection renders as a bare "*" without its type. Otherwise the type is
         // rendered and, unless getNumber() is 1, prefixed with the formatted kind and a space.
         if (projection.isWildcard()) {
            label = "*";
         } else {
            AbstractCallableDescriptor type = projection.getType();
            LightClassUtils.checkNotNullValue(type, "it.type");
            String rendered = this.renderer.renderType(type);
            if (projection.getNumber() == 1) {
               label = rendered;
            } else {
               StringBuilder builder = new StringBuilder();
               builder.append(LogFormat.formatKind(projection.getNumber()));
               builder.append(' ');
               builder.append(rendered);
               label = builder.toString();
            }
         }
         result = label;
         break;
      case 1:
         ConstantBase constant = (ConstantBase)input;
         LightClassUtils.checkNotNullArgument(constant, "it");
         typeRenderer = this.renderer;
         result = typeRenderer.renderConstant(constant);
         break;
      default:
         AbstractCallableDescriptor descriptor = (AbstractCallableDescriptor)input;
         LightClassUtils.checkNotNullValue(descriptor, "it");
         typeRenderer = this.renderer;
         result = typeRenderer.renderType(descriptor);
      }

      return result;
   }
}
