/*
 * Contract to decode an object from a file, encode one, and report its data class.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public interface DataCodec {
    Object decode(File file) throws FileNotFoundException;

    void encode(Object obj) throws IOException;

    Class getDataClass();
}
