/*
 * Copies one embedded dex file, a byte range of an input shared with OatFile and the other
 * entries, into a file of its own. Each call seeks the shared input, so calls on entries of one
 * input must run one at a time.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * One dex file inside an oat image: size bytes from offset.
 */
public final class OatDexFile {
    public final RandomAccessFile input;
    public final long offset;
    public final long size;

    public OatDexFile(RandomAccessFile input, long offset, long size) {
        this.input = input;
        this.offset = offset;
        this.size = size;
    }

    public void writeTo(File target) throws IOException {
        byte[] buffer = new byte[8192];
        input.seek(offset);
        try (FileOutputStream out = new FileOutputStream(target)) {
            long left = size;
            while (left > 0) {
                // Reads at most one buffer and never past size. A size of 20000 takes reads of
                // 8192, 8192 and 3616.
                int read = input.read(buffer, 0, (int) Math.min(buffer.length, left));
                if (read < 0) {
                    throw new IOException("dex file cut short: " + target);
                }
                out.write(buffer, 0, read);
                left -= read;
            }
        }
    }
}
