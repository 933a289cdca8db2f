/*
 * Builds text from a chain of char arrays. Filled arrays go to segments, the active one is
 * currentSegment with currentLength chars used, and fixedChars can hold the whole text instead.
 * toString joins the parts once and caches the String. startNewSegment archives the current array
 * as full and returns a larger empty one, which the caller fills from index 0.
 */
package unnamed;

import java.util.ArrayList;

public final class CharSegmentBuilder {
    public ArrayList segments;
    public char[] fixedChars;
    public int offset;
    public char[] currentSegment;

    public boolean segmentsFilled;

    public int currentLength;

    public int totalSegmentLength;

    public String cachedString;

    public final char[] startNewSegment() {
        if (segments == null) {
            segments = new ArrayList();
        }
        segmentsFilled = true;
        segments.add(currentSegment);
        currentLength = 0;
        // The archived array counts with its whole length, so it must be full. The next size is
        // 1.5 times the old one, kept within 1000 to 262144; for example, 500 gives 1000 and
        // 200000 gives 262144.
        int nextSize = currentSegment.length;
        totalSegmentLength += nextSize;
        nextSize += (nextSize >> 1); // equivalent of nextSize * 1.5
        if (nextSize < 1000) {
            nextSize = 1000;
        } else if (nextSize > 262144) {
            nextSize = 262144;
        }
        currentSegment = new char[nextSize];
        return currentSegment;
    }

    @Override
    public final String toString() {
        if (cachedString == null) {
            if (fixedChars != null) {
                cachedString = new String(fixedChars);
            } else {
                if (offset >= 0 && totalSegmentLength == 0 && currentLength == 0) {
                    cachedString = "";
                    return cachedString;
                } else {
                    int totalSize = totalSegmentLength;
                    int finalSize = currentLength;
                    if (totalSize == 0) {
                        String str = (finalSize == 0) ? "" : new String(currentSegment, 0, finalSize);
                        cachedString = str;
                        return str;
                    } else {
                        // The capacity is the exact total length, so the builder never has to
                        // grow.
                        StringBuilder sb = new StringBuilder(totalSize + finalSize);
                        if (segments != null) {
                            for (int i = 0, len = segments.size(); i < len; ++i) {
                                char[] curr = (char[]) segments.get(i);
                                sb.append(curr, 0, curr.length);
                            }
                        }
                        sb.append(currentSegment, 0, this.currentLength);
                        cachedString = sb.toString();
                    }
                }
            }
        }
        return cachedString;
    }

    public static final char[] EMPTY_CHARS = new char[0];

}
