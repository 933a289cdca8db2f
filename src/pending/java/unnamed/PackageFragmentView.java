/*
 * Wraps a package fragment for display. toString prints the fragment followed by the key set of
 * its lazily computed map, so calling it forces that map.
 */
package unnamed;

import java.util.Map;

public final class PackageFragmentView implements SharedFactoryHolder {
    public final ProviderOwner packageFragment;

    public PackageFragmentView(ProviderOwner providerOwner) {
        ParamChecks.notNull(providerOwner, "packageFragment");
        this.packageFragment = providerOwner;
    }

    @Override
    public final String toString() {
        ProviderOwner packageFragment = this.packageFragment;
        return packageFragment + ": " + ((Map) LazyValueDelegates.getValue(packageFragment.lazyMap, ProviderOwner.delegatedProperties[0])).keySet();
    }
}
