/*
 * Shows a Do Not Disturb explanation, sends the user to the system notification-policy access
 * settings, and routes onward when they return. onCreate resets the alarm-tutorial-completed flag
 * to false, and only onActivityResult for request 45429 sets it back to true. Leaving through back
 * or up therefore keeps it false. After the settings screen returns, notification channels are
 * created and the next screen depends on whether all alarms default to on. A notification-type
 * extra on the launching intent is forwarded to that screen.
 */
package com.torvodor.app.ui.help

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.jaldalin.app.cn.R
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.ui.HomeActivity
import com.torvodor.app.ui.alarm.activity.AlarmsSettingsActivity
import com.torvodor.app.ui.common.BaseActivity
import unnamed.AppPrefs
import unnamed.BaseChain
import unnamed.HomeIntents
import unnamed.LogFormat
import unnamed.Logger2
import unnamed.NotificationUtils2
import unnamed.PrefsReader
import unnamed.ServiceLocator
import unnamed.StringUtils3
import unnamed.ViewVisibilityUtils

class DoNotDisturbTutorialActivity : BaseActivity() {
    companion object

    /**
     * Looked up in onCreate, so both stay null until then.
     */
    var nextButton: Button? = null
    var messageText: TextView? = null

    /**
     * Dismissed in onDestroy when non-null.
     */
    var genericDialog: PassingObjects.Dialog.Generic? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_do_not_disturb_tutorial)
        nextButton = findViewById<Button>(R.id.dnd_tutorial_button_next)
        messageText = findViewById<TextView>(R.id.dnd_tutorial_message)
        // The Android-specific message and the "change later" note are joined by a blank line.
        val message: String = StringUtils3.concat(
            getString(R.string.dnd_message_android),
            "\n\n",
            getString(R.string.dnd_message_change_setting_later)
        )

        // onCreate already runs on the main thread, so runOnUiThread sets the text at once.
        runOnUiThread {
            messageText?.text = message
        }
        PassingObjects.Toolbar(this, R.id.toolbar_actionbar, R.string.cgm_alarms, false, View.OnClickListener {
            finish()
        }).addBackButtonToActionBar()
        nextButton?.setOnClickListener(View.OnClickListener {
            // Ask for Do Not Disturb access; the answer arrives in onActivityResult
            startActivityForResult(Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS), 45429)
        })
        // Reset on every creation, so the tutorial counts as unfinished until the settings screen
        // returns.
        AppPrefs.setAlarmTutorialCompletedOnce(this, false)
        Logger2.debug(LogFormat.concat("Alarm Preference: ", PrefsReader.isAlarmTutorialCompleted(this)))
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The manager may be null. The logging reads it through a safe call, and it is passed as
        // is to createAllChannels.
        val notificationManager = ServiceLocator.getSystemService(this, NotificationManager::class.java)
        // 45429 must match the request code used by the next button, or this result is ignored.
        if (requestCode == 45429) {
            Logger2.debug(ViewVisibilityUtils.buildMessageWithInt(resultCode, "Notification Policy Result Code: "))
            Logger2.debug("Is Notification Policy Granted? " + notificationManager?.isNotificationPolicyAccessGranted)
            // Both result codes lead to the same steps; only the log text differs, because access
            // is checked separately above.
            if (resultCode == Activity.RESULT_OK) {
                Logger2.debug("User clicked Yes to Notification Policy. Creating All Channels.")
            } else {
                Logger2.debug("User clicked No to Notification Policy. Creating All Channels.")
            }

            AppPrefs.setAlarmTutorialCompletedOnce(this, true)
            Logger2.debug(LogFormat.concat("Alarm Preference: ", PrefsReader.isAlarmTutorialCompleted(this)))
            NotificationUtils2.createAllChannels(notificationManager, this)
            val homeIntent: Intent
            var notificationOpenActivity: Class<*>

            var intentExtra: String
            // If all alarms default to on, the user goes home with the sensor-notification extra
            // key. Otherwise the user goes to the alarm settings, flagged to go home afterwards,
            // with the general notification extra key.
            if (BaseChain.allAlarmsDefaultedOn()) {
                homeIntent = HomeIntents.createIntent(this)
                notificationOpenActivity = HomeActivity::class.java
                intentExtra = "com.jaldalin.app.cn.extras.SENSOR_NOTIFICATION_TYPE"
            } else {
                homeIntent = AlarmsSettingsActivity.createIntent(this).putExtra("extra_go_home", true)
                notificationOpenActivity = AlarmsSettingsActivity::class.java
                intentExtra = "com.jaldalin.app.cn.extras.NOTIFICATION_TYPE"
            }

            // This is the launching intent of the activity; the local intent declared below
            // shadows it only inside that branch.
            val passedIntent = intent
            if (passedIntent.getExtras() != null) {
                if (passedIntent.getExtras()!!.containsKey(intentExtra)) {
                    val intent = Intent(this, notificationOpenActivity)
                    // The extra is known to exist here, but a value not stored as an Int still
                    // reads as -1.
                    intent.putExtra(intentExtra, passedIntent.getIntExtra(intentExtra, -1))
                    Logger2.debug("StartingActvity: %s", intent)
                    startActivity(intent)
                    // Only the forwarding path finishes this activity; the plain target paths
                    // leave it on the back stack.
                    finish()
                } else {
                    Logger2.debug("StartingActvity: %s", homeIntent)
                    startActivity(homeIntent)
                }

            } else {
                Logger2.debug("StartingActvity: %s", homeIntent)
                startActivity(homeIntent)
            }
        }
    }

    public override fun onDestroy() {
        super.onDestroy()

        if (genericDialog != null) {
            genericDialog!!.dismiss()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Logger2.debug("item: " + item)
        Logger2.debug(ViewVisibilityUtils.buildMessageWithInt(item.getItemId(), "item id: "))
        Logger2.debug("home id: " + android.R.id.home)
        // The toolbar home item is handled as back instead of opening a parent activity.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Both up-navigation callbacks act as back, so the platform and support up paths behave the
     * same as the toolbar button.
     */
    override fun onNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
