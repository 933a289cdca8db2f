package unnamed;

import com.renrorix.flashglucose.sensorabstractionservice.TrendArrow;

/** Maps {@link TrendArrow} ordinals to the case labels used by switch statements over trend arrows. */
public abstract class TrendArrowSwitchMap {

  /**
   * Sized from values() at class init so every ordinal has a slot; an arrow not assigned below
   * reads 0, which switches treat as the default case.
   */
  public static final int[] $SwitchMap$com$renrorix$flashglucose$sensorabstractionservice$TrendArrow =
      new int[TrendArrow.values().length];

  static {
    // Each store sits in its own try, so a constant missing at run time (NoSuchFieldError) leaves
    // only its own slot at 0 and the other entries are still filled.
    try {
      $SwitchMap$com$renrorix$flashglucose$sensorabstractionservice$TrendArrow[TrendArrow.RISING_QUICKLY.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$renrorix$flashglucose$sensorabstractionservice$TrendArrow[TrendArrow.RISING.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$renrorix$flashglucose$sensorabstractionservice$TrendArrow[TrendArrow.STABLE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$renrorix$flashglucose$sensorabstractionservice$TrendArrow[TrendArrow.FALLING.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$renrorix$flashglucose$sensorabstractionservice$TrendArrow[TrendArrow.FALLING_QUICKLY.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$renrorix$flashglucose$sensorabstractionservice$TrendArrow[TrendArrow.NOT_DETERMINED.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
  }
}
