/*
 * Wraps a kotlinx KSerializer so that null values can be written and read: non-null values go
 * through the wrapped serializer, and null uses a separate encoder call. Its descriptor is built
 * once from the wrapped one, and equality and hashing depend only on the wrapped serializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlin.jvm.internal.Intrinsics;

public final class NullableSerializer implements KSerializer {
    public final KSerializer serializer;
    public final kL0 descriptor;


    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // Returns null without using the wrapped serializer whenever decoder.k() is false.
        return decoder.k() ? decoder.h(this.serializer) : null;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        if (value != null) {
            encoder.l(this.serializer, value);
        } else {
            encoder.d();
        }

    }


    @Override
    public final SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final int hashCode() {
        // Matches equals: two wrappers of equal serializers compare equal and share a hash.
        return this.serializer.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && NullableSerializer.class == other.getClass()) {
            NullableSerializer otherSerializer = (NullableSerializer) other;
            if (!Intrinsics.areEqual(this.serializer, otherSerializer.serializer)) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    public NullableSerializer(KSerializer serializer) {
        // A null serializer fails here, before the descriptor is built from it.
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        this.serializer = serializer;
        this.descriptor = new kL0(serializer.getDescriptor());
    }



}
