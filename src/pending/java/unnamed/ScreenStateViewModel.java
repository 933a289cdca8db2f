package unnamed;

import android.content.Context;

import com.jaldalin.app.cn.R;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the screen's observable state. Only a weak reference to the context is kept, so the button
 * drawable and colour are resolved once, here, while the context is in hand.
 */
public final class ScreenStateViewModel extends ScopedViewModel {
    public final DialogLiveData loadingFlag;
    public final DialogLiveData visibleFlag;
    public final DialogLiveData enabledFlag;
    public final DialogLiveData titleText;
    public final DialogLiveData subtitleText;
    public final DialogLiveData primaryText;
    public final DialogLiveData secondaryText;
    public final DialogLiveData selectedItem;
    public final DialogLiveData pendingValue;
    public final DialogLiveData buttonBackground;
    public final DialogLiveData buttonTextColor;

    public ScreenStateViewModel(Context context) {
        super(new WeakReference(context));
        Intrinsics.checkNotNullParameter(context, "context");
        this.loadingFlag = new DialogLiveData(false);
        this.visibleFlag = new DialogLiveData(true);
        this.enabledFlag = new DialogLiveData(false);
        this.titleText = new DialogLiveData("");
        this.subtitleText = new DialogLiveData("");
        this.primaryText = new DialogLiveData("");
        this.secondaryText = new DialogLiveData("");
        // These two start with no value; every other field gets a default.
        this.selectedItem = new DialogLiveData();
        this.pendingValue = new DialogLiveData();
        this.buttonBackground = new DialogLiveData(DialogUtils.getDrawable(context, R.drawable.button_white_bordered));
        this.buttonTextColor = new DialogLiveData(DialogUtils.getColor(context, R.color.grey_subtext));
    }
}
