/*
 * Shows the logbook entries of one selected day, with day navigation and buttons for new entries.
 * buildTimeline merges manual BG readings into the notes and builds an EntryIndex, with a marker
 * wherever the zone changes between neighbouring entries. refreshLogbook reads the selected day
 * from logbookIndex, filters it, applies the SAS settings and binds it to the list.
 * onActivityCreated must install the content view before refreshLogbook runs; onResume refreshes
 * today and reloads notes, and onDateChanged redraws.
 */
package com.torvodor.app.ui.logbook

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions
import com.jaldalin.app.cn.R
import com.torvodor.app.core.App
import com.torvodor.app.database.ManualBgEntity
import com.torvodor.app.database.NoteEntity
import com.torvodor.app.types.Analytics
import com.torvodor.app.types.SAS
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog

import java.util.TreeSet

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalTime

import unnamed.AppSetting
import unnamed.AppDatabase2
import unnamed.AppComponent
import unnamed.BaseFragment2
import unnamed.BundleCompat2
import unnamed.CollectionUtils
import unnamed.ComparatorAdapter
import unnamed.ConversionFunction
import unnamed.DateChangeListener
import unnamed.DateLabels
import unnamed.DialogUtils
import unnamed.EntryIndex
import unnamed.GlucoseAlarmController
import unnamed.Injector
import unnamed.LifecycleScopes
import unnamed.Logger2
import unnamed.LogEntryItem
import unnamed.LogbookClickListener
import unnamed.LogbookItemClickListener
import unnamed.LogbookListAdapter
import unnamed.MultiTypeWrapper
import unnamed.NoteTimestamp
import unnamed.PredicateAdapter
import unnamed.loadLogbookNotes
import unnamed.SortKeySelector
import unnamed.TimeUtils
import unnamed.UnitSettings

/**
 * Acts as its own CoroutineScope through the MainScope below, so the cancel() call in onDestroy
 * stops jobs started in that scope. It also receives date changes as a DateChangeListener.
 */
class LogbookListFragment : BaseFragment2(), CoroutineScope, DateChangeListener {

    /**
     * Log items grouped by local date, read by getDateTimeAt and refreshLogbook; both carry on
     * when it is null.
     */
    @JvmField var logbookIndex: EntryIndex? = null

    var backButton: ImageButton? = null
    var forwardButton: ImageButton? = null
    var dateBar: View? = null
    var dateText: TextView? = null
    var emptyView: View? = null
    var alertDialog: AlertDialog? = null
    var secondaryAlertDialog: AlertDialog? = null

    var timeOsFunctions: TimeOsFunctions? = null
    var database: AppDatabase2? = null
    var logbookNoteStore: UnitSettings? = null
    var sas: SAS? = null

    /**
     * Current time from timeOsFunctions, set in onCreate and again in onResume. It bounds the
     * navigation arrows and is the default selectedDate.
     */
    @JvmField var today: DateTime? = null
    /**
     * Day being shown: restored from saved state, otherwise today, and replaced by onDateChanged.
     */
    @JvmField var selectedDate: LocalDate? = null

    val scope = MainScope()
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext
    var logbookList: ListView? = null
    var noteButton: ImageButton? = null
    var noteButtonWithText: Button? = null
    var bgButton: ImageButton? = null


    companion object {
        /**
         * Manual BG readings are wrapped as NoteEntity and added to the caller's TreeSet, so they
         * are iterated together with the notes in the set's sort order. A reading the set's
         * ordering counts as equal to an existing item is not added, and a null manualBgEntries
         * throws NullPointerException.
         */
        @JvmStatic
        fun buildTimeline(fragment: LogbookListFragment, notesToAdd: TreeSet<NoteEntity>, manualBgEntries: List<ManualBgEntity>?): EntryIndex {
            // Add manual entries
            manualBgEntries!!.forEach { manualBg ->
                notesToAdd.add(NoteEntity(manualBg))
            }
            // Build log, inserting markers for timezone changes
            val timeline = EntryIndex(8)
            var previousEntry: NoteEntity? = null
            for (currentEntry in notesToAdd) {
                Logger2.info("Inserting note id ${currentEntry.noteId} with time ${currentEntry.timestampLocal} (TZ ${currentEntry.timeZoneLocal})")
                // The first entry has no predecessor, so it never gets a marker. Example: entries
                // A, B, C where only C is in another zone give A, B, marker(B, C), C.
                if (previousEntry != null && TimeUtils.compareZones(previousEntry.timestampLocal, currentEntry.timestampLocal) != 0) {
                    // The timezone changed between entries, show the marker line
                    Logger2.info("Inserting TZ changed entry")
                    val note = NoteTimestamp(previousEntry, currentEntry, fragment.context)
                    timeline.add(LogEntryItem(note))
                }
                // Show the entry
                timeline.add(LogEntryItem(currentEntry))
                previousEntry = currentEntry
            }
            return timeline
        }
    }
    /**
     * First builds the picked time on the selected day in the default zone. Unless the check below
     * returns early, it then gathers entry times from the day before, the day itself, the day
     * after and the first later indexed date, and sorts them. The picked hour and minute are
     * rebuilt in the zone of the first entry whose local time is later. Example: entries at 09:00
     * in zone A and 18:00 in zone B, with 18:00 first after sorting, turn a 14:00 pick into 14:00
     * in zone B.
     */
    fun getDateTimeAt(hour: Int, minute: Int): DateTime? {
        var tempDate = toDateTimeInZone(hour, minute, null)
        var tempDate2 = tempDate?.toLocalDate()
        // If the index holds no date later than the chosen date in the default zone, that
        // default-zone time is returned without searching neighbouring days.
        if (logbookIndex != null && logbookIndex!!.entriesByDate.keys.filterNotNull().none { it.isAfter(tempDate2) }) {
            Logger2.warn("Note is after all entries, using current TZ")
            return tempDate
        }
        var tempDateTime = selectedDate?.toLocalDateTime(LocalTime(hour, minute))

        val tempDates = ArrayList<DateTime>()
        // adding previous day
        val tempLogbookIndex = logbookIndex?.entriesFor(selectedDate?.minusDays(1))?.mapNotNull {it?.time}?.toList()
        tempLogbookIndex?.forEach{ tempDates.add(it) }
        // adding current day
        logbookIndex?.entriesFor(selectedDate)?.mapNotNull {it?.time}?.forEach { tempDates.add(it) }
        // adding next day
        logbookIndex?.entriesFor(selectedDate?.plusDays(1))?.mapNotNull {it?.time}?.forEach { tempDates.add(it) }
        // adding the first later date that has entries
        var tempDate3 = logbookIndex?.entriesByDate?.keys?.filterNotNull()?.firstOrNull { it.isAfter(selectedDate?.plusDays(1)) }
        // The date is the first match in the key order of entriesByDate. With no later date, only
        // the three neighbouring days are searched.
        if (tempDate3 != null)
            logbookIndex?.entriesFor(tempDate3)?.mapNotNull {it?.time}?.forEach { tempDates.add(it) }

        // sort all temp dates
        tempDates.sortWith(ComparatorAdapter(SortKeySelector(15), 1))

        // Comparing local date-times matches wall-clock readings, so entries in different zones
        // are compared by what their clocks showed.
        val nextEntryTime = tempDates.firstOrNull { it.toLocalDateTime().isAfter(tempDateTime) }

        if (nextEntryTime != null) {
            return toDateTimeInZone(hour, minute, nextEntryTime.zone)
        }
        return tempDate
    }

    /**
     * A null zone gives the JVM default zone. When the wall-clock time does not exist in the zone,
     * Joda throws an IllegalArgumentException. The fallback then adds the time as milliseconds to
     * the start of the day in the default zone; for 02:30 that is (2*60+30)*60*1000 = 9,000,000
     * ms.
     */
    fun toDateTimeInZone(hour: Int, minute: Int, zone: DateTimeZone?): DateTime? {
        return try {
           selectedDate?.toDateTime(LocalTime(hour, minute), zone)
        } catch (e: IllegalArgumentException) {
            val timeOffsetInMillis: Long = ((hour * 60 + minute) * 60L * 1000L)
            // Using the start of the day and adding the offset shifts the result if DST
            // starts or ends that day ("spring forward" or "fall back")
            selectedDate?.toDateTimeAtStartOfDay()?.plus(timeOffsetInMillis)
        }
    }

    /**
     * Opens the picker at the current time from timeOsFunctions, in 24-hour mode when the system
     * setting asks for it. The picker closes when the fragment pauses. It is shown only while the
     * fragment is added, since parentFragmentManager throws when the fragment is not attached.
     */
    fun showTimePicker(time: TimePickerDialog.OnTimeSetListener?) {
        val now = LocalTime(timeOsFunctions?.currentTime)
        TimePickerDialog
            .newInstance(
                time,
                now.hourOfDay,
                now.minuteOfHour,
                DateFormat.is24HourFormat(activity))
            .apply { dismissOnPause(true) }
            .apply { if (this@LogbookListFragment.isAdded) {
                show(this@LogbookListFragment.parentFragmentManager, "time_picker")
            } }
    }

    fun refreshLogbook(){
        // The back arrow shows only while the selected date is after the date 89 days before
        // today: 88 days back shows it, 89 days back hides it. The forward arrow shows only before
        // today. A null date hides both, and INVISIBLE keeps their space in the layout.
        var showBackArrow = selectedDate?.isAfter(today?.minusDays(89)?.toLocalDate()) ?: false
        var showForwardArrow = selectedDate?.isBefore(today?.toLocalDate()) ?: false

        if (backButton != null) backButton!!.visibility = if (showBackArrow) View.VISIBLE else View.INVISIBLE
        if (forwardButton != null) forwardButton!!.visibility = if (showForwardArrow) View.VISIBLE else View.INVISIBLE

        Logger2.info("Showing logbook today (${today?.toLocalDate()}) forward arrow $showForwardArrow, backward arrow $showBackArrow")

        val entries =
            logbookIndex?.entriesFor(selectedDate)?.let { CollectionUtils.toArrayList(it) }
        try {
            // An exception from the filter or from applySettings is only logged. The list is then
            // shown with whatever items remain at that point.
            entries?.removeIf(PredicateAdapter(1, ConversionFunction(7)))
            entries?.forEach { logEntryItem ->
                (logEntryItem?.note as? NoteEntity)?.applySettings(sas)
            }
        } catch (ex: NullPointerException) {
            Logger2.error(ex, "Error removing entry from logbook - filter is null")
        } catch (ex: UnsupportedOperationException) {
            Logger2.error(ex, "Error removing entry from logbook - element(s) cannot be removed from collection")
        }

        val currentEntrySize = logbookIndex?.let { it.entriesByDate.get(selectedDate)?.size ?: 0 }
        val filterdEntryListsize = entries?.size
        Logger2.debug("Showing logbook for $selectedDate (size before $currentEntrySize and after $filterdEntryListsize filtering)")

        // logbookNoteStore!! throws if injectComponent left it null.
        logbookList?.adapter = LogbookListAdapter(requireActivity(), entries, logbookNoteStore!!)

        // Only an empty, non-null list shows the empty view; with a null list the ListView stays
        // visible.
        logbookList?.visibility = if (entries != null && entries.isEmpty()) View.GONE else View.VISIBLE
        emptyView?.visibility = if (entries != null && entries.isEmpty()) View.VISIBLE else View.GONE

        dateText?.text = DateLabels.format(activity, selectedDate, 20)

        // onActivityCreated sets contentView, so a refresh before that throws here.
        if (contentView == null) {
            throw IllegalStateException("Content view must be initialized before")
        }
        // firstLoad is cleared after the first call, so the switch from the loading view to the
        // content happens only once.
        if (firstLoad) {
            initContentState()
            loadingView.visibility = View.GONE
            contentView.visibility = View.VISIBLE
            firstLoad = false
        }
        setContentVisible(true, true)
    }

    /**
     * Casting to AppComponent throws for any other Injector. sessionStore is read twice, into
     * sessionStore and sas.
     */
    override fun injectComponent(appComponent: Injector) {
        appComponent as AppComponent
        analytics = appComponent.analytics.get() as Analytics?
        sessionStore = appComponent.sessionStore.get() as SAS?
        ssmService = appComponent.ssmService.get() as GlucoseAlarmController?
        timeOsFunctions = appComponent.timeOsFunctions.get() as TimeOsFunctions?
        database = appComponent.appDatabase.get() as AppDatabase2?
        logbookNoteStore = appComponent.sensorEnable.get() as UnitSettings?
        sas = appComponent.sessionStore.get() as SAS?
    }

    /**
     * The wrapped target must be a LocalDate or null; any other type throws ClassCastException.
     */
    override fun onDateChanged(date: MultiTypeWrapper) {
        selectedDate = date.target as LocalDate?
        Logger2.info("Moving logbook display to $selectedDate")
        refreshLogbook()
    }

    /**
     * Inflates the logbook layout into contentContainer, at contentView's index when one exists so
     * sibling order is kept. It then looks up the child views from the fragment's root view and
     * wires listeners and tinting.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val layoutInflater = LayoutInflater.from(activity)

        val mWrappedView = layoutInflater.inflate(R.layout.logbook_list_fragment, null)
        initContentState()
        if (mWrappedView == null) {
            throw IllegalArgumentException("Content view can't be null")
        }
        val oldParent = contentContainer as? ViewGroup?
            ?: throw IllegalStateException("Can't be used with a custom content view")
        if (contentView == null) {
            oldParent.addView(mWrappedView)
        } else {
            val contentViewIndex = oldParent.indexOfChild(contentView)
            oldParent.removeView(contentView)
            oldParent.addView(mWrappedView, contentViewIndex)
        }
        contentView = mWrappedView

        val rootView = view
        if (rootView != null) {
            backButton = rootView.findViewById(R.id.backButton)
            forwardButton = rootView.findViewById(R.id.forwardButton)
            dateBar = rootView.findViewById<View>(R.id.logbook_datebar)
            dateText = rootView.findViewById(R.id.logbook_date_text)
            logbookList = rootView.findViewById(R.id.logbook_list)
            emptyView = rootView.findViewById<View>(R.id.logbook_empty)
            noteButton = rootView.findViewById(R.id.logbook_note_btn)
            noteButtonWithText = rootView.findViewById(R.id.logbook_note_btn_with_text)
            bgButton = rootView.findViewById(R.id.logbook_bg_btn)
        }

        // Set the appropriate click listeners
        noteButton?.setOnClickListener(
            LogbookClickListener(
                this,
                3
            )
        )
        noteButtonWithText?.setOnClickListener(
            LogbookClickListener(
                this,
                4
            )
        )
        bgButton?.setOnClickListener(LogbookClickListener(this, 5))

        // Manual BG allowed flag
        if (App.countryConfig.isEnabled(AppSetting.EnableManualBg)) {
            // When manual BG is enabled, the BG button and the icon note button are shown and the
            // text note button is hidden. Otherwise their visibility stays as the layout sets it.
            bgButton?.visibility = View.VISIBLE
            noteButton?.visibility = View.VISIBLE
            noteButtonWithText?.visibility = View.GONE
        }

        // Tint the back/forward icons with the date text color
        val textColor = dateText?.currentTextColor
        textColor?.let { textColorNotNull ->
            backButton?.drawable?.let { drawableNotNull ->
                textColorNotNull.let { DrawableCompat.setTint(drawableNotNull, it) }
            }
            forwardButton?.drawable?.let { drawableNotNull ->
                textColorNotNull.let { DrawableCompat.setTint(drawableNotNull, it) }
            }
        }
        // From API 33 the date is read through BundleCompat2. Earlier versions read the
        // serializable that onSaveInstanceState stores under ARG_LOGBOOK_DATE, and a non-LocalDate
        // value gives null.
        selectedDate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedInstanceState?.let { BundleCompat2.readDate(it) as LocalDate? }
        } else {
            @Suppress("DEPRECATION")
            savedInstanceState?.getSerializable("ARG_LOGBOOK_DATE") as? LocalDate
        }
        if (selectedDate == null) {
            // today is set in onCreate, which the fragment lifecycle runs before
            // onActivityCreated, so a first start shows today.
            selectedDate = today?.toLocalDate()
        }
        dateText?.text = DateLabels.format(activity, selectedDate, 20)

        // The list, the date bar and both arrows get listeners here, each LogbookClickListener
        // with this fragment and its own integer.
        logbookList?.onItemClickListener = LogbookItemClickListener(this)
        dateBar?.setOnClickListener(LogbookClickListener(this, 0))
        backButton?.setOnClickListener(LogbookClickListener(this, 1))
        forwardButton?.setOnClickListener(LogbookClickListener(this, 2))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        today = TimeUtils.now(timeOsFunctions)
        Logger2.debug("onCreate for today %s", today?.toLocalDate())
    }

    override fun onDestroy() {
        // Open dialogs are dismissed before the fragment goes away, and the coroutine scope is
        // cancelled before the base class is destroyed.
        if (alertDialog != null) {
            DialogUtils.dismiss(alertDialog!!)
        }
        if (secondaryAlertDialog != null) {
            DialogUtils.dismiss(secondaryAlertDialog!!)
        }
        cancel("Calling onDestroy()")
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Refreshing today keeps the arrow limits current if the date changed while the fragment
        // was paused. The notes are then loaded again on each resume.
        today = TimeUtils.now(timeOsFunctions)
        LifecycleScopes.scopeOf(this).launch { loadLogbookNotes(this@LogbookListFragment) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("ARG_LOGBOOK_DATE", selectedDate)
    }
}
