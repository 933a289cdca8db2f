/*
 * Ordered list of callbacks that can mark items for removal during a notification pass and drops
 * them only once the outermost pass ends. Marks live in bits: lowBits covers indices 0 to 63, and
 * each bitWords entry covers the next 64. removeMarked notifies every unmarked item in index order
 * and, when nesting is back to zero, removes the marked items and clears their bits. clone copies
 * only the unmarked items.
 */
package unnamed;

import java.util.ArrayList;

public final class BitmaskList implements Cloneable {
    /**
     * Counts removeMarked calls still running, nested ones included; removal waits until it
     * returns to zero.
     */
    public int nestingDepth;
    public ArrayList items;
    // Removal marks for items past the first 64, one word per 64 items
    public long[] bitWords;
    // Removal marks for the first 64 items
    public long lowBits;
    public final CallbackNotifier helper;

    public static final CallbackNotifier defaultHelper = new CallbackNotifier();

    public BitmaskList() {
        CallbackNotifier defaultHelper = BitmaskList.defaultHelper;
        items = new ArrayList();
        lowBits = 0L;
        helper = defaultHelper;
    }

    public final boolean isBitSet(int index) {
        boolean set = true;
        if (index < 64) {
            return (1L << index & lowBits) == 0L ? false : set;
        } else {
            long[] words = this.bitWords;
            if (words == null) {
                return false;
            }
            // Word w holds indices (w+1)*64 to (w+1)*64+63, so index 130 reads word 1, bit 2.
            // Indices beyond the array count as unmarked.
            int wordIndex = index / 64 - 1;
            if (wordIndex >= words.length) {
                return false;
            }
            long word = words[wordIndex];
            return (1L << index % 64 & word) == 0L ? false : set;
        }
    }

    public final synchronized void removeMarked(ObservableModel model, int arg) {
        nestingDepth++;
        int size = items.size();
        long[] words = this.bitWords;
        int lastWord;
        if (words == null) {
            lastWord = -1;
        } else {
            lastWord = words.length - 1;
        }
        visitWords(model, arg, lastWord);
        // Items past the last bit word carry no marks. With two words, the words cover 0 to 191
        // and the tail pass starts at (1+2)*64 = 192; with no words, it starts at 64.
        lastWord += 2;
        visitRange(model, arg, lastWord * 64, size, 0L);
        if (--nestingDepth == 0) {
            long[] words2 = this.bitWords;
            if (words2 != null) {
                // Removal runs from the highest word down, and removeRange from the highest index
                // down, so each remove leaves the indices still to be removed unchanged.
                for (int wordIndex = words2.length - 1; wordIndex >= 0; wordIndex--) {
                    long word = this.bitWords[wordIndex];
                    if (word != 0L) {
                        removeRange((wordIndex + 1) * 64, word);
                        this.bitWords[wordIndex] = 0L;
                    }
                }
            }
            long low = this.lowBits;
            if (low != 0L) {
                removeRange(0, low);
                this.lowBits = 0L;
            }
        }
    }

    public final void visitRange(ObservableModel model, int arg, int start, int end, long removed) {
        long bit = 1L;
        for (; start < end; start++) {
            // Bit 0 of removed lines up with start, so every caller passes a start that is a
            // multiple of 64.
            if ((removed & bit) == 0L) {
                Object callback = items.get(start);
                helper.notifyCallback(callback, model, arg);
            }
            bit <<= 1;
        }
    }

    @Override
    public final Object clone() {
        BitmaskList details;
        synchronized (this) {
            details = null;
            try {
                BitmaskList details2 = (BitmaskList) super.clone();
                // The copy starts unmarked and unnested, shares the helper, and gets a fresh list
                // of the unmarked items in their order.
                details2.lowBits = 0L;
                details2.bitWords = null;
                details2.nestingDepth = 0;
                details2.items = new ArrayList();
                int length = items.size();
                for (int index = 0; index < length; index++) {
                    if (!isBitSet(index)) {
                        details2.items.add(items.get(index));
                    }
                }
                details = details2;
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }

        return details;
    }

    public final void visitWords(ObservableModel model, int arg, int wordIndex) {
        if (wordIndex < 0) {
            visitRange(model, arg, 0, Math.min(64, items.size()), lowBits);
        } else {
            long removed = bitWords[wordIndex];
            int start = (wordIndex + 1) * 64;
            int min = Math.min(items.size(), start + 64);
            // Recursing before its own range makes the words run from the lowest index up, after
            // the first 64.
            visitWords(model, arg, wordIndex - 1);
            visitRange(model, arg, start, min, removed);
        }
    }

    public final void removeRange(int start, long removed) {
        // Starts at bit 63, paired with index start+63, and moves down.
        long bit = Long.MIN_VALUE;
        for (int index = start + 63; index >= start; index--) {
            if ((removed & bit) != 0L) {
                items.remove(index);
            }
            bit >>>= 1;
        }
    }

    public final void setBit(int index) {
        if (index < 64) {
            lowBits = 1L << index | lowBits;
        } else {
            int wordIndex = index / 64 - 1;
            long[] words = this.bitWords;
            if (words == null) {
                // The array is sized items.size()/64, which fits wordIndex only when index is
                // below items.size(): size 130 and index 100 give length 2 and wordIndex 0.
                this.bitWords = new long[items.size() / 64];
            } else if (words.length <= wordIndex) {
                long[] ls = new long[items.size() / 64];
                long[] words2 = this.bitWords;
                System.arraycopy(words2, 0, ls, 0, words2.length);
                this.bitWords = ls;
            }
            long bit = 1L << index % 64;
            long[] words2 = this.bitWords;
            words2[wordIndex] = bit | words2[wordIndex];
        }
    }
}
