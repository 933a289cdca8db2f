/*
 * Okio buffer helpers: a hexadecimal digit table, a line reader that strips a CRLF or LF
 * terminator, and a trie walk that matches the buffer's leading bytes against an Options set
 * without consuming them. selectFromOptions reads the Options trie array directly and follows the
 * buffer's circular segment list. It therefore relies on the trie layout: scan nodes give a
 * negative run length followed by the bytes, and select nodes give a candidate count followed by
 * candidate bytes and then their next steps.
 */
package unnamed;

import java.io.EOFException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import okio.Buffer;
import okio.Options;
import okio.Segment;

public abstract class Utf8Util {
    public static final byte[] HEX_DIGITS;

    static {
        byte[] bytes = "0123456789abcdef".getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        HEX_DIGITS = bytes;
    }

    /**
     * Precondition: j is the offset of the line feed. If the byte before it is a carriage return
     * (13), the line is read without it and two bytes are skipped; otherwise j bytes are read and
     * one byte is skipped. For example, "ab\r\n" with j=3 and "ab\n" with j=2 both return "ab".
     * The j > 0 guard avoids reading index -1 when the line is empty.
     */
    public static final String readUtf8Line(Buffer buffer, long j) throws EOFException {
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        if (j > 0) {
            long j2 = j - 1;
            if (buffer.getByte(j2) == 13) {
                String readString = buffer.readString(j2, Charsets.UTF_8);
                buffer.skip(2L);
                return readString;
            }
        }
        String readString2 = buffer.readString(j, Charsets.UTF_8);
        buffer.skip(1L);
        return readString2;
    }

    /**
     * Returns the matched option's index. Otherwise it returns the longest option already matched
     * as a prefix, or -1. When the buffer runs out before the walk can decide, it returns -2 if z
     * is true. An empty buffer gives -2 with z and -1 without.
     */
    public static final int selectFromOptions(Buffer buffer, Options options, boolean z) {
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        Intrinsics.checkNotNullParameter(options, "options");
        Segment head = buffer.head;
        if (head == null) {
            return !z ? -1 : -2;
        }
        int pos = head.pos;
        int limit = head.limit;
        byte[] data = head.data;
        Segment segment = head;
        // The last option index the walk has fully matched so far. It is the result when a later
        // byte fails to match.
        int prefixIndex = -1;
        int triePos = 0;
        loop0:
        while (true) {
            // Each node starts with two ints: the scan/select header, and the option index that
            // ends at this node (-1 if none).
            int indexPos = triePos + 1;
            int[] trie = options.getTrie$okio();
            int scanOrSelect = trie[triePos];
            triePos += 2;
            int possiblePrefixIndex = trie[indexPos];
            if (possiblePrefixIndex != -1) {
                prefixIndex = possiblePrefixIndex;
            }
            // segment becomes null once reading wraps back to head, meaning every buffered byte
            // has been consumed. The loop then ends with the truncated-result rule.
            if (segment == null) {
                break;
            }
            int nextStep;
            int nextPos;
            if (scanOrSelect < 0) {
                // Scan: a run of bytes that must all match
                int scanEnd = scanOrSelect * -1 + triePos;
                while (true) {
                    nextPos = pos + 1;
                    int b = data[pos] & 0xff;
                    int nextTriePos = triePos + 1;
                    if (b != trie[triePos]) {
                        return prefixIndex;
                    }
                    boolean scanComplete = nextTriePos == scanEnd;
                    // At a segment's end, reading continues at the next segment's pos. Reaching
                    // head again means the buffer is exhausted: mid-run this is a truncation, but
                    // after the run's last byte the run still completes.
                    if (nextPos == limit) {
                        Intrinsics.checkNotNull(segment);
                        segment = segment.next;
                        Intrinsics.checkNotNull(segment);
                        nextPos = segment.pos;
                        limit = segment.limit;
                        data = segment.data;
                        if (segment == head) {
                            if (!scanComplete) {
                                break loop0;
                            }
                            segment = null;
                        }
                    }
                    if (scanComplete) {
                        // The int after the run is the next step. A non-negative value is an
                        // option index; a negative value is the trie offset of the next node.
                        nextStep = trie[nextTriePos];
                        break;
                    }
                    pos = nextPos;
                    triePos = nextTriePos;
                }
            } else {
                // Select: one byte chosen from a sorted list of candidates
                nextPos = pos + 1;
                int b = data[pos] & 0xff;
                // The candidate bytes are followed by an equal number of next steps, so the step
                // for a candidate sits scanOrSelect entries after it.
                int selectEnd = triePos + scanOrSelect;
                while (true) {
                    // No candidate equals the byte, so the walk falls back to the last complete
                    // prefix.
                    if (triePos == selectEnd) {
                        return prefixIndex;
                    }
                    if (b == trie[triePos]) {
                        nextStep = trie[triePos + scanOrSelect];
                        if (nextPos == limit) {
                            segment = segment.next;
                            Intrinsics.checkNotNull(segment);
                            nextPos = segment.pos;
                            limit = segment.limit;
                            data = segment.data;
                            if (segment == head) {
                                segment = null;
                            }
                        }
                        break;
                    }
                    triePos++;
                }
            }
            // For example, nextStep 4 returns option 4, while nextStep -20 continues the walk at
            // trie index 20.
            if (nextStep >= 0) {
                return nextStep;
            }
            triePos = -nextStep;
            pos = nextPos;
        }
        return z ? -2 : prefixIndex;
    }
}
