/*
 * Holds one raw location byte array exactly as given; the array is stored, not copied.
 */
package unnamed;

/**
 * The record of one dex file in an oat image: its location (as stored, for example
 * "/data/app/x.apk:classes2.dex").
 */
public final class OatDexEntry {
    public final byte[] location;

    public OatDexEntry(byte[] location) {
        this.location = location;
    }
}
