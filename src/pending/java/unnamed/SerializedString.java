/*
 * Holds an immutable string with lazily built, cached encodings: raw UTF-8 bytes, quoted UTF-8
 * bytes and quoted chars. Quoting replaces characters flagged in CharEscapes.ESCAPE_CODES with
 * backslash escapes. Each encoding is computed on first request and stored in its field, so later
 * calls return the same array. The quoted forms are built in builders held on the
 * TextCodec.getThreadBuffers object, which are reset and reused on each build. Equality and
 * hashing use only the string.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class SerializedString implements Serializable {
   public final String value;
   /**
    * appendUnquotedUtf8 and asUnquotedUtf8 share utf8Bytes, so whichever runs first fills it for
    * both.
    */
   public byte[] utf8Bytes;
   public byte[] quotedUtf8Bytes;
   public char[] quotedChars;

   public SerializedString(String value) {
      // Rejecting null here means hashCode, equals and the encoders can rely on a non-null value.
      if (value == null) {
         throw new IllegalStateException("Null String illegal for SerializedString");
      }
      this.value = value;
   }

   @Override
   public final String toString() {
      return this.value;
   }

   @Override
   public final int hashCode() {
      return this.value.hashCode();
   }

   @Override
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (o != null && o.getClass() == SerializedString.class) {
         SerializedString other = (SerializedString)o;
         return this.value.equals(other.value);
      } else {
         return false;
      }
   }

   public final int appendUnquotedUtf8(int ptr, byte[] dest) {
      byte[] buffer = this.utf8Bytes;
      if (buffer == null) {
         buffer = TextCodec.encodeUtf8(this.value);
         this.utf8Bytes = buffer;
      }

      int end = buffer.length;
      // Copies the whole encoding or nothing. With ptr 10, a 5-byte encoding and a 12-byte dest,
      // 15 exceeds 12, so -1 is returned and dest is untouched; otherwise the return value is the
      // byte count written, not the new offset.
      if (ptr + end > dest.length) {
         return -1;
      }

      System.arraycopy(buffer, 0, dest, ptr, end);
      return end;
   }

   public final char[] asQuotedChars() {
      char[] buffer = this.quotedChars;
      if (buffer == null) {
         ThreadLocalBuffers z = TextCodec.getThreadBuffers();
         CharSegmentBuilder segmentBuilder = z.charSegmentBuilder;
         if (segmentBuilder == null) {
            segmentBuilder = new CharSegmentBuilder();
            z.charSegmentBuilder = segmentBuilder;
         }
         // reset the builder to an empty state
         segmentBuilder.inputStart = -1;
         segmentBuilder.currentSize = 0;
         segmentBuilder.resultString = null;
         segmentBuilder.resultArray = null;
         if (segmentBuilder.hasSegments) {
            segmentBuilder.hasSegments = false;
            segmentBuilder.segments.clear();
            segmentBuilder.segmentSize = 0;
            segmentBuilder.currentSize = 0;
         }
         // Output starts in the builder's current segment; if none exists, a 1000-char segment is
         // created.
         buffer = segmentBuilder.currentSegment;
         if (buffer == null) {
            buffer = new char[Math.max(0, 1000)];
            segmentBuilder.currentSegment = buffer;
         }
         int outputPtr = 0;

         int escapeCount = CharEscapes.ESCAPE_CODES.length;
         int inputPtr = 0;
         inputLoop:
         while (inputPtr < this.value.length()) {
            char ch = value.charAt(inputPtr);
            // Copies a run of characters that have no escape code; characters at or beyond the
            // table length are never escaped. When a segment fills, a new one is started and
            // writing resumes at 0.
            while (ch >= escapeCount || CharEscapes.ESCAPE_CODES[ch] == 0) {
               if (outputPtr >= buffer.length) {
                  buffer = segmentBuilder.startNewSegment();
                  outputPtr = 0;
               }
               buffer[outputPtr++] = ch;
               if (++inputPtr >= this.value.length()) {
                  break inputLoop;
               }
               ch = value.charAt(inputPtr);
            }

            inputPtr++;
            int escapeCode = CharEscapes.ESCAPE_CODES[ch];
            // Only slot 1 is written here, plus slots 4 and 5 for the long form, so the other
            // slots of quoteBuffer must already hold the rest of the escape.
            char[] quoteBuffer = z.quoteBuffer;

            // negative codes need a \\uXXXX escape, others a two-char escape
            int quoteLen;
            if (escapeCode < 0) {
               quoteBuffer[1] = 'u';
               // The two hex digits come from the high and low nibbles of ch.
               quoteBuffer[4] = ThreadLocalBuffers.HEX_DIGITS[ch >> 4];
               quoteBuffer[5] = ThreadLocalBuffers.HEX_DIGITS[ch & 15];
               quoteLen = 6;
            } else {
               quoteBuffer[1] = (char) escapeCode;
               quoteLen = 2;
            }

            if (outputPtr + quoteLen > buffer.length) {
               // An escape that does not fit is split. With 1000 slots, outputPtr 998 and a 6-char
               // escape, 2 chars end this segment and the other 4 start the next, leaving
               // outputPtr at 4.
               int first = buffer.length - outputPtr;
               if (first > 0) {
                  System.arraycopy(quoteBuffer, 0, buffer, outputPtr, first);
               }

               buffer = segmentBuilder.startNewSegment();
               outputPtr = quoteLen - first;
               System.arraycopy(quoteBuffer, first, buffer, 0, outputPtr);
            } else {
               System.arraycopy(quoteBuffer, 0, buffer, outputPtr, quoteLen);
               outputPtr += quoteLen;
            }
         }

         // Records how much of the last segment is used, so the join copies only that part.
         segmentBuilder.currentSize = outputPtr;
         buffer = segmentBuilder.resultArray;
         if (buffer == null) {
            String resultString = segmentBuilder.resultString;
            if (resultString != null) {
               buffer = resultString.toCharArray();
            } else {
               int start = segmentBuilder.inputStart;
               char[] empty = CharSegmentBuilder.NO_CHARS;
               if (start < 0) {
                  int size;
                  if (start >= 0) {
                     size = 0;
                  } else if (buffer != null) {
                     size = buffer.length;
                  } else if (resultString != null) {
                     size = resultString.length();
                  } else {
                     // The length is segmentSize plus the used part of the current segment; a
                     // total of 0, as for an empty value, gives NO_CHARS.
                     size = segmentBuilder.segmentSize + outputPtr;
                  }
                  if (size >= 1) {
                     // join the finished segments and the current one
                     buffer = new char[size];
                     ArrayList segments = segmentBuilder.segments;
                     int offset;
                     if (segments != null) {
                        int count = segments.size();
                        offset = 0;
                        // Each finished segment is copied whole, then the current segment up to
                        // currentSize.
                        for (int s = 0; s < count; s++) {
                           char[] segment = (char[]) segmentBuilder.segments.get(s);
                           int segmentLength = segment.length;
                           System.arraycopy(segment, 0, buffer, offset, segmentLength);
                           offset += segmentLength;
                        }
                     } else {
                        offset = 0;
                     }
                     System.arraycopy(segmentBuilder.currentSegment, 0, buffer, offset, segmentBuilder.currentSize);
                  } else {
                     buffer = empty;
                  }
               } else {
                  buffer = empty;
               }
            }
            segmentBuilder.resultArray = buffer;
         }

         this.quotedChars = buffer;
      }

      return buffer;
   }

   public final byte[] asUnquotedUtf8() {
      byte[] buffer = this.utf8Bytes;
      if (buffer == null) {
         buffer = TextCodec.encodeUtf8(this.value);
         this.utf8Bytes = buffer;
      }

      return buffer;
   }

   public final byte[] asQuotedUtf8() {
      byte[] result = this.quotedUtf8Bytes;
      if (result == null) {
         // Reuses the byte builder held on the same shared buffers object, creating it on first
         // use, and resets it before writing.
         ThreadLocalBuffers z = TextCodec.getThreadBuffers();
         ByteSegmentBuilder builder = z.byteSegmentBuilder;
         if (builder == null) {
            builder = new ByteSegmentBuilder(null);
            z.byteSegmentBuilder = builder;
         }
         String input = this.value;
         int len = input.length();
         builder.reset();

         byte[] buff = builder.buffer;
         int buflen = buff.length;
         int bufptr = 0;
         int inptr = 0;
         while (inptr < len) {
            char source = input.charAt(inptr++);
            if (source <= 0x7F) {
               // ASCII characters are looked up in the escape table. A zero code writes the byte
               // as it is, and any other code writes the bytes from escapeAsciiBytes.
               int escapeCode = source < CharEscapes.ESCAPE_CODES.length ? CharEscapes.ESCAPE_CODES[source] : 0;
               byte[] escaped = escapeCode == 0 ? null : escapeAsciiBytes(source, escapeCode);
               int count = escaped == null ? 1 : escaped.length;
               for (int i = 0; i < count; i++) {
                  // Every byte write first checks for a full buffer and, if so, moves to the
                  // builder's next buffer.
                  if (bufptr >= buflen) {
                     builder.nextBuffer();
                     buff = builder.buffer;
                     buflen = buff.length;
                     bufptr = 0;
                  }
                  buff[bufptr++] = escaped == null ? (byte) source : escaped[i];
               }
               continue;
            }

            if (bufptr >= buflen) {
               builder.nextBuffer();
               buff = builder.buffer;
               buflen = buff.length;
               bufptr = 0;
            }

            int cp;
            // Two-byte form: 'é' (0xE9) writes 0xC3 here and 0xA9 as the final byte below.
            if (source < 0x800) {
               buff[bufptr++] = (byte) (0xC0 | (source >> 6));
               cp = source;
            } else if (source >= 0xD800 && source <= 0xDFFF) {
               // surrogate pair; reportIllegalChar always throws
               if (source > 0xDBFF) {
                  ThreadLocalBuffers.reportIllegalChar(source);
                  throw null;
               }
               // Besides a low surrogate without a preceding high one, a high surrogate at the end
               // of the input and a combined value above 0x10FFFF are also reported as illegal.
               if (inptr >= len) {
                  ThreadLocalBuffers.reportIllegalChar(source);
                  throw null;
               }
               cp = ThreadLocalBuffers.combineSurrogates(source, input.charAt(inptr++));
               if (cp > 0x10FFFF) {
                  ThreadLocalBuffers.reportIllegalChar(cp);
                  throw null;
               }
               buff[bufptr++] = (byte) (0xF0 | (cp >> 18));
               if (bufptr >= buflen) {
                  builder.nextBuffer();
                  buff = builder.buffer;
                  buflen = buff.length;
                  bufptr = 0;
               }
               buff[bufptr++] = (byte) (0x80 | ((cp >> 12) & 0x3F));
               if (bufptr >= buflen) {
                  builder.nextBuffer();
                  buff = builder.buffer;
                  buflen = buff.length;
                  bufptr = 0;
               }
               buff[bufptr++] = (byte) (0x80 | ((cp >> 6) & 0x3F));
            } else {
               // Three-byte form: the euro sign 0x20AC writes 0xE2 and 0x82 here and 0xAC below.
               buff[bufptr++] = (byte) (0xE0 | (source >> 12));
               if (bufptr >= buflen) {
                  builder.nextBuffer();
                  buff = builder.buffer;
                  buflen = buff.length;
                  bufptr = 0;
               }
               buff[bufptr++] = (byte) (0x80 | ((source >> 6) & 0x3F));
               cp = source;
            }

            if (bufptr >= buflen) {
               builder.nextBuffer();
               buff = builder.buffer;
               buflen = buff.length;
               bufptr = 0;
            }

            // Final continuation byte shared by all multi-byte forms, taken from the low six bits
            // of cp.
            buff[bufptr++] = (byte) (0x80 | (cp & 0x3F));
         }

         ByteSegmentBuilder finished = z.byteSegmentBuilder;
         // Sets the fill level of the last buffer before the builder joins all buffers into one
         // array.
         finished.position = bufptr;
         result = finished.toByteArray();
         this.quotedUtf8Bytes = result;
      }

      return result;
   }

   private static byte[] escapeAsciiBytes(int ch, int escapeCode) {
      // A negative code gives a six-byte escape: backslash, u, 0, 0 and the digits for the high
      // and low nibble of ch. Any other code gives a backslash followed by that code as a byte.
      if (escapeCode < 0) {
         return new byte[] {(byte) '\\', (byte) 'u', (byte) '0', (byte) '0',
               (byte) ThreadLocalBuffers.HEX_DIGITS[ch >> 4], (byte) ThreadLocalBuffers.HEX_DIGITS[ch & 15]};
      }
      return new byte[] {(byte) '\\', (byte) escapeCode};
   }
}
