/*
 * Decompressing InputStream over a file that holds one or more concatenated XZ streams. The
 * constructor reads the first 12-byte header and opens a SingleStreamInput. read drains the
 * current stream, and when it ends nextStream skips zero padding and opens the next one, until the
 * file ends and endReached is set. An IOException raised while reading is kept in pendingException
 * and rethrown by later read and available calls. close releases the current stream and the file.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;

public final class XzInputStream extends InputStream {
    public SingleStreamInput blockStream;
    public final StringAdapter check;
    public InputStream input;
    public final int memoryLimit;
    public final boolean verifyCheck;
    public boolean endReached = false;
    public IOException pendingException = null;
    public final byte[] singleByte = new byte[1];

    /**
     * Passes memory limit -1 with checking on; a file shorter than 12 bytes ends in EOFException
     * from readFully.
     */
    public XzInputStream(FileInputStream fileInputStream) throws IOException, NoSuchAlgorithmException {
        StringAdapter cache = StringAdapter.DEFAULT;
        this.check = cache;
        this.input = fileInputStream;
        this.memoryLimit = -1;
        this.verifyCheck = true;
        byte[] header = new byte[12];
        new DataInputStream(fileInputStream).readFully(header);
        this.blockStream = new SingleStreamInput(fileInputStream, -1, true, header, cache);
    }

    /**
     * Reads four bytes at a time. An all-zero group is padding and is skipped, and any other group
     * starts a 12-byte stream header. A clean end at a group boundary sets endReached, while input
     * ending inside a group makes readFully throw EOFException.
     */
    public final void nextStream() throws IOException, NoSuchAlgorithmException {
        byte[] header = new byte[12];
        DataInputStream dataInputStream = new DataInputStream(this.input);
        while (dataInputStream.read(header, 0, 1) != -1) {
            dataInputStream.readFully(header, 1, 3);
            // Four zero bytes are stream padding
            if (header[0] != 0 || header[1] != 0 || header[2] != 0 || header[3] != 0) {
                dataInputStream.readFully(header, 4, 8);
                try {
                    this.blockStream = new SingleStreamInput(this.input, this.memoryLimit, this.verifyCheck, header, this.check);
                    return;
                } catch (NamedThread unused) {
                    // A header that SingleStreamInput rejects is reported as corrupt trailing
                    // data.
                    throw new CorruptDataException("Garbage after a valid XZ Stream");
                }
            }
        }
        this.endReached = true;
    }

    @Override
    public final int available() throws IOException {
        if (this.input != null) {
            IOException iOException = this.pendingException;
            if (iOException != null) {
                throw iOException;
            }
            SingleStreamInput stream = this.blockStream;
            // Only the current stream's count is reported, so 0 between streams does not mean the
            // end.
            return stream == null ? 0 : stream.available();
        }
        throw new StreamFailure("Stream closed");
    }

    @Override
    public final void close() throws IOException {
        // A second close does nothing because input is already null.
        if (this.input == null) {
            return;
        }
        SingleStreamInput stream = this.blockStream;
        if (stream != null) {
            stream.close(false);
            this.blockStream = null;
        }
        try {
            this.input.close();
        } finally {
            // Clearing input in finally marks the stream closed even if the file's close throws.
            this.input = null;
        }
    }

    @Override
    public final int read() throws IOException {
        byte[] buffer = this.singleByte;
        // Masking turns the signed byte into 0 to 255, e.g. -1 becomes 255, so -1 is returned only
        // at end of stream.
        return read(buffer, 0, 1) == -1 ? -1 : buffer[0] & 255;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            if (offset >= 0 && length >= 0) {
                int end = offset + length;
                // end < 0 catches int overflow, e.g. offset Integer.MAX_VALUE with length 1.
                if (end < 0 || end > buffer.length) {
                    throw new IndexOutOfBoundsException();
                }
                int total = 0;
                // A zero-length read returns 0 before the closed and error checks.
                if (length == 0) {
                    return 0;
                }
                if (this.input == null) {
                    throw new StreamFailure("Stream closed");
                }
                IOException iOException = this.pendingException;
                if (iOException != null) {
                    throw iOException;
                }
                if (this.endReached) {
                    return -1;
                }
                while (length > 0) {
                    try {
                        if (this.blockStream == null) {
                            nextStream();
                            if (this.endReached) {
                                return total != 0 ? total : -1;
                            }
                        }
                        int read = this.blockStream.read(buffer, offset, length);
                        if (read > 0) {
                            total += read;
                            offset += read;
                            length -= read;
                        } else if (read == -1) {
                            // Dropping the finished stream makes the next pass call nextStream.
                            this.blockStream = null;
                        }
                    } catch (IOException e) {
                        this.pendingException = e;
                        // Bytes already copied are returned first, and the saved exception is
                        // thrown on the next call.
                        if (total == 0) {
                            throw e;
                        }
                        break;
                    }
                }
                return total;
            }
            throw new IndexOutOfBoundsException();
        } catch (NoSuchAlgorithmException e) {
            // NoSuchAlgorithmException from nextStream is rethrown unchanged without being
            // declared, through an unchecked generic cast.
            throw rethrowUnchecked(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
