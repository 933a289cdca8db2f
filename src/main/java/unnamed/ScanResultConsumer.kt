/*
 * Drives the scan result screen from two RxJava streams, with the constructor's type choosing the
 * role. Type 0 takes chart events: on a loaded chart it copies the model's real-time glucose into
 * the activity and detail fragment, then fills the value, trend, time, alarm and note views. It
 * then hooks draw checks onto the value and units views; these share one flag, lock, pending set
 * and PublishSubject. That subject is subscribed by a second instance of type 1. Type 1 logs each
 * Boolean result, and a failed check with a current glucose posts a warning notification. Type 0
 * must therefore run first, since only it creates the stream that feeds type 1.
 */
package unnamed

import android.app.Notification
import android.graphics.BitmapFactory
import android.view.View
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.res.ResourcesCompat
import com.renrorix.flashglucose.sensorabstractionservice.Alarm
import com.renrorix.flashglucose.sensorabstractionservice.RealTimeGlucose
import com.renrorix.flashglucose.sensorabstractionservice.SensorGlucose
import com.renrorix.flashglucose.sensorabstractionservice.TrendArrow
import com.jaldalin.app.cn.R
import com.torvodor.app.database.NoteEntity
import com.torvodor.app.types.GlucoseState
import com.torvodor.app.ui.scanresult.ScanResultActivity
import com.torvodor.app.ui.scanresult.ScanResultDetailFragment
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Arrays
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean
import org.joda.time.DateTime
import org.joda.time.Minutes

/**
 * type 0 treats each item as a ChartEvent; any other value treats it as a Boolean check result.
 */
class ScanResultConsumer(
    private val activity: ScanResultActivity,
    private val type: Int,
) : Consumer<Any> {
    override fun accept(
        obj: Any,
    ) {
        val activity = activity
        when (type) {
            0 -> {
                // A non-ChartEvent item makes the cast throw; a null event, a null state or any
                // state other than ChartLoaded leaves everything unchanged.
                val event = obj as ChartEvent?
                val minutes = ScanResultActivity.TIMEOUT_INTERVAL
                event?.state?.let { state ->
                    if (state is ChartLoaded) {
                        val model = state.model as GraphXYModel
                        val newerGlucose: RealTimeGlucose<DateTime>? = model.realTimeGlucose
                        // Assigned even when null; a null value later disables the add-note button
                        // and suppresses the failure notification.
                        activity.realTimeGlucose = newerGlucose
                        newerGlucose?.let { realTimeGlucose ->
                            val detailFragment: ScanResultDetailFragment = activity.detailFragment
                            detailFragment.currentGlucose = realTimeGlucose
                            // Low and high targets are stored as Float preferences and widened to
                            // Double before the value is classified against them in the
                            // repository's unit.
                            val glucoseState = GlucoseState.getState(
                                realTimeGlucose.glucoseValue,
                                ((detailFragment.glucoseRepository.lowTarget as PreferenceWriter).store.readPreference() as Float).toDouble(),
                                ((detailFragment.glucoseRepository.highTarget as PreferenceWriter).store.readPreference() as Float).toDouble(),
                                detailFragment.glucoseRepository.unit
                            )
                            detailFragment.glucoseState = glucoseState
                            detailFragment.stateLayout.setGlucoseState(glucoseState)
                            detailFragment.trendView.setSensorGlucose(
                                detailFragment.currentGlucose as RealTimeGlucose<*>,
                                detailFragment.glucoseRepository
                            )
                            // The value and unit views that the draw check below reads.
                            activity.findViewById<TextView>(R.id.value).text =
                                GlucoseNumberFormat.formatGlucose(realTimeGlucose.glucoseValue, activity.glucoseUnit)
                            activity.findViewById<TextView>(R.id.units).setText(GlucoseNumberFormat.getUnitLabelRes(activity.glucoseUnit))
                            detailFragment.timeText.setShowRelativeTime(true)
                            // The time text is driven by the glucose's local timestamp in epoch
                            // milliseconds, shown as relative time.
                            detailFragment.timeText.setTime((detailFragment.currentGlucose.timestampLocal as DateTime).millis)
                            // The alarm text starts hidden and becomes visible again below only
                            // when the shown glucose is a RealTimeGlucose.
                            detailFragment.alarmText.visibility = View.GONE
                            val shownGlucose: SensorGlucose<*>? = detailFragment.currentGlucose
                            (shownGlucose as? RealTimeGlucose<*>)?.let { rtGlucose ->
                                detailFragment.alarmText.text = null
                                detailFragment.alarmText.tag = null
                                detailFragment.alarmText.setCompoundDrawables(null, null, null, null)
                                // Each of the four alarms sets its own text and tag and asks for
                                // the warning icon. Without an alarm, the in-range text appears
                                // only in NORMAL state and no icon is requested.
                                val showIcon = when (rtGlucose.alarm) {
                                    Alarm.LOW_GLUCOSE -> {
                                        detailFragment.alarmText.setText(R.string.glucoseLow)
                                        detailFragment.alarmText.tag = AlarmRequest.LOW
                                        true
                                    }
                                    Alarm.PROJECTED_LOW_GLUCOSE -> {
                                        detailFragment.alarmText.setText(R.string.glucoseGoingLow)
                                        detailFragment.alarmText.tag = AlarmRequest.GOING_LOW
                                        true
                                    }
                                    Alarm.PROJECTED_HIGH_GLUCOSE -> {
                                        detailFragment.alarmText.setText(R.string.glucoseGoingHigh)
                                        detailFragment.alarmText.tag = AlarmRequest.GOING_HIGH
                                        true
                                    }
                                    Alarm.HIGH_GLUCOSE -> {
                                        detailFragment.alarmText.setText(R.string.glucoseHigh)
                                        detailFragment.alarmText.tag = AlarmRequest.HIGH
                                        true
                                    }
                                    else -> {
                                        if (detailFragment.glucoseState == GlucoseState.NORMAL) {
                                            detailFragment.alarmText.setText(R.string.glucoseInRange)
                                        }
                                        false
                                    }
                                }
                                // The range state overrides any alarm text. Example:
                                // PROJECTED_HIGH_GLUCOSE with state HIGH ends with the above-range
                                // text, tag HI and the icon shown. With state NORMAL it keeps the
                                // going-high text and tag GOING_HIGH.
                                var processedIcon = showIcon
                                if (detailFragment.glucoseState == GlucoseState.LOW) {
                                    detailFragment.alarmText.text = detailFragment.getText(R.string.glucoseBelowRangeClean)
                                    detailFragment.alarmText.tag = AlarmRequest.LO
                                    processedIcon = true
                                } else if (detailFragment.glucoseState == GlucoseState.HIGH) {
                                    detailFragment.alarmText.text = detailFragment.getText(R.string.glucoseAboveRangeClean)
                                    detailFragment.alarmText.tag = AlarmRequest.HI
                                    processedIcon = true
                                }
                                if (processedIcon) {
                                    // Without a context, no drawable can be loaded, so the text is
                                    // shown without the icon.
                                    val context = detailFragment.context
                                    if (context != null) {
                                        val resources = context.resources
                                        val theme = context.theme
                                        // The warning drawable goes in the start position at its
                                        // intrinsic size.
                                        detailFragment.alarmText.setCompoundDrawablesWithIntrinsicBounds(
                                            ResourcesCompat.getDrawable(resources, R.drawable.ic_warning_white_small, theme),
                                            null,
                                            null,
                                            null
                                        )
                                    }
                                }
                                detailFragment.alarmText.visibility = View.VISIBLE
                            }
                        }
                        activity.note = model.note
                        // A note can be added only while a current glucose exists.
                        activity.addNoteButton.setEnabled(activity.realTimeGlucose != null)
                        val currentGlucose: RealTimeGlucose<*>? = activity.realTimeGlucose
                        val note: NoteEntity? = activity.note
                        // The label reads "edit" only when the note's UTC timestamp equals the
                        // glucose's local timestamp to the millisecond; otherwise it reads "add".
                        activity.addNoteButton.setText(
                            if (currentGlucose != null && note != null && note.timestampUTC == (currentGlucose.timestampLocal as DateTime).millis) {
                                R.string.editNote
                            } else {
                                R.string.addNote
                            }
                        )
                        // These are the same two views filled with the value and unit above.
                        val views = arrayOf(
                            activity.findViewById<TextView>(R.id.value),
                            activity.findViewById<TextView>(R.id.units)
                        )
                        val subject = PublishSubject.create<Boolean>()
                        // The pending set is a fresh copy of both views, and one hook per view
                        // receives a check sharing it with the flag, lock and subject.
                        val pendingViews = HashSet(Arrays.asList(*views))
                        val lock = Any()
                        val finished = AtomicBoolean(false)
                        for (view in views) {
                            ViewDrawHook(view, ViewRuntimeCheck(finished, lock, pendingViews, view, subject))
                        }
                        // The subscription is kept on the activity, and every Boolean the subject
                        // emits goes to a new consumer of type 1.
                        activity.stopSubscription = subject.subscribe(
                            ScanResultConsumer(activity, 1)
                        )
                        return
                    }
                    return
                }
            }
            else -> {
                // A non-Boolean item makes this cast throw.
                val passed = obj as Boolean
                val minutes2: Minutes = ScanResultActivity.TIMEOUT_INTERVAL
                AppLog.e(
                    "View Runtime Checks complete, result = %b",
                    arrayOf<Any>(java.lang.Boolean.valueOf(passed))
                )
                // A passed check, or a failure with no current glucose, only logs.
                if (!passed && activity.realTimeGlucose != null) {
                    val currentGlucose: RealTimeGlucose<*> = activity.realTimeGlucose
                    val largeIconRes: Int =
                        UiHelpers.largeIconRes(activity)
                    // The notification is built for the channel with id "sensorStatusChannelId".
                    val NotificationBuilder = NotificationBuilder(
                        activity, "sensorStatusChannelId")
                    NotificationBuilder.contentTitle = unnamed.NotificationBuilder.limitCharSequence(
                        activity.getString(R.string.vrcFailedTitle)
                    )
                    var text = ""
                    // The text starts as the formatted value, a space, the unit label and another
                    // space. A trend outside the five listed values leaves that trailing space
                    // with no arrow.
                    text = (text + GlucoseNumberFormat.formatGlucose(
                        currentGlucose.glucoseValue.toDouble(),
                        activity.glucoseUnit
                    ) + " " + activity.getString(GlucoseNumberFormat.getUnitLabelRes(activity.glucoseUnit))) + " "
                    val trendArrow: TrendArrow = currentGlucose.trendArrow
                    if (trendArrow == TrendArrow.RISING_QUICKLY) {
                        text = "$text\u2191"
                    } else if (trendArrow == TrendArrow.RISING) {
                        text = "$text\u2197"
                    } else if (trendArrow == TrendArrow.STABLE) {
                        text = "$text\u2192"
                    } else if (trendArrow == TrendArrow.FALLING) {
                        text = "$text\u2198"
                    } else if (trendArrow == TrendArrow.FALLING_QUICKLY) {
                        text = "$text\u2193"
                    }
                    // The value-and-arrow string is inserted into the vrcFailedText template as
                    // its argument.
                    NotificationBuilder.setContentText(
                        activity.getString(
                            R.string.vrcFailedText,
                            text
                        )
                    )
                    NotificationBuilder.setLargeIcon(
                        BitmapFactory.decodeResource(
                            activity.resources,
                            largeIconRes
                        )
                    )
                    // The small icon is set directly on the builder's notification object.
                    NotificationBuilder.notification.icon = R.drawable.ic_error_white_24dp
                    NotificationBuilder.priority = 4
                    NotificationBuilder.setDefaults(-1)
                    val notification: Notification = NotificationBuilder.build()
                    // Tag "VrcFailure" with id 0 means a later failure replaces the earlier
                    // notification instead of adding a second one.
                    NotificationManagerCompat.from(activity)
                        .notify("VrcFailure", 0, notification)
                    return
                }
                return
            }
        }
    }
}
