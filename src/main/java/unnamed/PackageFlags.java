/*
 * Zero asks for no optional data, such as signatures or activities.
 */
package unnamed;

/** Flags for PackageManager.getPackageInfo when only the package's own fields are read. */
public final class PackageFlags {
    private PackageFlags() {
    }

    public static int infoFlags() {
        return 0;
    }
}
