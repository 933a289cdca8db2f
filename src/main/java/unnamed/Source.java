package unnamed;

import java.io.Closeable;

/**
 * Closeable byte source that reads into an okio Buffer and exposes its own okio Timeout.
 */
public interface Source extends Closeable
{

    long read(okio.Buffer sink, long byteCount);

    okio.Timeout timeout();

}
