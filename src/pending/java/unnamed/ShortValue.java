/*
 * Constant of Kotlin type Short, boxed from a primitive short. getType takes the Short type from
 * the module's built-ins.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ShortValue extends IntegerValueConstant {
    public ShortValue(short value) {
        super(Short.valueOf(value));
    }

    @Override
    public final KotlinType getType(ModuleDescriptor moduleDescriptor) {
        Intrinsics.checkNotNullParameter(moduleDescriptor, "module");
        KotlinBuiltIns builtIns = moduleDescriptor.getBuiltIns();
        builtIns.getClass();
        SimpleType shortType = builtIns.getPrimitiveKotlinType(PrimitiveType.SHORT);
        // A null type is reported to the built-ins with code 57, and the throw stops the method
        // from going on.
        if (shortType == null) {
            KotlinBuiltIns.$$$reportNull$$$0(57);
            throw null;
        }
        return shortType;
    }

    @Override
    public final String toString() {
        // The text uses the int value with a conversion suffix; for example, 5 becomes
        // "5.toShort()".
        return ((Number) value).intValue() + ".toShort()";
    }
}
