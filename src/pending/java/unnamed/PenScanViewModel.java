package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.jaldalin.app.cn.R;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

public final class PenScanViewModel extends ScopedViewModel {
   public final DialogLiveData iconHolder;

   public PenScanViewModel(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // The context is passed on only inside a WeakReference, so this view model holds no strong
      // reference to it.
      super(new WeakReference(context));
      Resources resources = context.getResources();
      Resources.Theme theme = context.getTheme();
      ThreadLocal typedValue = ResourceCache.typedValue;
      Drawable drawable = DrawableLoader.getDrawable(resources, R.drawable.novo_pen_scan_android, theme);
      new DialogLiveData(drawable);
      this.iconHolder = new DialogLiveData();
   }
}
