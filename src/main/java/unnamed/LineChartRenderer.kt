/*
 * Draws a line chart with a bitmap marker at each entry, a pin and crosshair for the current
 * highlight, an icon per entry, and cubic or chunked area fills that can run back along a
 * RangeDataSet's second line. Each draw method first calls callback.prepare(chart, dataSet), so
 * that callback.fromX and callback.toX give the entry window to draw. Shapes are built in value
 * coordinates and turned into pixels by the data set's Transformer. drawExtras calls drawValues
 * itself, so the markers are painted over the highlight lines. pathBuffer, pointBuffer and the
 * inherited paints are scratch state shared by all data sets and frames.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.renderer.XBounds
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

import com.torvodor.app.ui.charts.components.llLineChart.LLLineChartView

class LockOwnerInfo(graph: LLLineChartView, animator: ChartAnimator, viewPortHandler: ViewPortHandler) :
    LineChartRenderer(graph, animator, viewPortHandler) {
    /**
     * Scratch path reused for the pin triangle and the highlight lines in drawExtras; it is reset
     * before each shape.
     */
    val pathBuffer: Path = Path()

    init {
        // Every line or path later stroked with renderPaint gets rounded ends, unless a method
        // sets the cap again.
        renderPaint.strokeCap = Paint.Cap.ROUND
    }

    /**
     * Two-slot x,y buffer. pointValuesToPixel in drawValues overwrites it in place with pixel
     * coordinates.
     */
    val pointBuffer: FloatArray = FloatArray(2)

    override fun drawExtras(c: Canvas) {
        val chart = this.chart
        val lineData = chart.lineData
        // Only the last entry of the highlighted array is used here. drawValues takes the first
        // one instead.
        val highlights = (this.chart as LLLineChartView).highlighted
        val cs: Highlight? = if (highlights != null && highlights.size != 0) highlights[highlights.size - 1] else null

        val renderPaint = renderPaint
        val callback = callback

        if (lineData != null && cs != null) {
            val renderedRf = lineData.getEntryForHighlight(cs)
            var found: LineDataSet? = null
            if (renderedRf != null) {
                var i = 0
                // The labelled loop lets the inner match jump out of both loops at once, so found
                // holds the first data set that matches.
                search@ while (i < lineData.dataSets.size) {
                    val dataSet = lineData.dataSets[i]
                    var j = 0
                    while (j < dataSet.values.size) {
                        // Find the entry of this data set that matches the highlighted one
                        val rf = dataSet.getEntryForXValue(renderedRf.x, renderedRf.y, 3)
                        // The match needs the same data object by reference and x and y within
                        // epsilon of the highlighted entry, so two sets with equal coordinates but
                        // different payloads do not match.
                        if (rf != null && rf.data === renderedRf.data) {
                            val epsilon = TextMeasureUtils.MIN_POSITIVE_FLOAT
                            if (!(Math.abs(rf.x - renderedRf.x) > epsilon)
                                && !(Math.abs(rf.y - renderedRf.y) > epsilon)
                            ) {
                                found = dataSet
                                break@search
                            }
                        }
                        j++
                    }
                    i++
                }
            }
            val ld = found

            if (renderedRf != null && ld != null && ld.isHighlightEnabled) {
                // Index of the highlighted entry within its set, or -1 when it is absent. It picks
                // the marker colour below.
                val index = ld.values.indexOf(renderedRf)

                // Fills the window fields of callback for this data set before any of its entries
                // are converted to pixels.
                callback.prepare(chart, ld)

                // Colors
                var baseColor = Color.parseColor("#757575")
                if (ld.isDrawCirclesEnabled && index >= 0) {
                    // The colour list repeats through the modulo. For example, with 3 circle
                    // colours, entry 7 takes colour 1.
                    baseColor = ld.circleColors[index % ld.circleColors.size] as Int
                }

                // Transformed entry point
                val trans = chart.getTransformer(ld.axisDependency)
                // The entry's value position is converted to canvas pixels. All pin and crosshair
                // geometry below is in pixels.
                val pt = trans.getPixelForValues(renderedRf.x, renderedRf.y * 1f)
                val pointX = pt.x.toFloat()
                val pointY = pt.y.toFloat()

                // Save and restore to reset colors
                c.save()

                // Highlight line style
                linePaint.color = ld.highlightColor
                linePaint.strokeWidth = ld.highlightLineWidth
                // The highlight dash effect stays on linePaint after this method. Any later user
                // of linePaint gets it unless it resets it.
                linePaint.pathEffect = ld.dashPathEffectHighlight

                val pathBuffer = pathBuffer
                val viewPort = viewPortHandler

                // draw top (pin callout)
                if (ld.isDrawVerticalHighlightIndicatorEnabled) {
                    renderPaint.style = Paint.Style.FILL
                    renderPaint.color = baseColor
                    // Half-width and height of the pin. The triangle spans pointX ± size at the
                    // top edge of the canvas, and its tip is size pixels down.
                    val size = TextMeasureUtils.scaleForDensity(10f)
                    pathBuffer.reset()
                    pathBuffer.moveTo(pointX - size, 0f) // top left
                    pathBuffer.lineTo(pointX + size, 0f) // top right
                    pathBuffer.lineTo(pointX, size) // bottom
                    pathBuffer.close()
                    c.drawPath(pathBuffer, renderPaint)

                    // Draw vertical indicator line
                    pathBuffer.reset()
                    // The vertical line starts at the pin's tip, not at the canvas top, so it does
                    // not overlap the filled triangle.
                    pathBuffer.moveTo(pointX, size) // top
                    pathBuffer.lineTo(pointX, viewPort.contentRect.bottom) // bottom
                    c.drawPath(pathBuffer, linePaint)
                }

                if (ld.isDrawHorizontalHighlightIndicatorEnabled) {
                    // Draw horizontal indicator line
                    pathBuffer.reset()
                    // The horizontal line spans only the content rect, not the whole canvas, so it
                    // stays inside the plotting area.
                    pathBuffer.moveTo(viewPort.contentRect.left, pointY) // left
                    pathBuffer.lineTo(viewPort.contentRect.right, pointY) // right
                    c.drawPath(pathBuffer, linePaint)
                }

                // Pairs with the save above. It restores only the canvas state; paint changes
                // stay.
                c.restore()
            }
        }
        // Markers are drawn after the highlight lines and before the icons, so the icons land on
        // top of them.
        drawValues(c)
        c.save()
        renderPaint.style = Paint.Style.FILL
        pointBuffer[0] = 0f
        pointBuffer[1] = 0f
        val dataSets = chart.lineData.dataSets
        val size = dataSets.size
        for (i in 0 until size) {
            val dataSet = dataSets[i]
            // Hidden sets, sets with icons turned off, and empty sets are skipped before any
            // transform work is done.
            if (!dataSet.isVisible || !dataSet.isDrawIconsEnabled || dataSet.values.size == 0
            ) continue

            val trans = chart.getTransformer(dataSet.axisDependency)
            callback.prepare(chart, dataSet)

            // Returns flat pairs [x0, y0, x1, y1, …] in pixels for the visible window of this set.
            val valuePixels =
                trans.generateTransformedValuesLine(dataSet, callback.fromX, callback.maxX)

            val iconsOffset =
                MPPointF.getInstance(dataSet.iconsOffset)
            iconsOffset.x = TextMeasureUtils.scaleForDensity(iconsOffset.x)
            iconsOffset.y = TextMeasureUtils.scaleForDensity(iconsOffset.y)
            var j = 0
            while (j < valuePixels.size) {
                val x = valuePixels[j]
                val y = valuePixels[j + 1]

                // Each pair in valuePixels maps to one entry. For example, j = 4 is the third
                // pair, so the entry is fromX + 2.
                val captionIcon = dataSet.getEntryForIndex(j / 2 + callback.fromX).icon
                if (captionIcon != null && dataSet.isDrawIconsEnabled) {
                    TextMeasureUtils.drawCentered(c, captionIcon, (x + iconsOffset.x).toInt(), (y + iconsOffset.y).toInt(),
                        captionIcon.intrinsicWidth, captionIcon.intrinsicHeight
                    )
                }
                j += 2
            }
            MPPointF.recycleInstance(iconsOffset)
        }
        c.restore()
    }

    /**
     * Draws nothing for a single value. Per-entry visuals come from drawValues and drawExtras.
     */
    override fun drawValue(canvas: Canvas, x: Float, y: Float, ld: LineDataSet) {}

    /**
     * Draws a cached bitmap at every entry in range; the highlighted entry gets a bitmap 1.5 times larger.
     */
    override fun drawValues(c: Canvas) {
        c.save()
        renderPaint.style = Paint.Style.FILL

        val pointBuffer = pointBuffer
        pointBuffer[0] = 0f
        pointBuffer[1] = 0f

        val chart = this.chart
        val dataSets = chart.lineData.dataSets
        val size = dataSets.size
        for (setIndex in 0 until size) {
            val dataSet = dataSets[setIndex]
            if (!dataSet.isVisible || !dataSet.isDrawCirclesEnabled || dataSet.values.size == 0
            ) continue

            val holeColor = dataSet.circleHoleColor
            // valuePaint takes the hole colour, but the marker bitmaps below are drawn with a null
            // paint.
            valuePaint.color = holeColor
            val trans = chart.getTransformer(dataSet.axisDependency)
            val callback = callback
            callback.prepare(chart, dataSet)

            val radius = dataSet.circleRadius
            val drawHole = dataSet.isDrawCircleHoleEnabled
            val holeRadius = dataSet.circleHoleRadius
            // A hole is only drawn when it is smaller than the circle
            val containsVerticalIcons = drawHole && holeRadius < radius && holeRadius > 0f
            // True only when a hole is drawn and holeColor equals the constant 0x112233 exactly.
            val isDarkModeStyle = containsVerticalIcons && holeColor == 0x112233

            // One cached bitmap per circle color
            val labelBitmapSet = LabelBitmapSet(this)
            val colorCount = dataSet.circleColors.size
            // The bitmap array is rebuilt when its length differs from the number of circle
            // colours, with one bitmap per colour index.
            if ((labelBitmapSet.bitmaps as Array<Bitmap?>).size != colorCount) {
                labelBitmapSet.bitmaps = arrayOfNulls<Bitmap>(colorCount)
                val count = dataSet.circleColors.size
                val cacheRadius = dataSet.circleRadius
                for (i in 0 until count) {
                    (labelBitmapSet.bitmaps as Array<Bitmap?>)[i] = labelBitmapSet.getCaptionBitmapHighlight(
                        dataSet, cacheRadius, i, isDarkModeStyle, dataSet.circleHoleRadius, containsVerticalIcons
                    )
                }
            }

            val highlights = (this.chart as LLLineChartView).highlighted
            val highlighted: Highlight? =
                if (highlights != null) highlights.firstOrNull() else null

            val from = callback.fromX
            val upTo = callback.toX + from
            // Both ends are inclusive, so fromX = 5 and toX = 3 give indices 5 through 8. A null
            // entry stops the loop early.
            for (index in from..upTo) {
                val rf = dataSet.getEntryForIndex(index) ?: break

                pointBuffer[0] = rf.x
                pointBuffer[1] = rf.y * 1f
                trans.pointValuesToPixel(pointBuffer)

                val bitmaps = labelBitmapSet.bitmaps as Array<Bitmap?>
                // The cached bitmap is chosen by entry index modulo the array size, which matches
                // the colour cycle used when the array was built.
                var bitmap: Bitmap? = bitmaps[index % bitmaps.size]

                var textSize = radius

                if (dataSet.isHighlightEnabled && highlighted != null
                    && highlighted.dataSetIndex == setIndex
                    && dataSet.getEntryForXValue(highlighted.x, highlighted.y, 3) == rf
                ) {
                    val scaleFactor = 1.5f
                    // For example, a radius of 4 gives 6. A fresh bitmap is built for this entry
                    // with the hole scaled by the same factor.
                    textSize = radius * scaleFactor
                    bitmap = labelBitmapSet.getCaptionBitmapHighlight(
                        dataSet, textSize, index, isDarkModeStyle,
                        holeRadius * scaleFactor, containsVerticalIcons
                    )
                }

                if (bitmap != null) {
                    c.drawBitmap(
                        bitmap, pointBuffer[0] - textSize,
                        (pointBuffer[1] - textSize), null
                    )
                }
            }
        }

        c.restore()
    }

    override fun drawCubicBezier(ld: LineDataSet) {
        val l = chart
        // With no chart attached, the base class renders the curve.
        if (l == null) {
            super.drawCubicBezier(ld)
            return
        }

        val renderPaint = renderPaint
        renderPaint.strokeJoin = Paint.Join.ROUND
        renderPaint.strokeCap = Paint.Cap.ROUND

        val trans = l.getTransformer(ld.axisDependency)

        val callback = callback
        callback.prepare(l, ld)

        val cubicPath = cubicPath
        cubicPath.reset()

        // With toX of 0, only the start entry is in view, so no curve segments are built. The fill
        // or stroke below then uses an empty path.
        if (callback.toX >= 1) {
            val curDrawnFromX = callback.fromX

            // The entry before the window supplies the first incoming tangent. At fromX 0 it is
            // clamped to the start entry itself.
            var prevPrev: Entry? = ld.getEntryForIndex(Math.max(curDrawnFromX - 1, 0))
            var cur: Entry? = ld.getEntryForIndex(Math.max(curDrawnFromX, 0))

            if (cur == null) return

            cubicPath.moveTo(cur.x, cur.y * 1f)

            val firstIdx = callback.fromX
            val beginIdx = firstIdx + 1
            val endIdx = callback.toX + firstIdx
            val cubicIntensity = ld.cubicIntensity

            if (beginIdx <= endIdx) {
                var prev: Entry? = cur
                var j = beginIdx
                var nextIdx = -1
                while (true) {
                    // After the first pass, cur already holds the entry fetched as next, so it is
                    // read again only on the first pass, when nextIdx is -1.
                    if (nextIdx != j) {
                        cur = ld.getEntryForIndex(j)
                    }
                    val following = j + 1
                    // At the last entry of the set, next is clamped to cur, which flattens the
                    // outgoing tangent.
                    nextIdx = if (following < ld.values.size) following else j

                    val next: Entry? = ld.getEntryForIndex(nextIdx)

                    if (prevPrev != null && cur != null && prev != null && next != null) {
                        // The control points are prev + (cur − prevPrev)·k and cur − (next −
                        // prev)·k. For example, with k = 0.2 and x values 0, 1, 2, 3, the controls
                        // fall at x 1.4 and 1.6.
                        val prevDx = (cur.x - prevPrev.x) * cubicIntensity
                        val prevDy = (cur.y - prevPrev.y) * cubicIntensity
                        val curDx = (next.x - prev.x) * cubicIntensity
                        val curDy = (next.y - prev.y) * cubicIntensity

                        cubicPath.cubicTo(prev.x + prevDx, (prev.y + prevDy) * 1f,
                            cur.x - curDx, (cur.y - curDy) * 1f,
                            cur.x, cur.y * 1f)
                    }

                    if (j == endIdx) break

                    // Move to the next entry
                    prevPrev = prev
                    prev = cur
                    cur = next
                    j = following
                }
            }

            if (ld is RangeDataSet) {
                // Continue the curve backwards along the range's second line
                val lastIdx = callback.fromX + callback.toX
                // Both points start at the last range entry. The lineTo below joins the end of the
                // main line to it before the backward pass.
                prevPrev = ld.getEntryForIndexRange(lastIdx)
                cur = ld.getEntryForIndexRange(lastIdx)

                if (prevPrev == null || cur == null) return

                cubicPath.lineTo(prevPrev.x, prevPrev.y * 1f)

                var index = lastIdx - 1
                val endIndex = callback.fromX
                if (endIndex <= index) {
                    var prev: Entry? = cur
                    var idx = -1
                    while (true) {
                        if (idx != index) {
                            cur = ld.getEntryForIndexRange(index)
                        }
                        idx = index - 1
                        // At index 0 there is no earlier entry, so next is clamped to the current
                        // one.
                        if (idx < 0) {
                            idx = index
                        }

                        val next: Entry? = ld.getEntryForIndexRange(idx)

                        if (prevPrev != null && cur != null && prev != null && next != null) {
                            val prevDx = (cur.x - prevPrev.x) * cubicIntensity
                            val prevDy = (cur.y - prevPrev.y) * cubicIntensity
                            val curDx = (next.x - prev.x) * cubicIntensity
                            val curDy = (next.y - prev.y) * cubicIntensity

                            cubicPath.cubicTo(prev.x + prevDx, (prev.y + prevDy) * 1f,
                                cur.x - curDx, (cur.y - curDy) * 1f,
                                cur.x, cur.y * 1f)
                        }
                        prevPrev = prev

                        // The backward pass stops at fromX. The path then ends on the range line
                        // above the curve's start, and the fill closes it.
                        if (index == endIndex) break

                        // Move to the previous entry
                        index--
                        prev = cur
                        cur = next
                    }
                }
            }
        }

        if (ld.isDrawFilled) {
            val cubicFillPath = cubicFillPath
            cubicFillPath.reset()
            // The fill copies the curve while it is still in value coordinates. fillCubicPath adds
            // fill-line points in the same space before it converts them.
            cubicFillPath.addPath(cubicPath)

            // The fill is drawn into bitmapCanvas before the curve is stroked, so the line sits on
            // top of the area.
            fillCubicPath(bitmapCanvas, ld, cubicFillPath, trans, callback)
            renderPaint.style = Paint.Style.FILL
        } else {
            renderPaint.style = Paint.Style.STROKE
        }

        renderPaint.color = ld.color

        // cubicPath becomes pixel coordinates only after the fill copy is taken. Converting
        // earlier would mix the two coordinate spaces in the fill.
        trans.pathValueToPixel(cubicPath)

        bitmapCanvas.drawPath(cubicPath, renderPaint)

        // Clears any dash effect so that later renderPaint use draws solid lines.
        renderPaint.pathEffect = null
    }

    override fun fillCubicPath(
        c: Canvas, ld: LineDataSet, spline: Path,
        trans: Transformer, bounds: XBounds,
    ) {
        c.save()

        // A RangeDataSet path already returns along its second line, so only plain sets need
        // closing down to the fill line.
        if ((ld as? RangeDataSet) == null) {
            // Close the area down to the fill line
            val l = chart
            val q = getFillLinePosition(ld)
            // The path drops from the last visible entry's x to the fill line, then runs back to
            // the first visible x, forming a closed area under the curve.
            spline.lineTo(ld.getEntryForIndex(bounds.fromX + bounds.toX).x, q)
            spline.lineTo(ld.getEntryForIndex(bounds.fromX).x, q)
        }

        spline.close()

        trans.pathValueToPixel(spline)

        drawFilledPath(c, spline, ld.fillColor, ld.fillAlpha)

        c.restore()
    }

    override fun fillCubicSegments(
        c: Canvas, ld: LineDataSet, trans: Transformer,
        bounds: XBounds,
    ) {
        c.save()

        val filled: Path = filledPath

        // The area is filled in chunks of 128 entries
        val first = bounds.fromX
        val bound = bounds.toX + first
        var chunk = 0
        var startIndex: Int
        var endIndex: Int
        do {
            startIndex = chunk * 128 + first
            endIndex = startIndex + 128
            // Worked case: fromX 0 and toX 200 give chunks 0–128 and 128–200. Chunk boundaries
            // share one entry. The third pass gets start 256 > end 200, so it draws nothing and
            // the loop ends.
            if (endIndex > bound) endIndex = bound

            if (startIndex <= endIndex) {
                val l = chart
                val bottom = getFillLinePosition(ld)

                // Mode 2 adds a horizontal step before each point
                val doTwice = ld.mode == 2
                filled.reset()
                val startEntry = ld.getEntryForIndex(startIndex)
                // Each chunk starts on the fill line, below its first entry, and rises vertically
                // to that entry.
                filled.moveTo(startEntry.x, bottom)
                filled.lineTo(startEntry.x, startEntry.y * 1f)

                var currentEntry: Entry? = null
                var j = startIndex + 1
                if (j <= endIndex) {
                    var prevPrev: Entry? = null
                    while (true) {
                        currentEntry = ld.getEntryForIndex(j)
                        if (doTwice && prevPrev != null) {
                            // Once a previous entry exists, mode 2 first runs horizontally at the
                            // previous y to the new x, then vertically to the entry, which gives a
                            // stepped outline.
                            filled.lineTo(currentEntry!!.x, prevPrev.y * 1f)
                        }

                        filled.lineTo(currentEntry!!.x, currentEntry.y * 1f)
                        if (j == endIndex) break
                        j++
                        prevPrev = currentEntry
                    }
                }

                if (ld is RangeDataSet) {
                    if (startIndex <= endIndex) {
                        var index = endIndex
                        var prevPrev: Entry? = null
                        while (true) {
                            // Range entries are walked from endIndex back to startIndex. Null
                            // entries are skipped, and the previous step point is kept.
                            val endEntry: Entry? = ld.getEntryForIndexRange(index)
                            if (endEntry != null) {
                                if (doTwice && prevPrev != null) {
                                    filled.lineTo(endEntry.x, prevPrev.y * 1f)
                                }

                                filled.lineTo(endEntry.x, endEntry.y * 1f)
                                prevPrev = endEntry
                            }
                            if (index == startIndex) break
                            index--
                        }
                    }
                    // Range chunks close back at their first main-line entry instead of on the
                    // fill line.
                    filled.lineTo(startEntry.x, startEntry.y * 1f)
                } else if (currentEntry != null) {
                    // Plain sets drop from the last entry to the fill line. A one-entry chunk
                    // leaves currentEntry null and closes from its start entry.
                    filled.lineTo(currentEntry.x, bottom)
                }

                filled.close()

                trans.pathValueToPixel(filled)

                drawFilledPath(c, filled, ld.fillColor, ld.fillAlpha)
            }
            chunk++
        } while (startIndex <= endIndex)

        c.restore()
    }
}
