/*
 * Recognizes the descriptors of the four unsigned inline serializers, which are stored once in a
 * static set when the class loads.
 */
package unnamed;

import java.util.Set;

import kotlinx.serialization.descriptors.SerialDescriptor;

public abstract class InlineDescriptors {
    public static final Set inlineDescriptors;

    public static final boolean isInlineDescriptor(final SerialDescriptor serialDescriptor) {
        NullChecks.requireNotNull(serialDescriptor, "<this>");
        // Both tests must pass: an inline descriptor that is not one of the stored instances
        // returns false.
        return serialDescriptor.isInline() && InlineDescriptors.inlineDescriptors.contains(serialDescriptor);
    }

    static {
        inlineDescriptors = ArrayHelpers.toSet(new SerialDescriptor[]{InlineUIntSerializer.descriptor, InlineULongSerializer.descriptor, InlineUByteSerializer.descriptor, InlineUShortSerializer.descriptor});
    }
}
