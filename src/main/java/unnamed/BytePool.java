/*
 * Hands out the first free buffer at least as long as requested, else a new one, so a buffer may
 * be longer than asked for. put stacks buffers at the front, where get looks first.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * Reuses byte buffers: get hands out a buffer of at least the asked size, put gives it back.
 */
public final class BytePool {
    private final ArrayDeque<byte[]> free = new ArrayDeque<>();

    public synchronized byte[] get(int size) {
        for (byte[] buffer : free) {
            if (buffer.length >= size) {
                free.remove(buffer);
                return buffer;
            }
        }
        return new byte[size];
    }

    public synchronized void put(byte[] buffer) {
        free.push(buffer);
    }
}
