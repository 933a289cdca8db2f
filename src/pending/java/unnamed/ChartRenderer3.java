/*
 * Holds drawing state for a chart, which is a Path plus paints whose colors derive from a theme
 * color. A second constructor instead fills the same fields with two thread pools and helper
 * objects. The tone fields cache three ColorMath.channel values taken from the theme color.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Path;

import java.util.concurrent.Executors;

public final class ChartRenderer3 {

  public static final int[] triColors = new int[3];
  public static final float[] triStops = new float[] {0f, 0.5f, 1f};
  public static final int[] quadColors = new int[4];
  public static final float[] quadStops = new float[] {0f, 0f, 0.5f, 1f};

  // The second constructor stores its executors and settings in these same fields.
  public final Object mPath;
  public final Object mTransparentPaint;
  public final Object mStrokePaint;
  public final Object mPrimaryPaint;
  public final Object mSecondaryPaint;

  public int color1Tone;

  public int color2Tone;

  public int color3Tone;

  public ChartRenderer3() {
    mPath = new Path();
    mTransparentPaint = new Paint();
    mStrokePaint = new Paint();
    // Must follow the creation of mStrokePaint, because setThemeColor casts that field to Paint
    // and colors it.
    setThemeColor(-16777216);
    ((Paint) mTransparentPaint).setColor(0);

    mPrimaryPaint = new Paint(4);
    ((Paint) mPrimaryPaint).setStyle(Paint.Style.FILL);

    // Copies the primary paint, so the secondary starts with the same flags and FILL style.
    mSecondaryPaint = new Paint((Paint) mPrimaryPaint);
  }

  public ChartRenderer3(ConfigurationBuilder builder) {
    // Pool size is max(2, min(cores - 1, 4)): 8 cores give 4 threads, and 2 cores give min(1, 4) =
    // 1, raised to 2.
    mStrokePaint = Executors.newFixedThreadPool(
        Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)),
        new NamedThreadFactory(false));
    mPrimaryPaint = Executors.newFixedThreadPool(
        Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)),
        new NamedThreadFactory(true));
    mSecondaryPaint = new ObjectPool();
    mTransparentPaint = new ByteBufferReader(22);
    mPath = new MultiTypeWrapper(24);
    color1Tone = 4;
    color2Tone = Integer.MAX_VALUE;
    color3Tone = 20;
  }

  /**
   * Valid only on instances built by the no-arg constructor; in the other one mStrokePaint holds
   * an ExecutorService and the cast would throw ClassCastException.
   */
  public void setThemeColor(int color) {
    color1Tone = ColorMath.channel(color, 68);
    color2Tone = ColorMath.channel(color, 20);
    color3Tone = ColorMath.channel(color, 0);

    ((Paint) mStrokePaint).setColor(color1Tone);
  }

}
