/*
 * Opens the agreement page sheet directly for one consent type and checks what its buttons do.
 * Accepting marks the consent accepted in the shared agreement store, queues an upload tagged
 * rwe_upload_tag and removes the page; declining marks it rejected and removes the page. openPage
 * prepares the work manager, the preference flag and the country configuration before rebuilding
 * the store, since the rebuilt store reads them.
 */
package com.torvodor.app.ui.agreements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.torvodor.app.core.App;
import com.torvodor.app.ui.agreements.webview.AgreementBottomSheetWebViewFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ConsentState;
import unnamed.ConsentType;
import unnamed.PreferenceWriter;

/** The agreement page sheet keeps the user's answer to a consent and sends it to the account server. */
@RunWith(RobolectricTestRunner.class)
public class AgreementSheetAnswerTest {

    @Test
    public void optingInToResearchStoresTheConsentQueuesItsUploadAndClosesThePage() throws Exception {
        AgreementBottomSheetWebViewFragment page = openPage(ConsentType.RWE);
        page.getDataBinding().acceptButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ConsentState.ACCEPTED, App.agreementStore.findAgreement(ConsentType.RWE).status);
        // getWorkInfosByTag returns a future and get waits for it; exactly one queued upload is
        // expected.
        List<WorkInfo> uploads = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag("rwe_upload_tag").get();
        assertEquals(1, uploads.size());
        assertFalse(page.isAdded());
    }

    @Test
    public void decliningResearchStoresTheRefusal() throws Exception {
        AgreementBottomSheetWebViewFragment page = openPage(ConsentType.RWE);
        page.getDataBinding().declineButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ConsentState.REJECTED, App.agreementStore.findAgreement(ConsentType.RWE).status);
        assertFalse(page.isAdded());
    }

    /** The consent page on its own, as the research link of a page opens it. */
    private static AgreementBottomSheetWebViewFragment openPage(ConsentType type) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Set up first so that work queued by the page goes to the test work manager this test
        // then queries.
        WorkManagerTestInitHelper.initializeTestWorkManager(context);
        // Behind the licence check: the flag that a passed check clears.
        ((PreferenceWriter) App.appComponent.syncReceiver.get()).setValue(false);
        // A market that asks for research consent.
        App.countryConfig.getJson().put("RWEOptionalConfig", true);
        // Rebuilt after the flag so the store includes the research consent.
        App.agreementStore.buildAgreements();
        AgreementBottomSheetActivity activity = Robolectric.buildActivity(AgreementBottomSheetActivity.class,
                AgreementBottomSheetActivity.newIntent(context, type, "")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(com.jaldalin.app.cn.R.id.main_content);
        // The page is the host fragment's first child, since this intent opens a single page
        // without the list.
        return (AgreementBottomSheetWebViewFragment) host.getChildFragmentManager().getFragments().get(0);
    }
}
