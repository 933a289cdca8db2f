/*
 * A single instance holds the buffers, and size counts their chars; the cap of 2,097,152 chars is
 * 4 MiB of char data.
 */
package unnamed;

import kotlin.collections.ArrayDeque;

/**
 * The shared pool of char buffers, and how many chars it may keep in all.
 */
public final class CharPool {
    public static final CharPool pool = new CharPool();
    public static final int MAX_POOLED_CHARS = 2 * 1024 * 1024;

    public final ArrayDeque<char[]> buffers = new ArrayDeque<>();
    public int size;

    private CharPool() {
    }
}
