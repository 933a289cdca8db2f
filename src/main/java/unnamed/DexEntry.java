/*
 * An immutable holder whose four fields are set once by the constructor and read directly.
 * dexFileOffset is a position within data, so the two belong together.
 */
package unnamed;

/**
 * One dex file entry of a profile record: the reader it came from, its location, the bytes holding
 * its data and the offset of its data in them.
 */
public final class DexEntry {
    public final Object dexFile;
    public final String location;
    public final byte[] data;
    public final int dexFileOffset;

    public DexEntry(Object dexFile, String location, byte[] data, int dexFileOffset) {
        this.dexFile = dexFile;
        this.location = location;
        this.data = data;
        this.dexFileOffset = dexFileOffset;
    }
}
