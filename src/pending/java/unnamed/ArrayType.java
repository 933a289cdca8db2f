/*
 * StringValue subtype that wraps a required element type, itself a StringValue, and rejects null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ArrayType extends StringValue {
    public final StringValue elementType;

    public ArrayType(StringValue elementType) {
        Intrinsics.checkNotNullParameter(elementType, "elementType");
        this.elementType = elementType;
    }
}
