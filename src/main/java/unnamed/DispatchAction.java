/*
 * An RxJava Action that runs one of eleven callbacks, chosen by the kind code fixed at
 * construction, and casts target to whatever type that case expects. The cases unbind services,
 * push true into subjects, dismiss dialogs, clear a stored license flag and notify a waiting
 * activity, cancel a task, or serialise a logger's state. If the kind and target type don't match,
 * a ClassCastException is thrown when run is called, not at construction.
 */
package unnamed;

import android.app.ProgressDialog;

import com.google.gson.Gson;
import com.torvodor.app.jobs.LicenseCheckJob;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.types.SAS;
import com.torvodor.app.ui.common.LicenseCheckActivity;
import com.torvodor.app.ui.setup.NameAndBirthDateActivity;

import io.reactivex.rxjava3.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchAction implements Action {
    public final Object target;
    public final int kind;

    public DispatchAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RefreshHelper refreshHelper = (RefreshHelper) this.target;
                // The helper itself is the lock, so the check, the unbind and the clearing of
                // boundService happen as one step with respect to other code that synchronizes on
                // it.
                synchronized (refreshHelper) {
                    if (refreshHelper.boundService != null) {
                        try {
                            // unbindService throws IllegalArgumentException for a connection that
                            // isn't registered; swallowing it still lets boundService be cleared
                            // and the looper be quit.
                            refreshHelper.context.unbindService(refreshHelper);
                        } catch (IllegalArgumentException unused) {
                        }
                        refreshHelper.boundService = null;
                    }
                    // The looper is quit even when no service was bound, so the handler's message
                    // loop always stops on this path.
                    refreshHelper.handler.getLooper().quit();
                }
                return;
            case 1:
                ((ChartLoadingFragment) this.target).enabledSubject.onNext(true);
                return;
            case 2:
                ((ProgressDialog) this.target).dismiss();
                return;
            case 3:
                ServiceBinding serviceBinding = (ServiceBinding) this.target;
                serviceBinding.context.unbindService(serviceBinding);
                return;
            case 4:
                FileLogTree fileLogTree = (FileLogTree) this.target;
                Intrinsics.checkNotNullParameter(fileLogTree, "this$0");
                try {
                    // serialization may throw a NoSuchFieldException it does not declare
                    if (false) {
                        throw (NoSuchFieldException) null;
                    }
                    new Gson().toJson(fileLogTree.writeDisposable);
                    return;
                } catch (NoSuchFieldException e) {
                    Logger2.warn("caught no such field exception " + e + " continuing");
                    return;
                }
            case 5:
                ((BaseGlucoseChartFragment) this.target).enabledSubject.onNext(true);
                return;
            case 6:
                ((BaseReportFragment) this.target).readySubject.onNext(true);
                return;
            case 7:
                // The license flag is written as false through a cast to PreferenceWriter, so the
                // store must be that type whenever it is non-null.
                Interactor licenseStore = ((LicenseCheckJob) this.target).licenseStore;
                if (licenseStore != null) {
                    ((PreferenceWriter) licenseStore).setValue(false);
                }
                Logger2.info("We have been installed from play store");
                LicenseCheckActivity licenseCheckActivity = LicenseCheckJob.activeActivity;
                // If no license activity is active, only the stored flag and the log line change.
                if (licenseCheckActivity != null) {
                    licenseCheckActivity.onLicenseChecked("Success", true);
                    return;
                }
                return;
            case 8:
                DialogUtils.dismissSafely(((NameAndBirthDateActivity) this.target).progressDialog3, "doOnTerminate()");
                return;
            case 9:
                ((SAS) this.target).cancel();
                return;
            // Any kind outside 0 to 9, including a negative one, lands here. This is the only case
            // that tolerates a null target.
            default:
                PassingObjects.Dialog.Generic generic = (PassingObjects.Dialog.Generic) this.target;
                if (generic != null) {
                    generic.dismiss();
                    return;
                }
                return;
        }
    }
}
