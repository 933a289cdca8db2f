/*
 * Lets a decoder that reads ByteBuffers accept InputStream sources. Method a drains the whole
 * stream into memory in 16 KB chunks and hands the wrapped bytes, target size and options to the
 * wrapped decoder. Method b accepts a stream only when the boolean option read through ZP.b is
 * false and the header parsers identify a GIF.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class GifStreamDecoder implements lG0 {
  public final List parsers;
  
  public final lG0 decoder;
  
  public final jh0 parserHelper;
  
  public GifStreamDecoder(ArrayList parsers, Nk decoder, jh0 parserHelper) {
    this.parsers = parsers;
    this.decoder = decoder;
    this.parserHelper = parserHelper;
  }
  
  @Override
  public final hG0 a(Object source, int width, int height, Ot0 options) throws IOException {
    InputStream stream = (InputStream) source;
    // The output buffer starts at 16 KB and grows as needed, so the whole stream is held in memory
    // at once.
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
    hG0 resource = null;
    byte[] data = null;
    try {
      byte[] buffer = new byte[16384];
      int read;
      while ((read = stream.read(buffer)) != -1)
        byteArrayOutputStream.write(buffer, 0, read); 
      byteArrayOutputStream.flush();
      data = byteArrayOutputStream.toByteArray();
    } catch (IOException iOException) {
      // A stream that cannot be read leaves data null, so nothing is decoded.
    }
    if (data != null)
      resource = decoder.a(ByteBuffer.wrap(data), width, height, options); 
    return resource;
  }
  
  @Override
  public final boolean b(Object source, Ot0 options) throws IOException {
    InputStream stream = (InputStream) source;
    // The option value is unboxed, so it must be present as a Boolean. When it is true, b returns
    // false without reading any header.
    if (!(Boolean) options.c(ZP.b)) {
      List list = parsers;
      // The parsers read the stream's header through parserHelper, and only a GIF result is
      // accepted.
      if (B00.I(parserHelper, stream, list) == ImageHeaderParser.ImageType.GIF)
        return true; 
    } 
    return false;
  }
}
