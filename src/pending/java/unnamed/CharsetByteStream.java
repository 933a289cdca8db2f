package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/** An output stream which creates strings in an arbitrary Charset when toString is called. */
public final class CharsetByteStream extends ByteArrayOutputStream {
  public final CharsetHolder charsetHolder;

  public CharsetByteStream(CharsetHolder charsetHolder, int initialSize) {
    super(initialSize);
    this.charsetHolder = charsetHolder;
  }

  @Override
  public final String toString() {
    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
    try {
      return new String(buf, 0, length, charsetHolder.charset.name());
    } catch (UnsupportedEncodingException e) {
      throw new AssertionError(e);
    }
  }
}
