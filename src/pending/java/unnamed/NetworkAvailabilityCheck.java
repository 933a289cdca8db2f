/*
 * Coroutine body that answers, as a Boolean, whether the network service reports the current
 * connection as available. It returns FALSE at once while the app's context tracker is enabled.
 * Otherwise it blocks on the first connection info, then on the first availability result for that
 * info's two parts. An exception on that path is logged and yields TRUE. A missing app, service or
 * connection info yields FALSE.
 */
package unnamed;

import android.content.Context;

import com.torvodor.app.core.App;
import com.torvodor.app.network.NetworkServiceImpl;

import io.reactivex.rxjava3.core.Observable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class NetworkAvailabilityCheck extends SuspendLambda implements TwoArgInvoker {
    public final Context context;

    public NetworkAvailabilityCheck(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new NetworkAvailabilityCheck(this.context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance for the given continuation and runs it at once, with Unit as the
        // resumed value.
        return ((NetworkAvailabilityCheck) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        NotificationUtils2.rethrowFailure(result);
        if (App.contextTracker.isEnabled()) {
            return Boolean.FALSE;
        }
        App app = App.getApp(this.context);
        ConnectionInfo connectionInfo = null;
        NetworkServiceImpl networkService;
        if (app != null) {
            networkService = (NetworkServiceImpl) app.accountSource.get();
        } else {
            networkService = null;
        }
        try {
            if (networkService != null) {
                Observable observe = networkService.observeConnectionInfo();
                if (observe != null) {
                    // blockingFirst blocks the coroutine's thread until the observable emits. It
                    // throws if the observable completes empty, and the catch below turns that
                    // into TRUE.
                    connectionInfo = (ConnectionInfo) observe.blockingFirst();
                }
            }
            if (connectionInfo != null) {
                Observable checkAvailability = networkService.checkAvailability(connectionInfo.first, connectionInfo.second);
                Boolean fallback = Boolean.FALSE;
                // Because a default is given, an observable that completes without emitting yields
                // FALSE instead of throwing.
                Boolean available = (Boolean) checkAvailability.blockingFirst(fallback);
                return available != null ? available : fallback;
            }
        } catch (Exception e) {
            Logger.warn("Network Exception %s", e.getMessage());
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}
