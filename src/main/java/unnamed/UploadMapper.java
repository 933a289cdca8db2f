/*
 * RxJava mapping step for an upload response. The response first passes through the service's
 * status handling, together with this mapper's context, and then the response's result is emitted
 * downstream.
 */
package unnamed;

import android.content.Context;

import com.google.gson.JsonNull;
import com.torvodor.app.network.NetworkServiceImpl;
import com.torvodor.app.network.NumeraWebApi;

import io.reactivex.rxjava3.functions.Function;

/**
 * Checks a measurements upload response (a forced sign-out may restart the home screen from
 * context) and passes on the server's receipt (upload id, item count, status).
 */
public final class UploadMapper implements Function {
    public final NetworkServiceImpl service;
    public final NumeraWebApi.UploadData.Parameters parameters;
    public final Context context;
    public final int kind;

    public UploadMapper(NetworkServiceImpl service, NumeraWebApi.UploadData.Parameters parameters, Context context, int kind) {
        this.service = service;
        this.parameters = parameters;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        // The cast requires the upstream item to be a web API response; any other object throws
        // ClassCastException.
        NumeraWebApi.NumeraResponse response = (NumeraWebApi.NumeraResponse) obj;
        // Runs before the result is read. If handleStatus throws, the stream errors and no receipt
        // is emitted.
        this.service.handleStatus(response, this.context);
        Object receipt = response.getResult();
        // RxJava 3 does not allow null items, so a missing result is emitted as JsonNull.INSTANCE.
        return receipt != null ? receipt : JsonNull.INSTANCE;
    }
}
