/*
 * Computes package data for a BuiltInsHolder's module and fqName, chosen by caseIndex. Case 0
 * returns the package fragments, case 1 whether the package is empty, and any other value builds
 * the package's member scope. The first two cases validate the module and resolve its lazy module
 * info. The scope case reads the holder's lazy values through its shared KProperty array.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.FunctionBase;
import kotlin.reflect.KProperty;

public final class PackageFragmentsLambda extends FunctionBase implements Provider {
    public final int caseIndex;
	public final BuiltInsHolder owner;
	public PackageFragmentsLambda(BuiltInsHolder owner, int caseIndex) {
		super(0);
        this.caseIndex = caseIndex;
		this.owner = owner;
	}
	@Override
	public final Object invoke() {
        switch (caseIndex) {
            case 0: {
                BuiltInsHolder holder = this.owner;
                ModuleContext module = holder.module;
                module.assertValid();
                return BaseChain.getPackageFragments((ModuleInfo) module.lazyModuleInfo.getValue(), holder.fqName);
            }

            case 1: {
                BuiltInsHolder holder = this.owner;
                ModuleContext module = holder.module;
                module.assertValid();
                return BaseChain.isPackageEmpty((ModuleInfo) module.lazyModuleInfo.getValue(), holder.fqName);
            }

            default: {
                BuiltInsHolder holder = this.owner;
                LazyValue4 packageScope = holder.packageScope;
                KProperty[] properties = BuiltInsHolder.properties;
                MemberScope scope;

                // A true Boolean from the packageScope lazy value, read through properties[1],
                // yields EmptyMemberScope and skips loading the fragments read through
                // properties[0].
                if (((Boolean) LazyValueDelegates.getValue(packageScope, properties[1])).booleanValue()) {
                    scope = EmptyMemberScope.INSTANCE;
                } else {
                    Iterable iterable = (Iterable) (List) LazyValueDelegates.getValue(holder.packageFragments, properties[0]);
                    java.util.ArrayList list = new java.util.ArrayList<>(CollectionUtils2.sizeOrDefault(iterable, 10));

                    // Each fragment contributes its pending result. A ModulePackageScope for the
                    // same module and fqName is then added to the list before the chained scope is
                    // built.
                    for (PendingResultProvider provider : (Iterable<PendingResultProvider>) iterable) {
                        list.add(provider.getPendingResult());
                    }

                    ModuleContext module;
                    FqName fqName;
                    java.util.ArrayList list1 = CollectionUtils.plusElement(list, new ModulePackageScope(module = holder.module, fqName = holder.fqName));
                    // The debug name embeds both keys, so each chained scope names its package and
                    // module.
                    scope = DialogUtils.createChained("package view scope for " + fqName + " in " + module.getName(), list1);
                }

                return scope;
            }
        }
	}
}
