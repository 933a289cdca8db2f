/*
 * Scrolls a ListView automatically while a touch stays inside the zone next to one of its edges.
 * onTouch turns each down or move position into per-axis speeds with computeScrollDelta, stores
 * them in the shared ScrollAnimationState and, if not already scrolling and canScrollInDirection
 * agrees, starts a DispatchTask4 runnable. Up and cancel events go to updateScrolling, which
 * records the stop time and value for the ramp-down. In every per-axis array, index 0 is
 * horizontal and index 1 is vertical.
 */
package unnamed;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import java.util.WeakHashMap;

public final class ListViewAutoScroller implements View.OnTouchListener {
    public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    public DispatchTask4 autoScrollRunnable;
    public boolean scheduled;
    public boolean stopRequested;
    public boolean pressed;
    public boolean scrolling;
    public boolean enabled;
    public final ScrollAnimationState scrollState;
    public final AccelerateInterpolator interpolator;
    public final float[] activationRelative;
    public final float[] maxSpeed;
    public final float[] accelerationRelative;
    public final float[] minEdge;
    public final float[] maxEdge;
    public final View targetView;
    public final int edgeType;
    public final int delayMs;
    public final ListView listView;

    public ListViewAutoScroller(ListView listView) {
        ScrollAnimationState state = new ScrollAnimationState();
        state.startTime = Long.MIN_VALUE;
        state.stopTime = -1L;
        state.deltaTime = 0L;
        this.scrollState = state;
        this.interpolator = new AccelerateInterpolator();
        float[] fArr = {0.0f, 0.0f};
        this.activationRelative = fArr;
        float[] fArr2 = {Float.MAX_VALUE, Float.MAX_VALUE};
        this.maxSpeed = fArr2;
        float[] fArr3 = {0.0f, 0.0f};
        this.accelerationRelative = fArr3;
        float[] fArr4 = {0.0f, 0.0f};
        this.minEdge = fArr4;
        float[] fArr5 = {Float.MAX_VALUE, Float.MAX_VALUE};
        this.maxEdge = fArr5;
        this.targetView = listView;
        // Speed bounds scale with screen density; at density 2, maxEdge is (int)(3150 + 0.5) /
        // 1000 = 3.15 and minEdge is (int)(630 + 0.5) / 1000 = 0.63.
        float f = Resources.getSystem().getDisplayMetrics().density;
        float f2 = (int) ((1575.0f * f) + 0.5f);
        fArr5[0] = f2 / 1000.0f;
        fArr5[1] = f2 / 1000.0f;
        float f3 = (int) ((f * 315.0f) + 0.5f);
        fArr4[0] = f3 / 1000.0f;
        fArr4[1] = f3 / 1000.0f;
        this.edgeType = 1;
        fArr2[0] = Float.MAX_VALUE;
        fArr2[1] = Float.MAX_VALUE;
        // The edge zone is 20% of the view's size per axis, uncapped because maxSpeed is
        // Float.MAX_VALUE; the speed factor is 0.001 times the target view's size.
        fArr[0] = 0.2f;
        fArr[1] = 0.2f;
        fArr3[0] = 0.001f;
        fArr3[1] = 0.001f;
        this.delayMs = TAP_TIMEOUT;
        state.rampUpDuration = 500;
        state.rampDownDuration = 500;
        this.listView = listView;
    }

    public static float clamp(float value, float lower, float upper) {
        return value > upper ? upper : value < lower ? lower : value;
    }

    /**
     * Arguments are the axis, the touch position, the view size and the target size. The far-edge
     * offset minus the near-edge offset gives a signed strength, which goes through the accelerate
     * curve and is then scaled and clamped to [minEdge, maxEdge]. Example: height 1000 gives a
     * zone of 200; y = 950 gives offsets 0 and 1 - 50/200 = 0.75, a curve value of 0.5625, times
     * 0.001 * 1000 = 0.5625, raised to 0.63 at density 2.
     */
    public final float computeScrollDelta(int i, float f, float f2, float f3) {
        float clamp = clamp(this.activationRelative[i] * f2, 0.0f, this.maxSpeed[i]);
        float computeEdgeOffset = computeEdgeOffset(f, clamp);
        float computeEdgeOffset2 = computeEdgeOffset(f2 - f, clamp) - computeEdgeOffset;
        AccelerateInterpolator accelerateInterpolator = this.interpolator;
        float clamp2 = computeEdgeOffset2 < 0.0f
                ? clamp(-accelerateInterpolator.getInterpolation(-computeEdgeOffset2), -1.0f, 1.0f)
                : computeEdgeOffset2 > 0.0f ? clamp(accelerateInterpolator.getInterpolation(computeEdgeOffset2), -1.0f, 1.0f) : 0.0f;
        if (clamp2 == 0.0f) {
            return 0.0f;
        }
        float f4 = this.accelerationRelative[i];
        float f5 = this.minEdge[i];
        float f6 = this.maxEdge[i];
        float f7 = f4 * f3;
        return clamp2 > 0.0f ? clamp(clamp2 * f7, f5, f6) : -clamp(f7 * (-clamp2), f5, f6);
    }

    /**
     * Within the zone the offset falls linearly from 1 at the edge to 0 at the zone's inner
     * boundary. A negative position, outside the view, gives 1 only while already scrolling with
     * edge type 1. Edge type 2 instead grows linearly with the distance outside. A zero-size zone
     * always gives 0.
     */
    public final float computeEdgeOffset(float f, float f2) {
        if (f2 == 0.0f) {
            return 0.0f;
        }
        int i = this.edgeType;
        if (i == 0 || i == 1) {
            if (f < f2) {
                if (f >= 0.0f) {
                    return 1.0f - (f / f2);
                }
                if (this.scrolling && i == 1) {
                    return 1.0f;
                }
                return 0.0f;
            }
            return 0.0f;
        } else if (i == 2 && f < 0.0f) {
            return f / (-f2);
        } else {
            return 0.0f;
        }
    }

    public final void updateScrolling() {
        // If a stop was already requested, only the scrolling flag is cleared.
        if (this.stopRequested) {
            this.scrolling = false;
            return;
        }
        ScrollAnimationState state = this.scrollState;
        state.getClass();
        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
        // Time since start is clamped into [0, rampDownDuration]; for example, 700 ms elapsed with
        // a 500 ms ramp gives 500.
        int i = (int) (currentAnimationTimeMillis - state.startTime);
        int i2 = state.rampDownDuration;
        if (i > i2) {
            i = i2;
        } else if (i < 0) {
            i = 0;
        }
        state.effectiveRampDown = i;
        state.stopValue = state.valueAt(currentAnimationTimeMillis);
        state.stopTime = currentAnimationTimeMillis;
    }

    public final boolean canScrollInDirection() {
        ScrollAnimationState state = this.scrollState;
        float f = state.targetVelocityY;
        // For a zero velocity this is 0 / 0, which is NaN, and casting NaN to int gives 0, so no
        // direction can scroll.
        int abs = (int) (f / Math.abs(f));
        float abs2 = Math.abs(state.targetVelocityX);
        boolean z = false;
        if (abs != 0) {
            ListView listView = this.listView;
            int count = listView.getCount();
            if (count != 0) {
                int childCount = listView.getChildCount();
                int firstVisiblePosition = listView.getFirstVisiblePosition();
                // Downward needs items past the visible ones or a last child extending below the
                // list; upward needs a first position above 0 or a first child starting above the
                // top. An empty list returns false.
                if (abs > 0
                        ? firstVisiblePosition + childCount < count
                        || listView.getChildAt(childCount - 1).getBottom() > listView.getHeight()
                        : abs < 0 && (firstVisiblePosition > 0 || listView.getChildAt(0).getTop() < 0)) {
                    z = true;
                }
            }
        }
        return z;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (!this.enabled) {
            return false;
        }
        // Masked action 0 is DOWN, 1 UP, 2 MOVE and 3 CANCEL; other actions are ignored. DOWN
        // resets the flags and then computes speeds the same way MOVE does.
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked != 0) {
            if (actionMasked == 1) {
                updateScrolling();
                return false;
            }
            if (actionMasked != 2) {
                if (actionMasked != 3) {
                    return false;
                }
                updateScrolling();
                return false;
            }
        } else {
            this.pressed = true;
            this.scheduled = false;
        }
        // The horizontal speed uses the width and the vertical speed uses the height of both the
        // touched view and the target view.
        float computeScrollDelta = computeScrollDelta(0, motionEvent.getX(), view.getWidth(), this.targetView.getWidth());
        float computeScrollDelta2 = computeScrollDelta(1, motionEvent.getY(), view.getHeight(), this.targetView.getHeight());
        ScrollAnimationState state = this.scrollState;
        state.targetVelocityX = computeScrollDelta;
        state.targetVelocityY = computeScrollDelta2;
        if (!this.scrolling && canScrollInDirection()) {
            if (this.autoScrollRunnable == null) {
                this.autoScrollRunnable = new DispatchTask4(8, this);
            }
            this.scrolling = true;
            this.stopRequested = true;
            // Only the first start after a press is delayed by the tap timeout
            if (!this.scheduled && this.delayMs > 0) {
                WeakHashMap weakHashMap = ViewStateRegistry.viewMap;
                ViewPostHelper.postDelayed(this.targetView, this.autoScrollRunnable, this.delayMs);
            } else {
                this.autoScrollRunnable.run();
            }
            this.scheduled = true;
        }
        // Always returns false so the list still handles the touch itself.
        return false;
    }
}
