/*
 * Immutable highlight record built once in the constructor: a time in milliseconds, an offset, a
 * label, a colour integer and a GlucoseLevelColors value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ColoredHighlight {
  public final int color;
  public final GlucoseLevelColors highlightColor;
  public final String label;
  public final int offset;
  public final long timeMillis;

  public ColoredHighlight(final long timeMillis, final int offset, final String label, final int color, final GlucoseLevelColors highlightColor) {
    Intrinsics.checkNotNullParameter(color, "color");
    // highlightColor must be non-null; label is stored without any check.
    NullChecks.requireNotNull(highlightColor, "highlightColor");
    this.timeMillis = timeMillis;
    this.offset = offset;
    this.label = label;
    this.color = color;
    this.highlightColor = highlightColor;
  }
}
