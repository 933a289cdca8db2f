/*
 * Opens a FileSource for a path string, or fails with IOException.
 */
package unnamed;

import java.io.IOException;

public interface FileSourceOpener {
    FileSource openFile(String str) throws IOException;
}
