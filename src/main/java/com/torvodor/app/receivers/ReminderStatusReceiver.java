/*
 * Broadcast receiver that logs every incoming action and, only when AppUtils2.isValidBuildIntent
 * accepts the intent, runs processExpiredReminders on a newly created ReminderService with the
 * receiving context.
 */
package com.torvodor.app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvodor.app.ui.reminders.ReminderService;

import unnamed.AppUtils2;
import unnamed.Logger2;

public class ReminderStatusReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Logger2.info("Receiver processing " + intent.getAction());
        if (AppUtils2.isValidBuildIntent(intent)) {
            new ReminderService().processExpiredReminders(context);
        }
    }
}
