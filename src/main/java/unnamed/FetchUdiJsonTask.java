/*
 * Coroutine body that fetches the UDI JSON through the About screen's backupStorage and logs the
 * result. It stores the text in the handler and posts the handler to the UI thread when the text
 * is non-empty. Afterwards it logs against the screen's progress dialog. create builds a fresh
 * copy bound to a new completion, and invoke runs that copy straight away.
 */
package unnamed;

import android.accounts.NetworkErrorException;
import android.app.AlertDialog;

import com.torvodor.app.ui.help.AboutActivity;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class FetchUdiJsonTask extends SuspendLambdaBase implements TwoArgInvoker {
    public final AboutActivity activity;
    public final DispatchTask5 udiHandler;

    public FetchUdiJsonTask(AboutActivity aboutActivity, DispatchTask5 fetchUdiJson, Continuation continuation) {
        super(2, continuation);
        this.activity = aboutActivity;
        this.udiHandler = fetchUdiJson;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FetchUdiJsonTask(this.activity, this.udiHandler, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The copy's invokeSuspend result is discarded, and Unit is always returned.
        FetchUdiJsonTask task = (FetchUdiJsonTask) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        DispatchTask5 handler = this.udiHandler;
        AboutActivity aboutActivity = this.activity;
        NotificationUtils2.rethrowFailure(result);
        try {
            AppClock provider = aboutActivity.backupStorage;
            String udiJson;
            if (provider != null) {
                // The cast throws ClassCastException if backupStorage is some other AppClock.
                udiJson = ((DistributionLabelingService) provider).fetchUdi();
            } else {
                udiJson = null;
            }
            Logger2.debug("Fetched the UDI json = [" + udiJson + "]");
            // A null result becomes an empty string, so the length check below sends it to the
            // warning branch instead of the UI thread.
            String string = udiJson == null ? "" : udiJson;
            // getClass() here only forces a NullPointerException if handler is null.
            handler.getClass();
            handler.value = string;
            if (handler.getUdiJson().length() > 0) {
                aboutActivity.runOnUiThread(handler);
            } else {
                Logger2.warning("Unable to fetch UDI json");
            }
        } catch (NetworkErrorException e) {
            Logger2.error(StringUtils3.concat("Network issue fetching UDI [", e.getMessage(), "]"));
        }
        // Reached after success, empty data or a network error.
        AlertDialog alertDialog = aboutActivity.progressDialog;
        if (alertDialog != null) {
            DialogUtils.log(alertDialog, "destroying dialogWipeData; finished");
        }
        return Unit.INSTANCE;
    }
}
