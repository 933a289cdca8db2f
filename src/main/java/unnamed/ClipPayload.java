/*
 * Read access to a clip's data, flags and source, plus conversion to the platform ContentInfo
 * type.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ClipPayload {
    ClipData getClip();

    int getFlags();

    int getSource();

    ContentInfo toContentInfo();
}
