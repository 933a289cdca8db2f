// Stand-in for androidx.media's RatingCompat (the media-compat library is not served here).
package android.support.v4.media;

/**
 * Not Parcelable, unlike the library.
 */
public final class RatingCompat {
    public final int ratingStyle;
    public final float ratingValue;

    public RatingCompat(int ratingStyle, float ratingValue) {
        this.ratingStyle = ratingStyle;
        this.ratingValue = ratingValue;
    }
}
