/*
 * Static pass-throughs to Android's package signing APIs on SigningInfo, PackageInfo and
 * PackageManager, each returning the platform result unchanged.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

public abstract class PackageSignatures {
    public static Signature[] getApkSigners(SigningInfo signingInfo) {
        Signature[] signatures = signingInfo.getApkContentsSigners();
        return signatures;
    }

    public static long getVersionCode(PackageInfo pkg) {
        return pkg.getLongVersionCode();
    }

    /**
     * The history lists the current signing certificate along with earlier ones from key rotation,
     * whereas getApkSigners returns the signers of the current APK contents. hasMultipleSigners
     * tells which of the two applies.
     */
    public static Signature[] getSigningHistory(SigningInfo signingInfo) {
        Signature[] signatures = signingInfo.getSigningCertificateHistory();
        return signatures;
    }

    public static boolean hasMultipleSigners(SigningInfo signingInfo) {
        return signingInfo.hasMultipleSigners();
    }

    public static boolean hasSigningCertificate(PackageManager packageManager, String packageName, byte[] certificate, int flags) {
        return packageManager.hasSigningCertificate(packageName, certificate, flags);
    }
}
