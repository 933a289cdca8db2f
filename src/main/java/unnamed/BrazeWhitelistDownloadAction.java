/*
 * Coroutine body for a whitelist download job. It fetches the remote whitelist text, feeds it to
 * the app-wide Braze whitelist and, when that changes the Braze timeout, rebuilds the Braze
 * manager with the new timeout. create binds a fresh copy to a scope, invoke chains create and
 * invokeSuspend, and invokeSuspend does the work in one pass with no suspension point. It writes
 * two collaborators into the shared DownloadBrazeWhitelist job object and reads and may replace
 * the global App.brazeSdk. Failures are logged and reported through WhitelistDownloadErrors.
 */
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;

import com.braze.Braze;
import com.torvodor.app.core.App;
import com.torvodor.app.jobs.DownloadBrazeWhitelist;

import java.io.IOException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

public final class BrazeWhitelistDownloadAction extends SuspendLambdaBase implements TwoArgInvoker {
    /**
     * Receiver scope, set by create before invokeSuspend reads it.
     */
    public Object scope;
    /**
     * Job object shared by every copy made through create; each run overwrites its store and
     * repository fields.
     */
    public final DownloadBrazeWhitelist whitelist;

    public BrazeWhitelistDownloadAction(DownloadBrazeWhitelist whitelist, Continuation continuation) {
        super(2, continuation);
        this.whitelist = whitelist;
    }

    /**
     * Builds a new instance for each launch that shares the job object but carries its own scope,
     * so one instance is not reused across runs.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BrazeWhitelistDownloadAction action = new BrazeWhitelistDownloadAction(whitelist, continuation);
        action.scope = obj;
        return action;
    }

    /**
     * Two-argument entry point: the first argument must be a CoroutineScope and the second a
     * Continuation, or the casts throw ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BrazeWhitelistDownloadAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspensionState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failure, before any work starts.
        NotificationUtils2.rethrowFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Logger2.info("Braze download job checking to see if we have work");
        DownloadBrazeWhitelist downloadBrazeWhitelist = whitelist;
        AppComponent component = App.appComponent;
        // Fetches the store and repository from the app component on every run and stores them on
        // the job, so later steps and the catch blocks see the current instances.
        downloadBrazeWhitelist.whitelistStore = (AppClock) component.penRepository.get();
        downloadBrazeWhitelist.whitelistRepository = (Interactor) component.licenseHolder.get();
        try {
            AppClock appClock = downloadBrazeWhitelist.whitelistStore;
            // With no store nothing is fetched, and the run ends without logging a download
            // result.
            if (appClock != null) {
                // The store must be a DistributionLabelingService; any other type raises
                // ClassCastException, which the Throwable branch logs and reports.
                DistributionLabelingService distributionLabelingService = (DistributionLabelingService) appClock;
                String strFetchRemoteVersion = distributionLabelingService.fetchRemoteVersion();
                // The timeout is read before updateList so the comparison below detects a change
                // caused by this download; e.g. 10 before and 15 after takes the rebuild path,
                // while 10 and 10 only logs.
                int brazeTimeout = App.brazeWhitelist.getBrazeTimeout();
                App.brazeWhitelist.updateList(strFetchRemoteVersion);
                Logger2.info("Download completed [" + strFetchRemoteVersion + "]");
                if (brazeTimeout != App.brazeWhitelist.getBrazeTimeout()) {
                    Object[] objArr = new Object[2];
                    objArr[0] = new Integer(brazeTimeout);
                    objArr[1] = new Integer(App.brazeWhitelist.getBrazeTimeout());
                    Logger2.info("Braze timeout changed from %d to %d", objArr);
                    String apiKey = App.countryConfig.getString(AppSetting.AppMessagingPRODAPIKeyAndroid);
                    Context context = App.instance;
                    if (context != null) {
                        BrazeUserManager brazeUserManager = App.brazeSdk;
                        // The running SDK is disabled first so the old manager stops before a new
                        // one is configured.
                        Braze.Companion.disableSdk(brazeUserManager.context);
                        Context applicationContext = context.getApplicationContext();
                        KotlinChecks.checkNotNullExpressionValue(applicationContext, "it.applicationContext");
                        BrazeUserManager brazeUserManager2 = new BrazeUserManager(applicationContext);
                        brazeUserManager2.traitCache = new ActionModeCallback2(brazeUserManager2);
                        Interactor interactor = downloadBrazeWhitelist.whitelistRepository;
                        if (interactor != null) {
                            String str = (String) ((PreferenceWriter) interactor).store.get();
                            // Without an app id the new manager is dropped and App.brazeSdk keeps
                            // the old one, which the enable call below turns back on.
                            if (str != null) {
                                Logger2.warn("App id is [%s]", str);
                                String endpoint = App.countryConfig.getString(AppSetting.AppMessagingSDKEndpoint);
                                brazeUserManager2.setupBraze(apiKey, App.brazeWhitelist.getBrazeTimeout(), endpoint, str);
                                App.brazeSdk = brazeUserManager2;
                            }
                        }
                        BrazeUserManager brazeUserManager3 = App.brazeSdk;
                        // Re-enables whichever manager App.brazeSdk now holds, so this path does
                        // not leave the SDK disabled.
                        Braze.Companion.enableSdk(brazeUserManager3.context);
                    } else {
                        Logger2.warn("No context to recreate BrazeManager");
                    }
                } else {
                    Logger2.info("No change to braze timeout %d", new Integer(brazeTimeout));
                }
            }
        } catch (IOException e) {
            // Network failures are logged and reported with the job's context; other throwables,
            // including parse errors, take the branch below.
            Logger2.warn(StringUtils3.concat("Network error: ", e.getMessage()));
            WhitelistDownloadErrors.report(DownloadBrazeWhitelist.Companion, downloadBrazeWhitelist.getApplicationContext(), e);
            ListenableWorker.Result failure = ListenableWorker.Result.failure();
        } catch (Throwable th) {
            Logger2.warn(StringUtils3.concat("JSON ", th.getMessage()));
            WhitelistDownloadErrors.report(DownloadBrazeWhitelist.Companion, downloadBrazeWhitelist.getApplicationContext(), th);
            ListenableWorker.Result failure = ListenableWorker.Result.failure();
        }
        return ListenableWorker.Result.success();
    }
}
