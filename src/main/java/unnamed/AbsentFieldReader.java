/*
 * Holds a SerialBitSet built from the given serialization descriptor and from a two-argument
 * function reference to readIfAbsent bound to this instance, plus a mutable readFlag. The
 * constructor rejects a null descriptor.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.jvm.internal.Intrinsics;

public final class AbsentFieldReader {

    public final SerialBitSet readerDelegate;

    public boolean readFlag;

    public AbsentFieldReader(final SerialDescriptor serialDescriptor) {
        Intrinsics.checkNotNullParameter(serialDescriptor, "descriptor");
        this.readerDelegate = new SerialBitSet(serialDescriptor, new FunctionReferenceAdapter(2, this, AbsentFieldReader.class, "readIfAbsent", "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z", 0, 3));
    }
}
