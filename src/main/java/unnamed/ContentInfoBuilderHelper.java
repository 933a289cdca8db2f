/*
 * Static pass-through wrappers for platform builders. One creates a ContentInfo.Builder from clip
 * data and a source. Three set the flags, link URI and extras on that builder, and one marks a
 * JobInfo.Builder as expedited.
 */
package unnamed;

import android.app.job.JobInfo;
import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public abstract class ContentInfoBuilderHelper {
    public static ContentInfo.Builder newContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void markExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    /**
     * Sets the builder's flags to this value rather than adding it to any flags set earlier.
     */
    public static void applyFlags(ContentInfo.Builder builder, int extraFlags) {
        builder.setFlags(extraFlags);
    }

    public static void applyLinkUri(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void applyExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
