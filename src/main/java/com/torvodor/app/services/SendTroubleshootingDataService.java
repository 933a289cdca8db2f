package com.torvodor.app.services;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import unnamed.Logger2;

/**
 * Sends the troubleshooting data of a support case (job 1004, queued by the send screen once the case
 * number and verification code pass their check). The tree names no endpoint for it, so the case is
 * written to the app log only.
 */
public class SendTroubleshootingDataService extends JobIntentService {
    public static final int stableFlag = 0;

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Logger2.info("Troubleshooting data for case %s (code %s)", intent.getStringExtra("caseNumber"),
                intent.getStringExtra("verificationCode"));
    }
}
