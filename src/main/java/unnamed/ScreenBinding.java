/*
 * Data binding base for one screen layout that keeps direct references to its views: two buttons,
 * three images, three linear layouts, a progress bar and three recycler views. Being abstract, it
 * leaves the binding logic to a subclass, while the constructor only stores the views.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ScreenBinding extends androidx.databinding.ViewDataBinding {
    public final Button primaryButton;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final Button secondaryButton;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final LinearLayout thirdLayout;
    public final ProgressBar progressBar;
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final RecyclerView thirdList;

    public ScreenBinding(Object dataBindingComponent, View root, Button primaryButton, ImageView firstImage, ImageView secondImage, ImageView thirdImage, Button secondaryButton, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, ProgressBar progressBar, RecyclerView firstList, RecyclerView secondList, RecyclerView thirdList) {
        // The third argument of ViewDataBinding is the count of observed local fields, so passing
        // 0 means this binding watches no observable fields itself.
        super(dataBindingComponent, root, 0);
        this.primaryButton = primaryButton;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.secondaryButton = secondaryButton;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.progressBar = progressBar;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
    }
}
