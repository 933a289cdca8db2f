package unnamed;

/**
 * UTF-8 helpers: encoded length, states of incomplete sequences and range validation.
 */
public abstract class Utf82 {

  /**
   * Variant 1 is chosen only when UnsafeSupport is available and aligned and the platform is not
   * Android; otherwise variant 0 is used.
   */
  public static final TimeUtils processor =
      UnsafeSupport.available && UnsafeSupport.aligned && !PlatformCheck.isAndroid()
          ? new Utf8ProcessorImpl(1)
          : new Utf8ProcessorImpl(0);

  /**
   * Returns the state of the incomplete sequence whose first byte is at {@code index - 1} and
   * which ends before {@code limit}, or -1 if these bytes cannot begin a valid sequence.
   */
  public static int partialState(int index, int limit, byte[] bytes) {
    // Requires index >= 1 and limit - index between 0 and 2; any other gap throws AssertionError.
    byte first = bytes[index - 1];
    int remaining = limit - index;
    int state;
    if (remaining != 0) {
      if (remaining != 1) {
        if (remaining != 2) {
          throw new AssertionError();
        }
        state = partialThreeBytes(first, bytes[index], bytes[index + 1]);
      } else {
        state = partialTwoBytes(first, bytes[index]);
      }
    } else {
      // The comparison uses signed bytes, so 0xF5–0xFF and also 0x00–0x7F give -1.
      state = first > (byte) 0xF4 ? -1 : (int) first;
    }
    return state;
  }

  /**
   * Returns the number of bytes needed to encode the given character sequence as UTF-8.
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
        // Evaluates to 1 when c > 0x7F, adding the second byte of a two-byte character.
        utf8Length += ((0x7f - c) >>> 31); // branch free!
      } else {
        // From the first character at or above 0x800, the general loop counts the rest of the
        // sequence.
        utf8Length += encodedLengthGeneral(sequence, i);
        break;
      }
    }
    if (utf8Length < utf16Length) {
      // Necessary and sufficient condition for overflow because utf16Length is positive
      throw new IllegalArgumentException(
          "UTF-8 length does not fit in int: " + (utf8Length + (1L << 32)));
    }
    return utf8Length;
  }

  private static int encodedLengthGeneral(CharSequence sequence, int start) {
    int utf16Length = sequence.length();
    int utf8Length = 0;
    for (int i = start; i < utf16Length; i++) {
      char c = sequence.charAt(i);
      if (c < 0x800) {
        utf8Length += (0x7f - c) >>> 31; // branch free!
      } else {
        // Together with the one byte per unit already counted, this makes 3 bytes. For a surrogate
        // pair it makes 4, counted across both units.
        utf8Length += 2;
        if (Character.MIN_SURROGATE <= c && c <= Character.MAX_SURROGATE) {
          // Check that we have a well-formed surrogate pair.
          int cp = Character.codePointAt(sequence, i);
          if (cp < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
            // An unpaired surrogate cannot be encoded and throws.
            throw new SurrogatePairException(i, utf16Length);
          }
          // Skips the low surrogate, which is already counted.
          i++;
        }
      }
    }
    return utf8Length;
  }

  /** Packs an incomplete two-byte sequence into a state value, or returns -1 otherwise. */
  public static int partialTwoBytes(int b0, int b1) {
    // Bytes compare as signed, so each continuation byte must be at most 0xBF.
    return b0 <= (byte) 0xF4 && b1 <= (byte) 0xBF
        ? b0 ^ (b1 << 8)
        : -1;
  }

  /** Packs an incomplete three-byte sequence into a state value, or returns -1 otherwise. */
  public static int partialThreeBytes(int b0, int b1, int b2) {
    return b0 <= (byte) 0xF4 && b1 <= (byte) 0xBF && b2 <= (byte) 0xBF
        ? b0 ^ (b1 << 8) ^ (b2 << 16)
        : -1;
  }

  public static boolean isValidRange(int off, int len, byte[] bytes) {
    return processor.validateRange(off, len, bytes);
  }
}
