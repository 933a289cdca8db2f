/*
 * A zero-argument function whose result depends on the variant fixed at construction, each
 * computed from the shared ProviderOwner. Variant 0 returns compact applied to an empty list.
 * Variant 1 maps binary class names to themselves or to a facade class name. Any other variant
 * returns an empty list whose capacity comes from CallOrigin.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.FunctionBase;

public final class LazyProviderSupplier extends FunctionBase implements ValueFactory {
    public final int variant;
    public final ProviderOwner owner;

    public LazyProviderSupplier(ProviderOwner providerOwner,
                                int i) {
        super(0);
        this.variant = i;
        this.owner = providerOwner;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                ProviderOwner providerOwner = this.owner;
                PackageLookup packageLookup =
                        ((DescriptorComponents) providerOwner.resolverContext.components).packageLookup;
                // The result of get() is discarded, so only its side effects count. getClass() on
                // packageLookup throws NullPointerException if the lookup is null.
                providerOwner.nameValue.get();
                packageLookup.getClass();
                return CollectionHelpers.compact(new ArrayList<>());
            }
            case 1: {
                ProviderOwner providerOwner2 = this.owner;
                HashMap hashMap = new HashMap();
                // Reads the binaryClasses map through its lazy delegate, using the first entry of
                // properties.
                Set<Map.Entry> entrySet =
                        ((Map) LazyValueDelegates.getValue(providerOwner2.binaryClasses,
                                ProviderOwner.properties[0])).entrySet();
                for (Map.Entry entry : entrySet) {
                    String str = (String) entry.getKey();
                    ResourceKey value = (ResourceKey) entry.getValue();
                    BinaryClassName className = BinaryClassName.of(str);
                    ClassHeader header = value.header;
                    // A kind with ordinal 2 maps a class name to itself. A kind with ordinal 5
                    // maps it to the name in header.extraData, but only when the kind is
                    // MULTIFILE_CLASS_PART and that name is non-null. Every other kind is left out
                    // of the map.
                    int ordinal = ((MetadataKind) header.kind).ordinal();
                    if (ordinal != 2) {
                        if (ordinal != 5) {
                            continue;
                        }
                        MetadataKind metadataKind =
                                MetadataKind.MULTIFILE_CLASS_PART;
                        String facadeName;
                        if ((MetadataKind) header.kind == metadataKind) {
                            facadeName = (String) header.extraData;
                        } else {
                            facadeName =
                                    null;
                        }

                        if (facadeName == null) {
                            continue;
                        }
                        hashMap.put(className, BinaryClassName.of(facadeName));
                        continue;
                    }
                    hashMap.put(className, className);
                }

                return hashMap;
            }
            default: {
                // Every variant other than 0 and 1 lands here. The returned list is empty, and its
                // initial capacity comes from sizeOrDefault on CallOrigin.INSTANCE with a default
                // of 10.
                this.owner.packageSource.getClass();
                CallOrigin origin = CallOrigin.INSTANCE;
                return new ArrayList(CollectionUtils2.sizeOrDefault(origin, 10));
            }
        }
    }
}
