// Stand-in for androidx.media's MediaSessionCompat (the media-compat library is not served here):
// the parcelled queue item, result-receiver wrapper and session token that the app's parcel creator builds.
package android.support.v4.media.session;

import android.media.MediaDescription;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

public final class MediaSessionCompat {
    private MediaSessionCompat() {
    }

    public static final class QueueItem {
        public final MediaDescription description;
        public final long id;

        public QueueItem(Parcel in) {
            // The library holds a MediaDescriptionCompat here, not the framework class.
            this.description = MediaDescription.CREATOR.createFromParcel(in);
            this.id = in.readLong();
        }
    }

    public static final class ResultReceiverWrapper {
        public ResultReceiver resultReceiver;
    }

    public static final class Token {
        public final Parcelable inner;

        public Token(Parcelable inner) {
            this.inner = inner;
        }
    }
}
