/*
 * Sets up a local account server for one test and points the app's country configuration at it. It
 * resets the static state the app carries between tests and rebuilds the app component so clients
 * pick up the new URLs. Helpers create and query accounts directly on the server's store, sign the
 * app in through its own service, and drive WorkManager jobs and the main looper from the test
 * thread. Call stop when finished so the next test starts with no server and no session token.
 */
package accountserver;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.gson.JsonObject;
import com.torvodor.app.core.App;
import com.torvodor.app.jobs.ActiveSensorUploadJob;
import com.torvodor.app.jobs.DataUploadJob;
import com.torvodor.app.network.NetworkServiceImpl;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import kotlinx.coroutines.GlobalScope;

import unnamed.AppBuilder;
import unnamed.DistributionLabelingService;
import unnamed.MultiTypeWrapper;
import unnamed.NetworkErrorDialogs;
import unnamed.SyncCompletionCallback;

/**
 * Starts the account server stand-in for a test on a free port and points the app at it as a
 * machine's configuration would: the country configuration's server URLs, then the app
 * configuration as the app downloads and stores it.
 */
public final class TestAccountServer {
    /**
     * Settings are left at their defaults.
     */
    public final AccountServer server = new AccountServer(new AccountServer.Settings());

    public TestAccountServer() throws Exception {
        // The server is started before its baseUrl is read into the configuration below.
        server.start();
        // Points all three service URLs at the server root; the compatible-sensor list is served
        // from a path below it.
        App.Companion.getCountryConfig().getJson().put("newYuUrl", server.baseUrl()).put("LabelingServerUrl", server.baseUrl())
                .put("AgreementBaseUrl", server.baseUrl()).put("AndroidCompatibleSensorUrl", server.baseUrl() + "compatible-sensors");
        // A new process starts with no upload running (the jobs keep this in static fields).
        DataUploadJob.uploadInProgress = false;
        DataUploadJob.retryCount = 0;
        ActiveSensorUploadJob.uploadInProgress = false;
        ActiveSensorUploadJob.attemptCount = 0;
        // Nor has it shown an error dialog yet: the same error's dialog within a second of the last is skipped.
        Field lastError = NetworkErrorDialogs.class.getDeclaredField("lastError");
        lastError.setAccessible(true);
        // The first null is the target because the field is static.
        lastError.set(null, null);
        // Registers storage figures for the app's files directory: 100,000 blocks in total, 50,000
        // of them free and 50,000 available, so storage checks see free space.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getFilesDir(), 100_000, 50_000, 50_000);
        // The clients built at start named the configured servers then: rebuild them as the app's resync does.
        App app = (App) RuntimeEnvironment.getApplication();
        AppBuilder builder = new AppBuilder();
        // Builds the app module with kind 0 around this app.
        builder.appModule = new MultiTypeWrapper(0, app);
        App.Companion.setAppComponent(builder.build());
        // Injects the app only after the new component is set, so its fields come from the rebuilt
        // graph.
        App.Companion.getAppComponent().inject(app);
    }

    /** Stores the server's app configuration where the app keeps the downloaded one. */
    public TestAccountServer withAppConfiguration() throws Exception {
        // Fetches the CN app configuration from the server over HTTP; try-with-resources closes
        // the stream even if storing fails.
        try (InputStream in = new URL(server.baseUrl() + "labeling/appconfig/CN").openStream()) {
            DistributionLabelingService labeling = (DistributionLabelingService) App.Companion.getAppComponent().penRepository.get();
            // Stores the whole body, decoded as UTF-8, as one preference value.
            labeling.getAppConfigPrefs().setValue(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        return this;
    }

    /** An account made on the server as its registration makes it. */
    public void account(String email, String password, String dateOfBirth, String deviceId) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("UserName", email);
        body.addProperty("Password", password);
        body.addProperty("FirstName", "Ann");
        body.addProperty("LastName", "Lee");
        body.addProperty("Country", "CN");
        body.addProperty("DateOfBirth", dateOfBirth);
        body.addProperty("DeviceId", deviceId);
        // Registers directly on the store without going through HTTP; the first and last names are
        // fixed for every account.
        server.store.register(body);
    }

    /** Signs the app in with the app's account service, as the sign-in screen does. */
    public void signIn(String email, String password) {
        NetworkServiceImpl service = (NetworkServiceImpl) App.Companion.getAppComponent().sessionTracker.get();
        // blockingFirst holds the test thread until the first emission and rethrows the stream's
        // error if it fails.
        service.authenticate(GlobalScope.INSTANCE, RuntimeEnvironment.getApplication(), email, password, false, true, false, false)
                .blockingFirst();
    }

    /** Signs the account in on another phone, which takes the account over from this one. */
    public void signInOnAnotherPhone(String email, String password) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("UserName", email);
        body.addProperty("Password", password);
        body.addProperty("DeviceId", "other-phone");
        body.addProperty("SetDevice", true);
        // Goes directly to the store, so a refusal is thrown to the caller instead of being
        // returned.
        server.store.authenticate(body);
    }

    /** Whether the server signs this email and password in. */
    public boolean accepts(String email, String password) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("UserName", email);
        body.addProperty("Password", password);
        AccountStore.Account account = server.store.findAccount(email);
        // Sends the account's active device id so that only email and password decide the result;
        // an unknown email sends a null id.
        body.addProperty("DeviceId", account == null ? null : account.activeDeviceId);
        try {
            // A Refusal means no; any other exception propagates to the test.
            server.store.authenticate(body);
            return true;
        } catch (AccountStore.Refusal refusal) {
            return false;
        }
    }

    /** Whether the server still takes this session token. */
    public boolean isLive(String token) {
        JsonObject body = new JsonObject();
        body.addProperty("UserToken", token);
        try {
            // Any call that needs a valid token would work here; accountInfo is used only as the
            // probe.
            server.store.accountInfo(body);
            return true;
        } catch (AccountStore.Refusal refusal) {
            return false;
        }
    }

    /** The agreement pages as the app's agreement store downloads them. */
    public static void downloadAgreements() throws InterruptedException {
        // Counted down once, from onComplete.
        CountDownLatch downloaded = new CountDownLatch(1);
        App.agreementStore.downloadUpdates(new SyncCompletionCallback() {
            @Override
            public void onComplete() {
                downloaded.countDown();
            }

            @Override
            public void onError(Throwable throwable) {
                throw new AssertionError(throwable);
            }
        });
        // Waits at most 30 seconds and fails the test if the download has not finished by then.
        if (!downloaded.await(30, TimeUnit.SECONDS)) throw new AssertionError("agreements not downloaded");
    }

    /** Lets the app's waiting jobs of this tag run now: their network is up and their delay is over. */
    public static void runJobs(String tag) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // get() blocks on the query's future, so the list reflects the current work state.
        for (WorkInfo work : WorkManager.getInstance(context).getWorkInfosByTag(tag).get()) {
            // Running, finished and blocked work are skipped; only work that is waiting to run is
            // released.
            if (work.getState() != WorkInfo.State.ENQUEUED) continue;
            WorkManagerTestInitHelper.getTestDriver(context).setAllConstraintsMet(work.getId());
            // Both calls are needed: work with a met constraint but an unexpired delay would keep
            // waiting.
            WorkManagerTestInitHelper.getTestDriver(context).setInitialDelayMet(work.getId());
        }
    }

    /** The delays of the app's waiting jobs of this tag: a failed upload's retry waits its delay. */
    public static List<Long> retryDelays(String tag) {
        try {
            // Delays are in milliseconds, in the order WorkManager returns the work, and include
            // only work that is still waiting.
            return WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag(tag).get()
                    .stream().filter(work -> work.getState() == WorkInfo.State.ENQUEUED).map(WorkInfo::getInitialDelayMillis)
                    .collect(Collectors.toList());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, while the requests run on their threads. */
    public static void await(BooleanSupplier done) {
        // Allows 10 seconds in total, checked before each pass.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Runs whatever has been posted to the main looper, which is where callbacks from the
            // request threads land.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The 20 ms pause gives background threads time to post; about 500 passes fit
                // before the deadline.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public void stop() {
        server.stop();
        // The app caches the session token in static state; a new process starts without it.
        App.userTokenStatus = "";
    }
}
