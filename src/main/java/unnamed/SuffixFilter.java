/*
 * A file filter that matches on the end of the file name, so directories are judged by name too.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Accepts files whose lower-case name ends with one of the suffixes.
 */
public final class SuffixFilter implements FileFilter {
    public final String[] suffixes;

    public SuffixFilter(String[] suffixes) {
        this.suffixes = suffixes;
    }

    @Override
    public boolean accept(File file) {
        // Only the name is lower-cased, with the root locale, so suffixes must already be lower
        // case; ".TXT" would never match.
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String suffix : suffixes) {
            if (name.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }
}
