/*
 * Keeps an ordered list of header-style entries in one flat array, each entry a key name plus the
 * bytes the key turns its value into. put appends and grows the array, and get scans from the end
 * so the latest entry for a name wins. removeKey compacts the array in place, and merge appends
 * another instance's entries. toString prints names as ASCII and values as ASCII text, or as
 * unpadded base64 when the name ends in -bin.
 */
package unnamed;

import com.google.common.io.BaseEncoding;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.logging.Logger;

public final class Metadata {

  public static final Logger logger = Logger.getLogger(Metadata.class.getName());

  public static final IndexedAdapter defaultAdapter = new IndexedAdapter(25);

  public static final BaseEncoding BASE64_ENCODING_OMIT_PADDING;

  /**
   * Suffix that marks binary header names.
   */
  private static final String BINARY_HEADER_SUFFIX = "-bin";

  // Keys are stored at even indexes, their values at the following odd index.
  public Object[] keyValues;
  /**
   * Number of key-value pairs; the used slots run from 0 to size * 2 - 1.
   */
  public int size;

  static {
    BaseEncoding encoding = BaseEncoding.base64();
    // Drop the padding character if the base encoding has one.
    BASE64_ENCODING_OMIT_PADDING = encoding.omitPadding();
  }

  public final void put( final MetadataKey m, final Object value)
  {
    StringUtils2.checkNotNull(m, "key");
    StringUtils2.checkNotNull(value, "value");
    // Grows when empty or when every slot is used: at size 4 with 8 slots the new capacity is
    // max(16, 8) = 16, doubling the room.
    if(size * 2 == 0 || size * 2 == (keyValues != null ? keyValues.length : 0))
    {
      resize(Math.max(size * 4, 8));
    }
    // A name that is already present is not replaced; the new pair is added as a separate entry.
    keyValues[size * 2] = m.name;
    final byte[] bs = m.toBytes(value);
    keyValues[size * 2 + 1] = bs;
    size++;
  }

  public final void removeKey(final MetadataKey key)
  {
    if(size == 0)
    {
      return;
    }
    int newSize = 0;
    for(int index = 0; index < size; index++)
    {
      final byte[] bs = key.name;
      Object[] os = keyValues;
      // Entries whose name matches are dropped, and the rest slide down to index newSize in their
      // original order.
      if(!Arrays.equals(bs, (byte[])os[2 * index]))
      {
        os = keyValues;
        os[2 * newSize] = (byte[])os[2 * index];
        Object value = os[2 * index + 1];
        // A byte[][] backing array cannot take arbitrary values, so copy it into an Object[] first.
        if(os instanceof byte[][])
        {
          resize(os != null ? os.length : 0);
        }
        keyValues[2 * newSize + 1] = value;
        newSize++;
      }
    }
    // Clears the vacated tail slots so removed entries are no longer referenced.
    Arrays.fill(keyValues, 2 * newSize, 2 * size, null);
    size = newSize;
  }

  public final Object get(final MetadataKey key)
  {
    // No match returns null; a matched value that is not a byte array throws instead of being
    // parsed.
    for(int idx = size - 1; idx >= 0; --idx)
    {
      final byte[] bs = key.name;
      final Object[] os = keyValues;
      if(Arrays.equals(bs, (byte[])os[2 * idx]))
      {
        Object value = keyValues[2 * idx + 1];
        if(!(value instanceof byte[]))
        {
          StringUtils3.throwInvalidValue(value);
          throw null;
        }
        return key.parse((byte[])value);
      }
    }
    return null;
  }

  public final void merge(Metadata other) {
    if(other.size == 0)
    {
      return;
    }
    int kvsLength = keyValues != null ? keyValues.length : 0;
    // Grows to exactly the combined slot count when this instance is empty or its free slots
    // cannot hold the other's entries.
    if(size == 0 || kvsLength - size * 2 < other.size * 2)
    {
      resize(size * 2 + other.size * 2);
    }
    // Copies the other instance's slot references, not the byte arrays themselves.
    System.arraycopy(other.keyValues, 0, keyValues, size * 2, other.size * 2);
    size += other.size;
  }

  public final void resize(final int capacity)
  {
    // capacity must be at least size * 2, or the copy below fails.
    final Object[] newKeyValues = new Object[capacity];
    if(size != 0)
    {
      System.arraycopy(keyValues, 0, newKeyValues, 0, size * 2);
    }
    keyValues = newKeyValues;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("Metadata(");
    for (int i = 0; i < size; i++) {
      if (i != 0) {
        sb.append(',');
      }
      byte[] iKey = (byte[]) keyValues[2 * i];
      Charset charset = StandardCharsets.US_ASCII;
      String key = new String(iKey, charset);
      sb.append(key);
      sb.append('=');
      if (key.endsWith(BINARY_HEADER_SUFFIX)) {
        Object value = keyValues[2 * i + 1];
        if (!(value instanceof byte[])) {
          StringUtils3.throwInvalidValue(value);
          throw null;
        }
        sb.append(BASE64_ENCODING_OMIT_PADDING.encode((byte[]) value));
      } else {
        Object value = keyValues[2 * i + 1];
        if (!(value instanceof byte[])) {
          StringUtils3.throwInvalidValue(value);
          throw null;
        }
        sb.append(new String((byte[]) value, charset));
      }
    }
    sb.append(')');
    return sb.toString();
  }
}
