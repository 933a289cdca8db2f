/*
 * Adapts ten callback behaviours to one Kotlin Function1: invoke switches on kind, casts the
 * captured objects first and second (and, for most kinds, the call's argument) to the types that
 * kind expects, and acts on them. Kinds 0, 1 and 4 use only the captured objects and ignore the
 * argument. Kinds 0, 4, 9 and the default return Unit.INSTANCE, kind 1 returns null, and kinds 2
 * to 8 return whatever their delegated call returns. A kind built with objects of other types
 * fails with ClassCastException when invoked.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.renrorix.flashglucose.sensorabstractionservice.TrendArrow;
import com.braze.BrazeUser;
import com.braze.location.GooglePlayLocationUtils;
import com.braze.models.inappmessage.IInAppMessage;
import com.braze.ui.actions.brazeactions.steps.SetCustomUserAttributeStep;
import com.braze.ui.actions.brazeactions.steps.StepData;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.jsinterface.InAppMessageUserJavascriptInterface;
import com.torvodor.app.agreements.models.AgreementModel;
import com.torvodor.app.ui.agreements.AgreementBottomSheetActivity;
import com.torvodor.app.core.App;
import com.torvodor.app.insulinpens.models.InsulinType;
import com.torvodor.app.insulinpens.models.PenInfo;
import com.torvodor.app.jobs.AccountProfileUpdateJob;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.ui.common.AppConfigurationDownloadActivity;
import com.torvodor.app.ui.insulinpens.selection.pen.IPSelectionFragment;
import com.torvodor.app.ui.settings.SetupWizardActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActionCallback2 implements Function1
{   
    /**
     * Chooses the branch in invoke; any value above 9, and any negative value, takes the default
     * branch.
     */
    public final int kind;

    /**
     * Captured at construction; its type depends on kind, for example an AgreementModel for kind 0
     * and the owning fragment for kind 4 and the default branch.
     */
    public final Object first;

    public final Object second;

    public ActionCallback2(int kind, Object first, Object second){
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
  
    @Override
	final public Object invoke(Object value) {
        // Stays null unless the arrow view exists and gets tinted; the default branch checks it to
        // decide whether to log a missing image.
        Unit shown = null;
        switch (kind) {
            case 0: {
                AgreementModel agreementModel = (AgreementModel) first;
                AgreementAdapter adapter = (AgreementAdapter) second;
                Logger2.debug("Moving to agreement " + agreementModel.agreement);
                ActionAgreementBottomSheetToAgreementBottomSheetWebView action = new ActionAgreementBottomSheetToAgreementBottomSheetWebView(agreementModel);
                AgreementEvent event = new AgreementEvent(action);
                // The agreement is wrapped in a navigation action, then in an event, and posted
                // through the adapter's holder; no navigation happens directly here.
                adapter.holder.postValue(event);
          		return Unit.INSTANCE;
            }
            case 1: {
                AppConfigurationDownloadActivity activity = (AppConfigurationDownloadActivity) first;
                Context applicationContext = activity.getApplicationContext();
                Logger2.debug("Queueing job...");
                // The profile update job is queued only when an application context is available;
                // the agreement download below runs either way, with second as its completion
                // callback.
                if (applicationContext != null) {
                    WorkJobs.scheduleJob(applicationContext, AccountProfileUpdateJob.class, true, "account_profile_update_job", "Couldn't update profile data", null, null);
                }
                App.agreementStore.downloadUpdates((SyncCompletionCallback) second);
                // Unlike the other kinds that use no argument, this one returns null rather than
                // Unit.INSTANCE.
                return null;
            }
            case 2: {
                String str = (String) second;
            	IInAppMessage inAppMessage = (IInAppMessage) value;
                // Kinds 2 to 8 each pass captured objects and the argument to one static call and
                // return its result unchanged.
                return BrazeInAppMessageManager.U((BrazeInAppMessageManager) first, str, inAppMessage);
            }
            case 3: {
                PendingIntent pendingIntent = (PendingIntent) second;
            	List list = (List) value;
                return GooglePlayLocationUtils.i((Context) first, pendingIntent, list);
            }
            case 4: {
                IPSelectionFragment fragment = (IPSelectionFragment) first;
                Logger2.info("Selected pen: " + fragment.getSelectedItem());
                // The selection is saved before navigating, and getSelectedItem is read again for
                // the navigation argument, so it must still return a PenInfo at that point.
                AppPrefs.saveSelectedPen(fragment.getContext(), (PenInfo) fragment.getSelectedItem());
                androidx.navigation.NavController navigator = androidx.navigation.fragment.NavHostFragment.findNavController(fragment);
                PenInfo penInfo = (PenInfo) fragment.getSelectedItem();
                InsulinType[] insulinTypes = (InsulinType[]) second;
                // The navigation carries the selected pen together with the insulin types captured
                // as second.
                navigator.navigate(new PenSelectionDirections(penInfo, insulinTypes));
                return Unit.INSTANCE;
            }
            case 5: {
                Integer num = (Integer) second;
                BrazeUser user = (BrazeUser) value;
                return InAppMessageUserJavascriptInterface.u((String) first, num, user);
            }
            case 6: {
                String[] values = (String[]) second;
                BrazeUser user = (BrazeUser) value;
                return InAppMessageUserJavascriptInterface.t((String) first, values, user);
            }
            case 7: {
                View view = (View) second;
             	AlertDialog alertDialog = (AlertDialog) value;
                return PassingObjects.Dialog.hideKeyboardOnShow((InputMethodManager) first, view, alertDialog);
            }
            case 8: {
 				BrazeUser user = (BrazeUser) value;
                return SetCustomUserAttributeStep.a((StepData) first, second, user);
            }
            case 9: {
  				List agreements = (List) value;
                SetupWizardActivity setupWizardActivity = (SetupWizardActivity) first;
              	Logger2.debug("[OWEN] %s", new Object[]{ agreements});
                ProgressDialog progressDialog = (ProgressDialog) second;
                // Null and empty lists are treated alike: with no agreements to show, the progress
                // dialog is dismissed here; otherwise it is handed to the agreement screen's
                // intent and not dismissed here.
                if (agreements == null || agreements.isEmpty()) {
                    progressDialog.dismiss();
                }else {
                    setupWizardActivity.startActivity(AgreementBottomSheetActivity.newIntent(setupWizardActivity, false, agreements, progressDialog));
                }
                return Unit.INSTANCE;
            }
            // Covers every kind above 9. A null value updates nothing but still returns
            // Unit.INSTANCE.
            default: {
                GlucoseInformation glucoseInformation = (GlucoseInformation) value;
                if (glucoseInformation != null) {
                    StreamingInformationFragment fragment = (StreamingInformationFragment) first;
                    // The view model is updated before the arrow is shown and described, and
                    // before shouldShowArrow and getTextColor are read below.
                    fragment.getViewModel().update(glucoseInformation, fragment.settings, fragment.sas2, fragment.sensorManager);
                    TrendArrow trendArrow = glucoseInformation.trendArrow;
                    StreamingInformationFragment.showTrendArrow(fragment, trendArrow);
                    StreamingInformationFragment.describeTrendArrow(fragment, trendArrow);
                    // The arrow is tinted with the view model's text colour only when it should be
                    // shown; if the arrow view is missing, shown stays null and an error is
                    // logged.
                    if (fragment.getViewModel().getShouldShowArrow()) {
                        ImageView arrowView = fragment.streamingGlucoseArrow;
                        if (arrowView != null) {
                            arrowView.setImageTintList(ColorStateList.valueOf(fragment.getViewModel().getTextColor()));
                            shown = Unit.INSTANCE;
                        }
                        if (shown == null) {
                            Logger2.error("No image");
                        }
                    }
                }
                return Unit.INSTANCE;
            }
  		}
    }
    
}
