package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;

/** Key made of a color state list, a configuration and the hash of a theme. */
public final class ResourceCacheKey {
  public final ColorStateList colorStateList;
  public final Configuration configuration;
  public final int themeHash;

  /**
   * The theme is kept only as its hash code, so the key holds no reference to the theme.
   */
  public ResourceCacheKey(ColorStateList colorStateList, Configuration configuration, Resources.Theme theme) {
    this.colorStateList = colorStateList;
    this.configuration = configuration;
    // A null theme hashes to 0.
    this.themeHash = theme == null ? 0 : theme.hashCode();
  }
}
