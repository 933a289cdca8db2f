/*
 * Holds the page that last settled and the next page of the last scroll, both starting at 0,
 * beside the abstract callbacks a dots indicator implements.
 */
package unnamed

/**
 * Pager callbacks of a dots indicator: the number of dots, the page that settled and the scroll
 * between a page and the next one. The last positions start unset (the subclass gives them).
 */
abstract class IndicatorPageListener {
  @JvmField var lastSelectedPosition: Int = 0
  @JvmField var lastNextPosition: Int = 0

  abstract fun getItemCount(): Int

  abstract fun onPageSelected(position: Int)

  abstract fun onPageScrolled(position: Int, positionOffset: Float, nextPosition: Int)
}
