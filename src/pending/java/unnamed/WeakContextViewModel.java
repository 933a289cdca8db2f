/*
 * View model holding three DialogLiveData values: one with no initial value, one starting as an
 * empty string and one starting as false. The context goes to the parent wrapped in a
 * WeakReference.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

public final class WeakContextViewModel extends ScopedViewModel {
    public final DialogLiveData valueState = new DialogLiveData();
    public final DialogLiveData textState = new DialogLiveData("");
    public final DialogLiveData flagState = new DialogLiveData(false);

    public WeakContextViewModel(Context context) {
        super(new WeakReference<Context>(context));
        // The null check runs only after super() has wrapped the context, because Java requires
        // the super call first.
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
