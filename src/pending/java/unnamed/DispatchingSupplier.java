/*
 * Supplies a value chosen by kind. Case 0 calls AppPrefs.aggregateErrors with a message naming a
 * type parameter and with its upper bounds. Case 1 collects a set over all type parameters of a
 * scope. Any other kind returns the target as a list.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class DispatchingSupplier implements Provider {
    public final Object target;
    public final int kind;

    public DispatchingSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                final DeferredAction action = (DeferredAction) this.target;
                final BuiltInClassId name = (BuiltInClassId) action.second;
                return AppPrefs.aggregateErrors("Scope for type parameter " + name.getName(), ((UpperBoundsSource) action.first).getUpperBounds());
            }
            case 1: {
                final TypeScope scope = (TypeScope) this.target;
                scope.getClass();
                // A HashSet, so a value returned by both lookups, or for several names, appears
                // once.
                final Collection collection = new HashSet();
                for (final BuiltInClassId name : (Set<BuiltInClassId>) scope.owner.typeParameters.invoke()) {
                    if (name != null) {
                        collection.addAll((Collection) scope.first.invoke(name));
                        collection.addAll((Collection) scope.second.invoke(name));
                    } else {
                        // A null type-parameter name is reported with code 5, and then throw null
                        // raises a NullPointerException.
                        TypeScope.reportNull(5);
                        throw null;
                    }
                }
                return collection;
            }
            default: {
                final List list = (List) this.target;
                return list;
            }
        }
    }
}
