/*
 * Rewrites the 32-bit little-endian operand after each byte of value 232 or 233 in a buffer by
 * subtracting the running stream offset. The fields position and prevMask carry state between
 * transformBytes calls, so data can arrive in chunks. Before conversion, prevMask keeps a window
 * of recent marker positions that decides whether a match is treated as real; the two static
 * tables map that mask to a validity flag and a bit length. The two constructors and
 * captureItemBounds load the same two fields from other sources: a file header read through
 * MappedFileReader, or a view's left and top edges.
 */
package unnamed;

import android.view.View;

import java.nio.ByteBuffer;

public final class X86BranchConverter implements ByteTransform {
    /**
     * Indexed by a 3-bit mask; true only for 0, 1, 2 and 4, the masks with at most one bit set.
     */
    public static final boolean[] validMaskTable = {true, true, true, false, true, false, false, false};
    /**
     * Bit length of each 3-bit mask, e.g. 5 (binary 101) maps to 3; transformBytes uses it to pick
     * which operand byte to check.
     */
    public static final int[] maskToBitNumber = {0, 1, 2, 2, 3, 3, 3, 3};
    public int position;
    public int prevMask;

    public X86BranchConverter() {
    }

    /**
     * Reads header fields in a fixed sequence that depends on format, so every skipInt keeps the
     * buffer aligned for the reads that follow it.
     */
    public X86BranchConverter(MappedFileReader reader, int format) {
        int parsedValue = 0;
        switch (format) {
            case 3: {
                char[] head = new char[4];
                char[] textChars = new char[4];
                reader.readChars(head);
                reader.readChars(textChars);
                String text = new String(textChars);
                int length = text.length();
                char[] digitChars = new char[length];
                int digitCount = 0;
                // Keeps only digits and '-' from the four chars, e.g. "ab12" gives 12 and no
                // digits gives 0; a minus in the middle, as in "1-2", makes parseInt throw
                // NumberFormatException.
                for (int k = 0; k < length; k++) {
                    char ch = text.charAt(k);
                    if (ch >= '0' && ch <= '9' || ch == '-') {
                        int next = digitCount + 1;
                        digitChars[digitCount] = ch;
                        digitCount = next;
                    }
                }
                if (digitCount != 0) {
                    parsedValue = Integer.parseInt(new String(digitChars, 0, digitCount));
                }
                prevMask = parsedValue;
                reader.skipInt();
                reader.skipInt();
                reader.skipInt();
                ByteBuffer buffer = reader.buffer;
                this.position = buffer.getInt();
                reader.skipInt();
                reader.skipInt();
                reader.skipInt();
                reader.skipInt();
                // Values below 52 carry three extra ints at this point in the header.
                if (parsedValue < 52) {
                    reader.skipInt();
                    reader.skipInt();
                    reader.skipInt();
                }
                reader.skipInt();
                reader.skipInt();
                reader.skipInt();
                reader.skipInt();
                reader.skipInt();
                reader.skipInt();
                reader.skipInt();
                // The next int gives a char count, and that many chars are read and dropped.
                reader.readChars(new char[buffer.getInt()]);
                return;
            }
            default: {
                char[] head = new char[4];
                char[] tag = new char[4];
                byte[] bytes = new byte[20];
                reader.readChars(head);
                reader.readChars(tag);
                reader.skipInt();
                ByteBuffer buffer = reader.buffer;
                buffer.get(bytes, 0, 20);
                position = buffer.getInt();
                reader.skipInt();
                reader.skipInt();
                reader.skipInt();
                reader.skipInt();
                reader.skipInt();
                reader.skipInt();
                reader.skipInt();
                reader.skipInt();
                reader.skipInt();
                reader.skipInt();
                reader.skipInt();
                reader.skipInt();
                reader.skipInt();
                reader.skipInt();
                reader.skipInt();
                // In this format prevMask comes straight from the header instead of from parsed
                // text.
                prevMask = buffer.getInt();
                reader.skipInt();
                reader.skipInt();
                reader.skipInt();
            }
        }
    }

    /**
     * Overwrites both fields that transformBytes uses as its carried state with the view's left
     * and top edges.
     */
    public void captureItemBounds(androidx.recyclerview.widget.RecyclerView.ViewHolder holder) {
        View itemView = holder.itemView;
        position = itemView.getLeft();
        prevMask = itemView.getTop();
        itemView.getRight();
        itemView.getBottom();
    }

    @Override
    public int transformBytes(int start, int length, byte[] data) {
        int prevPos = start - 1;
        // Stops five bytes short of the end so every candidate has its four operand bytes in
        // range; with a length under 5 the loop never runs and 0 is returned.
        int limit = length + start - 5;
        int pos = start;
        while (pos <= limit) {
            // Masking off the low bit matches both 232 and 233.
            if ((data[pos] & 0xfe) == 232) {
                int dist = pos - prevPos;
                int[] bitNumbers = maskToBitNumber;
                int newMask;
                // A gap of four or more bytes since the last marker clears the mask; a gap of 1 to
                // 3 shifts the mask left by the gap minus one and keeps the low three bits.
                if ((dist & ~3) != 0) {
                    prevMask = 0;
                } else {
                    int prev = prevMask;
                    dist--;
                    int mask = prev << dist & 7;
                    prevMask = mask;
                    if (mask != 0) {
                        // Masks 3, 5, 6 and 7 reject this marker: it is recorded in the mask and
                        // skipped without conversion.
                        if (!validMaskTable[mask]) {
                            newMask = mask << 1;
                            prevMask = newMask | 1;
                            prevPos = pos;
                            pos++;
                            continue;
                        }
                        int checkByte = data[pos + 4 - bitNumbers[mask]] & 0xff;
                        if (checkByte == 0 || checkByte == 255) {
                            newMask = mask << 1;
                            prevMask = newMask | 1;
                            prevPos = pos;
                            pos++;
                            continue;
                        }
                    }
                }
                int byteIndex = pos + 4;
                byte byteValue = data[byteIndex];
                int unsignedByte = byteValue & 0xff;
                // Only operands whose top byte is 0 or 255 are converted; e.g. with position 0,
                // start 0, pos 10 and bytes 20 00 00 00, the value 32 becomes 22 and is written
                // back as 16 00 00 00.
                if (unsignedByte == 0 || unsignedByte == 255) {
                    int idx1 = pos + 1;
                    int byte1 = data[idx1] & 0xff;
                    int idx2 = pos + 2;
                    int low16 = byte1 | (data[idx2] & 0xff) << 8;
                    int idx3 = pos + 3;
                    int value = (byteValue & 0xff) << 24 | (low16 | (data[idx3] & 0xff) << 16);
                    int converted;
                    // With a nonzero mask, the subtraction is repeated while the byte selected by
                    // the mask's bit length is 0 or 255, each time after flipping the low (32
                    // minus 8 times the bit length) bits.
                    while (true) {
                        converted = value - (position + pos - start);
                        int curMask = prevMask;
                        if (curMask == 0) {
                            break;
                        }
                        int shift = bitNumbers[curMask] * 8;
                        int top = (byte) (converted >>> 24 - shift) & 0xff;
                        if (top != 0 && top != 255) {
                            break;
                        }
                        value = converted ^ (1 << 32 - shift) - 1;
                    }
                    data[idx1] = (byte) converted;
                    data[idx2] = (byte) (converted >>> 8);
                    data[idx3] = (byte) (converted >>> 16);
                    // The top byte becomes 0 or 255 from bit 24 of the result: bit value 1 gives
                    // 255 and bit value 0 gives 0.
                    data[byteIndex] = (byte) ~((converted >>> 24 & 1) - 1);
                    prevPos = pos;
                    // Jumps past the operand, so its bytes are never scanned as markers.
                    pos = byteIndex;
                } else {
                    // A marker with an operand that cannot be converted is recorded by shifting
                    // the mask and setting its low bit.
                    newMask = prevMask << 1;
                    prevMask = newMask | 1;
                    prevPos = pos;
                }
            }
            pos++;
        }
        // Carries the mask forward to the next call, aged by the distance from the last marker to
        // where scanning stopped.
        int dist = pos - prevPos;
        prevMask = (dist & ~3) == 0 ? prevMask << dist - 1 : 0;
        // May be less than length, since up to four trailing bytes are left unread; position
        // advances by the same amount.
        int consumed = pos - start;
        position += consumed;
        return consumed;
    }
}
