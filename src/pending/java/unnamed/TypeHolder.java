/*
 * Holds one shared HolderValue, created when the class is first initialized.
 */
package unnamed;

public abstract class TypeHolder {
  public static final HolderValue holder = new HolderValue();
}
