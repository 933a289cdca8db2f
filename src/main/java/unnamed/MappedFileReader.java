/*
 * Maps a whole file read-only into a little-endian buffer and reads it in sequence from the
 * buffer's position, which reads advance and seek moves. close closes the file first, then every
 * reader held in openFiles.
 */
package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public final class MappedFileReader implements Closeable {
    public ArrayList openFiles;
    public final MappedByteBuffer buffer;
    public final RandomAccessFile randomAccessFile;
    public final File file;

    public MappedFileReader(File file) {
        try {
            RandomAccessFile randomAccessFile;
            this.file = file;
            randomAccessFile = new RandomAccessFile(file, "r");
            this.randomAccessFile = randomAccessFile;
            // FileChannel.map rejects sizes over Integer.MAX_VALUE, so a file larger than that
            // fails here.
            MappedByteBuffer map = randomAccessFile.getChannel().map(FileChannel.MapMode.READ_ONLY, 0L, file.length());
            ((Buffer) map).rewind();
            map.order(ByteOrder.LITTLE_ENDIAN);
            this.buffer = map;
        } catch (Throwable undeclared) {
            // Checked exceptions such as FileNotFoundException reach the caller unwrapped, even
            // though the constructor declares none.
            throw sneakyThrow(undeclared);
        }
    }

    public final void readChars(char[] cArr) {
        byte[] bArr = new byte[cArr.length];
        this.buffer.get(bArr, 0, bArr.length);
        int length = cArr.length;
        int i = 0;
        while (i < length) {
            cArr[i] = (char) bArr[i];
            i++;
        }
    }

    public final void skipInt() {
        this.buffer.getInt();
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        try {
            // The mapping stays usable after the file closes; an IOException here is ignored so
            // the nested readers still get closed.
            this.randomAccessFile.close();
        } catch (IOException unused) {
        }
        ArrayList arrayList2 = this.openFiles;
        if (arrayList2 != null) {
            for (MappedFileReader mappedFileReader : (ArrayList<MappedFileReader>) arrayList2) {
                mappedFileReader.close();
            }
        }
    }

    public final void seek(long j) {
        ((Buffer) this.buffer).position((int) j);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
