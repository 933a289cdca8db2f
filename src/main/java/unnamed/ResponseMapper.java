/*
 * Used as an Rx mapping step on account-server responses, with one instance per kind; every
 * instance shares the network service's status handling.
 */
package unnamed;

import com.torvodor.app.network.NetworkService;
import com.torvodor.app.network.NetworkServiceImpl;
import com.torvodor.app.network.NumeraWebApi;

import io.reactivex.rxjava3.functions.Function;

/**
 * Checks an account-server response's status (any status but 0 throws its AppError), then maps
 * its result by kind: 0 the minor check's answer, 1 a bare status, 2 the stored domain data,
 * 3 the profile.
 */
public final class ResponseMapper implements Function {
    public final NetworkServiceImpl service;
    public final int kind;

    public ResponseMapper(NetworkServiceImpl service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        NumeraWebApi.NumeraResponse response = (NumeraWebApi.NumeraResponse) obj;
        // Runs first for every kind, so the mapping below only sees responses whose status passed.
        this.service.handleStatus(response, null);
        switch (this.kind) {
            case 0:
                // A missing or non-true result maps to false.
                return Boolean.TRUE.equals(response.getResult());
            case 1:
                return Boolean.TRUE;
            case 2: {
                NumeraWebApi.AuthenticationResult result = (NumeraWebApi.AuthenticationResult) response.getResult();
                // Without a result or domain data, the stored setting keeps its old value, and the
                // call still reports success.
                if (result != null && result.domainData != null) {
                    ((PreferenceWriter) this.service.domainDataSetting).setValue(result.domainData);
                }
                return Boolean.TRUE;
            }
            // Reached for kind 3 and for any other unlisted kind; result must be non-null, because
            // its fields are read directly.
            default: {
                NumeraWebApi.AuthenticationResult result = (NumeraWebApi.AuthenticationResult) response.getResult();
                // accountId is preferred, and registerAccountID fills in when it is null.
                String accountId = result.accountId != null ? result.accountId : result.registerAccountID;
                return new NetworkService.UserAccountData(result.firstName, result.lastName, result.email,
                        result.parentFirstName, result.parentLastName, result.country, result.dateOfBirth, accountId,
                        result.minorRule, result.consents);
            }
        }
    }
}
