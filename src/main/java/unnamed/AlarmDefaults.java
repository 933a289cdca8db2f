/*
 * Holds one shared integer constant, zero, for subclasses of BaseDefaults.
 */
package unnamed;

public abstract class AlarmDefaults extends BaseDefaults {
   public static final int DEFAULT_VALUE = 0;
}
