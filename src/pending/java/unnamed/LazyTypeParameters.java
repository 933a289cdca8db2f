/*
 * Callback whose result is chosen by the kind fixed at construction. Kind 0 returns ClassLookups'
 * lookup for the owner. Kind 1 returns a new list of descriptors for each type parameter of the
 * owner's source class. Any other kind returns null after an optional check.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;

public final class LazyTypeParameters extends LazyBase implements Callback {
    public final int kind;
    public final ClassContext owner;

    public LazyTypeParameters(ClassContext classContext, int i) {
        super(0);
        this.kind = i;
        this.owner = classContext;
    }

    @Override
    public final Object invoke() {
        Object obj;
        switch (this.kind) {
            case 0:
                obj = ClassLookups.lookupFor(owner);
                break;
            case 1:
                ClassContext classContext = owner;
                ArrayList typeParameters = classContext.sourceClass.getTypeParameters();
                ArrayList arrayList =
                        new ArrayList(CollectionUtils.sizeOrDefault(typeParameters, 10));
                for (TypeParameter typeParameter : (ArrayList<TypeParameter>) typeParameters) {
                    // Results follow the source order of the type parameters. If any parameter
                    // fails to resolve, the whole call ends in an AssertionError instead of
                    // returning a partial list.
                    CallableDescriptor resolved = ((TypeParameterResolver) classContext.resolverContext.typeParameterResolver).resolve(typeParameter);
                    if (resolved != null) {
                        arrayList.add(resolved);
                    } else {
                        throw new AssertionError(
                                "Parameter " + typeParameter + " surely belongs to class " + classContext.sourceClass + ", so it must be resolved");
                    }
                }
                obj = arrayList;
                break;
            default:
                // Only when find returns non-null, a null resolverCache throws
                // NullPointerException here; this branch returns null in every case.
                if (ClassQueries.find(owner) != null) {
                    Objects.requireNonNull(((ProviderHolder) owner.components.value).resolverCache);
                }
                obj = null;
        }
        return obj;
    }
}
