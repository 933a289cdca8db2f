/*
 * Runs the real agreement download against a local AccountServer that is started before each test
 * and stopped after it. The store is the app-wide App.agreementStore. A first download leaves
 * terms and privacy pending, and accepting and saving each one empties the list. Publishing a
 * second terms version then makes only terms pending after the next download. download blocks on
 * the store's asynchronous callback, and pendingTypes reduces the pending models to their types.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torvodor.app.agreements.models.AgreementModel;
import com.torvodor.app.core.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import accountserver.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class AgreementUpdatesTest {
    private AccountServer server;

    @Before
    public void startServer() throws Exception {
        server = new AccountServer(new AccountServer.Settings()).start();
        // Points the country config's AgreementBaseUrl at this server so downloads reach it.
        App.countryConfig.getJson().put("AgreementBaseUrl", server.baseUrl());
        // Gives the shadowed file system 1000 total, free and available blocks under the app's
        // files directory.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getFilesDir(), 1000, 1000, 1000);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void freshInstallGetsTermsAndPrivacyAndANewerVersionComesBack() throws Exception {
        AgreementManager store = App.agreementStore;
        download(store);
        List<ConsentType> pending = pendingTypes(store);
        assertTrue(pending.toString(), pending.contains(ConsentType.TERMS_OF_USE));
        assertTrue(pending.toString(), pending.contains(ConsentType.PRIVACY_NOTICE));

        for (AgreementModel model : store.getPendingAgreements()) {
            // No version is passed here, yet the acceptedVersion check below sees 1, the version
            // first downloaded.
            model.accept(true, "en-US", null);
            store.saveAgreement(model);
        }
        assertEquals(new ArrayList<ConsentType>(), pendingTypes(store));
        assertEquals(1, store.findAgreement(ConsentType.TERMS_OF_USE).acceptedVersion);

        // Only the en-US terms_of_use changes, so privacy stays accepted and terms alone comes
        // back.
        server.publishAgreement("en-US", "terms_of_use", 2, null);
        download(store);
        List<ConsentType> again = pendingTypes(store);
        assertEquals(1, again.size());
        assertEquals(ConsentType.TERMS_OF_USE, again.get(0));
    }

    private static void download(AgreementManager store) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // A one-element array lets the anonymous callback hand an error back, since captured
        // locals must be effectively final.
        Throwable[] failure = new Throwable[1];
        store.downloadUpdates(new SyncCompletionCallback() {
            @Override
            public void onComplete() {
                done.countDown();
            }

            @Override
            public void onError(Throwable throwable) {
                failure[0] = throwable;
                done.countDown();
            }
        });
        // Fails if neither callback arrives within 30 seconds; an error passed to onError is
        // rethrown so its cause shows in the failure.
        assertTrue(done.await(30, TimeUnit.SECONDS));
        if (failure[0] != null) throw new AssertionError(failure[0]);
    }

    private static List<ConsentType> pendingTypes(AgreementManager store) {
        List<ConsentType> types = new ArrayList<>();
        for (AgreementModel model : store.getPendingAgreements()) types.add(model.agreement);
        return types;
    }
}
