/*
 * Base for the home glucose chart screen. It feeds the chart a date paired with a fixed 24-hour
 * period. When a graph state arrives, it recomputes time-in-target and average from the model's
 * readings, fills the last-scan row, updates the chart and writes the summary rows. The stats live
 * in the three public fields, which showDisplayModel reads right after computeStats sets them, so
 * computeStats has to run first. Subclasses supply the layout that holds the summary rows.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.renrorix.flashglucose.sensorabstractionservice.HistoricGlucose
import com.jaldalin.app.cn.R
import com.torvodor.app.ui.widget.GlucoseUnitsOfMeasureView
import io.reactivex.rxjava3.core.Observable
import java.text.NumberFormat
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Period

abstract class HomeGraphFragment : BaseGlucoseChartFragment() {

    @JvmField
    var readingCount = 0F
    @JvmField
    var timeInTargetText: String? = null
    @JvmField
    var averageText: String? = null

    /**
     * Emits a (date, period) pair each time the date subject emits; the period stream is a single
     * fixed value, so only date changes produce new pairs.
     */
    final override fun createDataObservable(): Observable<*> {
        val dateObs = dateSubject.hide()
        val periodObs = Observable.just(Period.hours(24))
        return Observable.combineLatest(dateObs, periodObs) {
            date: Any, period: Period -> Pair(date as DateTime, period)
        }
    }

    final override fun showDisplayModel(graphStateModel: GraphState) {
        val model = graphStateModel.chartBundle?.model
        if (model != null) {
            val xyModel = model as GraphModel
            computeStats(GlucoseReadingList(xyModel.readings))
            updateLastScan(xyModel)
        } else {
            computeStats(null)
            updateLastScan(null)
        }

        updateChart(graphStateModel)

        val timeInTargetText = timeInTargetText

        // Both rows show "--" and hide their percent or unit view whenever no reading fell in the
        // window, even if some text was computed.
        val hasTimeInTargetValue = (readingCount > 0)
        val tirRow = setSummaryRow(R.id.time_in_target, R.string.time_in_target,
                if (hasTimeInTargetValue && timeInTargetText != null) timeInTargetText else "--")
        tirRow?.findViewById<View>(R.id.home_percent)?.visibility =
                if (hasTimeInTargetValue) View.VISIBLE else View.GONE

        val hasAverageValue = (readingCount > 0)
        val averageText = averageText

        val avgRow = setSummaryRow(R.id.average, R.string.average,
                if (hasAverageValue && averageText != null) averageText else "--")
        val uomView = avgRow?.findViewById<GlucoseUnitsOfMeasureView>(R.id.glucose_uom_view)
        uomView?.visibility = if (hasAverageValue) View.VISIBLE else View.GONE
        uomView?.set(glucoseRange.unit)
    }

    abstract fun getContainer(): LinearLayout?

    /* TIR & average update
     */
    fun computeStats(model: GlucoseReadingList?) {
        // The window starts one day before the chart date, taken in UTC, and has no upper bound,
        // so readings after the chart date still count.
        val chartDate = (dateSubject.getValue() as DateTime?)?.toDateTime(DateTimeZone.UTC)
        val startingDate = chartDate?.minusDays(1)

        if (model != null) {
            val filteredAverageReadings = model
                    .filterIsInstance<HistoricGlucose<DateTime>>()
                    .filter { it.timestampUTC.isEqual(startingDate) || it.timestampUTC.isAfter(startingDate) }

            readingCount = filteredAverageReadings.size.toFloat()

            // TIR
            val sorting = DialogUtils.computeRangePercentages(glucoseRange, filteredAverageReadings)
            val tirF = sorting[2]
            timeInTargetText = NumberFormat.getInstance(Locale.getDefault()).format(tirF)

            // Average
            val averageValues = filteredAverageReadings
                    .map { it.glucoseValue }

            var sum = 0.0
            var count = 0
            for (value in averageValues) {
                count++
                sum += value
            }

            averageText = if (readingCount > 0) {
                // The offset is added before formatting, so readings of 120 and 121 give 120.5001.
                val avgF = if (count != 0) sum / count + 0.0001 else 0.0 // round up non-zero average
                h(avgF)
            } else {
                ""
            }
        } else {
            // Without a model the stats reset, so showDisplayModel falls back to "--" for both
            // rows.
            readingCount = 0F
            timeInTargetText = ""
            averageText = ""
        }
    }

    /**
     * Formats the mg/dL average with glucoseFormat, which converts it to the chosen unit.
     */
    private fun h(average: Double): String =
            dataSource.format(average)

    /**
     * Returns null and changes nothing when the container or the row is missing; the content
     * description reads "label: value".
     */
    fun setSummaryRow(id: Int, labelId: Int, value: String): View? {
        val summaryRow = getContainer()?.findViewById<View>(id)
        val valueText = summaryRow?.findViewById<TextView>(R.id.data_value)

        valueText?.text = value
        summaryRow?.contentDescription = String.format("%s: %s", resources.getString(labelId), value)

        return summaryRow
    }

    fun updateLastScan(model: GraphModel?) {
        // Reset first, so a missing model or scan leaves "--" with the unit hidden rather than the
        // previous value.
        setSummaryRow(R.id.last_scan, R.string.lastScan, "--")
                ?.findViewById<View>(R.id.glucose_uom_view)?.visibility = View.GONE

        if (model == null) {
            return
        }
        val selectedSensorGlucose = model.lastScanGlucose
        val sensorGlucoseDescription = selectedSensorGlucose?.let {
            val unit = model.glucoseUnit
            // Out-of-range readings are shown without a unit
            ScanDescription(GlucoseNumberFormat.formatGlucose(it.getGlucoseValue(), unit),
                    if (it.getGlucoseValue() > GlucoseRange.maxValue || it.getGlucoseValue() < GlucoseRange.minValue) null else unit)
        }
        // The time is shown in the graph's time zone and stays null without a context or a
        // timestamp.
        val formattedSelectedTime = context?.let { context ->
            model.lastScanTimeStampUTC?.withZone(model.graphTime.zone)?.let { time ->
                TimeFormatter.formatTime(context, time)
            }
        }

        // The glucose value takes precedence; the scan time is shown only when there is no glucose
        // reading, and with neither the row keeps "--".
        sensorGlucoseDescription?.also { lastScan ->
            val scanRow = setSummaryRow(R.id.last_scan, R.string.lastScan, lastScan.glucoseValue)
            val uomView = scanRow?.findViewById<GlucoseUnitsOfMeasureView>(R.id.glucose_uom_view)
            val uom = lastScan.unit
            uomView?.set(uom)
            uomView?.visibility = if (uom != null) View.VISIBLE else View.GONE
        } ?: formattedSelectedTime?.also { lastScanTime ->
            val scanRow = setSummaryRow(R.id.last_scan, R.string.lastScan, lastScanTime)
            scanRow?.findViewById<View>(R.id.glucose_uom_view)?.visibility = View.GONE
        }
    }

    final override fun getHeaderTextId() = R.drawable.ic_home

    /**
     * Clears any note highlight before highlighting the state's reading.
     */
    final override fun updateChart(graphStateModel: GraphState) {
        super.updateChart(graphStateModel)
        chartView?.highlightNote(null, false)
        chartView?.highlightReading(graphStateModel.highlightedReading)
    }

    final override fun getReportTypeId() = R.string.home
    final override fun getDateFormatId() = R.string.home
}
