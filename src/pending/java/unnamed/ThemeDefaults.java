/*
 * Re-exposes the primary and secondary ThemeValues constants under this class's names.
 */
package unnamed;

public abstract class ThemeDefaults {
  public static final ThemeValue PRIMARY = ThemeValues.PRIMARY;

  public static final ThemeValue SECONDARY = ThemeValues.SECONDARY;
}
