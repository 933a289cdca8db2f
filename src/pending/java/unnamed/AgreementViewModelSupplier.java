/*
 * A single Function0 serves two callbacks of an agreement web-view bottom sheet. The case id fixed
 * at construction chooses between them: case 0 yields the fragment's AgreementViewModel, and any
 * other id closes the host activity.
 */
package unnamed;

import android.app.Activity;

import com.torvodor.app.ui.agreements.webview.AgreementBottomSheetWebViewFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AgreementViewModelSupplier implements Function0 {
    public final int caseId;
    public final AgreementBottomSheetWebViewFragment fragment;

    public AgreementViewModelSupplier(AgreementBottomSheetWebViewFragment agreementBottomSheetWebViewFragment, int i) {
        this.caseId = i;
        this.fragment = agreementBottomSheetWebViewFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.caseId;
        AgreementBottomSheetWebViewFragment fragment = this.fragment;
        // Case 0 builds the AgreementViewModel scoped to the fragment; every other id finishes the
        // host activity, if the fragment has one, and returns Unit.INSTANCE.
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The factory is created with the fragment and the id 2, and the lookup then
                // returns the AgreementViewModel held for this fragment.
                return (AgreementViewModel) new ViewModelLookup(fragment, new FragmentModelFactory(fragment, 2)).get(AgreementViewModel.class);
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // getActivity returns null once the fragment is detached, and finish is skipped in
                // that case.
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return Unit.INSTANCE;
        }
    }
}
