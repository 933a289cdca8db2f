/*
 * Sends each chunk's whole byte array straight to one stream, which this writer also closes. Close
 * swallows the IOException, so it can run during cleanup without masking the first error.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes chunks to an output stream.
 */
public final class ChunkWriter {
    public final OutputStream out;

    public ChunkWriter(OutputStream out) {
        this.out = out;
    }

    public void write(ReadableChunk chunk) throws IOException {
        out.write(chunk.bytes);
    }

    public void close() {
        try {
            out.close();
        } catch (IOException ignored) {
            // closing after a failed write
        }
    }
}
