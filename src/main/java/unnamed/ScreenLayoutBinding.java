/*
 * Holds direct references to the views of one screen layout, so code can reach them without
 * lookups. A subclass passes every view to the constructor, which stores each in a public final
 * field fixed for the binding's life. Being abstract, the class leaves ViewDataBinding's binding
 * behaviour to that subclass.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ScreenLayoutBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Equal to the 0 that the constructor passes as the third argument to super.
   */
  public static final int DEFAULT_FLAGS = 0;

  public final LinearLayout linearLayout;
  public final ImageView firstIcon;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView timeText;
  public final TextView dateText;
  public final ImageView chevronIcon;
  public final TextView labelText;
  public final ImageView secondIcon;
  public final TextView detailText;
  public final ImageView thirdIcon;
  public final ImageView fourthIcon;
  public final TextView captionText;
  public final TextView footerText;
  public final TextView hintText;
  public final ImageView fifthIcon;
  public final TextView summaryText;
  public final TextView descriptionText;
  public final TextView bodyText;
  public final TextView noteText;
  public final TextView statusText;
  public final TextView valueText;
  public final TextView unitText;
  public final TextView infoText;
  public final TextView helperText;
  public final TextView extraText;
  public final TextView actionText;
  public final ImageView badgeIcon;
  public final TextView footnoteText;
  public final ImageView arrowIcon;

  /**
   * Parameters are positional and most share the type TextView, so swapping two arguments still
   * compiles but stores the wrong view; callers must follow this exact order. _bindingComponent
   * and _root go to ViewDataBinding unchanged.
   */
  public ScreenLayoutBinding(Object _bindingComponent, View _root, LinearLayout linearLayout, ImageView firstIcon,
                             TextView titleText, TextView subtitleText, TextView timeText, TextView dateText,
                             ImageView chevronIcon, TextView labelText, ImageView secondIcon, TextView detailText,
                             ImageView thirdIcon, ImageView fourthIcon, TextView captionText, TextView footerText,
                             TextView hintText, ImageView fifthIcon, TextView summaryText, TextView descriptionText,
                             TextView bodyText, TextView noteText, TextView statusText, TextView valueText,
                             TextView unitText, TextView infoText, TextView helperText, TextView extraText,
                             TextView actionText, ImageView badgeIcon, TextView footnoteText, ImageView arrowIcon) {
    // The third ViewDataBinding argument is the count of observable local fields; 0 means this
    // binding tracks none.
    super(_bindingComponent, _root, 0);
    // Each assignment copies only a reference; a null argument leaves its field null for any code
    // that reads it.
    this.linearLayout = linearLayout;
    this.firstIcon = firstIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.dateText = dateText;
    this.chevronIcon = chevronIcon;
    this.labelText = labelText;
    this.secondIcon = secondIcon;
    this.detailText = detailText;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.captionText = captionText;
    this.footerText = footerText;
    this.hintText = hintText;
    this.fifthIcon = fifthIcon;
    this.summaryText = summaryText;
    this.descriptionText = descriptionText;
    this.bodyText = bodyText;
    this.noteText = noteText;
    this.statusText = statusText;
    this.valueText = valueText;
    this.unitText = unitText;
    this.infoText = infoText;
    this.helperText = helperText;
    this.extraText = extraText;
    this.actionText = actionText;
    this.badgeIcon = badgeIcon;
    this.footnoteText = footnoteText;
    this.arrowIcon = arrowIcon;
  }
}
