/*
 * Checks function descriptors against the shared SPECIAL_NAMES set before any descriptor mapping,
 * so ClassUtils.mapDescriptor runs only for names in that set.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SpecialBuiltinUtilsKt extends SpecialBuiltinsBase {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Returns null unless the name is in SPECIAL_NAMES; otherwise returns whatever mapDescriptor
     * yields with DESCRIPTOR_CHECK.
     */
    public static final FunctionDescriptor findBuiltinOverride(FunctionDescriptor functionDescriptor) {
        // A null descriptor throws here, before its name is read.
        Intrinsics.checkNotNullParameter(functionDescriptor, "functionDescriptor");
        DeclarationName name = ((DeclarationDescriptor) functionDescriptor).getName();
        if (!isSpecialName(name)) {
            return null;
        }
        return (FunctionDescriptor) ClassUtils.mapDescriptor(functionDescriptor, MappingFunction.DESCRIPTOR_CHECK);
    }

    /**
     * Membership uses the set's contains, so it relies on DeclarationName equality.
     */
    public static boolean isSpecialName(DeclarationName tm) {
        Intrinsics.checkNotNullParameter(tm, "<this>");
        return SpecialBuiltinsBase.SPECIAL_NAMES.contains(tm);
    }
}
