/*
 * Holds three shared spring presets, created once when the class loads and reused by every caller.
 */
package unnamed;

public abstract class SpringSpecs {

   public static final ValueRange bounceSpring;
   public static final ValueRange fastSpring;
   public static final ValueRange slowSpring;

   static {
      fastSpring = ValueRange.of(0.0, 400.0);
      slowSpring = ValueRange.of(0.0, 40.0);
      bounceSpring = ValueRange.of(10.0F, 15.0F);
   }
}
