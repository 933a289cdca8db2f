/*
 * Runs a password change as a coroutine step. It first signs in again with the stored user and
 * domain names, and only if that yields true does it send a change-password request with the new
 * password. Both network calls return Observables read with blockingFirst, so the step blocks its
 * thread until each first value arrives and never suspends. A missing service, a missing
 * Observable or a null result each end with Boolean.FALSE. Otherwise the mapped response of the
 * change request is returned.
 */
package unnamed;

import android.content.Context;

import com.torvodor.app.network.NetworkServiceImpl;
import com.torvodor.app.network.NumeraWebApi;
import com.torvodor.app.ui.account.AccountChangePasswordActivity;

import io.reactivex.rxjava3.core.Observable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

public final class ChangePasswordCoroutine extends SuspendLambdaBase implements TwoArgInvoker {
    public final AccountChangePasswordActivity activity;
    public final String userName;
    public final String domainName;
    public final String newPassword;
    public final CoroutineScope scope;

    public ChangePasswordCoroutine(final Continuation continuation, final AccountChangePasswordActivity activity, final CoroutineScope mScope, final String uName, final String dName, final String mPwd) {
        super(2, continuation);
        this.activity = activity;
        this.scope = mScope;
        this.userName = uName;
        this.domainName = dName;
        this.newPassword = mPwd;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        // Builds a fresh copy carrying the same activity, scope and strings; the incoming first
        // argument is ignored.
        return (Continuation)new ChangePasswordCoroutine(continuation, this.activity, scope, userName, domainName, newPassword);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Each call starts a new instance and runs its body once with the unit value.
        return ((ChangePasswordCoroutine) this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value goes to rethrowFailure before any network work starts.
        NotificationUtils2.rethrowFailure(o);
        final com.torvodor.app.ui.account.AccountChangePasswordActivity activity = this.activity;
        // The activity's foodCarbGroup is used as the NetworkServiceImpl for both calls; if it is
        // null, the result is FALSE and no request is sent.
        final Coordinator foodCarbGroup = activity.foodCarbGroup;
        Boolean signedIn;
        if (foodCarbGroup != null) {
            final Context applicationContext = activity.getApplicationContext();
            final Observable observable = ((NetworkServiceImpl) foodCarbGroup).authenticate(this.scope, applicationContext, this.userName, this.domainName, false, false, false, true);
            if (observable != null) {
                // Blocks until the first emission; an empty stream yields the FALSE default.
                signedIn = (Boolean) observable.blockingFirst(Boolean.FALSE);
                if (signedIn == null) {
                    signedIn = Boolean.FALSE;
                }
            }
            else {
                signedIn = Boolean.FALSE;
            }
        }
        else {
            signedIn = Boolean.FALSE;
        }
        Boolean true1;
        if (signedIn) {
            // The service is read again from the activity rather than reused from the sign-in
            // step.
            final Coordinator foodCarbGroup2 = activity.foodCarbGroup;
            if (foodCarbGroup2 != null) {
                final String newPassword = this.newPassword;
                final NetworkServiceImpl networkService = (NetworkServiceImpl) foodCarbGroup2;
                final NumeraWebApi.ChangePasswordParameters changePasswordParameters = new NumeraWebApi.ChangePasswordParameters();
                changePasswordParameters.password = newPassword;
                changePasswordParameters.domain = networkService.domain;
                changePasswordParameters.gatewayType = networkService.gatewayType;
                changePasswordParameters.userToken = PrefsReader.getUserToken(networkService.app);
                // The request's user name comes from the stored email setting, not from the
                // userName field passed to this coroutine.
                changePasswordParameters.userName = (String) ((PreferenceWriter) networkService.emailSetting).store.getValue();
                // ResponseMapper maps the response to a Boolean, which is returned directly when
                // it is non-null.
                final Observable observable = networkService.numera.changePassword(changePasswordParameters).map(new ResponseMapper(networkService, 1));
                if (observable != null) {
                    true1 = (Boolean) observable.blockingFirst(Boolean.FALSE);
                    if (true1 != null) {
                        return true1;
                    }
                }
            }
            true1 = Boolean.FALSE;
        }
        else {
            true1 = Boolean.FALSE;
        }
        return true1;
    }
}
