/*
 * Keeps unused ByteSegments in buckets chosen by thread id so they can be reused: recycle pushes a
 * segment onto its thread's bucket, and take pops one or allocates a new one. Each bucket holds a
 * linked list whose head's limit carries the running pooled total. EMPTY_SEGMENT marks a bucket
 * that some thread is currently changing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SegmentPool {
    public static final ByteSegment EMPTY_SEGMENT;
    public static final int HASH_BUCKET_COUNT;
    public static final AtomicReference[] hashBuckets;

    static {
        EMPTY_SEGMENT = new ByteSegment(new byte[0], 0, 0, false);
        int processors = Runtime.getRuntime().availableProcessors();
        // The highest power of two not above twice the processor count minus one. For example, 4
        // processors give 7 and so 4 buckets, and 1 processor gives 1. A power of two lets the
        // thread id be masked into an index.
        int bucketCount = Integer.highestOneBit((processors * 2) - 1);
        HASH_BUCKET_COUNT = bucketCount;
        AtomicReference[] buckets = new AtomicReference[bucketCount];
        for (int i = 0; i < bucketCount; i++) {
            buckets[i] = new AtomicReference();
        }
        hashBuckets = buckets;
    }

    public static final void recycle(ByteSegment segment) {
        NullChecks.checkParameterNotNull(segment, "segment");
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (segment.shared) {
            return;
        }
        int bucketIndex = (int) (Thread.currentThread().getId() & (HASH_BUCKET_COUNT - 1));
        AtomicReference bucket = hashBuckets[bucketIndex];
        // Swapping in EMPTY_SEGMENT claims the bucket. Finding it already there means another
        // thread holds the bucket, and the segment is simply dropped.
        ByteSegment oldHead = (ByteSegment) bucket.getAndSet(EMPTY_SEGMENT);
        if (oldHead == EMPTY_SEGMENT) {
            return;
        }
        int oldSize = oldHead != null ? oldHead.limit : 0;
        // The head's limit is the running total, grown by 8192 per push, so the ninth push finds
        // 65536 and is refused: at most eight segments per bucket.
        if (oldSize >= 65536) {
            bucket.set(oldHead);
            return;
        }
        segment.next = oldHead;
        segment.pos = 0;
        segment.limit = oldSize + 8192;
        bucket.set(segment);
    }

    public static final ByteSegment take() {
        int bucketIndex = (int) (Thread.currentThread().getId() & (HASH_BUCKET_COUNT - 1));
        AtomicReference bucket = hashBuckets[bucketIndex];
        // As in recycle, a busy bucket gives a fresh segment rather than a wait; an empty bucket
        // is put back to null.
        ByteSegment head = (ByteSegment) bucket.getAndSet(EMPTY_SEGMENT);
        if (head == EMPTY_SEGMENT) {
            return new ByteSegment();
        }
        if (head == null) {
            bucket.set(null);
            return new ByteSegment();
        }
        bucket.set(head.next);
        head.next = null;
        // Clears the running total that limit carried while the segment was pooled.
        head.limit = 0;
        return head;
    }
}
