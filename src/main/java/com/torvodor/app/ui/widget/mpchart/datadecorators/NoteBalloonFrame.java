/*
 * Places a scrollable note balloon above an anchor view and points its arrow at that anchor.
 * setReferenceView fetches the balloon's scroll and contents views through the root view, fills
 * them from the given BalloonReference or hides them, and keeps the reference. Each later onLayout
 * call converts the anchor's top into the parent's coordinates. It then fits the scroller above
 * that point, within the reference width, and rebuilds its arrow background.
 */
package com.torvodor.app.ui.widget.mpchart.datadecorators;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.jaldalin.app.cn.R;

import unnamed.BalloonArrowShape;
import unnamed.BalloonDismissListener;
import unnamed.BalloonReference;
import unnamed.DebugLog;

public class NoteBalloonFrame extends FrameLayout {

    public BalloonReference referenceView;
    public ScrollView scrollView;
    public LinearLayout contentLayout;

    public NoteBalloonFrame(Context context) {
        this(context, null);
    }

    public NoteBalloonFrame(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NoteBalloonFrame(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int balloonDismissTouchType = 3;
        // Touches on the frame go to a BalloonDismissListener, which is given the frame itself
        // along with the touch-type code.
        setOnTouchListener(new BalloonDismissListener(balloonDismissTouchType, this));
    }

    @Override
    public final void onLayout(boolean largePlus, int leftPlus, int topPlus, int rightPlus, int bottomPlus) {
        if(isInEditMode()){
            super.onLayout(largePlus,leftPlus,topPlus,rightPlus,bottomPlus); // calls onLayout(bool,int,int,int,int)
        }

        if(referenceView == null && !isInEditMode()) return;

        float refCentreX;
        float refBottomY;
        int refWidth;
        // Edit mode is tested first so that referenceView, which can be null in the editor, is not
        // dereferenced. A reference without an anchor also gets the fixed point (100, 200) and
        // width 500.
        if(isInEditMode() || referenceView.getAnchorView() == null){ // for development
            refCentreX = 100f;
            refBottomY = 200f;
            refWidth = 500;
        } else {
            ViewGroup mapView = (ViewGroup) getParent();
            View refView = referenceView.getAnchorView();
            ViewGroup refParentView = (ViewGroup)refView.getParent();
            int refTop = refView.getTop();
            // Adds ancestor tops until it reaches this frame's parent, so the anchor must lie
            // inside that parent. An anchor at top 30 in a row at top 50 gives 80, and the
            // parent's own top is added after the loop.
            while (false == refParentView.equals(mapView)){
                refTop += refParentView.getTop();
                refParentView = (ViewGroup)refParentView.getParent();
            }
            refTop += refParentView.getTop();
            int refLeft = refView.getLeft();
            refCentreX = refView.getLeft() + referenceView.getOffsetX();
            refBottomY = refTop + referenceView.getOffsetY();
            refWidth = refView.getMeasuredWidth(); // ref width
        }
        ScrollView scroller = (ScrollView) findViewById(R.id.balloon_scroll);
        if(scroller.getVisibility() != View.GONE || isInEditMode()){
            int scrollWidth = scroller.getMeasuredWidth();
            int scrollHeight = scroller.getMeasuredHeight();

            int scrollBottom, scrollTop, scrollLeft, scrollRight;

            int minEdge = 10;

            // above top
            scrollBottom = Math.round(refBottomY);
            // The bottom edge sits on the reference point and the top is clamped to the margin.
            // For example, refBottomY 200 and height 250 give top max(10, -50) = 10, which leaves
            // a 190 px balloon.
            scrollTop = Math.max(minEdge, (int) refBottomY - scrollHeight);

            // Centre on the reference point (default)
            float scrollHalfWidth = scrollWidth * 0.5f;
            scrollLeft = Math.round(refCentreX - scrollHalfWidth);
            scrollRight = Math.round(refCentreX + scrollHalfWidth);

            // Keep the balloon inside the reference width
            if(scrollLeft <= minEdge || scrollRight >= refWidth - minEdge) {
                // Right alignment wins when both edges overflow. With width 300 and refWidth 500,
                // a centre of 100 gives -50..250, which is left-aligned to 10..310. A centre of
                // 450 gives 300..600, which is right-aligned to 190..490.
                if (scrollRight >= refWidth - minEdge) { // right-align
                    scrollRight = refWidth - minEdge;
                    scrollLeft = Math.max(minEdge, scrollRight - scrollWidth);
                } else { // left-align
                    scrollLeft = minEdge;
                    scrollRight = Math.min(minEdge + scrollWidth, refWidth - minEdge);
                }
            }

            // Don't stretch views
            View inner = scroller.getChildAt(0);
            inner.layout(0, 0, scrollWidth, scrollHeight);

            // Layout balloon
            scroller.layout(scrollLeft, scrollTop, scrollRight, scrollBottom);

            // Set arrow position
            int horizPaddingOffset = Math.round(scroller.getPaddingLeft() * 0.5f);
            // This is the arrow position in the scroller's own coordinates, shifted by half the
            // left padding plus one. A centre of 100, scrollLeft 10 and padding 20 give 100 - 10 +
            // 10 + 1 = 101.
            float arrowLeft = refCentreX - scrollLeft + horizPaddingOffset + 1;

            ShapeDrawable balloonDrawable = new ShapeDrawable(new BalloonArrowShape(arrowLeft));
            scroller.setBackground(balloonDrawable);
        }
    }

    public void setReferenceView(BalloonReference referenceView) {
        scrollView = (ScrollView) getRootView().findViewById(R.id.balloon_scroll);
        contentLayout = (LinearLayout) getRootView().findViewById(R.id.balloon_contents);
        this.referenceView = referenceView;

        // The contents are cleared before either branch, so a hidden balloon keeps no stale views.
        // The hide branch sets GONE, and this method never sets VISIBLE again.
        contentLayout.removeAllViews();

        if(null != referenceView && null != referenceView.getNote()){
            DebugLog.log("Populate note balloon");
            referenceView.populate(scrollView, contentLayout);
        } else {
            DebugLog.log("Hide note balloon");
            scrollView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
        }
    }
}
