/*
 * Returns the signatures array from the named package's info, requested with flag 64. An unknown
 * package name throws NameNotFoundException.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

public final class PackageSignatureFetcher extends ByteBufferReader {
    @Override
    public final Signature[] getSignatures(final PackageManager packageManager, final String s) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(s, 64).signatures;
    }

    public PackageSignatureFetcher(int i) {
        super(i);
    }
}
