/*
 * Holds the pen-scan illustration as observable state. The constructor resolves the drawable
 * against the context's current theme through ResourcesCompat and seeds iconHolder with it once,
 * while the base class receives the context only through a WeakReference.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.MutableLiveData;

import com.jaldalin.app.cn.R;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

public final class PenScanViewModel extends ScopedViewModel {
   public final MutableLiveData iconHolder;

   public PenScanViewModel(Context context) {
      super(new WeakReference(context));
      Intrinsics.checkNotNullParameter(context, "context");
      Resources resources = context.getResources();
      Resources.Theme theme = context.getTheme();
      Drawable drawable = ResourcesCompat.getDrawable(resources, R.drawable.novo_pen_scan_android, theme);
      this.iconHolder = new MutableLiveData(drawable);
   }
}
