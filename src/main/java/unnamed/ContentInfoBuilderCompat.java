/*
 * Callers set the Uri, flags and extras first, then call buildContentInfo to get the assembled
 * result.
 */
package unnamed;

/**
 * Builds a content info (clip, source, flags, link and extras) on any platform level.
 */
public interface ContentInfoBuilderCompat {
    androidx.core.view.ContentInfoCompat buildContentInfo();

    void setClipUri(android.net.Uri uri);

    void setClipFlags(int flags);

    void setExtras(android.os.Bundle extras);
}
