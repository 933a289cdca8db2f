// Stand-in for androidx.media's ParcelableVolumeInfo (the media-compat library is not served here).
package android.support.v4.media.session;

/**
 * Not Parcelable, unlike the library.
 */
public final class ParcelableVolumeInfo {
    public int volumeType;
    public int audioStream;
    public int controlType;
    public int maxVolume;
    public int currentVolume;
}
