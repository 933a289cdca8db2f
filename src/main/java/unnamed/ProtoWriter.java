/*
 * Tagged-field write calls plus close; writeDouble takes its value before the field number.
 */
package unnamed;

import java.io.Closeable;

public interface ProtoWriter extends Closeable {

    void writeInt64(int fieldNumber, long j);

    void writeBytes(int fieldNumber, byte[] value);

    void writeString(int fieldNumber, String j);

    void writeDouble(double j, int fieldNumber);

    void writeInt32(int i);
}
