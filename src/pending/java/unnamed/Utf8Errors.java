/*
 * Builds and throws an IllegalArgumentException that describes a bad UTF-8 byte and its offset,
 * and holds a shared Encoder.
 */
package unnamed;

public abstract class Utf8Errors {
    public static void throwBadUtf8Byte(int byteValue, int offset) {
        StringBuilder errorMessage = new StringBuilder("bad utf-8 byte ");

        char buffer[] = new char[2]; // "FF"
        // Writes the low 8 bits as two lowercase hex digits, last digit first; higher bits are
        // dropped. For example, 0xC3 gives c3.
        for (int i = buffer.length - 1; i >= 0; i--) {
            buffer[i] = Character.forDigit(byteValue & 0x0F, 16);
            byteValue >>= 4;
        }
        errorMessage.append(new String(buffer))
                .append(" at offset ");

        char offsetBuffer[] = new char[8]; // "FFFFFFFF"
        // Writes the offset the same way as eight zero-padded hex digits, so a negative offset
        // prints in two's-complement form, for example ffffffff for −1.
        for (int i = offsetBuffer.length - 1; i >= 0; i--) {
            offsetBuffer[i] = Character.forDigit(offset & 0x0F, 16);
            offset >>= 4;
        }

        errorMessage.append(new String(offsetBuffer));

        throw new IllegalArgumentException(errorMessage.toString());
    }

    public static final Encoder ENCODER = new Encoder(7);
}
