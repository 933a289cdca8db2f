/*
 * Recomputes scrollbar visibility and thumb geometry on the owning controller after every scroll.
 * An axis needs a scrollbar when its content range exceeds the view size and that size is at least
 * the controller's minimum range. When neither axis needs one, the state is set to 0 unless it
 * already is. Otherwise the thumbs of the needed axes are recomputed, and a state of 0 or 1
 * becomes 1 while other states are left alone.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/* Updates scrollbars on scroll */
public final class ScrollbarScrollListener extends ScrollListener {
    public final ScrollbarController owner;

    public ScrollbarScrollListener(ScrollbarController owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Offsets come from the scrolled view passed in; ranges and sizes come from the
        // controller's own view and fields.
        int horizontalOffset = recyclerView.computeHorizontalScrollOffset();
        int verticalOffset = recyclerView.computeVerticalScrollOffset();
        ScrollbarController controller = this.owner;
        int verticalRange = controller.recyclerView.computeVerticalScrollRange();
        int viewHeight = controller.recyclerViewHeight;
        int minimumRange = controller.scrollbarMinimumRange;
        controller.needVerticalScrollbar = verticalRange - viewHeight > 0
                && viewHeight >= minimumRange;
        int horizontalRange = controller.recyclerView.computeHorizontalScrollRange();
        int viewWidth = controller.recyclerViewWidth;

        boolean shouldEnableHorizontalScrollBar = horizontalRange - viewWidth > 0
                && viewWidth >= minimumRange;
        controller.needHorizontalScrollbar = shouldEnableHorizontalScrollBar;
        boolean shouldEnableVerticalScrollBar = controller.needVerticalScrollbar;
        if (!shouldEnableVerticalScrollBar && !shouldEnableHorizontalScrollBar) {
            if (controller.state != 0) {
                controller.setState(0);
            }
        } else {
            if (shouldEnableVerticalScrollBar) {
                float height = viewHeight;
                // Example: height 1000, range 4000 and offset 500 give a center of (500 + 500) *
                // 1000 / 4000 = 250 and a thumb height of min(1000, 250) = 250.
                controller.verticalThumbCenterY = (int) ((height / 2.0F + verticalOffset) * height / verticalRange);
                controller.verticalThumbHeight = Math.min(viewHeight, viewHeight * viewHeight / verticalRange);
            }

            if (controller.needHorizontalScrollbar) {
                float width = viewWidth;
                controller.horizontalThumbCenterX = (int) ((width / 2.0F + horizontalOffset) * width / horizontalRange);
                controller.horizontalThumbWidth = Math.min(viewWidth, viewWidth * viewWidth / horizontalRange);
            }

            int state = controller.state;
            if (state == 0 || state == 1) {
                controller.setState(1);
            }
        }
    }
}
