/*
 * Holds one mutable boolean flag, false until it is set.
 */
package unnamed;

public final class Flag {
   public boolean enabled;
}
