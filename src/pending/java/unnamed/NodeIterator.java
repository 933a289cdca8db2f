/*
 * Iterates a doubly linked chain of MapNode entries and keeps it valid when nodes are removed
 * during iteration, through the inherited onRemoved callback. next hands out cursor and advances
 * it with previousNode, while onRemoved pulls last back with nextNode and moves a removed cursor
 * forward.
 */
package unnamed;

import java.util.Iterator;

/**
 * Walks from cursor to last, inclusive. previousNode moves forward: it follows next links when
 * direction is 0 and previous links otherwise. nextNode moves the opposite way.
 */
public final class NodeIterator extends RemovalAware implements Iterator {
    public MapNode cursor;
    public final int direction;
    public MapNode last;

    public NodeIterator(MapNode cursor, MapNode last, int direction) {
        super();
        this.direction = direction;
        this.last = last;
        this.cursor = cursor;
    }

    @Override
    public final void onRemoved(MapNode entry) {
        MapNode previous = this.last;
        if (previous == entry) {
            MapNode next = this.cursor;
            // When the removed node is both cursor and last, it was the only element left, so
            // iteration ends.
            if (next == entry) {
                this.cursor = null;
                this.last = null;
            }
        }

        // Steps last back toward cursor from the value read before any change, so the removed node
        // is never returned.
        if (this.last == entry)
            this.last = nextNode(previous);

        if (this.cursor == entry) {
            // A removed cursor advances as next would, or ends iteration when it was last or last
            // is gone.
            this.cursor = (this.cursor == this.last || this.last == null)
                    ? null
                    : previousNode(cursor);
        }
    }

    @Override
    public final boolean hasNext() {
        return this.cursor != null;
    }

    public final MapNode nextNode(MapNode entry) {
        switch (this.direction) {
            case 0: {
                entry = entry.previous;
            }

            break;
            default: {
                entry = entry.next;
            }
        }

        return entry;
    }

    @Override
    public final Object next() {
        MapNode entry = this.cursor;
        // Returns last, or any node when last is null, as the final element.
        this.cursor = (entry == this.last || this.last == null)
                ? null
                : previousNode(entry);

        return entry;
    }

    public final MapNode previousNode(MapNode entry) {
        switch (this.direction) {
            case 0: {
                entry = entry.next;
            }

            break;
            default: {
                entry = entry.previous;
            }
        }

        return entry;
    }
}
