/*
 * Immutable pair of a name and a version, printed as name/version.
 */
package unnamed;

/**
 * A library's name and version, as registered with the component registry.
 */
public final class VersionInfo {
    public final String name;
    public final String version;

    public VersionInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public String toString() {
        // For example, name "core" and version "1.2" print "core/1.2".
        return name + "/" + version;
    }
}
