/*
 * A ViewModel that turns one glucose reading and its alarm information into the LiveData values a
 * glucose banner view observes. update() checks its inputs, builds AlarmInformation with the
 * weakly held context, and derives colors, header, arrow and unit visibility and whether a note
 * exists at the reading's timestamp. It then publishes all of these with setValue and sets
 * isUiReady last. preLifecycleSetup() resets readiness before a new view observes, and onCleared()
 * cancels the coroutine scope and drops the context.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renrorix.flashglucose.sensorabstractionservice.TimestampType
import com.renrorix.flashglucose.sensorabstractionservice.TrendArrow
import com.jaldalin.app.cn.R
import com.torvodor.app.database.NoteDataStore
import com.torvodor.app.database.NoteEntity
import com.torvodor.app.types.GlucoseUnit
import com.torvodor.app.types.SAS
import com.torvodor.app.ui.common.BaseActivity2
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import org.joda.time.DateTime

/**
 * The context is held only weakly, so the initial drawables and colors and each update() depend on
 * it still being reachable when they run.
 */
class GlucoseBannerViewModel(
    val contextRef: WeakReference<Context?>
) : ViewModel() {

    val job = Job()
    /**
     * Coroutines started in this scope run on the main dispatcher and are all cancelled together
     * through job in onCleared().
     */
    val scope = CoroutineScope(Dispatchers.Main + job)

    val hasNote = MutableLiveData(false)

    val isUiReady = MutableLiveData(false)

    val isValid = MutableLiveData(false)

    val header = MutableLiveData("")

    /**
     * Initial drawables and colors are resolved once, at construction, from whatever context
     * contextRef holds at that moment.
     */
    val infoIcon = MutableLiveData(DialogUtils.getDrawable(
        contextRef.get(), R.drawable.ic_info_grey
    ))

    val showAlarmIcon = MutableLiveData(true)

    val trendArrowIcon = MutableLiveData(DialogUtils.getDrawable(
        contextRef.get(), R.drawable.ic_trend_arrow_high
    ))

    val trendArrow = MutableLiveData(TrendArrow.NOT_DETERMINED)

    val showArrow = MutableLiveData(true)

    val showUnits = MutableLiveData(true)

    /**
     * Starts as a plain orange color until update() replaces it with the drawable chosen for the
     * glucose state.
     */
    val backgroundColor = MutableLiveData<Drawable?>(ColorDrawable(
        DialogUtils.getColor(
        contextRef.get(), R.color.orange_100)
    ))

    /**
     * Empty placeholder until update() stores the formatted glucose text.
     */
    val glucoseValueText = MutableLiveData(
        Html.fromHtml(
            "", Html.FROM_HTML_MODE_LEGACY
        )
    )

    val glucoseUnitText = MutableLiveData("")

    val textColorState = MutableLiveData(R.color.black)

    /**
     * update() writes the same text color value into both accentColor and textColorState.
     */
    val accentColor = MutableLiveData(R.color.yellow_200)

    val noteButtonText = MutableLiveData(R.string.addNote)

    val isAnError = MutableLiveData(false)

    val showAdditionalInfo = MutableLiveData(true)

    val loadingState = MutableLiveData<ViewEvent>()

    val dismissedState = MutableLiveData<ViewEvent>()

    val visibilityState = MutableLiveData<ViewEvent>()

    val refreshState = MutableLiveData<Unit>()

    /**
     * Receives the alarm info's dialogType on every completed update and stays null before the
     * first one.
     */
    val alarmState = MutableLiveData<AlarmRequest?>(null)

    var timestampUTC: DateTime? = null

    var glucoseValue: Double? = null

    var glucoseUnit: GlucoseUnit? = null

    var trendArrowI: TrendArrow? = null

    /**
     * Set to the inverse of the reading's isNonActionable flag.
     */
    var isCurrent: Boolean? = null

    var alarmInfo: AlarmInformation? =null

     var textColor: Int = 0

    var shouldShowArrow = false

    /** Set by the fragment's setup: the banner data and the newest zero-line time refresh on their own. */
    var autoRefreshData = false
    var autoRefreshNewestZeroLineTime = false

    /** When true, the note action always opens a new note (AddNoteCoroutine reads it); null counts as false. */
    val newNoteOnly = MutableLiveData(false)

    /** Before a new view observes this model: the banner counts as not ready until the next update(). */
    fun preLifecycleSetup(context: Context?) {
        Logger2.debug("banner setup before the view lifecycle, context " + (context != null))
        // Observers of isUiReady see false until the next successful update() sets it back to
        // true.
        isUiReady.value = false
    }


    override fun onCleared() {
        scope.cancel("calling onCleared()")
        // Once the reference is cleared, every later update() only logs and publishes nothing.
        with(contextRef) { clear() }
    }

    /**
     * A null glucoseInformation or alarmsController returns before anything changes. Every
     * LiveData here is written with setValue, so this must run on the main thread.
     */
    fun update(
        glucoseInformation: GlucoseInformation?, appDatabase: AppDatabase2, sas: SAS?,
        alarmsController: GlucoseAlarmController?
    ) {
        Logger2.info("glucoseInfo=$glucoseInformation")
        if (glucoseInformation == null) {
            Logger2.error("glucoseInformation is null - not updating UI")
            return
        }

        if (alarmsController == null) {
            Logger2.error("alarmsManager is null - not updating UI")
            return
        }

        // All work needs a live context; if get() returns null, the elvis branch at the end of the
        // block only logs an error.
        contextRef.get()?.let {
            val glucoseState = glucoseInformation.getGlucoseState()
            val currentAlarmInfo = AlarmInformation(
                it,  glucoseState, glucoseInformation, sas
            )
            alarmInfo = currentAlarmInfo
            Logger2.info("glucoseState=$glucoseState")
            Logger2.info("alarmInfo=${currentAlarmInfo.describe(it)}")
            Logger2.info("isAnError=${glucoseInformation.isErrorState()}")

            val dialogType = currentAlarmInfo.dialogType
            // A warmup condition counts as an error even when the reading itself is valid, so the
            // arrow, the units and the edit-note label are all suppressed then.
            val isAnError = glucoseInformation.isErrorState() || currentAlarmInfo.warmupCondition != null
            val backgroundColor =
                glucoseState.selectBackgroundColorForStreaming(
                    it, isAnError
                )
            val formattedGlucose = glucoseInformation.formatGlucose(it, glucoseState)
            val glucoseUnitText = glucoseInformation.glucoseUnit.toString(it)
            // Line breaks in the header resource become spaces before upper-casing in the default
            // locale, e.g. "Low\nGlucose" becomes "LOW GLUCOSE".
            val header = it.getString(
                currentAlarmInfo.headerText
            )
                .replace('\n', ' ').uppercase(Locale.getDefault())

            val textColor = glucoseState.toTxtColorInt(it, isAnError)

            val trendArrow = glucoseInformation.trendArrow

            val shouldShowArrow: Boolean
            val shouldShowUnits: Boolean

            // With no error, the arrow needs a determined trend and an in-range state; the units
            // need only the in-range state. Out of range therefore hides both.
            if (!isAnError) {
                shouldShowArrow = ((trendArrow != TrendArrow.NOT_DETERMINED)
                        && !glucoseState.isOutOfRange
                        && !glucoseInformation.isErrorState()
                        )
                shouldShowUnits = !glucoseState.isOutOfRange && !glucoseInformation.isErrorState()
            } else {
                shouldShowArrow = false
                shouldShowUnits = false
            }

            val sensorGlucose = glucoseInformation.sensorGlucose
            // The note lookup uses currentGlucose when it is the most recent reading, otherwise
            // realTimeGlucose. If the chosen reading is null, there is no note.
            val isMostRecent = sensorGlucose.isCurrentGlucoseMostRecent
            val currentGlucose = sensorGlucose.currentGlucose
            // Look up a note stored for the exact timestamp of the displayed reading
            val noteEntity = if (isMostRecent) {
                if (currentGlucose != null) {
                    // Fetches notes from five minutes before the reading onward, then keeps only
                    // one whose UTC millis equal the reading's exactly. A note one second off does
                    // not count.
                    with(appDatabase as NoteDataStore) {
                        (getNotesReadingsAfter2(
                            (currentGlucose.getTimestampUTC() as DateTime)
                                .minusMinutes(5), TimestampType.UTC
                        ) as List<NoteEntity>).find {
                            it.timestampUTC == (currentGlucose.getTimestampUTC() as DateTime).millis
                        }
                    }
                } else {
                    null
                }
            } else {
                val realTimeGlucose = sensorGlucose.realTimeGlucose
                if (realTimeGlucose != null) {
                    with(appDatabase as NoteDataStore) {
                        (getNotesReadingsAfter2(
                            (realTimeGlucose.getTimestampUTC() as DateTime)
                                .minusMinutes(5), TimestampType.UTC
                        ) as List<NoteEntity>).find {
                            (it.timestampUTC == (realTimeGlucose.getTimestampUTC() as DateTime).millis)
                        }
                    }
                } else {
                    null
                }
            }

            val hasNote = (noteEntity != null)
            // "Edit" is offered only when a note exists and there is no error; with a note during
            // warmup the button still says "add".
            val noteText = if (hasNote && !isAnError) R.string.editNote else R.string.addNote

            Logger2.info("Do we have an associated note $hasNote or error $isAnError")
            val strValueText = formattedGlucose.toString()
            val log = """
glucoseState=$glucoseState
alarmInfo=${currentAlarmInfo.describe(it)}
bgColor=${backgroundColor}
glucoseValue=${strValueText}
glucoseUnit=$glucoseUnitText
header=$header
textColor=${textColor} (white -1, black -16777216, transparent 0)
arrow=$trendArrow
shouldShowArrow=$shouldShowArrow
shouldShowUnits=$shouldShowUnits
isAnError=${isAnError}
            """.trimIndent()
            Logger2.info("log:\n$log")

            // The timestamp and value come from sensorGlucose itself, not from the reading that
            // was chosen for the note lookup.
            timestampUTC = sensorGlucose.getTimestampUTC()
            glucoseValue = sensorGlucose.getGlucoseValue()
            glucoseUnit = glucoseInformation.glucoseUnit
            trendArrowI = trendArrow
            isCurrent = (!sensorGlucose.isNonActionable)
            // A view is recorded only while the current activity is named "HomeActivity", a
            // current reading exists and there is no error. It uses currentGlucose even when that
            // reading is not the most recent.
            if (BaseActivity2.activityName.equals("HomeActivity")) {
                Logger2.info("Perhaps time to report it was viewed")
                if (currentGlucose != null && !isAnError) {
                    Logger2.info(
                        LogFormat.withPrefix(
                            currentGlucose.getTimestampUTC(),
                            "Well give it a shot "
                        )
                    )
                    val currentGlucoseViewedManager = CurrentGlucoseViewedManager(
                        (appDatabase)
                    )
                    currentGlucoseViewedManager.markViewed(it, currentGlucose)
                }
            }


            this.textColor = textColor
            this.shouldShowArrow = shouldShowArrow
            val isNonActionable = sensorGlucose.isNonActionable
            isValid.setValue(!isNonActionable)
            this.header.setValue(header)
            // The alarm icon is shown exactly when the alarm info supplies an icon. infoIcon then
            // receives that icon, which may be null.
            currentAlarmInfo.infoIcon.let { it ->
                if(it==null)
                    showAlarmIcon.setValue(false)
                else
                    showAlarmIcon.setValue(true)
            }
            infoIcon.setValue(currentAlarmInfo.infoIcon)
            alarmState.setValue(dialogType)
            showArrow.setValue(shouldShowArrow)
            accentColor.setValue(textColor)
            showUnits.setValue(shouldShowUnits)
            this.backgroundColor.setValue(backgroundColor)
            glucoseValueText.setValue(formattedGlucose)
            this.glucoseUnitText.setValue(glucoseUnitText)
            textColorState.setValue(textColor)
            this.hasNote.setValue(hasNote)
            noteButtonText.setValue(noteText)
            this.isAnError.setValue(isAnError)
            with(showAdditionalInfo) {
                // Additional info is hidden only when both the arrow and the units are hidden,
                // which is always so in an error state.
                if (!shouldShowArrow && !shouldShowUnits) {
                    Logger2.info("Don't show additional info on the banner")
                    setValue(false)
                } else {
                    setValue(true)
                }
            }
            // Set last, so by the time it turns true, every other value of this update has already
            // been published.
            isUiReady.setValue(true)
        } ?: Logger2.error("Not updating UI since context is null")
    }

}
