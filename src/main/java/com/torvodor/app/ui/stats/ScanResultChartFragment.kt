/*
 * Sets BaseGlucoseChartFragment to one day of data, the home header and report strings, and its
 * own layout. createDataObservable gives the base a single historic window ending when it runs.
 * readingsObservable maps each GraphState from the base's dataObservable to a ChartEvent for the
 * scan result screen. inject fills the base fields from the AppComponent.
 */
package com.torvodor.app.ui.stats

import com.jaldalin.app.cn.R
import com.torvodor.app.database.ReadingsRepository
import com.torvodor.app.types.Analytics
import com.torvodor.app.types.SAS
import io.reactivex.rxjava3.core.Observable
import org.joda.time.DateTime
import org.joda.time.Period
import unnamed.AppComponent
import unnamed.AppDatabase2
import unnamed.BaseGlucoseChartFragment
import unnamed.ChartEvent
import unnamed.ChartLoaded
import unnamed.Clock
import unnamed.GlucoseAlarmController
import unnamed.GlucoseNumberFormat
import unnamed.GraphState
import unnamed.HistoricDataWindow
import unnamed.Injector
import unnamed.TimeZoneMode
import unnamed.UnitSettings

/**
 * The scan result screen's chart: the readings of the hours up to now. The screen follows the
 * loaded charts through [readingsObservable].
 */
class ScanResultChartFragment : BaseGlucoseChartFragment() {

    /**
     * One event per chart load: ChartLoaded with the chart's model, or no state when the chart has
     * none. Read once the chart has resumed, when its data chain exists.
     */
    @JvmField
    val readingsObservable: Lazy<Observable<ChartEvent>> = lazy {
        (dataObservable as Observable<*>).map { state ->
            ChartEvent((state as GraphState).chartBundle?.model?.let { ChartLoaded(it) })
        }
    }

    override fun inject(component: Injector) {
        // Each get() is cast to a nullable type, so a missing value is kept as null, but a value
        // of another type still throws ClassCastException.
        val session = component as AppComponent
        analytics = session.analytics.get() as Analytics?
        alarmController = session.ssmService.get() as GlucoseAlarmController?
        glucoseRange = session.sensorEnable.get() as UnitSettings?
        dataSource = session.glucoseOutcome.get() as GlucoseNumberFormat?
        sas = session.sessionStore.get() as SAS?
        settings = session.appDatabase.get() as AppDatabase2?
        noteDao = session.databaseHolder.get() as ReadingsRepository?
        stateHolder = session.ssmService.get() as GlucoseAlarmController?
    }

    override fun createDataObservable(): Observable<*> {
        // Observable.just emits this one window and completes, and Clock.now() is read here. A
        // chart created at 14:00 covers 06:00 to 14:00 with the 8-hour CHART_PERIOD and does not
        // advance while open.
        return Observable.just(HistoricDataWindow(null, DateTime(Clock.now()), CHART_PERIOD, 0, TimeZoneMode.LOCAL))
    }

    /**
     * One day is enough to hold the 8-hour window.
     */
    override fun getDataDays(): Int = 1

    override fun getHeaderTextId(): Int = R.drawable.ic_home

    override fun getReportTypeId(): Int = R.string.home

    override fun getDateFormatId(): Int = R.string.home

    override fun getLayoutResId(): Int = R.layout.fragment_scan_result_chart

    companion object {
        /** The hours the chart shows up to the scan. */
        @JvmField
        val CHART_PERIOD: Period = Period.hours(8)
    }
}
