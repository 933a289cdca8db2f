/*
 * PackageFragment whose overrides ignore their arguments: it has no dispatch receiver, is never
 * suspend, records no overridden descriptors, and initialize, copy and copyWithOwner all return
 * this same instance.
 */
package unnamed;

import java.util.Collection;

public final class PlaceholderDescriptor
        extends PackageFragment {
    public PlaceholderDescriptor(int kind, Annotations annotations, DeclarationDescriptor containingDeclaration, FunctionDescriptor original, BuiltInClassId source, SharedFactoryHolder value) {
        super(kind, annotations, containingDeclaration, original, source, value);
    }

    @Override
    public final Object getDispatchReceiver(DataKey key) {
        return null;
    }

    @Override
    public final PackageFragment initialize(DeclarationDescriptor newOwner, int modality, MemberVisibility visibility) {
        return this;
    }

    @Override
    public final OriginalDescriptor getOriginal() {
        final PlaceholderDescriptor function = this;
        // A new MultiTypeWrapper is made per call, so two calls return distinct objects that
        // differ by identity.
        return new MultiTypeWrapper(27, function);
    }

    @Override
    public final boolean isSuspend() {
        return false;
    }

    @Override
    public final void setOverriddenDescriptors(Collection overriddenDescriptors) {
        // Nothing is recorded for a placeholder.
    }

    @Override
    public final CopyableFunction copy(int kind, Annotations annotations, DeclarationDescriptor newOwner, FunctionDescriptor original, BuiltInClassId source, SharedFactoryHolder value) {
        return this;
    }

    @Override
    public final CallableMember copyWithOwner(DeclarationDescriptor newOwner, int modality, MemberVisibility visibility) {
        // initialize only returns this, so the owner, modality and visibility are discarded.
        initialize(newOwner, modality, visibility);
        return this;
    }
}
