/*
 * Walks one directory level: each call returns the next entry from listFiles, then the directory
 * itself, then null. The listing is taken lazily on the first call and only once.
 */
package unnamed;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class FileTreeIterator extends nJ {
    /**
     * Set when listFiles returned null, which Java does for a non-directory or an I/O error, so
     * the listing is not retried and only the root is returned.
     */
    public boolean childrenListed;
    public final rJ walker;
    public File[] children;
    public int childIndex;
    public boolean rootVisited;

    public FileTreeIterator(rJ walker, File file) {
        super(file);
        this.walker = walker;
    }

    // Children are returned first, the root directory itself last
    @Override
    public final File a() {
        File file = this.a;
        rJ walker = this.walker;
        if (!this.childrenListed && this.children == null) {
            walker.d.getClass();
            File[] listFiles = file.listFiles();
            this.children = listFiles;
            if (listFiles == null) {
                walker.d.getClass();
                this.childrenListed = true;
            }
        }
        File[] fileArr = this.children;
        if (fileArr != null) {
            int i = this.childIndex;
            Intrinsics.checkNotNull(fileArr);
            if (i < fileArr.length) {
                File[] fileArr2 = this.children;
                Intrinsics.checkNotNull(fileArr2);
                int i2 = this.childIndex;
                this.childIndex = i2 + 1;
                return fileArr2[i2];
            }
        }
        // For a directory holding x and y, successive calls give x, y, the directory, then null.
        if (!this.rootVisited) {
            this.rootVisited = true;
            return file;
        }
        walker.d.getClass();
        return null;
    }
}
