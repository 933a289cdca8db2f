/*
 * Single shared serializer for the serial name kotlin.ULong. deserialize wraps the long read
 * through the decoder in pX0, and serialize writes pX0's field a back through the encoder.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlin.jvm.internal.Intrinsics;

public final class ULongSerializer implements KSerializer {
    public static final ULongSerializer INSTANCE = new ULongSerializer();
    public static final X00 descriptor = Vh0.a("kotlin.ULong", tg0.a);

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        long value = decoder.r(descriptor).f();
        return new pX0(value);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // The cast runs before the encoder null check, so a non-pX0 value throws
        // ClassCastException first.
        long value = ((pX0) obj).a;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        encoder.k(descriptor).o(value);
    }
}
