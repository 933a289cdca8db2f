package unnamed

import android.animation.ArgbEvaluator
import android.widget.ImageView
import androidx.dynamicanimation.animation.SpringAnimation
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator

/**
 * The dots indicator library keeps these fields protected or private; the page listener reads
 * them from outside, so they are read here by their field names.
 */
private fun fieldOf(owner: Any, declaring: Class<*>, name: String): Any? =
  declaring.getDeclaredField(name).apply { isAccessible = true }.get(owner)

@Suppress("UNCHECKED_CAST")
val BaseDotsIndicator.dots: ArrayList<ImageView>
  get() = fieldOf(this, BaseDotsIndicator::class.java, "dots") as ArrayList<ImageView>

val BaseDotsIndicator.dotsSize: Float
  get() = fieldOf(this, BaseDotsIndicator::class.java, "dotsSize") as Float

val BaseDotsIndicator.dotsSpacing: Float
  get() = fieldOf(this, BaseDotsIndicator::class.java, "dotsSpacing") as Float

val DotsIndicator.dotsWidthFactor: Float
  get() = fieldOf(this, DotsIndicator::class.java, "dotsWidthFactor") as Float

val DotsIndicator.progressMode: Boolean
  get() = fieldOf(this, DotsIndicator::class.java, "progressMode") as Boolean

val DotsIndicator.argbEvaluator: ArgbEvaluator
  get() = fieldOf(this, DotsIndicator::class.java, "argbEvaluator") as ArgbEvaluator

val SpringDotsIndicator.dotIndicatorSpring: SpringAnimation?
  get() = fieldOf(this, SpringDotsIndicator::class.java, "dotIndicatorSpring") as SpringAnimation?

val WormDotsIndicator.dotIndicatorXSpring: SpringAnimation?
  get() = fieldOf(this, WormDotsIndicator::class.java, "dotIndicatorXSpring") as SpringAnimation?

val WormDotsIndicator.dotIndicatorWidthSpring: SpringAnimation?
  get() = fieldOf(this, WormDotsIndicator::class.java, "dotIndicatorWidthSpring") as SpringAnimation?
