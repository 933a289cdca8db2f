/*
 * Draws the one-day glucose chart of the logbook detail screen. inject takes the dependencies from
 * the app component, and each date on dateSubject becomes a one-day window for the base chart.
 * After each base redraw, the note and the readings that LogbookDetailActivity stored in the
 * public fields are highlighted again.
 */
package com.torvodor.app.ui.logbook

import com.renrorix.flashglucose.sensorabstractionservice.CurrentGlucose
import com.renrorix.flashglucose.sensorabstractionservice.RealTimeGlucose
import com.jaldalin.app.cn.R
import com.torvodor.app.core.App
import com.torvodor.app.database.NoteEntity
import com.torvodor.app.database.ReadingsRepository
import com.torvodor.app.types.Analytics
import com.torvodor.app.types.SAS
import io.reactivex.rxjava3.core.Observable
import org.joda.time.DateTime
import org.joda.time.Interval
import unnamed.AppComponent
import unnamed.AppDatabase2
import unnamed.AppSetting
import unnamed.BaseGlucoseChartFragment
import unnamed.GlucoseAlarmController
import unnamed.GlucoseNumberFormat
import unnamed.GraphState
import unnamed.Injector
import unnamed.Logger2
import unnamed.UnitSettings

class LogbookChartFragment : BaseGlucoseChartFragment() {

    override fun inject(component: Injector) {
        if (component != null) {
            // Throws ClassCastException if the injector is not an AppComponent.
            val session = component as AppComponent
            analytics = session.analytics.get() as Analytics?
            session.sessionStore.get()
            alarmController = session.ssmService.get() as GlucoseAlarmController?
            glucoseRange = session.sensorEnable.get() as UnitSettings?
            dataSource = session.glucoseOutcome.get() as GlucoseNumberFormat?
            sas = session.sessionStore.get() as SAS?
            settings = session.appDatabase.get() as AppDatabase2?
            noteDao = session.databaseHolder.get() as ReadingsRepository?
            stateHolder = session.ssmService.get() as GlucoseAlarmController?
        }
    }

    override fun createDataObservable(): Observable<*> {
        // A value that is not a DateTime makes the cast throw inside map, which ends the stream
        // with an error.
        return dateSubject.map { value ->
            val date = value as DateTime
            // The window is half-open, from local midnight of the emitted day to the next one:
            // 14:30 on any day gives 00:00 that day up to, but not including, 00:00 the next day.
            // Adding a day instead of 24 hours keeps a day with a clock change at 23 or 25 hours.
            val span = Interval(date.withTimeAtStartOfDay(), date.withTimeAtStartOfDay().plusDays(1))
            span
        }
    }

    /**
     * Evaluated on each call, so the value follows the country configuration as it is at that
     * moment.
     */
    override fun getDataDays(): Int {
        // The logbook graph type: 6 (its streaming number) when the Streaming feature is on, else 5.
        return if (App.countryConfig.isEnabled(AppSetting.Streaming)) 6 else 5
    }

    override fun getHeaderTextId(): Int {
        return R.drawable.ic_logbook
    }

    override fun getReportTypeId(): Int {
        return R.string.logbookDetail
    }

    override fun getDateFormatId(): Int {
        return R.string.logbookDetail
    }

    override fun getLayoutResId(): Int {
        return R.layout.logbook_detail_chart
    }

    /**
     * Highlights are applied after the base redraw, in the order note, real-time reading, current
     * reading. A null reading is skipped, but the note is always passed, even when null. If the
     * chart holds no highlight afterwards, the failure is only logged.
     */
    override fun updateChart(graphStateModel: GraphState) {
        super.updateChart(graphStateModel)
        chartView?.let { lineChart ->
            lineChart.highlightNote(note, true)
            realTimeGlucose?.let {
                lineChart.highlightReading(it)
            }
            currentGlucose?.let {
                lineChart.highlightReading(it)
            }
            if (lineChart.highlighted == null) {
                Logger2.error("updateHighlights: setting up Highlights - Failed");
            }
        }
    }

    /**
     * Written by LogbookDetailActivity; changes only show on the next updateChart.
     */
    var realTimeGlucose: RealTimeGlucose<DateTime>? = null
    var currentGlucose: CurrentGlucose<DateTime>? = null
    var note: NoteEntity? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
