/*
 * RxJava mapping step shared by two points of the version check, chosen by kind. Kind 1 passes the
 * response through the service's status handling and emits its result; every other kind emits
 * TRUE.
 */
package unnamed;

import com.torvodor.app.network.NetworkServiceImpl;
import com.torvodor.app.network.NumeraWebApi;

import io.reactivex.rxjava3.functions.Function;

/**
 * The version check's steps: kind 1 checks the response status (37, outdated, throws
 * NS_INVALID_VERSION and marks the version outdated), kind 4 ends the check as passed.
 */
public final class VersionMapper implements Function {
    public final NetworkServiceImpl coordinator;
    public final int kind;

    public VersionMapper(NetworkServiceImpl coordinator, int kind) {
        this.coordinator = coordinator;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 1: {
                NumeraWebApi.NumeraResponse response = (NumeraWebApi.NumeraResponse) obj;
                // No context is passed here, unlike the call the upload mapper makes.
                this.coordinator.handleStatus(response, null);
                return response.getResult();
            }
            default:
                // Every kind other than 1 lands here, not only kind 4, and the input is ignored.
                return Boolean.TRUE;
        }
    }
}
