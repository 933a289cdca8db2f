/*
 * Handles the broadcasts that drive the signal loss alarm. An exact-alarm permission change
 * re-arms the check timer at App.lastLaunchStamp. The check action, once the intent is validated,
 * runs one evaluation for each controller in signalLossListeners. Each evaluation refreshes the
 * patch and raises the presentation count, then does one of three things: ends the episode when
 * the patch is expired or terminated, presents the alarm, or auto-dismisses it once the count
 * reaches maxPresentationCount. createSignalLossIntent builds the intent that the check branch
 * accepts.
 */
package com.torvodor.app.core.alarms

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.torvodor.app.core.App
import com.torvodor.app.types.GlucoseNotificationType

import java.util.ArrayList

import unnamed.ActiveAlarm
import unnamed.AlarmsState
import unnamed.AppUtils2
import unnamed.GlucoseAlarmController
import unnamed.Logger

class SignalLossCheckAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A missing action becomes "N/A", which falls to the else branch and is logged as unknown.
        val action = intent.action ?: "N/A"
        val source = intent.getStringExtra("source") ?: "Unknown"

        Logger.verbose("Receiver processing action [$action] from $source")

        when (action) {
            "android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED" -> {
                // A zero stamp means no re-arm time is known, so nothing is scheduled.
                if (App.lastLaunchStamp != 0L) {
                    Logger.info("Exact alarm permission granted, rescheduling signal loss alarm")
                    val mLastLaunchStamp = App.lastLaunchStamp
                    val signalLossIntent = createSignalLossIntent(context, "reArmTimerToCheckSignalLossAt")
                    // PendingIntent matching ignores extras, so this matches any PendingIntent
                    // built from createSignalLossIntent with request code 0, whatever its source;
                    // cancelling it first leaves one pending alarm after the reschedule.
                    val pendingIntent =  PendingIntent.getBroadcast(context, 0, signalLossIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
                    alarmManager?.cancel(pendingIntent)
                    AppUtils2.scheduleAlarm(context, "reArmTimerToCheckSignalLossAt", pendingIntent, mLastLaunchStamp)
                }
            }
            "com.torvodor.signal_loss_check" -> {
                Logger.info("Signal loss reported via [$source]")
                // Invalid intents return before any listener is evaluated.
                if (!AppUtils2.isValidBuildIntent(intent)) return

                signalLossListeners.forEach {
                    val now = GlucoseAlarmController.currentTime()
                    // Unqualified calls below, such as refreshPatch, recordSignalLossTime and
                    // saveState, resolve against the listener's alarmsController.
                    with(it.alarmsController) {
                        Logger.tag("Alarms-SignalLoss").warn("signalLossTimeTriggered -- start")

                        refreshPatch()

                        // The cast throws ClassCastException if the owner is not a
                        // GlucoseAlarmController.
                        val controller = it.alarmsController.owner as GlucoseAlarmController

                        // The stored presentation count plus one: a stored 2 gives 3, which is
                        // then compared with maxPresentationCount.
                        val count = (controller.signalLossPresentationCount.store.readPreference() as Int) + 1
                        Logger.tag("Alarms-SignalLoss").warn("signalLossTimeTriggered -- count = %d", count)
                        // The loss time is recorded before the expiry decision, so it is stored
                        // even when nothing is presented.
                        recordSignalLossTime(now)

                        val state = it.alarmsController.state as AlarmsState
                        val checker = state.patchExpiryChecker
                        // A missing expiry checker is treated like an expired patch; in all three
                        // cases the count is not stored and no timer is re-armed.
                        if (checker == null || checker.isExpired(now) || state.sensorTerminated) {
                            Logger.tag("Alarms-SignalLoss").warn("signalLossTimeTriggered -- patch expired/terminated, isSignalLossEpisodeOngoing = false")
                            GlucoseAlarmController.alarmsState.isSignalLossEpisodeOngoing = false
                            Logger.tag("Alarms-SignalLoss").warn("signalLossTimeTriggered -- patch expired/terminated, do not present")
                        } else  {
                            // With maxPresentationCount 7, stored counts 0 to 5 present the alarm;
                            // a stored 6 reaches 7 and auto-dismisses instead.
                            if (count < GlucoseAlarmController.settings.maxPresentationCount) {
                                Logger.tag("Alarms-SignalLoss").warn("Signal loss presented at %s", now)
                                // The active alarm, presented type, presentation time and
                                // notification are all set before the new count is stored.
                                state.activeAlarm = ActiveAlarm("signal_loss", 0.0, now)
                                state.lastSignalLossTime = now
                                controller.setLastPresentedAlarmType("signal_loss")
                                controller.setSignalLossPresentationTime(now)
                                controller.triggerNotification(GlucoseNotificationType.SIGNAL_LOSS, null)
                                Logger.tag("Alarms-SignalLoss").warn("presentSignalLossAlarm -- setSignalLossConsecutivePresentationCount = %s", count.toString())

                                controller.setSignalLossConsecutivePresentationCount(count)
                                Logger.tag("Alarms-SignalLoss").warn(("presentSignalLossAlarm -- armTimerToCheckSignalLoss(%d)"), GlucoseAlarmController.settings.signalLossRepeatInterval)
                                // Re-arming for signalLossRepeatInterval makes the next check
                                // arrive here again, which is how the count climbs towards the
                                // limit.
                                controller.armTimerToCheckSignalLoss(GlucoseAlarmController.settings.signalLossRepeatInterval)
                                alarmTriggered = true
                            } else {
                                // auto dismiss
                                clearSignalLossAlarm(now)
                                // Auto-dismissal neither stores the new count nor re-arms the
                                // timer.
                                Logger.tag("Alarms-SignalLoss").warn("signalLossTimeTriggered -- setting isSignalLossAlarmAutoDismissed = true")
                                GlucoseAlarmController.alarmsState.isSignalLossAlarmAutoDismissed = true
                            }
                            // Set after both the present and auto-dismiss paths, so the episode
                            // counts as ongoing whenever the patch is still valid.
                            GlucoseAlarmController.alarmsState.isSignalLossEpisodeOngoing = true
                        }
                        // Status is updated, the alarms-unavailable timer unarmed and the state
                        // saved on every path, including the expired one.
                        updateStatus(now, null)

                        controller.unArmTimerToShowAlarmsUnavailableDueToSignalLoss()

                        saveState(now)

                    }
                }
            }
            else -> {
                Logger.error("Intent from $source with unknown action [$action], ignored")
            }
        }
    }

    companion object {
        // Controllers notified when the signal loss check alarm fires.
        @JvmField
        val signalLossListeners = ArrayList<GlucoseAlarmController>()

        /**
         * Produces the intent whose action the check branch of onReceive matches; source is only
         * read there for logging.
         */
        @JvmStatic
        fun createSignalLossIntent(context: Context, source: String): Intent {
            Logger.info("Creating signal loss intent for $source")

            val intent = Intent(context, SignalLossCheckAlarmReceiver::class.java)
            intent.putExtra("intent-build-identifier", "2.13.0")
            intent.action = "com.torvodor.signal_loss_check"
            intent.putExtra("source", source)
            return intent
        }
    }
}
