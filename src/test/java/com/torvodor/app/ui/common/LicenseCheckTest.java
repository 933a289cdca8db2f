/*
 * Checks the licence screen's failure path. A licensing service that refuses every request is
 * bound where the activity looks for the store's licensing service, and WorkManager runs its work
 * synchronously. The test then pumps the main looper until an alert dialog appears. Finally it
 * checks that exactly one request was made, that the activity's licenseValid is false, and that
 * the dialog shows the failure text.
 */
package com.torvodor.app.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.jaldalin.app.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import playlicensing.NotLicensedLicensingService;

@RunWith(RobolectricTestRunner.class)
public class LicenseCheckTest {

    @Test
    public void theStoreRefusesAndTheCheckEndsOnItsFailureMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The synchronous executor runs queued work on the thread that enqueues it, so the check's
        // work does not wait on a background pool.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        NotLicensedLicensingService store = new NotLicensedLicensingService();
        // Registering the refusing service under this component makes the activity's bindService
        // reach it instead of failing to bind.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "LicensingService"), store);

        LicenseCheckActivity activity = Robolectric.buildActivity(LicenseCheckActivity.class).setup().get();
        AlertDialog dialog = null;
        // Polls up to 800 times with 25 ms sleeps, about 20 seconds, because the refusal may
        // arrive off the main thread. Each pass first idles the main looper so posted callbacks
        // can show the dialog.
        for (int i = 0; i < 800 && dialog == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog == null) Thread.sleep(25);
        }

        // On timeout the message carries the request count and the state of the work tagged
        // license_check_tag, showing where the check stopped.
        assertNotNull("checks " + store.checks + ", work " + WorkManager.getInstance(app).getWorkInfosByTag("license_check_tag").get(), dialog);
        // One request only: a repeated check would make this 2.
        assertEquals(1, store.checks);
        assertEquals(Boolean.FALSE, activity.licenseValid);
        assertEquals(app.getString(R.string.licenseCheckFailed), shadowOf(dialog).getMessage().toString());
    }
}
