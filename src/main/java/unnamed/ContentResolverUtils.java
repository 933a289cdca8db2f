/*
 * Wraps ContentResolver.openFileDescriptor so a file behind a content URI can be opened with an
 * access mode and a cancellation signal.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;

public abstract class ContentResolverUtils {
   /**
    * Throws FileNotFoundException when the provider cannot supply a file for the URI.
    */
   public static ParcelFileDescriptor openFile(ContentResolver resolver, Uri uri, String mode, CancellationSignal signal) throws FileNotFoundException {
      return resolver.openFileDescriptor(uri, mode, signal);
   }
}
