package unnamed;

import java.io.Closeable;

import okio.Timeout;

/**
 * Closeable byte source that reads into a Buffer3 and exposes its own Timeout.
 */
public interface Source extends Closeable
{

    long read(Buffer3 sink, long byteCount);

    Timeout timeout();

}
