/*
 * Extends the MPAndroidChart line chart so that its data always comes from a BasePresenter.
 * setViewModel stores the presenter, installs its delegate as the chart data and picks axis
 * renderers from the presenter's model, and setData rejects any other data. When the presenter is
 * a ChartBundle, its notes, readings and time-change data sets back the highlight helpers and the
 * point lookups, which turn an entry index into pixel coordinates on the left axis. The
 * highlightValue override decides for each entry type whether a selection is drawn or only
 * reported to the selection listener.
 */
package com.torvodor.app.ui.charts.components.llLineChart

import android.content.Context
import android.util.AttributeSet
import com.renrorix.flashglucose.sensorabstractionservice.SensorGlucose
import com.github.mikephil.charting.charts.LineChart
import com.torvodor.app.database.NoteEntity
import org.joda.time.DateTime
import com.github.mikephil.charting.components.YAxis.AxisDependency
import unnamed.BasePresenter
import unnamed.ChartBundle
import com.github.mikephil.charting.highlight.Highlight
import unnamed.GlucoseYAxisRenderer
import unnamed.GraphElementModel
import unnamed.LockOwnerInfo
import com.github.mikephil.charting.data.LineData
import unnamed.NoteGroup
import com.github.mikephil.charting.utils.MPPointD
import unnamed.ThemeAttrIds
import unnamed.TimeChangeMarker
import unnamed.TimeXAxisRenderer
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.renderer.YAxisRenderer

class LLLineChartView : LineChart {
    var graphViewModel: BasePresenter? = null
    /**
     * When false, a note entry is only reported to the selection listener and no highlight line is
     * drawn for it; see highlightValue.
     */
    var highlightLineForNotes = true
    /**
     * Read from the MPChart styleable in the attribute constructors; it stays 0 with the
     * context-only constructor or when the attribute is absent.
     */
    var chartColor = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, ThemeAttrIds.MPChart)

        // the MPChart styleable's chartColor holds the chart color
        chartColor = typedArray.getColor(ThemeAttrIds.MPChart_chartColor, 0)

        typedArray.recycle()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        val typedArray = context.obtainStyledAttributes(attrs, ThemeAttrIds.MPChart)

        chartColor = typedArray.getColor(ThemeAttrIds.MPChart_chartColor, 0)

        typedArray.recycle()

    }

    override fun init() {
        super.init()

        // Replaces the renderer the base init installs with a LockOwnerInfo; the empty no-data
        // text shows nothing while no presenter data is set.
        mRenderer = LockOwnerInfo(this, mAnimator, mViewPortHandler)
        setNoDataText("")
    }

    /**
     * Finds the notes entry whose NoteGroup holds a note with the same noteId and highlights it
     * through the base highlightValue(x, y, index), which ends in the override below. Nothing
     * happens for a null note, for a presenter that isn't a ChartBundle, or when no entry matches.
     */
    fun highlightNote(note: NoteEntity?, reset: Boolean = false) {
        val notesDataSet = (graphViewModel as? ChartBundle)?.notesDataSet
        if (note == null) {
            return
        }
        notesDataSet?.values?.find {
            ((it.data as? NoteGroup)?.notes ?: listOf()).map { it.noteId }.contains(note.noteId)
        }?.let {

            if (data != null && notesDataSet != null) {
                // indexOf gives -1 if the notes set is not among the chart's data sets.
                val dataSetIndex = data.dataSets.indexOf(notesDataSet)
                highlightValue(it.x, it.y, dataSetIndex)
                // With reset, lastHighlighted is cleared right after the highlight is applied.
                if (reset) {
                    lastHighlighted = null
                }
            }
        }
    }

    /**
     * Matches by equals on the entry's GraphElementModel reading and takes the first match;
     * entries without a GraphElementModel or without a reading never match.
     */
    fun highlightReading(reading: SensorGlucose<DateTime>?) {
        val readingDataSet = (graphViewModel as? ChartBundle)?.readingDataSet
        readingDataSet?.values?.find {
            ((it.data as? GraphElementModel)?.reading?.equals(reading) ?: false)
        }
            ?.let {
                if (data != null && readingDataSet != null) {
                    val dataSetIndex = data.dataSets.indexOf(readingDataSet)

                    highlightValue(it.x, it.y, dataSetIndex)
                }
            }
    }

    /**
     * A null highlight or missing data clears the selection and, if callListener is set, reports
     * onNothingSelected. Among found entries, TimeChangeMarker entries, and NoteGroup entries
     * while highlightLineForNotes is false, are reported to the listener but never drawn; every
     * other entry is drawn through highlightValues and then reported.
     */
    override fun highlightValue(highlight: Highlight?, callListener: Boolean) {
        var mergedHighlight = highlight
        if (highlight == null || data == null) {
            mergedHighlight = null
        }

        if (mergedHighlight == null) {
            if (callListener) {
                mSelectionListener?.onNothingSelected()
            }
        } else {

            // get the e object belonging to the index
            val e = data.getEntryForHighlight(mergedHighlight)

            // An entry that can't be resolved ends the call with no drawing and no listener
            // callback.
            if (e == null) {
                return
            }

            if (e.data is TimeChangeMarker) {
                if (callListener) {
                    mSelectionListener?.onValueSelected(e, mergedHighlight)
                }
                return
            } else if ((e.data is NoteGroup) && !highlightLineForNotes) {
                if (callListener) {
                    mSelectionListener?.onValueSelected(e, mergedHighlight)
                }
                return
            }

            // hightlight 1 highlight object
            highlightValues(arrayOf(mergedHighlight))
            if (callListener) {
                mSelectionListener?.onValueSelected(e, mergedHighlight)
            }
        }

    }

    /**
     * Accepts only the current presenter's delegate, so setViewModel must assign graphViewModel
     * before data; with no presenter only null passes. The base class's setData is not called, so
     * the refresh comes from notifyDataSetChanged in setViewModel.
     */
    override fun setData(data: LineData?) {
        val newData = graphViewModel?.delegate
        if (newData != data) {
            throw Exception("Do not set data. Set the graphViewModel instead")
        }
        mData = data
    }

    /**
     * Returns the pixel point of the notes entry at index, or null when index is outside 0 until
     * values.size or there is no ChartBundle; with 3 entries, index 3 gives null.
     */
    fun notePoint(index: Int): MPPointD? {
        val set = (graphViewModel as? ChartBundle)?.notesDataSet
        return if (set != null && index >= 0 && index < set.values.size) {
            val entry = set.values[index]
            getPixelForValues(entry.x, entry.y, AxisDependency.LEFT)
        } else {
            null
        }
    }

    /**
     * Same lookup as notePoint, over the readings set.
     */
    fun realtimePoint(index: Int): MPPointD? {
        val set = (graphViewModel as? ChartBundle)?.readingDataSet
        return if (set != null && index >= 0 && index < set.values.size) {
            val entry = set.values[index]
            getPixelForValues(entry.x, entry.y, AxisDependency.LEFT)
        } else {
            null
        }
    }

    /**
     * Same lookup as notePoint, over the time-change set.
     */
    fun timeChangePoint(index: Int): MPPointD? {
        val set = (graphViewModel as? ChartBundle)?.timeChangesDataSet
        return if (set != null && index >= 0 && index < set.values.size) {
            val entry = set.values[index]
            getPixelForValues(entry.x, entry.y, AxisDependency.LEFT)
        } else {
            null
        }
    }

    fun setViewModel(viewModel: BasePresenter?) {
        // clear() drops the previous data before the new presenter is attached.
        clear()

        graphViewModel = viewModel
        // Goes through setData, which checks the value against graphViewModel.delegate; the cast
        // throws ClassCastException if the delegate is some other non-null type.
        data = viewModel?.delegate as LineData?

        val model = graphViewModel?.model

        // Without a model the stock axis renderers are used. Otherwise the Y labels come from the
        // model's unit and scale headers and the X labels from its xModel headers; all renderers
        // share the left-axis transformer.
        when (model) {
            null -> {
                mAxisRendererLeft = YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer)
                mXAxisRenderer = XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer)
            }

            else -> {
                mAxisRendererLeft = GlucoseYAxisRenderer(
                    context,
                    mViewPortHandler,
                    mAxisLeft,
                    mLeftAxisTransformer,
                    model.unit,
                    model.scale.headers
                )
                mXAxisRenderer = TimeXAxisRenderer(
                    model.xModel.headers,
                    mViewPortHandler,
                    mXAxis,
                    mLeftAxisTransformer
                )

            }
        }

        // Runs after the renderers are swapped, so the chart recomputes with the new data and
        // renderers.
        notifyDataSetChanged()
    }

}
