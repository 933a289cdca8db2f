/*
 * Finds the dex files embedded in an oat image, starting at the input's current position. After
 * the magic check it reads the dex count and the key-value store size from the header. It then
 * walks the variable-length per-dex records, jumping into each dex header for its size and class
 * count and coming back to the next record. The OatDexFile objects it builds all share the same
 * input.
 */
package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The dex files stored in an oat image (the classic layout: fixed header, key-value store, then
 * one record per dex file), read from input's current position. dexFiles and dexEntries list
 * them in the same order.
 */
public final class OatFile {
    public final OatDexFile[] dexFiles;
    public final OatDexEntry[] dexEntries;

    public OatFile(RandomAccessFile input) throws IOException {
        long start = input.getFilePointer();
        byte[] magic = new byte[4];
        input.readFully(magic);
        if (magic[0] != 'o' || magic[1] != 'a' || magic[2] != 't' || magic[3] != '\n') {
            throw new IOException("oat magic not found");
        }
        input.seek(start + 20);
        int dexFileCount = readInt(input);
        input.seek(start + 68);
        int keyValueStoreSize = readInt(input);
        long position = start + 72 + keyValueStoreSize;
        dexFiles = new OatDexFile[dexFileCount];
        dexEntries = new OatDexEntry[dexFileCount];
        for (int i = 0; i < dexFileCount; i++) {
            input.seek(position);
            byte[] location = new byte[readInt(input)];
            input.readFully(location);
            readInt(input); // checksum
            // The offset is unsigned and counts from the oat start, so a stored 0x80000000 gives
            // start plus 2147483648, not a negative position.
            long dexStart = start + (readInt(input) & 0xFFFFFFFFL);
            position = input.getFilePointer();
            input.seek(dexStart + 0x20);
            long dexSize = readInt(input) & 0xFFFFFFFFL;
            input.seek(dexStart + 0x60);
            int classDefsSize = readInt(input);
            // The record ends with one class offset per class definition of the dex file.
            position += 4L * classDefsSize;
            dexEntries[i] = new OatDexEntry(location);
            dexFiles[i] = new OatDexFile(input, dexStart, dexSize);
        }
    }

    static int readInt(RandomAccessFile input) throws IOException {
        // RandomAccessFile reads big-endian, so the bytes are reversed: 01 00 00 00 reads as 1.
        return Integer.reverseBytes(input.readInt());
    }
}
