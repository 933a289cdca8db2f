/*
 * Presents one of two index tables of a dex file as a list, chosen by type: 0 selects the
 * string-id table and any other value the type-id table. computeOffset checks an index against the
 * table size taken from the header and turns it into the byte offset of a four-byte entry. get
 * then reads that entry. For strings, the entry points at string data: a ULEB128 character count
 * followed by modified UTF-8, which get decodes into a per-thread char buffer. For types, the
 * entry is a string index resolved through the header's strings list.
 */
package unnamed;

public final class PoolIndexAdapter extends PoolList {
   public final int type;
   public final DexHeader header;

   public PoolIndexAdapter(DexHeader header, int type) {
      this.type = type;
      this.header = header;
   }

   public final int computeOffset(int index) {
      switch(this.type) {
      case 0: {
         DexHeader header = this.header;
         if(index < 0 || index >= header.stringIdsSize) {
            throw new IndexOutOfBoundsException(String.format("Invalid string index %d, not in [0, %d)", Integer.valueOf(index), Integer.valueOf(header.stringIdsSize)));
         }
         // Entries are four bytes wide, so with stringIdsOffset 112, index 3 maps to 112 + 12 =
         // 124.
         return index * 4 + header.stringIdsOffset;
      }
      default: {
         DexHeader header = this.header;
         if(index < 0 || index >= header.typeIdsSize) {
            throw new IndexOutOfBoundsException(String.format("Invalid type index %d, not in [0, %d)", Integer.valueOf(index), Integer.valueOf(header.typeIdsSize)));
         }
         return index * 4 + header.typeIdsOffset;
      }
      }
   }

   @Override
   public final Object get(int index) {
      switch(this.type) {
      case 0: {
         int offset = this.computeOffset(index);
         DexHeader header = this.header;
         int dataOffset = header.data.readInt(offset);
         DexBuffer buffer = header.buffer;
         DexBuffer reader = new DexBuffer(dataOffset, 7, buffer);
         // The length prefix counts UTF-16 characters, not bytes. It sizes the char buffer and the
         // loop, while the byte span is measured from position afterwards.
         int length = reader.readUleb128(false);
         int[] consumed = new int[1];
         int start = buffer.offset + reader.offset;
         ThreadLocal charBuffers = ModifiedUtf8.charBuffer;
         char[] chars = (char[]) charBuffers.get();
         // The buffer is reused per thread and only grows. A 5-character string read after a
         // 20-character one reuses the 20-slot array, and the result copies just count characters
         // from it.
         if(chars == null || chars.length < length) {
            chars = new char[length];
            charBuffers.set(chars);
         }
         int count = 0;
         int position = start;
         // Decode the modified UTF-8 bytes of the string one character at a time
         for(; length > 0; length--) {
            byte[] bytes = (byte[]) buffer.bytes;
            byte first = bytes[position];
            int value = first & 0xff;
            char decoded;
            // The high four bits of the first byte select the sequence length: 0 to 7 mean one
            // byte, 12 and 13 mean two bytes, and 14 means three bytes. The values 8 to 11 and 15
            // are rejected.
            switch(value >> 4) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
               // Modified UTF-8 writes NUL as two bytes, so a lone zero byte is invalid.
               if(value == 0) {
                  ModifiedUtf8.reportInvalidByte(value, position);
                  throw null;
               }
               decoded = (char) value;
               position++;
               break;
            case 12:
            case 13: {
               int secondPosition = position + 1;
               byte second = bytes[secondPosition];
               int secondValue = second & 0xff;
               if((second & 0xc0) != 128) {
                  ModifiedUtf8.reportInvalidByte(secondValue, secondPosition);
                  throw null;
               }
               int codePoint = second & 0x3f | (first & 0x1f) << 6;
               // Overlong two-byte forms are rejected, except for the value 0, which is how NUL is
               // encoded: the bytes C0 80 give (0 << 6) | 0 = 0 and pass this check.
               if(codePoint != 0 && codePoint < 128) {
                  ModifiedUtf8.reportInvalidByte(secondValue, secondPosition);
                  throw null;
               }
               decoded = (char) codePoint;
               position += 2;
               break;
            }
            case 14: {
               int secondPosition = position + 1;
               byte second = bytes[secondPosition];
               int secondValue = second & 0xff;
               if((second & 0xc0) != 128) {
                  ModifiedUtf8.reportInvalidByte(secondValue, secondPosition);
                  throw null;
               }
               int thirdPosition = position + 2;
               byte third = bytes[thirdPosition];
               int thirdValue = third & 0xff;
               if((third & 0xc0) != 128) {
                  ModifiedUtf8.reportInvalidByte(thirdValue, thirdPosition);
                  throw null;
               }
               int codePoint = third & 0x3f | ((first & 0xf) << 12 | (second & 0x3f) << 6);
               // A three-byte value below 2048 would fit in fewer bytes, so it is rejected as
               // overlong.
               if(codePoint < 2048) {
                  ModifiedUtf8.reportInvalidByte(thirdValue, thirdPosition);
                  throw null;
               }
               decoded = (char) codePoint;
               position += 3;
               break;
            }
            default:
               ModifiedUtf8.reportInvalidByte(value, position);
               throw null;
            }
            chars[count] = decoded;
            count++;
         }
         // The number of bytes consumed moves the reader past the decoded string data.
         consumed[0] = position - start;
         String result = new String(chars, 0, count);
         reader.offset += consumed[0];
         return result;
      }
      default: {
         int offset = this.computeOffset(index);
         DexHeader header = this.header;
         int stringIndex = header.data.readInt(offset);
         // A type entry holds an index into the string table, so type names are resolved through
         // the strings list.
         return (String) header.strings.get(stringIndex);
      }
      }
   }

   @Override
   public final int size() {
      // The size matches the bound that computeOffset enforces, so every index from 0 to size() -
      // 1 is accepted.
      switch(this.type) {
      case 0:
         return this.header.stringIdsSize;
      default:
         return this.header.typeIdsSize;
      }
   }
}
