/*
 * Runs a license-check job as a Kotlin suspend lambda. It builds a license client from the
 * application, a configured public key and a logger, then wraps the check in an RxJava Completable
 * that runs an action on the client when it terminates. It stores that Completable and a
 * sync-receiver interactor on the job and subscribes to it. The body never suspends, so it returns
 * the worker's success result at once while the check goes on asynchronously. create and invoke
 * build a fresh instance per call and run invokeSuspend with Unit.
 */
package unnamed;

import com.torvodor.app.core.App;
import com.torvodor.app.jobs.LicenseCheckJob;

import androidx.work.ListenableWorker;

import io.reactivex.rxjava3.core.Completable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LicenseCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LicenseCheckJob job;

    public LicenseCheckCoroutine(LicenseCheckJob licenseCheckJob, Continuation completion) {
        super(2, completion);
        this.job = licenseCheckJob;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, before any work starts.
        NotificationUtils2.rethrowFailure(result);
        Logger2.debug("License check job checking to see if we have work");
        AppComponent appComponent = App.appComponent;
        MultiTypeWrapper applicationRef = appComponent.application;
        Object requestOptions = RefreshHelper.RANDOM;
        Logger3 logger = new Logger3(13, (byte) 0);
        logger.value = 291;
        String key = App.countryConfig.getString(AppSetting.BASE64_PUBLIC_KEY);
        RefreshHelper licenseClient = new RefreshHelper((App) applicationRef.target, logger, key);
        // Completable.create is lazy: nothing runs against the client until the subscribe call
        // further down.
        Completable completable = Completable.create(new MultiTask(0, applicationRef, licenseClient)).doOnTerminate(new DispatchAction(0, licenseClient));
        StringUtils3.checkNotNull(completable);
        this.job.licenseCompletable = completable;
        this.job.licenseStore = (Interactor) appComponent.syncReceiver.get();
        Logger2.info("We have a network connection so give it a try");
        completable = this.job.licenseCompletable;
        if (completable != null) {
            // Success and error each go to a handler bound to the job; the result returned below
            // waits for neither.
            completable.subscribe(new DispatchAction(7, this.job), new LogWriterConsumer(1, this.job));
        }

        // Success is always reported to WorkManager here, whatever the license outcome, because
        // the check has only been started.
        return ListenableWorker.Result.success();
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each invocation gets a new instance bound to the same job.
        Continuation cont = new LicenseCheckCoroutine(job, completion);
        return cont;
    }

    @Override
    public final Object invoke(Object v1, Object v2) {
        // The scope argument is only cast and passed to create; the body itself never reads it.
        return ((LicenseCheckCoroutine) create((CoroutineScope) v1, (Continuation) v2)).invokeSuspend(Unit.INSTANCE);
    }


}
