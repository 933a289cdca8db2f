/*
 * Constants for the platform's separator and its opposite.
 */
package unnamed;

import java.io.File;

/** The file system's name separator and the other one of '/' and '\\'. */
public final class FilenameSeparators {
    public static final char systemSeparator = File.separatorChar;
    /**
     * Declared after systemSeparator, so that value is already set: on '/' systems this is '\\',
     * and on '\\' systems it is '/'.
     */
    public static final char otherSeparator = systemSeparator == '\\' ? '/' : '\\';

    private FilenameSeparators() {
    }
}
