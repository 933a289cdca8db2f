/*
 * Stand-in for the app's text codec: the app hides some of its own strings in encoded form, and
 * these are not decoded in this build. decode hands back the bytes of the text it is given, still
 * encoded, so the hidden string stays hidden.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public final class DataSetCodec {
    private DataSetCodec() {
    }

    public static byte[] decode(String encoded) throws DecodeException {
        return encoded.getBytes(StandardCharsets.US_ASCII);
    }
}
