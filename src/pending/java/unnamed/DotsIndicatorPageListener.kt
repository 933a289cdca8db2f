/*
 * Drives a dots page indicator from pager callbacks, branching on indicatorType. Type 0 casts the
 * indicator to DotsIndicator, type 1 to SpringDotsIndicator, and any other value to
 * WormDotsIndicator, so the type has to match the indicator's class. Plain dots resize and blend
 * colors with the scroll offset, the spring variant moves one spring, and the worm variant
 * animates an x position and a width.
 */
package unnamed

import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.DotsGradientDrawable

class DotsIndicatorPageListener(
  @JvmField val indicator: BaseDotsIndicator,
  @JvmField val indicatorType: Int
) : IndicatorPageListener() {

  init {
    lastSelectedPosition = -1
    lastNextPosition = -1
  }

  private fun bindDotCount(position: Int) {}

  private fun unbindDotCount(position: Int) {}

  override fun getItemCount(): Int {
    return when (indicatorType) {
      0 -> (indicator as DotsIndicator).dots.size
      1 -> (indicator as SpringDotsIndicator).dots.size
      else -> (indicator as WormDotsIndicator).dots.size
    }
  }

  /**
   * Only plain dots react to selection, by setting the dot back to its base size and refreshing
   * colors; the other types follow scrolling alone.
   */
  override fun onPageSelected(position: Int) {
    when (indicatorType) {
      0 -> with(indicator as DotsIndicator) {
        dots[position].setWidth(dotsSize.toInt())
        refreshDotColor(position)
      }
      1 -> Unit
      else -> Unit
    }
  }

  override fun onPageScrolled(
    position: Int,
    positionOffset: Float,
    nextPosition: Int
  ) {
    when (indicatorType) {
      0 -> with(indicator as DotsIndicator) {
        val selectedDot = dots[position]
        // The selected dot shrinks while the next one grows
        selectedDot.setWidth(((1 - positionOffset) * ((dotsWidthFactor - 1) * dotsSize) + dotsSize).toInt())
        if (nextPosition >= 0 && dots.size > nextPosition) {
          val nextDot = dots[nextPosition]
          // With dotsSize 16 and dotsWidthFactor 2.5 at offset 0.25, the selected dot gets
          // 0.75*24+16=34 and the next dot 0.25*24+16=22, so the extra widths always sum to 24.
          nextDot.setWidth(((dotsWidthFactor - 1) * dotsSize * positionOffset + dotsSize).toInt())
          val selectedDotBackground = selectedDot.background as DotsGradientDrawable
          val nextDotBackground = nextDot.background as DotsGradientDrawable
          if (selectedDotColor != dotsColor) {
            val selectedColor = argbEvaluator.evaluate(positionOffset, selectedDotColor, dotsColor) as Int
            nextDotBackground.setColor(argbEvaluator.evaluate(positionOffset, dotsColor, selectedDotColor) as Int)
            // In progress mode, a dot at or before the pager's current item keeps the full
            // selected color.
            if (progressMode) {
              if (position <= pager!!.currentItem) {
                selectedDotBackground.setColor(selectedDotColor)
              } else {
                selectedDotBackground.setColor(selectedColor)
              }
            } else {
              selectedDotBackground.setColor(selectedColor)
            }
          }
        }
        invalidate()
      }
      1 -> with(indicator as SpringDotsIndicator) {
        // One step spans a dot plus spacing on both sides, and the spring targets the current
        // dot's left edge plus that step times the offset.
        val distance = dotsSpacing * 2 + dotsSize
        val dotParent = dots[position].parent as ViewGroup
        val globalPositionOffset = distance * positionOffset + dotParent.left
        dotIndicatorSpring?.animateToFinalPosition(globalPositionOffset)
      }
      else -> with(indicator as WormDotsIndicator) {
        var x = (dots[position].parent as ViewGroup).left.toFloat()
        val nextX = (dots[if (nextPosition != -1) nextPosition else position].parent as ViewGroup).left.toFloat()
        val width: Float
        // The worm stays on the current dot for the first tenth of the scroll, stretches across
        // both dots in the middle, and jumps to the next dot at plain size for the last tenth.
        if (positionOffset >= 0f && positionOffset <= 0.1f) {
          width = dotsSize
        } else if (positionOffset >= 0.1f && positionOffset <= 0.9f) {
          width = nextX - x + dotsSize
        } else {
          width = dotsSize
          x = nextX
        }
        dotIndicatorXSpring?.animateToFinalPosition(x)
        dotIndicatorWidthSpring?.animateToFinalPosition(width)
      }
    }
  }
}
