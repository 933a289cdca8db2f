/*
 * Walks one directory level. The first call returns the root, and later calls return its children
 * one at a time, with null marking the end. The child list is read lazily on the second call and
 * stepped through with childIndex.
 */
package unnamed;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class DirectoryWalkState extends FileBackedStore {
    public final FileTreeIterator2 walker;
    public boolean rootVisited;
    public File[] children;
    public int childIndex;
    public DirectoryWalkState(FileTreeIterator2 walker, File rootDir) {
        super(rootDir);
        Intrinsics.checkNotNullParameter(rootDir, "rootDir");
        this.walker = walker;
    }

    @Override
    public final File nextFile() {
        final File root = this.root;
        final FileTreeIterator2 walker = this.walker;
        // For a directory holding a and b, successive calls return the root, then a, then b, then
        // null.
        if (!rootVisited) {
            walker.walk.getClass();
            rootVisited = true;
            return root;
        }
        // Once the cursor has passed the last child, every later call returns null.
        if (children != null) {
            int childIndex = this.childIndex;
            Intrinsics.checkNotNull(children);
            if (childIndex >= children.length) {
                walker.walk.getClass();
                return null;
            }
        }
        if (children == null) {
            // listFiles returns null for a non-directory or on an I/O error; children then stays
            // null, so each later call lists again.
            children = root.listFiles();
            if (children == null) {
                walker.walk.getClass();
            }

            File[] files = children;
            if (files == null) {
                walker.walk.getClass();
                return null;
            }
            Intrinsics.checkNotNull(files);
            if (files.length == 0) {
                walker.walk.getClass();
                return null;
            }
        }
        final File[] files;
        files = children;
        Intrinsics.checkNotNull(files);
        // Post-increment returns the current child and moves the cursor for the next call.
        return files[childIndex++];
    }
}
