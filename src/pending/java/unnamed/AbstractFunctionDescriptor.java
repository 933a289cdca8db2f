/*
 * Describes a function from two abstract sources that subclasses supply: visibility and hidden
 * state are read from the container, the external and inline flags from the proto, and the
 * dispatch receiver and remaining flags are fixed.
 */
package unnamed;

public abstract class AbstractFunctionDescriptor extends AbstractDescriptor
implements CallableDescriptor, FunctionMember {
    public abstract ArchiveListener getProto();

    public abstract ContainerDescriptor getContainer();

    /**
     * Visibility and hidden state come from the container, not from the proto.
     */
    @Override
    public final DescriptorVisibility getVisibility() {
        return this.getContainer().visibility;
    }

    @Override
    public final Descriptor getDispatchReceiver() {
        // Functions described here never report a dispatch receiver.
        return null;
    }

    @Override
    public final boolean isExternal() {
        // getProto must return a FunctionProtoData here, or the cast throws ClassCastException;
        // isInline relies on the same cast.
        return ((FunctionProtoData) this.getProto()).external;
    }

    /**
     * isInfix, isOperator and isSuspend always return false, whatever the proto holds.
     */
    @Override
    public final boolean isInfix() {
        this.getProto();
        return false;
    }

    @Override
    public final boolean isInline() {
        return ((FunctionProtoData) this.getProto()).inline;
    }

    @Override
    public final boolean isOperator() {
        this.getProto();
        return false;
    }

    @Override
    public final boolean isSuspend() {
        this.getProto();
        return false;
    }

    @Override
    public final boolean isHidden() {
        return this.getContainer().isHidden();
    }
}
