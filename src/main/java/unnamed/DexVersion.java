/*
 * Tracks which reminder rows are swiped open, in either a multi-row or a single-row mode. When a
 * row starts opening in single mode, it closes the other bound rows. The version pair lives on the
 * same object in separate fields that the swipe methods never touch.
 */
package unnamed;

import com.daimajia.swipe.SwipeLayout;

import java.util.HashSet;

/**
 * Two small records under one name.
 * <p>The swipe state of the reminder rows (no-argument constructor): in mode 1 any number of rows
 * may be open, their positions are kept in openPositions; in any other mode only one row is open,
 * at openPosition (-1 when none). shownLayouts holds every row layout that has been bound.
 * <p>A dex file's version pair (two-argument constructor): the Android API level the format
 * belongs to, and the ART version (-1 when not known).
 */
public final class DexVersion {
    public int mode;
    public int openPosition;
    public HashSet openPositions;
    public HashSet shownLayouts;
    public Object adapter;
    public int api;
    public int artVersion;

    public DexVersion() {
    }

    public DexVersion(int api, int artVersion) {
        this.api = api;
        this.artVersion = artVersion;
    }

    /**
     * In single mode only one position can match, and an openPosition of -1 matches no valid
     * position.
     */
    public boolean isOpen(int position) {
        return mode == 1 ? openPositions.contains(position) : openPosition == position;
    }

    /**
     * In single mode, opening a row only moves openPosition; closing the other layouts is left to
     * closeAllExcept.
     */
    public void setOpen(int position, boolean open) {
        if (mode == 1) {
            if (open) {
                openPositions.add(position);
            } else {
                // position is boxed to Integer, since HashSet has only remove(Object), so this
                // removes the value, not an index.
                openPositions.remove(position);
            }
        } else if (open) {
            openPosition = position;
        } else if (openPosition == position) {
            openPosition = -1;
        }
    }

    /** In single mode a row starting to open closes the other shown rows. */
    public void closeAllExcept(SwipeLayout layout) {
        // In multi mode several rows may stay open, so nothing is closed.
        if (mode == 1) {
            return;
        }
        for (Object shown : shownLayouts) {
            // The comparison is by identity, so the layout that is opening is never closed by this
            // loop.
            if (shown != layout) {
                ((SwipeLayout) shown).close();
            }
        }
    }
}
