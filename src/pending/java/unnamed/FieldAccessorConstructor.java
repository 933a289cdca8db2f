/*
 * Callable reference to the FieldAccessor constructor. It reports the name <init>, FieldAccessor's
 * owner, and the JVM signature that takes a Field and returns void, and invoke builds the object.
 */
package unnamed;

import java.lang.reflect.Field;

public final class FieldAccessorConstructor extends FunctionBase2 implements UnaryFunction {
    public static final FieldAccessorConstructor INSTANCE = new FieldAccessorConstructor(1);

    @Override // unnamed.FunctionBase2
    public final String getName() {
        return "<init>";
    }

    @Override // unnamed.FunctionBase2
    public final Owner getOwner() {
        return ProviderLoader.provider.ownerOf(FieldAccessor.class);
    }

    @Override // unnamed.FunctionBase2
    public final String getSignature() {
        return "<init>(Ljava/lang/reflect/Field;)V";
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object obj) {
        Field field = (Field) obj;
        Checks.checkNotNull(field, "");
        return new FieldAccessor(field);
    }

    public FieldAccessorConstructor(int i) {
        super(i);
    }
}
