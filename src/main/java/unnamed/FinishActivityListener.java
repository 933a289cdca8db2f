/*
 * Two-argument callback, taking a dialog and a button index, that finishes the activity hosting an
 * agreement web-view fragment. The kind set at construction selects a switch case, and each of the
 * three cases checks the fragment reference, finishes its activity if it has one, and returns
 * Unit.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.torvodor.app.ui.agreements.webview.AgreementBottomSheetWebViewFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class FinishActivityListener implements TwoArgInvoker {
   /**
    * Picks the switch case in invoke; 0 and 1 have their own cases and any other value takes the
    * default.
    */
   public final int kind;
   public final AgreementBottomSheetWebViewFragment fragment;

   public FinishActivityListener(AgreementBottomSheetWebViewFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object dialog, Object which) {
      int kind = this.kind;
      // These casts fix the expected argument types: anything other than a DialogInterface or an
      // Integer throws ClassCastException.
      DialogInterface dialogInterface = (DialogInterface)dialog;
      Integer button = (Integer)which;
      switch (kind) {
         case 0: {
            Fragment fragment = this.fragment;
            // Throws when the fragment reference is null, before getActivity is reached.
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Activity activity = fragment.getActivity();
            // getActivity() returns null once the fragment is detached; then nothing is finished
            // and Unit is still returned.
            if (activity != null) {
               activity.finish();
            }

            return Unit.INSTANCE;
         }
         case 1: {
            Fragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Activity activity = fragment.getActivity();
            if (activity != null) {
               activity.finish();
            }

            return Unit.INSTANCE;
         }
         default: {
            Fragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Activity activity = fragment.getActivity();
            if (activity != null) {
               activity.finish();
            }

            return Unit.INSTANCE;
         }
      }
   }
}
