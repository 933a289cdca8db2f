/*
 * Drag callback for a SwipeLayout. It decides which children may be dragged, limits where they can
 * move, keeps the surface and the current bottom view in step while they move, and settles the
 * layout open or closed on release. mDragDistance is how far the surface may travel from its
 * padding edge. tryCaptureView records in wasClosed whether the layout was closed when a drag
 * began, and onViewReleased uses that to pick its threshold. mShowMode decides whether the bottom
 * view slides along with the surface (PullOut) or stays in place while the surface moves.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public final class SwipeDragHelperCallback extends MediaParcelHelper {
    /**
     * Every callback reads its surface, bottom views, drag edge, show mode and drag distance from
     * this layout.
     */
    public final SwipeLayout swipeLayout;
    /**
     * True when the layout was closed at the moment the current drag was captured. It starts true
     * and changes only in tryCaptureView.
     */
    public boolean wasClosed;

    public SwipeDragHelperCallback(SwipeLayout layout) {
        swipeLayout = layout;
        wasClosed = true;
    }

    /**
     * For the surface, a Top drag keeps top between paddingTop and paddingTop + mDragDistance, and
     * a Bottom drag keeps it between paddingTop - mDragDistance and paddingTop. Left and Right
     * drags pin it to paddingTop. For example, with paddingTop 0 and distance 200, a Top drag to
     * 250 returns 200.
     */
    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        if(child == swipeLayout.getSurfaceView()){
            switch (swipeLayout.mCurrentDragEdge){
                case Bottom:
                    if(top < swipeLayout.getPaddingTop() - swipeLayout.mDragDistance) return swipeLayout.getPaddingTop() - swipeLayout.mDragDistance;
                    if(top > swipeLayout.getPaddingTop()) return swipeLayout.getPaddingTop();
                    break;
                case Top:
                    if(top < swipeLayout.getPaddingTop()) return swipeLayout.getPaddingTop();
                    if(top > swipeLayout.getPaddingTop() + swipeLayout.mDragDistance) return swipeLayout.getPaddingTop() + swipeLayout.mDragDistance;
                    break;
                case Left:
                case Right:
                    return swipeLayout.getPaddingTop();
            }
        }else{
            // For any other child, PullOut limits the proposed top directly. Other modes instead
            // check where the surface would land after dy, because in those modes
            // onViewPositionChanged moves the surface rather than the bottom view.
            final View surfaceView = swipeLayout.getSurfaceView();
            // A missing surface is treated as sitting at 0.
            final int surfaceTop = (surfaceView == null) ? 0 : surfaceView.getTop();
            switch (swipeLayout.mCurrentDragEdge){
                case Top:
                    if(swipeLayout.mShowMode == SwipeShowMode.PullOut){
                        if(top > swipeLayout.getPaddingTop()) return swipeLayout.getPaddingTop();
                    }else{
                        // Example: surface at 150, dy 80, paddingTop 0, distance 200. newTop is
                        // 230, which exceeds 200, so 200 is returned.
                        int newTop = surfaceTop + dy;
                        if(newTop < swipeLayout.getPaddingTop()) return swipeLayout.getPaddingTop();
                        if(newTop > swipeLayout.getPaddingTop() + swipeLayout.mDragDistance) return swipeLayout.getPaddingTop() + swipeLayout.mDragDistance;
                    }
                    break;
                case Bottom:
                    if(swipeLayout.mShowMode == SwipeShowMode.PullOut){
                        if(top < swipeLayout.getMeasuredHeight() - swipeLayout.mDragDistance) return swipeLayout.getMeasuredHeight() - swipeLayout.mDragDistance;
                    }else{
                        int newTop = surfaceTop + dy;
                        if(newTop >= swipeLayout.getPaddingTop()) return swipeLayout.getPaddingTop();
                        if(newTop <= swipeLayout.getPaddingTop() - swipeLayout.mDragDistance) return swipeLayout.getPaddingTop() - swipeLayout.mDragDistance;
                    }
                    break;
                case Left:
                case Right:
                    return swipeLayout.getPaddingTop();
            }
        }
        // Positions inside the limits pass through unchanged.
        return top;
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel) {
        for(final SwipeEventListener listener : (ArrayList<SwipeEventListener>) swipeLayout.mSwipeListeners){
            listener.getClass();
        }
        final boolean shouldInverse = wasClosed;
        final float minV = swipeLayout.mDragHelper.mMinVelocity;
        float minVelocity = minV;
        View surfaceView = swipeLayout.getSurfaceView();
        SwipeDragEdge currentDragEdge = swipeLayout.mCurrentDragEdge;

        // Without a drag edge or a surface nothing can be settled, so only a redraw is requested.
        if(currentDragEdge == null || surfaceView == null) {
            swipeLayout.invalidate();
            return;
        }
        // A fast fling decides directly; otherwise the dragged fraction is compared with the threshold.
        float rate = 0;
        // A drag that began closed opens once past 25%. One that began open must stay above 75% to
        // remain open. Example: distance 200, started closed, surface released at left 60 with low
        // velocity: 60 / 200 = 0.3, which exceeds 0.25, so it opens.
        if (shouldInverse) {
            rate = 0.25f;
        } else {
            rate = 0.75f;
        }
        if (currentDragEdge == SwipeDragEdge.Left) {
            if (xvel > minVelocity)
                swipeLayout.open(true, true);
            else if (xvel < -minVelocity)
                swipeLayout.close(true, true);
            else {
                float willOpenPercent = (swipeLayout.getSurfaceView().getLeft() * 1.f / swipeLayout.mDragDistance);
                if (willOpenPercent > rate)
                    swipeLayout.open(true, true);
                else
                    swipeLayout.close(true, true);
            }
        } else if (currentDragEdge == SwipeDragEdge.Right) {
            // For Right and Bottom the surface moves toward negative coordinates when opening. The
            // velocity directions are therefore swapped and the offset negated before comparing.
            if (xvel > minVelocity)
                swipeLayout.close(true, true);
            else if (xvel < -minVelocity)
                swipeLayout.open(true, true);
            else {
                float willOpenPercent = (-swipeLayout.getSurfaceView().getLeft() * 1.f / swipeLayout.mDragDistance);
                if (willOpenPercent > rate)
                    swipeLayout.open(true, true);
                else
                    swipeLayout.close(true, true);
            }
        } else if (currentDragEdge == SwipeDragEdge.Top) {
            if (yvel > minVelocity)
                swipeLayout.open(true, true);
            else if (yvel < -minVelocity)
                swipeLayout.close(true, true);
            else {
                float willOpenPercent = (swipeLayout.getSurfaceView().getTop() * 1.f / swipeLayout.mDragDistance);
                if (willOpenPercent > rate)
                    swipeLayout.open(true, true);
                else
                    swipeLayout.close(true, true);
            }
        } else if (currentDragEdge == SwipeDragEdge.Bottom) {
            if (yvel > minVelocity)
                swipeLayout.close(true, true);
            else if (yvel < -minVelocity)
                swipeLayout.open(true, true);
            else {
                float willOpenPercent = (-swipeLayout.getSurfaceView().getTop() * 1.f / swipeLayout.mDragDistance);
                if (willOpenPercent > rate)
                    swipeLayout.open(true, true);
                else
                    swipeLayout.close(true, true);
            }
        }
        swipeLayout.invalidate();
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        final View surfaceView = swipeLayout.getSurfaceView();
        if (surfaceView == null) return;
        final View currentBottomView = swipeLayout.getCurrentBottomView();
        final int evLeft = surfaceView.getLeft(), evRight = surfaceView.getRight(), evTop = surfaceView.getTop(), evBottom = surfaceView.getBottom();

        if (changedView == surfaceView) {
            // When the surface moves in PullOut mode, the bottom view shifts by the same dx or dy
            // along the drag axis, so the two travel as one.
            if (swipeLayout.mShowMode == SwipeShowMode.PullOut && currentBottomView != null) {
                if (swipeLayout.mCurrentDragEdge == SwipeDragEdge.Left || swipeLayout.mCurrentDragEdge == SwipeDragEdge.Right) {
                    currentBottomView.offsetLeftAndRight(dx);
                } else {
                    currentBottomView.offsetTopAndBottom(dy);
                }
            }
        } else if (swipeLayout.getBottomViews().contains(changedView)) {
            // When a bottom view is dragged in PullOut mode, the surface follows by the same
            // offsets on both axes.
            if (swipeLayout.mShowMode == SwipeShowMode.PullOut) {
                surfaceView.offsetLeftAndRight(dx);
                surfaceView.offsetTopAndBottom(dy);
            } else {
                // Keep the bottom view pinned at its drag edge and move the surface instead.
                SwipeDragEdge dragEdge = swipeLayout.mCurrentDragEdge;
                int bottomLeft = swipeLayout.getPaddingLeft();
                int bottomTop = swipeLayout.getPaddingTop();
                // Left and Top edges anchor the bottom rect at the padding corner, Right at width
                // - mDragDistance, and Bottom at height - mDragDistance. Its size is mDragDistance
                // along the drag axis and the full measured size across it. Example: width 400,
                // distance 120, Right edge gives left 280 and right 400.
                if (dragEdge == SwipeDragEdge.Right) {
                    bottomLeft = swipeLayout.getMeasuredWidth() - swipeLayout.mDragDistance;
                } else if (dragEdge == SwipeDragEdge.Bottom) {
                    bottomTop = swipeLayout.getMeasuredHeight() - swipeLayout.mDragDistance;
                }
                int bottomRight;
                int bottomBottom;
                if (dragEdge == SwipeDragEdge.Left || dragEdge == SwipeDragEdge.Right) {
                    bottomRight = swipeLayout.mDragDistance + bottomLeft;
                    bottomBottom = swipeLayout.getMeasuredHeight() + bottomTop;
                } else {
                    bottomRight = swipeLayout.getMeasuredWidth() + bottomLeft;
                    bottomBottom = swipeLayout.mDragDistance + bottomTop;
                }
                Rect rect = new Rect(bottomLeft, bottomTop, bottomRight, bottomBottom);
                if (currentBottomView != null) {
                    currentBottomView.layout(rect.left, rect.top, rect.right, rect.bottom);
                }
                // The surface takes the bottom view's dx and dy but may not pass its padding on
                // the side away from the drag edge. Example: Left edge, surface at 10, dx -30
                // gives -20, which is raised to paddingLeft.
                int newLeft = surfaceView.getLeft() + dx, newTop = surfaceView.getTop() + dy;
                if(swipeLayout.mCurrentDragEdge == SwipeDragEdge.Left && newLeft < swipeLayout.getPaddingLeft()) newLeft = swipeLayout.getPaddingLeft();
                else if(swipeLayout.mCurrentDragEdge == SwipeDragEdge.Right && newLeft > swipeLayout.getPaddingLeft()) newLeft = swipeLayout.getPaddingLeft();
                else if(swipeLayout.mCurrentDragEdge == SwipeDragEdge.Top && newTop < swipeLayout.getPaddingTop()) newTop = swipeLayout.getPaddingTop();
                else if(swipeLayout.mCurrentDragEdge == SwipeDragEdge.Bottom && newTop > swipeLayout.getPaddingTop()) newTop = swipeLayout.getPaddingTop();

                // The surface is laid out at the layout's measured size, so it keeps its full
                // width and height wherever it lands.
                surfaceView.layout(newLeft, newTop, newLeft + swipeLayout.getMeasuredWidth(), newTop + swipeLayout.getMeasuredHeight());
            }
        }

        swipeLayout.dispatchRevealEvent(evLeft, evTop, evRight, evBottom);
        swipeLayout.g(dx, dy);
        swipeLayout.invalidate();
    }

    @Override
    public final boolean tryCaptureView(int pointerId, View child) {
        boolean result = child == swipeLayout.getSurfaceView() || swipeLayout.getBottomViews().contains(child);
        if (result) wasClosed = swipeLayout.getOpenStatus() == SwipeStatus.Close;
        return result;
    }

    /**
     * Both drag ranges equal mDragDistance, the same limit the clamp methods enforce.
     */
    @Override
    public final int getViewVerticalDragRange() {
        return swipeLayout.mDragDistance;
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        return swipeLayout.mDragDistance;
    }

    /**
     * For the surface, a Left drag keeps left between paddingLeft and paddingLeft + mDragDistance,
     * and a Right drag keeps it between paddingLeft - mDragDistance and paddingLeft. Top and
     * Bottom drags pin it to paddingLeft.
     */
    @Override
    public final int clampViewPositionHorizontal(int left, View child) {
        if(child == swipeLayout.getSurfaceView()){
            switch (swipeLayout.mCurrentDragEdge){
                case Left:
                    if (left < swipeLayout.getPaddingLeft()) return swipeLayout.getPaddingLeft();
                    if (left > swipeLayout.getPaddingLeft() + swipeLayout.mDragDistance) return swipeLayout.getPaddingLeft() + swipeLayout.mDragDistance;
                    break;
                case Right:
                    if (left > swipeLayout.getPaddingLeft()) return swipeLayout.getPaddingLeft();
                    if (left < swipeLayout.getPaddingLeft() - swipeLayout.mDragDistance) return swipeLayout.getPaddingLeft() - swipeLayout.mDragDistance;
                    break;
                case Top:
                case Bottom:
                    return swipeLayout.getPaddingLeft();
            }
        }else if(swipeLayout.getCurrentBottomView() == child){
            switch (swipeLayout.mCurrentDragEdge){
                case Right:
                    if (swipeLayout.mShowMode == SwipeShowMode.PullOut && left < swipeLayout.getMeasuredWidth() - swipeLayout.mDragDistance)
                        return swipeLayout.getMeasuredWidth() - swipeLayout.mDragDistance;
                    break;
                case Top:
                case Bottom:
                    return swipeLayout.getPaddingLeft();
                case Left:
                    if (swipeLayout.mShowMode == SwipeShowMode.PullOut && left > swipeLayout.getPaddingLeft())
                        return swipeLayout.getPaddingLeft();
                    break;
            }
        }
        return left;
    }

}
