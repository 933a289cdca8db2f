package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ScreenLayoutBinding extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_FLAGS = 0;

  public final LinearLayout linearLayout;
  public final ImageView imageView;
  public final TextView textView;
  public final TextView textView2;
  public final TextView textView3;
  public final TextView textView4;
  public final ImageView imageView2;
  public final TextView textView5;
  public final ImageView imageView3;
  public final TextView textView6;
  public final ImageView imageView4;
  public final ImageView imageView5;
  public final TextView textView7;
  public final TextView textView8;
  public final TextView textView9;
  public final ImageView imageView6;
  public final TextView textView10;
  public final TextView textView11;
  public final TextView textView12;
  public final TextView textView13;
  public final TextView textView14;
  public final TextView textView15;
  public final TextView textView16;
  public final TextView textView17;
  public final TextView textView18;
  public final TextView textView19;
  public final TextView textView20;
  public final ImageView imageView7;
  public final TextView textView21;
  public final ImageView imageView8;

  public ScreenLayoutBinding(Object _bindingComponent, View _root, LinearLayout linearLayout, ImageView imageView,
                             TextView textView, TextView textView2, TextView textView3, TextView textView4,
                             ImageView imageView2, TextView textView5, ImageView imageView3, TextView textView6,
                             ImageView imageView4, ImageView imageView5, TextView textView7, TextView textView8,
                             TextView textView9, ImageView imageView6, TextView textView10, TextView textView11,
                             TextView textView12, TextView textView13, TextView textView14, TextView textView15,
                             TextView textView16, TextView textView17, TextView textView18, TextView textView19,
                             TextView textView20, ImageView imageView7, TextView textView21, ImageView imageView8) {
    super(_bindingComponent, _root, 0);
    this.linearLayout = linearLayout;
    this.imageView = imageView;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.imageView2 = imageView2;
    this.textView5 = textView5;
    this.imageView3 = imageView3;
    this.textView6 = textView6;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.imageView6 = imageView6;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.imageView7 = imageView7;
    this.textView21 = textView21;
    this.imageView8 = imageView8;
  }
}
