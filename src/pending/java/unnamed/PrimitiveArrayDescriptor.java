/*
 * Describes an array of a primitive type by reusing the element's descriptor and naming itself
 * after it with Array appended. For example, an element named kotlin.Int gives kotlin.IntArray.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.jvm.internal.Intrinsics;

public final class PrimitiveArrayDescriptor extends SerialDescriptorBase {
    public final String serialName;

    public PrimitiveArrayDescriptor(SerialDescriptor primitive) {
        super(primitive);
        // The null check runs after the super call, so the base constructor has already received
        // the argument.
        Intrinsics.checkNotNullParameter(primitive, "primitive");
        serialName = primitive.getSerialName() + "Array";
    }

    @Override
    public final String getSerialName() {
        return serialName;
    }
}
