/*
 * Plugin-generated serial descriptor that reports itself as inline. Its equality rests on the
 * serial name, the descriptor arrays from j, the element count, and each element's serial name and
 * f() result.
 */
package unnamed;

import java.util.Arrays;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class InlineSerialDescriptor extends PluginGeneratedSerialDescriptor
{
    public final boolean inlineFlag = true;

    public InlineSerialDescriptor(final String s, final PluginSerializer pluginSerializer) {
        super(s, pluginSerializer, 1);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Only other InlineSerialDescriptor instances can be equal; a plain plugin descriptor with
        // the same name is not.
        if (!(o instanceof InlineSerialDescriptor)) {
            return false;
        }
        final SerialDescriptor serialDescriptor = (SerialDescriptor)o;
        if (!Checks.areEqual(this.a, serialDescriptor.getSerialName())) {
            return false;
        }
        final InlineSerialDescriptor inlineSerialDescriptor = (InlineSerialDescriptor)o;
        if (!inlineSerialDescriptor.inlineFlag) {
            return false;
        }
        if (!Arrays.equals((SerialDescriptor[])this.j.getValue(), (SerialDescriptor[])inlineSerialDescriptor.j.getValue())) {
            return false;
        }
        final int c = serialDescriptor.getElementsCount();
        final int c2 = this.c;
        if (c2 != c) {
            return false;
        }
        // Compares elements pairwise by index once the counts match; for example, two descriptors
        // with 2 elements each must agree at both positions.
        for (int i = 0; i < c2; ++i) {
            if (!Checks.areEqual(this.getElementDescriptor(i).getSerialName(), serialDescriptor.getElementDescriptor(i).getSerialName())
                    || !Checks.areEqual(this.getElementDescriptor(i).f(), serialDescriptor.getElementDescriptor(i).f())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Derived only from the parent hash, scaled by 31.
        return super.hashCode() * 31;
    }

    @Override
    public final boolean isInline() {
        return this.inlineFlag;
    }
}
