/*
 * Holds a screen's observable UI state as LiveData fields for views to bind to, plus two click
 * handlers that the page assigns. The constructor gives every field its starting value: not
 * loading, visible, disabled, empty texts, an unset selection and pending value, and a button
 * style read from resources through the given context.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.jaldalin.app.cn.R;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenStateViewModel extends ScopedViewModel {
    public final MutableLiveData loadingFlag;
    public final MutableLiveData visibleFlag;
    public final MutableLiveData enabledFlag;
    public final MutableLiveData titleText;
    public final MutableLiveData subtitleText;
    public final MutableLiveData primaryText;
    public final MutableLiveData secondaryText;
    public final MutableLiveData selectedItem;
    public final MutableLiveData pendingValue;
    public final MutableLiveData buttonBackground;
    public final MutableLiveData buttonTextColor;
    /** What the page does on a click of its primary and secondary button (see ViewModelClickListener). */
    public kotlin.jvm.functions.Function1<android.view.View, kotlin.Unit> primaryClick;
    public kotlin.jvm.functions.Function1<android.view.View, kotlin.Unit> secondaryClick;

    public ScreenStateViewModel(Context context) {
        // The base class receives only a WeakReference to the context, while the strong reference
        // is used only inside this constructor. Because the super call must come first, the null
        // check runs after the WeakReference has already been built.
        super(new WeakReference(context));
        Intrinsics.checkNotNullParameter(context, "context");
        this.loadingFlag = new MutableLiveData(false);
        this.visibleFlag = new MutableLiveData(true);
        this.enabledFlag = new MutableLiveData(false);
        this.titleText = new MutableLiveData("");
        this.subtitleText = new MutableLiveData("");
        this.primaryText = new MutableLiveData("");
        this.secondaryText = new MutableLiveData("");
        // These two fields get no initial value, so observers see null until something is posted.
        this.selectedItem = new MutableLiveData();
        this.pendingValue = new MutableLiveData();
        // The drawable and colour are resolved once, here. They change later only if the fields
        // are set again.
        this.buttonBackground = new MutableLiveData(DialogUtils.getDrawable(context, R.drawable.button_white_bordered));
        this.buttonTextColor = new MutableLiveData(DialogUtils.getColor(context, R.color.grey_subtext));
    }
}
