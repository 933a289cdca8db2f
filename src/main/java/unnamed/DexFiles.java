/*
 * Static helpers only; the private constructor prevents instances.
 */
package unnamed;

import java.io.File;

/**
 * Helpers for dex files taken out of compiled (oat/odex) files.
 */
public final class DexFiles {
    /** The oat layout this extraction reads. */
    public static final int version = 1;

    private DexFiles() {
    }

    /** file with its extension (after the last dot, if any) replaced by extension. */
    public static File withExtension(File file, String extension) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Only the last dot counts, so "a.b.odex" with "dex" gives "a.b.dex". A name with no dot,
        // such as "classes", gives "classes.dex". A name starting with its only dot, such as ".x",
        // keeps an empty base and gives ".dex".
        String base = dot >= 0 ? name.substring(0, dot) : name;
        return new File(file.getParentFile(), base + "." + extension);
    }
}
