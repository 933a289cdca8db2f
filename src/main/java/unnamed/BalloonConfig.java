/*
 * A mutable holder whose defaults put the arrow at the bottom, aligned to the balloon, at its
 * middle (0.5) with ratio 1. arrowSize and horizontalMargin start at 0.
 */
package unnamed;

import com.skydoves.balloon.ArrowOrientation;
import com.skydoves.balloon.ArrowPositionRules;

/**
 * The arrow settings of a balloon popup, as its arrow placement reads them. arrowPosition is a
 * fraction (0..1) of the balloon or anchor size; arrowRatio scales arrowSize into the minimum offset.
 */
public final class BalloonConfig {
    public ArrowOrientation arrowOrientation = ArrowOrientation.BOTTOM;
    public ArrowPositionRules arrowPositionRule = ArrowPositionRules.ALIGN_BALLOON;
    public float arrowPosition = 0.5f;
    public int arrowSize;
    public float arrowRatio = 1f;
    public int horizontalMargin;
}
