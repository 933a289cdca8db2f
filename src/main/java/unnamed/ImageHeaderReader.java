/*
 * Reads an image's type and orientation from a stream; either call may throw IOException from the
 * stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads what an image's header tells: its type, and its orientation (-1 when unknown).
 */
public interface ImageHeaderReader {
    ImageType getType(InputStream stream) throws IOException;

    int getOrientation(InputStream stream, BytePool pool) throws IOException;
}
