/*
 * Runs once per queued job on the JobIntentService worker thread, and blocks that thread until
 * shareFileArray returns. It builds a text block from the intent's case number and verification
 * code plus the device model, maker and Android release. It collects the paths of the plain files
 * in the app's log directory and passes both to shareFileArray inside runBlocking. The scope
 * handed over is a new one with its own Job, separate from runBlocking's.
 */
package com.torvodor.app.services;

import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.torvodor.app.core.App;
import com.torvodor.app.util.tasks.FileCopyTaskShareFileArrayKt;

import java.io.File;
import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;

import unnamed.Logger2;

/**
 * Sends the troubleshooting data of a support case (job 1004, queued by the send screen once the case
 * number and verification code pass their check): the app's log files and a text with the case and
 * the device go into one zip (util/tasks FileCopyTask), which is offered to the app that sends it.
 */
public class SendTroubleshootingDataService extends JobIntentService {
    public static final int stableFlag = 0;

    @Override
    public final void onHandleWork(@NonNull Intent intent) {
        String caseNumber = intent.getStringExtra("caseNumber");
        Logger2.info("Troubleshooting data for case %s", caseNumber);
        // A missing extra reads as null, and string concatenation writes it as the text null.
        String info = "Case number: " + caseNumber + "\nVerification code: " + intent.getStringExtra("verificationCode")
                + "\nDevice: " + String.format("%s (%s)", Build.MODEL, Build.MANUFACTURER) + "\nAndroid: " + Build.VERSION.RELEASE;
        ArrayList<String> logFiles = new ArrayList<>();
        // listFiles returns null when the directory is missing or unreadable; the list then stays
        // empty and only the text is passed on.
        File[] files = new File(((App) getApplication()).logTree.logDirectory).listFiles();
        if (files != null) {
            for (File file : files) {
                // Subdirectories are skipped and their contents are not walked.
                if (file.isFile()) {
                    logFiles.add(file.getPath());
                }
            }
        }
        // The zip task cancels the scope it is given once the zip is offered.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(JobKt.Job(null));
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (running, continuation) -> FileCopyTaskShareFileArrayKt.shareFileArray(scope, this, info, logFiles, continuation));
        } catch (InterruptedException e) {
            Logger2.error(e, "Troubleshooting data not sent");
        }
    }
}
