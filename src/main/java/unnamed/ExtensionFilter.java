/*
 * Filters file listings by name suffix. A name is accepted when its lower-cased form ends with any
 * of the configured extensions.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class ExtensionFilter implements FilenameFilter {
    public final String[] allowedExtensions;

    public ExtensionFilter(String[] allowedExtensions) {
        this.allowedExtensions = allowedExtensions;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String name) {
        String[] strArr = this.allowedExtensions;
        for (String str : strArr) {
            // Only the name is lower-cased, so extensions must be given in lower case to match. An
            // empty array rejects every name.
            if (name.toLowerCase().endsWith(str)) {
                return true;
            }
        }
        return false;
    }
}
