/*
 * Turns strings back into bytes by writing each character in order, with the parts run together.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * Bytes stored in an annotation as strings, one byte per character.
 */
public final class StringTable {
    private StringTable() {
    }

    public static byte[] decode(String[] parts) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (String part : parts) {
            for (int i = 0; i < part.length(); i++) {
                // ByteArrayOutputStream.write(int) keeps only the low eight bits, so a character
                // above 255 loses its high bits.
                bytes.write(part.charAt(i));
            }
        }
        return bytes.toByteArray();
    }
}
