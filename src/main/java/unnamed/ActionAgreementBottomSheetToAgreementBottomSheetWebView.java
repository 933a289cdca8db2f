/*
 * Navigation action that carries an agreement model, plus a flag that is always true, to the
 * agreement web view destination. getActionId names the navigation action, and getArguments packs
 * both fields into a Bundle. equals, hashCode and toString all use the same two fields.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import com.jaldalin.app.cn.R;
import com.torvodor.app.agreements.models.AgreementModel;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavDirections;

public final class ActionAgreementBottomSheetToAgreementBottomSheetWebView implements NavDirections {
    public final AgreementModel agreementModel;
    public final boolean isFromLegalNotices;

    public ActionAgreementBottomSheetToAgreementBottomSheetWebView(AgreementModel agreementModel) {
        this.agreementModel = agreementModel;
        // The only constructor fixes this flag to true, so every instance carries true.
        isFromLegalNotices = true;
    }

    @Override
    public final int getActionId() {
        return R.id.action_agreementBottomSheet_to_agreementBottomSheetWebView;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The check is on the declared class, not on the instance. If AgreementModel is neither
        // Parcelable nor Serializable, the "agreementModel" key is left out of the Bundle
        // entirely.
        if (Parcelable.class.isAssignableFrom(AgreementModel.class)) {
            bundle.putParcelable("agreementModel", this.agreementModel);
        } else if (Serializable.class.isAssignableFrom(AgreementModel.class)) {
            bundle.putSerializable("agreementModel", (Serializable) (Object) this.agreementModel);
        }
        bundle.putBoolean("isFromLegalNotices", this.isFromLegalNotices);
        return bundle;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionAgreementBottomSheetToAgreementBottomSheetWebView)) {
            return false;
        }
        ActionAgreementBottomSheetToAgreementBottomSheetWebView that = (ActionAgreementBottomSheetToAgreementBottomSheetWebView) other;
        // Intrinsics.areEqual treats two nulls as equal and calls equals otherwise, so a null
        // model compares safely.
        if (Intrinsics.areEqual(this.agreementModel, that.agreementModel)) {
            return this.isFromLegalNotices == that.isFromLegalNotices;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null model counts as 0. Example: a model hash of 5 with the flag true gives 5 * 31 + 1
        // = 156.
        int modelHash = (this.agreementModel == null ? 0 : this.agreementModel.hashCode()) * 31;
        int flag = this.isFromLegalNotices ? 1 : 0;
        // The conditional reduces to the flag itself, adding 0 or 1.
        return modelHash + (flag != 0 ? 1 : flag);
    }

    @Override
    public final String toString() {
        return "ActionAgreementBottomSheetToAgreementBottomSheetWebView(agreementModel=" + this.agreementModel + ", isFromLegalNotices=" + this.isFromLegalNotices + ")";
    }
}
