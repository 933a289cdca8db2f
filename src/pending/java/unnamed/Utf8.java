/*
 * UTF-8 helpers. encodedLength counts the bytes a char sequence needs in UTF-8. The check methods
 * take the bytes at the end of a buffer that may stop mid-character and either pack them into one
 * int or return -1. utf8Processor is chosen once at class load: 1 when UnsafeAccess has both array
 * and buffer operations and the code is not running on Android, otherwise 0.
 */
package unnamed;

public abstract class Utf8 {

  public static final OperationHolder utf8Processor =
          UnsafeAccess.hasArrayOperations && UnsafeAccess.hasBufferOperations && !AndroidCheck.isOnAndroidDevice()
              ? new Utf8Processor(1)
              : new Utf8Processor(0);

  /**
   * limit - i is how many bytes follow the lead byte at i - 1: none, one or two. Any other count
   * is an AssertionError. With none, the lead byte itself is returned unless it is above -12.
   */
  public static int partialValidate(int i, int limit, byte[] state) {
    final byte byte1 = state[i - 1];
    switch (limit - i) {
      case 0:
        return (byte1 > (byte) -12) ? -1 : byte1;
      case 1:
        return twoByteCheck(byte1, state[i]);
      case 2:
        return threeByteCheck(byte1, state[i], state[i + 1]);
      default:
        throw new AssertionError();
    }
  }


  /**
   * Returns -1 when byte1 is above -12 or byte2 is above -65. Otherwise byte2 is shifted left 8
   * and XORed with byte1 so both travel as one int.
   */
  public static int twoByteCheck(int byte1, int byte2) {
    if (byte1 > -12 || byte2 > -65) {
      return -1;
    } else {
      return byte1 ^ (byte2 << 8);
    }
  }

  public static int threeByteCheck(int byte1, int byte2, int byte3) {
    if (byte1 > -12 || byte2 > -65 || byte3 > -65) {
      return -1;
    } else {
      return byte1 ^ (byte2 << 8) ^ (byte3 << 16);
    }
  }

  /**
   * Starts from the UTF-16 length and adds one byte for each char from 0x80 to 0x7FF. (0x7f - c)
   * >>> 31 is 1 exactly when c is above 0x7f. For example, 'a' followed by U+00E9 gives 2 + 1 = 3.
   */
  public static int encodedLength(CharSequence sequence) {
    int utf16Length = sequence.length();
    int utf8Length = utf16Length;
    int i = 0;

    // This loop optimizes for pure ASCII.
    while (i < utf16Length && sequence.charAt(i) < 0x80) {
      i++;
    }

    // This loop optimizes for chars less than 0x800.
    for (; i < utf16Length; i++) {
      char c = sequence.charAt(i);
      if (c < 0x800) {
        utf8Length += ((0x7f - c) >>> 31); // branch free!
      } else {
        // From the first char at or above 0x800, the rest of the sequence is counted by
        // encodedLengthGeneral and the loop stops.
        utf8Length += encodedLengthGeneral(sequence, i);
        break;
      }
    }

    // The count only ever grows from utf16Length, so a smaller total means the int wrapped. The
    // message adds 2^32 to show the real size.
    if (utf8Length < utf16Length) {

      long utf8LengthL=utf8Length+(1L << 32);
      throw new IllegalArgumentException(
          "UTF-8 length does not fit in int: " + utf8LengthL);
    }
    return utf8Length;
  }

  /**
   * Counts extra bytes from start onward: 1 for chars 0x80 to 0x7FF and 2 for other chars. A
   * surrogate pair adds 2 in total, because i++ skips its low half. A surrogate that does not form
   * a supplementary code point throws UnpairedSurrogateException with its index.
   */
  private static int encodedLengthGeneral(CharSequence sequence, int start) {
    int utf16Length = sequence.length();
    int utf8Length = 0;
    for (int i = start; i < utf16Length; i++) {
      char c = sequence.charAt(i);
      if (c < 0x800) {
        utf8Length += ((0x7f - c) >>> 31); // branch free!
      } else {
        utf8Length += 2;
        if (0xD800 <= c && c <= 0xDFFF) {
          // Check that we have a well-formed surrogate pair.
          int cp = Character.codePointAt(sequence, i);
          if (cp < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
            throw new UnpairedSurrogateException(i, utf16Length);
          }
          i++;
        }
      }
    }
    return utf8Length;
  }
}
