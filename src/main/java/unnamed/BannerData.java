/*
 * Immutable value holding a banner's text, background value and icon, with equality, hashing and
 * toString over all three fields. The one constructor sets the icon to null, so instances built
 * here differ only by text and background.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import kotlin.jvm.internal.Intrinsics;

public final class BannerData {
  public final String bannerText;
  public final int bannerBackground;
  public final Drawable bannerIcon;

  /**
   * Icon is not a parameter; it is null for every object made by this constructor.
   */
  public BannerData(String bannerText, int bannerBackground) {
    this.bannerText = bannerText;
    this.bannerBackground = bannerBackground;
    this.bannerIcon = null;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof BannerData)) {
      return false;
    }
    BannerData other = (BannerData) o;
    if (!Intrinsics.areEqual(bannerText, other.bannerText)) {
      return false;
    }
    if (bannerBackground != other.bannerBackground) {
      return false;
    }
    if (!Intrinsics.areEqual(bannerIcon, other.bannerIcon)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    String text = this.bannerText;
    // A null text contributes 0, so a banner with null text hashes like one whose text hashes to
    // 0.
    int result = (text == null ? 0 : text.hashCode()) * 31;
    int combined = DataClassSupport.hashInt(bannerBackground, result, 31);
    Drawable icon = this.bannerIcon;
    return combined + (icon != null ? icon.hashCode() : 0);
  }

  @Override
  public final String toString() {
    return "BannerData(bannerText=" + bannerText + ", bannerBackground=" + bannerBackground
        + ", bannerIcon=" + bannerIcon + ")";
  }
}
