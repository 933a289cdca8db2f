/*
 * Supplies package fragments for a module from serialized data found on the classpath. Fragments
 * are computed through a cache created by the storage manager. loadClass finds the resource for a
 * name, opens it and reads it into ClassData. No subpackages are ever reported.
 */
package unnamed;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class DeserializedPackageProvider implements PackageFragmentProvider {
    public final StorageManager storageManager;
    public final CacheLookup finder;
    public final ModuleDescriptor module;
    public final FragmentCache packageFragments;
    public ClassDataCache classCache;

    public DeserializedPackageProvider(LockBasedStorage storageManager, CacheLookup finder, ModuleContext descriptor) {
        this.storageManager = storageManager;
        this.finder = finder;
        this.module = descriptor;
        this.packageFragments = storageManager.createCache(new Thunk(2, this));
    }

    @Override
    public final List getPackageFragments(FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        // The cache yields at most one fragment, so the list holds zero or one entry.
        return CollectionsKt.listOfNotNull(this.packageFragments.invoke(fqName));
    }

    @Override
    public final boolean doesPackageExist(FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        FragmentCache fragmentCache = this.packageFragments;
        // Reads the raw cache slot without triggering computation; the COMPUTING marker means a
        // lookup is still in progress.
        Object object = fragmentCache.cache.get(fqName);
        // Use the cached fragment once computed, otherwise look the package up directly.
        return (object != null && object != ComputationState.COMPUTING ? (LazyActivityCallback2) fragmentCache.invoke(fqName) : this.loadClass(fqName)) == null;
    }

    @Override
    public final void collectPackageFragments(FqName fqName, ArrayList packageFragments) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        Intrinsics.addIfNotNull(packageFragments, this.packageFragments.invoke(fqName));
    }

    public final ClassData loadClass(FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        CacheLookup cacheLookup = this.finder;
        cacheLookup.getClass();
        // Only names under PACKAGE_PREFIX are looked up; any other name returns null without
        // opening anything.
        boolean bl = fqName.startsWith(Dispatchers2.PACKAGE_PREFIX);
        ClassData classData = null;
        InputStream inputStream = null;
        if (bl) {
            ClassNameMapper.INSTANCE.getClass();
            String path = ClassNameMapper.toResourcePath(fqName);
            ResourceLoader resourceLoader = (ResourceLoader)cacheLookup.resourceLoader;
            resourceLoader.getClass();
            inputStream = ResourceLoader.open(path);
        }
        // A missing resource gives a null stream, so the method returns null.
        if (inputStream != null) {
            classData = FileUtils.read(fqName, this.storageManager, this.module, inputStream);
        }
        return classData;
    }

    @Override
    public final Collection getSubPackagesOf(FqName fqName, Function1 nameFilter) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        Intrinsics.checkNotNullParameter(nameFilter, "nameFilter");
        return EmptyCollections.EMPTY;
    }
}
