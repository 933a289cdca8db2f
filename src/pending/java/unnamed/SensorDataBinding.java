/*
 * Abstract data binding for a layout with an action button, an icon and a title. The constructor
 * stores the three views it is given and passes 3 to ViewDataBinding as the number of local fields
 * it observes. bindModel is left to subclasses, which receive a WeakContextViewModel; the model
 * field is where such a model can be kept.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class SensorDataBinding extends androidx.databinding.ViewDataBinding {
    public final Button actionButton;
    public final ImageView iconView;
    public WeakContextViewModel model;
    public final TextView titleView;


    public SensorDataBinding(Object obj, View view, Button button, ImageView imageView, TextView textView) {
        super(obj, view, 3);
        this.actionButton = button;
        this.iconView = imageView;
        this.titleView = textView;
    }

    public abstract void bindModel(WeakContextViewModel weakContextViewModel);
}
