/*
 * Abstract FileHolder subclass that only passes its file to the superclass.
 */
package unnamed;

import java.io.File;

public abstract class FileBackedStore extends FileHolder {
    public FileBackedStore(File file) {
        super(file);
    }
}
