// Stand-in for androidx.media's MediaMetadataCompat (the media-compat library is not served here):
// read from a parcel, which holds the metadata bundle.
package android.support.v4.media;

import android.os.Bundle;
import android.os.Parcel;

/**
 * Not Parcelable, unlike the library class.
 */
public final class MediaMetadataCompat {
    public final Bundle bundle;

    public MediaMetadataCompat(Parcel in) {
        this.bundle = in.readBundle(MediaMetadataCompat.class.getClassLoader());
    }
}
