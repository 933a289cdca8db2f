package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.torvodor.app.core.App;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An answer on the agreement page sheet, as its accept and decline buttons' binding gives it to the page's view model
 * (the sheet itself waits for the data-binding mapper: src/pending/test AgreementSheetAnswerTest).
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementAnswerTest {
    @Test
    public void aResearchConsentAnswerIsKeptAndQueuedForTheAccountServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(context);
        // A market that asks for research consent.
        App.countryConfig.getJson().put("RWEOptionalConfig", true);
        App.agreementStore.buildAgreements();
        AgreementDialogViewModel page = new AgreementDialogViewModel();
        page.agreementLiveData.setValue(App.agreementStore.findAgreement(ConsentType.RWE));

        page.onAgreementResult(true);
        assertEquals(ConsentState.ACCEPTED, App.agreementStore.findAgreement(ConsentType.RWE).status);
        List<WorkInfo> uploads = WorkManager.getInstance(context).getWorkInfosByTag("rwe_upload_tag").get();
        assertEquals(WorkInfo.State.ENQUEUED, uploads.get(0).getState());

        page.onAgreementResult(false);
        assertEquals(ConsentState.REJECTED, App.agreementStore.findAgreement(ConsentType.RWE).status);
        assertEquals(Boolean.FALSE, page.resultLiveData.getValue());
    }
}
