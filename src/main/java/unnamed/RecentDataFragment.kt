/*
 * A one-day home graph: the base class draws it from getDataDays, the layout and the summary
 * container. inject fills the base class's shared fields from the app's dependency graph before
 * use.
 */
package unnamed

import android.widget.LinearLayout
import com.jaldalin.app.cn.R
import com.torvodor.app.database.ReadingsRepository
import com.torvodor.app.types.Analytics
import com.torvodor.app.types.SAS

/** Home graph of the last day's readings with its summary rows, shown outside streaming mode. */
class RecentDataFragment : HomeGraphFragment() {
    override fun getDataDays() = 1
    override fun getLayoutResId(): Int = R.layout.fragment_recent_data
    /**
     * Returns null whenever rootView is null, so callers must handle a missing container.
     */
    override fun getContainer(): LinearLayout? = rootView?.findViewById(R.id.recent_data_summary)

    override fun inject(component: Injector?) {
        // A null component leaves every field as it was.
        if (component != null) {
            // The component must be an AppComponent or this cast throws. Each provider's get() is
            // cast to the field's type, and stateHolder and alarmController end up holding one
            // shared instance.
            val graph = component as AppComponent
            analytics = graph.analytics.get() as Analytics?
            sas = graph.sessionStore.get() as SAS?
            stateHolder = graph.ssmService.get() as GlucoseAlarmController?
            alarmController = stateHolder
            glucoseRange = graph.sensorEnable.get() as UnitSettings?
            dataSource = graph.glucoseOutcome.get() as GlucoseNumberFormat?
            settings = graph.appDatabase.get() as AppDatabase2?
            noteDao = graph.databaseHolder.get() as ReadingsRepository?
        }
    }
}
