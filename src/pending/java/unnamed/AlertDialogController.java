/*
 * Holds the state for building an alert dialog inside a given Window: title, message, icon,
 * buttons, list adapter and the views they bind to. The constructor reads layout resource ids and
 * a show-title flag from the alert dialog style, creates a click handler and a message handler
 * that keeps only a weak reference to the dialog, and requests a window feature through the
 * dialog's delegate. resolveContainer chooses which view becomes a panel container and inflates it
 * when it is still a ViewStub.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.core.widget.NestedScrollView;

import com.jaldalin.app.cn.R;

import java.lang.ref.WeakReference;

public final class AlertDialogController {

    public final Context context;

    public final KeyDispatcher dialogInterface;

    public final Window window;

    public final DialogMessageHandler dialogHolder;

    public CharSequence title;

    public View customView;

    public final int panelLayoutResId;

    public final int listLayoutResId;

    public final int buttonLayoutResId;

    public final int listItemLayoutResId;

    public ListAdapter adapter;

    public final boolean showTitle;

    public TextView titleView;

    public TextView messageView;

    public Drawable icon;

    /**
     * Starts at 0, which is never a valid Android resource id.
     */
    public int iconId;

    public ImageView iconView;

    public final ClickHandler handler;

    /**
     * Starts at -1, which lies outside any valid list position.
     */
    public int checkedItem;

    public Button positiveButton;

    public Button negativeButton;

    public Button neutralButton;

    public NestedScrollView scrollView;

    public AlertController.RecycleListView listView;

    public AlertDialogController(final Context context, final KeyDispatcher dialogInterface, final Window window) {
        this.iconId = 0;
        this.checkedItem = -1;
        this.handler = new ClickHandler(1, this);
        this.context = context;
        this.dialogInterface = dialogInterface;
        this.window = window;
        (this.dialogHolder = new DialogMessageHandler()).dialogReference = new WeakReference(dialogInterface);
        // Each getResourceId falls back to 0 when its attribute is absent, and showTitle falls
        // back to true. The indices follow the order of the Styleables.ALERT_DIALOG array.
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null, Styleables.ALERT_DIALOG, R.attr.alertDialogStyle, 0);
        this.panelLayoutResId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.getResourceId(2, 0);
        this.listItemLayoutResId = obtainStyledAttributes.getResourceId(4, 0);
        obtainStyledAttributes.getResourceId(5, 0);
        this.listLayoutResId = obtainStyledAttributes.getResourceId(7, 0);
        this.buttonLayoutResId = obtainStyledAttributes.getResourceId(3, 0);
        this.showTitle = obtainStyledAttributes.getBoolean(6, true);
        obtainStyledAttributes.getDimensionPixelSize(1, 0);
        // A TypedArray must be recycled once it has been read; it must not be used after this
        // call.
        obtainStyledAttributes.recycle();
        // Window features can only be requested before the dialog's content is installed, so this
        // call has to come before any content view is set.
        dialogInterface.getDelegate().requestWindowFeature(1);
    }

    /**
     * When customView is null, the fallback view becomes the container, inflated first if it is a
     * ViewStub. Otherwise the fallback is detached from its parent so it does not show alongside
     * the custom view, and the custom view is returned, inflated if it is a stub. The chosen view
     * must be a ViewGroup or the cast fails, and a ViewStub can be inflated only once.
     */
    public static ViewGroup resolveContainer(final View customView, final View view) {
        if (customView == null) {
            if (view instanceof ViewStub) {
                return (ViewGroup)((ViewStub)view).inflate();
            }
            return (ViewGroup)view;
        }
        else {
            if (view != null) {
                final ViewParent parent = view.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup)parent).removeView(view);
                }
            }
            if (customView instanceof ViewStub) {
                return (ViewGroup)((ViewStub)customView).inflate();
            }
            return (ViewGroup)customView;
        }
    }

}
