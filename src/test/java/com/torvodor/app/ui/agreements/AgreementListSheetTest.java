/*
 * Robolectric tests for the sheet that AgreementBottomSheetActivity shows, run against a
 * TestAccountServer that setUp starts and tearDown stops for each test. openSheet builds the
 * agreements and starts the activity with the terms of use and privacy notice pending. It then
 * returns the fragment at main_content, whose first child is the sheet. laidOutRows has to run
 * before row, since only laid-out rows have view holders. Clicks post work to the main looper, so
 * tests idle it before checking. Results that depend on the server or a background job are waited
 * for with await.
 */
package com.torvodor.app.ui.agreements;

import static accountserver.TestAccountServer.await;
import static accountserver.TestAccountServer.runJobs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldalin.app.cn.R;
import com.torvodor.app.agreements.models.AgreementModel;
import com.renrorix.flashglucose.sensorabstractionservice.rf.SimulatedSensor;
import com.torvodor.app.core.App;
import com.torvodor.app.ui.HomeActivity;
import com.torvodor.app.ui.StartTest;
import com.torvodor.app.ui.agreements.webview.AgreementBottomSheetWebViewFragment;

import java.security.Permission;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import accountserver.TestAccountServer;
import unnamed.AgreementItemBinding;
import unnamed.AgreementScreenBindingImpl;
import unnamed.ConsentState;
import unnamed.HolderState;
import unnamed.ConsentType;
import unnamed.PrefsReader;
import unnamed.TypeCheckerContext;

/**
 * The sheet listing the terms of use and the privacy notice: a row per agreement, a tapped row opens it, accepting keeps
 * them once every row is ticked, declining signs out; the pen consent's sheet; a sensor tap once the sheet has ended.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementListSheetTest {
    private TestAccountServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestAccountServer().withAppConfiguration();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theSheetShowsARowPerAgreementAndATappedRowOpensIt() {
        Fragment host = openSheet();
        // The sheet is the host's first child fragment, and pages opened from a row are added
        // after it.
        AgreementBottomSheetFragment sheet = (AgreementBottomSheetFragment) host.getChildFragmentManager().getFragments().get(0);
        RecyclerView rows = laidOutRows(sheet);
        // row 0 is expected to be the privacy notice, though openSheet passes the terms of use
        // first.
        assertEquals(2, rows.getAdapter().getItemCount());
        Context context = RuntimeEnvironment.getApplication();
        AgreementItemBinding privacy = row(rows, 0);
        assertEquals(context.getString(R.string.privacyNoticeTitle), privacy.agreementTitle.getText().toString());
        assertEquals(context.getString(R.string.termsOfUseTitle), row(rows, 1).agreementTitle.getText().toString());

        // Tapping the row itself, not its tick, opens that agreement's page as the newest child
        // fragment, and the page's view model names the agreement.
        privacy.itemLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = host.getChildFragmentManager().getFragments();
        AgreementBottomSheetWebViewFragment page = (AgreementBottomSheetWebViewFragment) shown.get(shown.size() - 1);
        assertEquals(ConsentType.PRIVACY_NOTICE, page.getDialogViewModel().agreementLiveData.getValue().agreement);
    }

    @Test
    public void theSheetShowsItsTitleAndCondition() {
        AgreementBottomSheetFragment sheet = (AgreementBottomSheetFragment) openSheet().getChildFragmentManager().getFragments().get(0);
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.privacyNoticeTermsOfUseTitle), sheet.getDataBinding().titleText.getText().toString());
        assertEquals(context.getString(R.string.privacyNoticeTermsOfUseCondition), sheet.getDataBinding().conditionText.getText().toString());
    }

    @Test
    public void acceptingKeepsTheAgreementsOnceEveryRowIsTickedAndClosesTheSheet() {
        AgreementBottomSheetFragment sheet = (AgreementBottomSheetFragment) openSheet().getChildFragmentManager().getFragments().get(0);
        RecyclerView rows = laidOutRows(sheet);
        // With one row ticked, accept shows the unchecked error and stores nothing.
        row(rows, 0).agreeView.performClick();
        sheet.getDataBinding().acceptButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, sheet.getViewModel().showUncheckedError.getValue());
        assertNotEquals(ConsentState.ACCEPTED, App.agreementStore.findAgreement(ConsentType.PRIVACY_NOTICE).status);

        // With both rows ticked, accept stores both as accepted and removes the sheet.
        row(rows, 1).agreeView.performClick();
        sheet.getDataBinding().acceptButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConsentState.ACCEPTED, App.agreementStore.findAgreement(ConsentType.PRIVACY_NOTICE).status);
        assertEquals(ConsentState.ACCEPTED, App.agreementStore.findAgreement(ConsentType.TERMS_OF_USE).status);
        assertFalse(sheet.isAdded());
    }

    @Test
    public void decliningSignsOutOnTheServerAndHere() throws Exception {
        server.account("ann@example.test", "Secret-Pass-1", "19900309", null);
        server.signIn("ann@example.test", "Secret-Pass-1");
        Context context = RuntimeEnvironment.getApplication();
        // The token is read before declining so the server can be asked about it afterwards.
        String token = PrefsReader.getUserToken(context);
        AgreementBottomSheetFragment sheet = (AgreementBottomSheetFragment) openSheet().getChildFragmentManager().getFragments().get(0);

        // The sign-out ends the process once it is done: here the exit is refused, so the test sees what came before it.
        SecurityManager before = System.getSecurityManager();
        // checkPermission allows everything and only exit is refused. This also lets the finally
        // block restore the earlier manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            sheet.getDataBinding().declineButton.performClick();
            // await polls until the sign-out clears the local token. The server is checked only
            // after the manager is restored.
            await(() -> PrefsReader.getUserToken(context) == null);
        } finally {
            System.setSecurityManager(before);
        }
        assertFalse(server.isLive(token));
    }

    @Test
    public void thePenConsentAtSetupCompleteShowsItsRowAndAcceptingKeepsAndUploadsIt() throws Exception {
        server.account("ann@example.test", "Secret-Pass-1", "19900309", null);
        server.signIn("ann@example.test", "Secret-Pass-1");
        // The feature flag is set before buildAgreements so that the pen consent is among the
        // agreements built.
        App.countryConfig.getJson().put("InsulinPenFeature", true);
        App.agreementStore.buildAgreements();
        // Setup complete asks for the pen consent.
        Activity setupComplete = Robolectric.buildActivity(Activity.class).setup().get();
        // The consent check is a suspend call, so Java passes it the continuation that
        // runBlocking's lambda receives.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> new TypeCheckerContext(0).checkNovoConsent(setupComplete, null, true, continuation));
        // getNextStartedActivity returns the intent that setupComplete started, which is then run
        // as the sheet activity.
        AgreementBottomSheetActivity activity = Robolectric.buildActivity(AgreementBottomSheetActivity.class,
                shadowOf(setupComplete).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AgreementBottomSheetFragment sheet = (AgreementBottomSheetFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_content).getChildFragmentManager().getFragments().get(0);
        RecyclerView rows = laidOutRows(sheet);
        // Only the pen consent is listed, not the terms of use or privacy notice.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.novo_dataPrivacy_title), row(rows, 0).agreementTitle.getText().toString());

        row(rows, 0).agreeView.performClick();
        sheet.getDataBinding().acceptButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConsentState.ACCEPTED, App.agreementStore.findAgreement(ConsentType.NOVO).status);
        // Accepting queues the upload. runJobs runs the jobs with that tag, and await waits until
        // the server account records the consent as 1.
        runJobs("pen_upload_tag");
        await(() -> Long.valueOf(1).equals(server.server.store.findAccount("ann@example.test").consents.get("novoProductSharing")));
    }

    @Test
    public void aSensorTapAfterTheSheetIsRead() throws Exception {
        StartTest.passEveryGate();
        Fragment host = openSheet();
        AgreementBottomSheetFragment sheet = (AgreementBottomSheetFragment) host.getChildFragmentManager().getFragments().get(0);
        RecyclerView rows = laidOutRows(sheet);
        // A row's page read and closed, then both accepted.
        row(rows, 0).itemLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = host.getChildFragmentManager().getFragments();
        ((AgreementBottomSheetWebViewFragment) shown.get(shown.size() - 1)).getDataBinding().closeButton.performClick();
        row(rows, 0).agreeView.performClick();
        row(rows, 1).agreeView.performClick();
        sheet.getDataBinding().acceptButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // place returns the tag for the simulated sensor, and HomeActivity receives it as
        // EXTRA_TAG in its launch intent.
        Tag tag = SimulatedSensor.place(new SimulatedSensor(new byte[8], 0x30, 60, 14 * 24, true));
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra(NfcAdapter.EXTRA_TAG, tag)).setup();
        // A tag in the launch intent is expected to bring up ScanSensorFragment.
        assertNotNull(home.get().getSupportFragmentManager().findFragmentByTag("ScanSensorFragment"));
        // The activity is run through pause, stop and destroy so it ends with the test.
        home.pause().stop().destroy();
    }

    /** The regular agreement page inflated through data binding gets its binding, with the checkbox row it includes. */
    @Test
    public void theRegularAgreementPageInflatesWithItsBinding() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With a null parent and attachToParent false, inflate returns the generated binding, cast
        // here to its implementation class.
        AgreementScreenBindingImpl page = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.agreement_accept_regular, null, false);
        // The included checkbox row has its own binding, reached through agreementCheckbox.
        assertNotNull(page.agreementCheckbox.checkBox);
    }

    public static RecyclerView laidOutRows(AgreementBottomSheetFragment sheet) {
        RecyclerView rows = sheet.getDataBinding().recyclerViewBottomSheetItems;
        // RecyclerView creates view holders only once it is measured and laid out. The 1000 by
        // 2000 pixel bounds leave room for every row.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return rows;
    }

    public static AgreementItemBinding row(RecyclerView rows, int position) {
        // findViewHolderForAdapterPosition gives null for a position with no laid-out holder.
        // Otherwise the holder is cast to HolderState, and its a to the row binding.
        return (AgreementItemBinding) ((HolderState) rows.findViewHolderForAdapterPosition(position)).a;
    }

    /** The list sheet over the terms of use and the privacy notice, as a fresh install shows them; its nav host. */
    private static Fragment openSheet() {
        Context context = RuntimeEnvironment.getApplication();
        // Building the agreements first lets findAgreement return the models that the sheet is
        // given.
        App.agreementStore.buildAgreements();
        List<AgreementModel> pending = Arrays.asList(App.agreementStore.findAgreement(ConsentType.TERMS_OF_USE),
                App.agreementStore.findAgreement(ConsentType.PRIVACY_NOTICE));
        AgreementBottomSheetActivity activity = Robolectric.buildActivity(AgreementBottomSheetActivity.class,
                AgreementBottomSheetActivity.newIntent(context, true, pending, null)).setup().get();
        // Idling the looper lets the activity add the sheet before the host is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }
}
