/*
 * Resolves the type of a constant by handing the module to valueProvider and returning the
 * descriptor it produces. The list of values is passed to ConstantBase.
 */
package unnamed;

import java.util.List;

public class ClassTypeResolver extends ConstantBase {
    public final ModuleTypeProvider valueProvider;

    public ClassTypeResolver(List values, ModuleTypeProvider valueProvider) {
        super(values);
        this.valueProvider = valueProvider;
    }

    @Override
    public final AbstractCallableDescriptor resolveType(ModuleDescriptor moduleDescriptor) {
        // A null module is rejected before the provider is called.
        Checks.paramNotNull(moduleDescriptor, "module");
        // The provider's result is cast to AbstractCallableDescriptor, so the provider must
        // produce one.
        AbstractCallableDescriptor abstractCallableDescriptor = (AbstractCallableDescriptor) this.valueProvider.invoke(moduleDescriptor);
        if (!BuiltIns.isSpecialType(abstractCallableDescriptor)) {
            // declaration() may return null, and the condition below allows for that.
            ClassType classTypeC = abstractCallableDescriptor.typeConstructor().declaration();
            if ((classTypeC == null || BuiltIns.primitiveTypeOf(classTypeC) == null) && !BuiltIns.isConstructedFrom(abstractCallableDescriptor, TypeIds.UNSIGNED_BYTE.id()) && !BuiltIns.isConstructedFrom(abstractCallableDescriptor, TypeIds.UNSIGNED_SHORT.id()) && !BuiltIns.isConstructedFrom(abstractCallableDescriptor, TypeIds.UNSIGNED_INT.id())) {
                BuiltIns.isConstructedFrom(abstractCallableDescriptor, TypeIds.UNSIGNED_LONG.id());
            }
        }
        return abstractCallableDescriptor;
    }
}
