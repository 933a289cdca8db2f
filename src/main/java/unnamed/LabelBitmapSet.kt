/*
 * Renders one point marker into its own ARGB bitmap with the chart renderer's shared paints: a
 * filled circle in the chosen circle colour, then optionally a hole that is either erased or
 * filled.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.renderer.LineChartRenderer

/**
 * Circle bitmaps for the points of one line data set, one per circle colour, drawn with the
 * renderer's paints. A transparent hole is cut out of the circle; otherwise the hole is painted in
 * the set's hole colour.
 */
class LabelBitmapSet(val renderer: LineChartRenderer) {
    var bitmaps: Array<Bitmap?> = arrayOfNulls(0)

    fun getCaptionBitmapHighlight(
        dataSet: LineDataSet,
        radius: Float,
        colorIndex: Int,
        transparentHole: Boolean,
        holeRadius: Float,
        drawHole: Boolean,
    ): Bitmap {
        // E.g. radius 4 gives 8.4, truncated to 8; tiny radii still give 1, as a bitmap cannot be
        // zero-sized.
        val size = Math.max(1, (radius * 2.1f).toInt())
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The renderer's paints are changed in place here, so they keep this style and colour
        // after the call.
        val paint = renderer.renderPaint
        paint.style = Paint.Style.FILL
        paint.color = dataSet.getCircleColor(colorIndex)
        canvas.drawCircle(radius, radius, radius, paint)
        if (drawHole) {
            if (transparentHole) {
                val clear = Paint(Paint.ANTI_ALIAS_FLAG)
                // CLEAR erases the covered pixels to full transparency instead of painting over
                // them.
                clear.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                canvas.drawCircle(radius, radius, holeRadius, clear)
            } else {
                val hole = renderer.valuePaint
                hole.color = dataSet.circleHoleColor
                canvas.drawCircle(radius, radius, holeRadius, hole)
            }
        }
        return bitmap
    }
}
