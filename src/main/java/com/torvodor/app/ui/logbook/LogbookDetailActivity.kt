/*
 * Shows one logbook entry, which is a real-time or current glucose reading or a note, above a
 * one-day chart hosted by LogbookChartFragment. onCreate reads the entry from intent extras,
 * copies it into the chart fragment and fills the glucose state panel, the note text and the date
 * labels. Chart callbacks (onGlucoseSelected, showAnchor) then change the selection, and
 * onActivityResult takes notes returned under request code 102. Every such path ends by calling
 * the update methods, which redraw the panels from the fields.
 */
package com.torvodor.app.ui.logbook

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.renrorix.flashglucose.sensorabstractionservice.CurrentGlucose
import com.renrorix.flashglucose.sensorabstractionservice.RealTimeGlucose
import com.renrorix.flashglucose.sensorabstractionservice.SensorGlucose
import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions
import com.jaldalin.app.cn.R
import com.torvodor.app.database.NoteEntity
import com.torvodor.app.types.Analytics
import com.torvodor.app.types.AudioNotifier
import com.torvodor.app.types.GlucoseState
import com.torvodor.app.types.LicenseAgreement
import com.torvodor.app.types.SAS
import com.torvodor.app.ui.charts.components.llLineChart.LLLineChartView
import com.torvodor.app.ui.widget.GlucoseStateLayout
import com.torvodor.app.ui.widget.GlucoseTrendView
import com.torvodor.app.ui.widget.mpchart.datadecorators.NoteBalloonFrame
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import unnamed.BalloonReference
import com.torvodor.app.ui.common.BaseActivity2
import unnamed.AppClock
import unnamed.AppComponent
import unnamed.AppDatabase2
import unnamed.BleManager
import unnamed.ChartHost
import unnamed.ClientCallResult
import unnamed.DateLabels
import unnamed.DurationFormatter
import unnamed.Injector
import unnamed.Interactor
import unnamed.LifecycleScopes
import unnamed.Logger2
import unnamed.NoteGroup
import unnamed.PreferenceWriter
import unnamed.UnitSettings
import unnamed.ValueProvider
import unnamed.loadLogbookDetail
import unnamed.loadLogbookNote

class LogbookDetailActivity : BaseActivity2(), ChartHost {

    companion object {
        /**
         * Held in the companion, so it outlives the activity and is shared by every instance;
         * onCreate clears it before reading the intent, so a note from an earlier screen does not
         * carry over.
         */
        var currentNote: NoteEntity? = null

        /** Opens the detail screen on [note], under the extra onCreate reads it from. */
        @JvmStatic
        fun createIntent(context: android.content.Context?, note: NoteEntity?): Intent =
            Intent(context, LogbookDetailActivity::class.java).putExtra("com.jaldalin.app.cn.extras.NOTE", note)
    }

    var glucoseSettings: UnitSettings? = null
    var stateLayout: GlucoseStateLayout? = null
    var trendView: GlucoseTrendView? = null
    var resultDateView: TextView? = null
    var noteDateView: TextView? = null
    var resultTimeView: TextView? = null
    var noteTimeView: TextView? = null
    var noteIcon: ImageView? = null
    var noteDescription: TextView? = null
    var noteButton: Button? = null
    var noteHeader: ViewGroup? = null
    var noteHeaderTitle: TextView? = null
    var noteBalloonFrame: NoteBalloonFrame? = null
    var chartFragment: LogbookChartFragment? = null
    /**
     * Reset to true on every resume. showAnchor loads the detail only while it is false, so the
     * first anchor after a resume loads nothing unless a reading was selected before it.
     */
    var firstLoad: Boolean = true
    /**
     * Only updateDate assigns this field, and it keeps the old value when nothing is selected; the
     * note button passes it to noteResult.
     */
    var selectedDate: DateTime? = null

    var realTimeGlucose: RealTimeGlucose<DateTime>? = null
    var currentGlucose: CurrentGlucose<DateTime>? = null

    override fun setupComponent(component: Injector) {
        // Throws ClassCastException if the injector is not an AppComponent. The assigned fields
        // that are not declared in this class are inherited.
        val session = component as AppComponent
        licenseAgreement = session.licenseAgreement.get() as LicenseAgreement?
        secondaryLicenseAgreement = session.termsAgreement.get() as LicenseAgreement?
        agreementChecker = session.appDatabase.get() as AppDatabase2?
        timeOsFunctions = session.timeOsFunctions.get() as TimeOsFunctions?
        session.sessionClock.get()
        scanController = session.penRepository.get() as AppClock?
        session.sensorSerialSource.get()
        session.trendHelper.get()
        session.glucoseSummary.get()
        launchIntentProvider = session.uploadJob as ValueProvider<Intent>
        alarmDefaultsSetter = session.errorChannel.get() as Interactor?
        tagIntentSupplier = session.logger as ValueProvider<Boolean>
        session.rawReadingState.get()
        session.sessionState.get()
        sasService = session.sessionStore.get() as SAS?
        session.alarmManager.get()
        analytics = session.analytics.get() as Analytics?
        audioNotifier = session.sensorPairing.get() as AudioNotifier?
        foregroundServiceController = session.bluetoothConnection.get() as BleManager?
        session.ssmService.get()
        session.bluetoothConnection.get()
        glucoseSettings = session.sensorEnable.get() as UnitSettings?
        sasService = session.sessionStore.get() as SAS?
    }

    /**
     * Called when a reading is picked on the chart. It drops the note both here and in the chart
     * fragment, stores the reading as real-time or current and clears the other field here, then
     * refreshes the state panel and the result date labels.
     */
    override fun onGlucoseSelected(sensorReading: SensorGlucose<DateTime>) {
        currentNote = null
        chartFragment?.note = null
        var date: DateTime? = null
        if (sensorReading is RealTimeGlucose<DateTime>) {
            realTimeGlucose = sensorReading
            chartFragment?.realTimeGlucose = sensorReading
            currentGlucose = null
            date = sensorReading.timestampLocal as DateTime
        } else {
            // A reading that is neither kind leaves both fields null. Then updateGlucoseState
            // shows the note header, the date labels are formatted from a null date, and no note
            // lookup runs.
            currentGlucose = sensorReading as? CurrentGlucose<DateTime>
            chartFragment?.currentGlucose = currentGlucose
            realTimeGlucose = null
            date = currentGlucose?.timestampLocal as DateTime?
        }
        updateGlucoseState()
        bindDateTime(resultDateView, resultTimeView, date)

        // Runs on the IO dispatcher; the coroutine starts even for a null date, but
        // loadLogbookNote is only called for a non-null one.
        LifecycleScopes.of(this).launch(Dispatchers.IO) {
            date?.let { loadLogbookNote(this@LogbookDetailActivity, it) }
        }
        // From here on, the next showAnchor also loads the detail.
        firstLoad = false
    }

    /**
     * A prime dose gets the white_grey background with black text, and any other note gets
     * theme_glucose_na with white text. Only the note_detail layout inside the header, the title
     * and the note's date and time labels change colour.
     */
    fun applyNoteColors(isPrime: Boolean) {
        val contentView: LinearLayout? = noteHeader?.findViewById(R.id.note_detail)
        val backgroundColor = if (isPrime) R.color.white_grey else R.color.theme_glucose_na
        val textColor = if (isPrime) R.color.black else R.color.white
        contentView?.setBackgroundColor(getColor(backgroundColor))
        noteHeaderTitle?.setTextColor(getColor(textColor))
        noteDateView?.setTextColor(getColor(textColor))
        noteTimeView?.setTextColor(getColor(textColor))
    }

    /**
     * Picks the date by priority: current reading, then real-time reading, then the note. This is
     * unlike updateGlucoseState, which prefers the real-time reading. Reading dates go to the
     * result labels and note dates to the note labels; with nothing selected, the old selectedDate
     * is shown again on the result labels.
     */
    fun updateDate() {
        var isNote = false
        selectedDate = when {
            currentGlucose != null -> {
                isNote = false
                currentGlucose?.timestampLocal as DateTime?
            }
            realTimeGlucose != null -> {
                isNote = false
                realTimeGlucose?.timestampLocal as DateTime?
            }
            currentNote != null -> {
                isNote = true
                // The stored instant is shown in the zone the note recorded. For example, 09:00
                // UTC with a UTC+2 zone shows 11:00. In Joda, a null zone ID means the default
                // zone, and an unknown ID throws IllegalArgumentException.
                DateTime(currentNote!!.timestampUTC).withZone(
                    DateTimeZone.forID(
                        currentNote?.timeZoneLocal
                    )
                )
            }
            else -> selectedDate
        }
        if (isNote) {
            bindDateTime(noteDateView, noteTimeView, selectedDate)
        } else {
            bindDateTime(resultDateView, resultTimeView, selectedDate)
        }
    }

    /**
     * With no note, or a note whose hasNotes() is false, the button offers adding a note, the
     * description is cleared and the header title is left as it was. Otherwise the note text is
     * built as HTML with the logbookDetailSeparator, rendered in compact mode, and the header
     * title is set from the pen dose.
     */
    fun updateNoteDisplay(note: NoteEntity?) {
        if (note == null || !note.hasNotes()) {
            noteButton?.text = getString(R.string.addNote)
            noteDescription?.text = ""
        } else {
            // Runs before the text is built and is skipped when no SAS service was injected.
            sasService?.let {
                note.applyGlucoseUnit(
                    it
                )
            }
            noteButton?.text = getString(R.string.editNote)
            val noteHtml = ClientCallResult.buildNoteText(this, note, R.string.logbookDetailSeparator, false)
            val noteString = Html.fromHtml(
                noteHtml,
                Html.FROM_HTML_MODE_COMPACT
            )
            Logger2.debug("noteHtml=$noteHtml")
            Logger2.debug("noteString=$noteString")
            noteDescription?.text = noteString

            // Inside run, prime refers to the pen dose's own property. The block ends with an
            // assignment, so it returns Unit and never null; the elvis branch, which gives the
            // plain note title, runs only when there is no pen dose.
            note.penDoseEntity?.run {
                val headerTitleTemp: CharSequence
                when {
                    prime -> {
                        applyNoteColors(true)
                        headerTitleTemp =
                            SpannableString(getString(R.string.novo_injection_prime)).apply {
                                setSpan(RelativeSizeSpan(1f), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            }
                    }
                    // A dose with fault errors is formatted with the third argument set to true,
                    // and a dose without them with false.
                    note.penDoseEntity?.hasNoFaultErrors() == false -> {
                        applyNoteColors(false)
                        headerTitleTemp = SpannableString(
                            note.penDoseEntity?.let {
                                DurationFormatter.formatDuration(it.value, this@LogbookDetailActivity, true)
                            }
                        )
                    }
                    else -> {
                        // no faults and not prime - just injection
                        applyNoteColors(false)
                        headerTitleTemp = SpannableString(
                            note.penDoseEntity?.let {
                                DurationFormatter.formatDuration(it.value, this@LogbookDetailActivity, false)
                            }
                        )
                    }
                }
                noteHeaderTitle?.text = headerTitleTemp
            } ?: noteHeaderTitle?.setText(getString(R.string.note))
        }
    }

    /**
     * The real-time reading wins over the current one. A missing value counts as 0.0, and low or
     * high targets with no stored value count as 0. The casts throw if a target is not a
     * PreferenceWriter. With a reading, the state panel replaces the note header; with neither
     * reading, the note header is shown instead.
     */
    fun updateGlucoseState() {
        when {
            realTimeGlucose != null -> {
                val value: Double = realTimeGlucose?.glucoseValue ?: 0.0
                val lowLimit = glucoseSettings?.lowTarget?.let { (it as PreferenceWriter).store.getValue() as Float? } ?: 0f
                val highLimit = glucoseSettings?.highTarget?.let { (it as PreferenceWriter).store.getValue() as Float? } ?: 0f
                val state = GlucoseState.getState(value, lowLimit.toDouble(), highLimit.toDouble(), glucoseSettings?.unit)
                stateLayout?.setGlucoseState(state)
                trendView?.setSensorGlucose(realTimeGlucose, glucoseSettings)
                noteHeader?.visibility = View.GONE
                stateLayout?.visibility = View.VISIBLE
            }
            currentGlucose != null -> {
                val value: Double = currentGlucose?.glucoseValue ?: 0.0
                val lowLimit = glucoseSettings?.lowTarget?.let { (it as PreferenceWriter).store.getValue() as Float? } ?: 0f
                val highLimit = glucoseSettings?.highTarget?.let { (it as PreferenceWriter).store.getValue() as Float? } ?: 0f
                val state = GlucoseState.getState(value, lowLimit.toDouble(), highLimit.toDouble(), glucoseSettings?.unit)
                stateLayout?.setGlucoseState(state)
                trendView?.setCurrentGlucose(currentGlucose, glucoseSettings)
                noteHeader?.visibility = View.GONE
                stateLayout?.visibility = View.VISIBLE
            }
            else -> {
                noteHeader?.visibility = View.VISIBLE
                stateLayout?.visibility = View.GONE
            }
        }
    }

    /**
     * A null view skips its label; a null dateTime passes null dates to DateLabels.format.
     */
    fun bindDateTime(dateView: TextView?, timeView: TextView?, dateTime: DateTime?) {
        dateView?.apply { text = DateLabels.format(this@LogbookDetailActivity, dateTime?.toLocalDate(), 98322) }
        timeView?.apply { text = DateLabels.format(this@LogbookDetailActivity, dateTime?.toLocalTime(), 1) }
    }

    /**
     * Result 100 drops the note and finishes the screen unless a real-time reading is shown.
     * Result 101 stores the returned note, if the intent carries one, here and in the chart. For
     * any result under request code 102, the chart is then re-enabled and the note section
     * redrawn.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            102 -> {
                if (resultCode == 100) {
                    currentNote = null
                    if (realTimeGlucose == null) {
                        finish()
                    }
                }
                if (resultCode == 101) {
                    if (data != null) {
                        val hasNote = data.hasExtra("com.jaldalin.app.cn.extras.NOTE")
                        if (hasNote) {
                            // The typed getParcelableExtra overload exists from API 33 (TIRAMISU);
                            // older versions fall back to the deprecated untyped one.
                            currentNote = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                data.getParcelableExtra("com.jaldalin.app.cn.extras.NOTE", NoteEntity::class.java)
                            } else {
                                @Suppress("DEPRECATION")
                                data.getParcelableExtra("com.jaldalin.app.cn.extras.NOTE")
                            }
                            chartFragment?.note = currentNote
                        }
                    }
                }
                chartFragment?.enabledSubject?.onNext(true)
                updateNoteDisplay(currentNote)
            }
        }
    }

    /**
     * The views are looked up first because the update calls below write to them. Both readings
     * are read before the note, and updateDate must follow updateGlucoseState and
     * updateNoteDisplay so the chart gets the final selectedDate.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.logbook_detail_activity)
        stateLayout = findViewById(R.id.scanResultState)
        trendView = findViewById(R.id.scanResultTrend)
        resultDateView = findViewById(R.id.scanResultDate)
        noteDateView = findViewById(R.id.noteDate)
        resultTimeView = findViewById(R.id.scanResultTime)
        noteTimeView = findViewById(R.id.noteTime)
        noteIcon = findViewById(R.id.ic_nai)
        noteDescription = findViewById(R.id.lbdetail_note_description)
        noteButton = findViewById(R.id.lbdetail_note_btn)
        val chart: LLLineChartView? = findViewById(R.id.glucose_line_chart)
        noteHeader = findViewById(R.id.notedetail_header)
        noteBalloonFrame = findViewById(R.id.note_balloon_frame)
        noteHeaderTitle = findViewById(R.id.noteHeaderTitle)
        // Both panels start hidden; updateGlucoseState then makes exactly one of them visible.
        noteHeader?.visibility = View.GONE
        stateLayout?.visibility = View.GONE
        noteButton?.setOnClickListener(onNoteButtonClick)

        setupActionBar()
        // The chart fragment is declared in the layout. If it is missing or of another type, the
        // result is null and every chartFragment call is skipped.
        chartFragment = supportFragmentManager.findFragmentById(R.id.lbdetail_chart) as? LogbookChartFragment

        if (intent.hasExtra("com.jaldalin.app.cn.extras.REALTIME_GLUCOSE")) {
            realTimeGlucose = intent.getParcelableExtra<RealTimeGlucose<DateTime>>("com.jaldalin.app.cn.extras.REALTIME_GLUCOSE")
            chartFragment?.realTimeGlucose = realTimeGlucose
        }
        if (intent.hasExtra("com.jaldalin.app.cn.extras.CURRENT_GLUCOSE")) {
            currentGlucose = intent.getParcelableExtra<CurrentGlucose<DateTime>>("com.jaldalin.app.cn.extras.CURRENT_GLUCOSE")
            chartFragment?.currentGlucose = currentGlucose
        }
        // Cleared before the extras are read, so the shared companion field only holds this
        // intent's note, or null.
        currentNote = null
        if (intent.hasExtra("com.jaldalin.app.cn.extras.NOTE")) {
            currentNote = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("com.jaldalin.app.cn.extras.NOTE", NoteEntity::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra("com.jaldalin.app.cn.extras.NOTE")
            }
            chartFragment?.note = currentNote
        }
        val glucose = realTimeGlucose
        // The note icon is shown only for a real-time reading that is not actionable; nothing in
        // this class hides it again.
        if (glucose != null && !glucose.isActionable) {
            noteIcon?.visibility = View.VISIBLE
        }
        updateGlucoseState()
        updateNoteDisplay(currentNote)
        // updateDate has to run before setCurrentDate, because it sets selectedDate.
        updateDate()
        chartFragment?.setCurrentDate(selectedDate)
    }

    /**
     * Runs after onCreate too, so it hides the panels that updateGlucoseState just showed. They
     * reappear when onGlucoseSelected or showAnchor calls updateGlucoseState.
     */
    public override fun onResume() {
        super.onResume()
        noteHeader?.visibility = View.GONE
        stateLayout?.visibility = View.GONE
        firstLoad = true
    }

    /**
     * Keeps the current note if the group contains it (by equals), otherwise takes the first note,
     * or null for an empty group. The cast throws if the primary item is not a NoteGroup. The
     * state, note and date views are then refreshed.
     */
    override fun showAnchor(result: BalloonReference) {
        val notes = (result.primary as NoteGroup).notes
        if (!notes.contains(currentNote)) {
            currentNote = if (notes.isNotEmpty()) notes[0] else null
        }
        // The readings are taken from the note that is shown.
        realTimeGlucose = currentNote?.realtimeGlucose as RealTimeGlucose<DateTime>?
        currentGlucose = currentNote?.currentGlucose as CurrentGlucose<DateTime>?
        updateGlucoseState()
        updateNoteDisplay(currentNote)
        updateDate()
        if (!firstLoad) {
            LifecycleScopes.of(this).launch {
                loadLogbookDetail(this@LogbookDetailActivity, result)
            }
        }
        firstLoad = false
    }

    val onNoteButtonClick =
        View.OnClickListener {
            // The button counts as edit whenever its text differs from the add-note label. A
            // missing button gives the string "null", which also counts as edit. A null
            // selectedDate passes a null date.
            val noteEdit = noteButton?.text.toString() != getString(R.string.addNote)
            noteResult(selectedDate?.toDate(), 0, noteEdit, currentNote)
        }
}
