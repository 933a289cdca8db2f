/*
 * Used as an RxJava Function on the sign-in response, and apply runs its checks in a fixed order.
 * Status 20 is rejected first, in every mode. An unlock event then skips the account check and
 * only saves the token. Otherwise, when changeUser is false, a successful response for a different
 * account than the stored one is rejected. Every other response goes to handleAuthentication along
 * with the scope, context and flags.
 */
package unnamed;

import android.content.Context;

import com.torvodor.app.core.AppError;
import com.torvodor.app.network.NetworkServiceImpl;
import com.torvodor.app.network.NumeraWebApi;

import io.reactivex.rxjava3.functions.Function;

import kotlinx.coroutines.CoroutineScope;

/**
 * Maps a sign-in response to whether a token was saved. Before the session is taken over, it
 * turns the two answers the sign-in screen asks the user about into their errors: the account is
 * bound to another device (status 20), or another account than the stored one signed in.
 */
public final class AuthenticateMapper implements Function {
    public final NetworkServiceImpl service;
    public final CoroutineScope owner;
    public final Context context;
    public final boolean changeUser;
    public final boolean skipConsents;
    public final boolean isUnlockEvent;

    public AuthenticateMapper(NetworkServiceImpl service, CoroutineScope owner, Context context, boolean changeUser,
                              boolean skipConsents, boolean isUnlockEvent) {
        this.service = service;
        this.owner = owner;
        this.context = context;
        this.changeUser = changeUser;
        this.skipConsents = skipConsents;
        this.isUnlockEvent = isUnlockEvent;
    }

    @Override
    public final Object apply(Object obj) {
        NumeraWebApi.NumeraResponse response = (NumeraWebApi.NumeraResponse) obj;
        // This check comes before the unlock branch, so even an unlock event fails on status 20.
        if (response.getStatus() == 20) {
            // Throwing inside apply turns into an onError for the rest of the Rx chain.
            throw new AppError(AppError.Reason.NS_INVALID_DEVICE);
        }
        // Re-entering the password of the signed-in user only renews the token.
        if (this.isUnlockEvent) {
            return this.service.saveAuthToken(response);
        }
        // With changeUser set, this check is skipped, so a different account may take over.
        if (!this.changeUser && response.isSuccessful()) {
            NumeraWebApi.AuthenticationResult result = (NumeraWebApi.AuthenticationResult) response.getResult();
            // registerAccountID is used when accountId is null.
            String accountId = result.accountId != null ? result.accountId : result.registerAccountID;
            // Reads the stored id straight from the store behind accountIdSetting; the cast fails
            // unless that setting is a PreferenceWriter.
            String storedAccountId = (String) ((PreferenceWriter) this.service.accountIdSetting).store.get();
            // An empty stored id lets any account pass. For example, a stored "A" with a response
            // of "B" throws, while an empty stored id passes.
            if (!android.text.TextUtils.isEmpty(storedAccountId) && !storedAccountId.equals(accountId)) {
                throw new AppError(AppError.Reason.APP_ACCOUNT_ID_CHANGED);
            }
        }
        return this.service.handleAuthentication(this.owner, this.context, response, this.changeUser, this.skipConsents);
    }
}
