/*
 * Runs a labeling resource lookup on an RxJava IO thread and delivers its result to a web view
 * activity on the main thread. The progress dialog is tied to the subscription's start and end.
 */
package unnamed;

import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.ui.common.WebViewActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

public abstract class LabelingDialogHelper {

    // Loads the labeling resource off the main thread while the progress dialog is shown.
    public static void showLabelingProgress(PassingObjects.Dialog.Generic progressDialog, AppClock ls, int labelingType, final WebViewActivity activity, final NoOpMarker dcb)
    {
        // ls must be a DistributionLabelingService at runtime, because it is cast below; any other
        // AppClock fails with ClassCastException.
        Intrinsics.checkNotNullParameter(ls, "ls");
        // A labeling type of 0 ends in a NullPointerException before activity and dcb are checked.
        if(labelingType == 0)
            throw null;
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(dcb, "dcb");
        LabelingResourceCallable labelingResourceCallable = new LabelingResourceCallable(
                (DistributionLabelingService)ls,
                labelingType,
                dcb);
        Observable labelingResourceObservable = Observable.fromCallable(labelingResourceCallable);
        Intrinsics.checkNotNullExpressionValue(labelingResourceObservable, "labelingResourceObservable");
        // The dialog hook runs at subscribe time and the DispatchAction hook runs on completion or
        // error; errors go to NonNullErrorConsumer, so a failed lookup never reaches the activity
        // consumer.
        labelingResourceObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(
                        new DialogShowConsumer(
                                progressDialog))
            .doOnTerminate(
                    new DispatchAction(
                            10,
                            progressDialog))
            .subscribe(
                    new LabelingResultConsumer(
                            activity),
                    new NonNullErrorConsumer());
    }
}
