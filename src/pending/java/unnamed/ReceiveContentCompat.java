/*
 * Static bridges to the View content-receiving API that read a view's accepted MIME types, offer
 * content to it, and install or clear its listener.
 */
package unnamed;

import android.view.ContentInfo;
import android.view.View;

import java.util.Objects;

public abstract class ReceiveContentCompat {
   public static String[] getMimeTypes(View view) {
      return view.getReceiveContentMimeTypes();
   }

   public static Transformable receiveContent(View view, Transformable content) {
      Object info = content.impl.toContentInfo();
      Objects.requireNonNull(info);
      ContentInfo payload = (ContentInfo) info;
      ContentInfo remaining = view.performReceiveContent(payload);
      // A null remainder means the view consumed everything. The same object back means nothing
      // was consumed, so the caller's wrapper is returned. Otherwise the leftover part is wrapped
      // anew.
      if (remaining == null) {
         return null;
      }
      if (remaining == payload) {
         return content;
      }
      return new Transformable(new CompatHolder(remaining));
   }

   public static void setReceiveContentListener(View view, String[] mimeTypes, ContentReceiver listener) {
      if (listener == null) {
         view.setOnReceiveContentListener(mimeTypes, null);
      } else {
         view.setOnReceiveContentListener(mimeTypes, new ContentListenerAdapter(listener));
      }
   }
}
