/*
 * Stand-in for an internal image helper of the messaging SDK (package bo.app of com.braze, not
 * served): puts a loaded bitmap into its image view.
 */
package bo.app;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class s3 {
    private s3() {
    }

    public static void a(Bitmap bitmap, ImageView imageView) {
        imageView.setImageBitmap(bitmap);
    }
}
