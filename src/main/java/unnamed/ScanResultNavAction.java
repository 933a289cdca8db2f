/*
 * Navigation action that carries the pen scan results, the selected pen and the insulin types from
 * the pen scan screen to the scan result screen. getActionId names the destination action, and
 * getArguments packs the fields into a Bundle under fixed keys. shouldShowError is false in every
 * instance the constructor builds. equals, hashCode and toString all cover the same four fields.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import com.jaldalin.app.cn.R;
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults;
import com.torvodor.app.insulinpens.models.InsulinType;
import com.torvodor.app.insulinpens.models.PenInfo;

import java.io.Serializable;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavDirections;

public final class ScanResultNavAction implements NavDirections {
    public final PenScanResults penScanResults;
    public final PenInfo selectedPen;
    public final InsulinType[] insulinTypes;
    public final boolean shouldShowError;

    public ScanResultNavAction(PenScanResults penScanResults, PenInfo selectedPen, InsulinType[] insulinTypes) {
        this.penScanResults = penScanResults;
        this.selectedPen = selectedPen;
        this.insulinTypes = insulinTypes;
        this.shouldShowError = false;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The storage method is chosen from the declared class at runtime: Parcelable first, then
        // Serializable, otherwise an UnsupportedOperationException. Because the class is checked
        // and not the value, a null field is still stored under its key.
        if (Parcelable.class.isAssignableFrom(PenScanResults.class)) {
            result.putParcelable("penScanResults", (Parcelable) this.penScanResults);
        } else if (Serializable.class.isAssignableFrom(PenScanResults.class)) {
            result.putSerializable("penScanResults", (Serializable) (Object) this.penScanResults);
        } else {
            throw new UnsupportedOperationException(PenScanResults.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        if (Parcelable.class.isAssignableFrom(PenInfo.class)) {
            result.putParcelable("selectedPen", (Parcelable) this.selectedPen);
        } else if (Serializable.class.isAssignableFrom(PenInfo.class)) {
            result.putSerializable("selectedPen", (Serializable) (Object) this.selectedPen);
        } else {
            throw new UnsupportedOperationException(PenInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        result.putParcelableArray("insulinTypes", (Parcelable[]) this.insulinTypes);
        result.putBoolean("shouldShowError", this.shouldShowError);
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_insulinPenScanFragment_to_insulinPenScanResultFragment;
    }

    /**
     * Checks identity, then type, then each field in order, and returns false at the first
     * difference.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScanResultNavAction)) {
            return false;
        }
        ScanResultNavAction that_ = (ScanResultNavAction)other;
        PenScanResults that_penScanResults = that_.penScanResults;
        if (!Intrinsics.areEqual(this.penScanResults, that_penScanResults)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedPen, that_.selectedPen)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.insulinTypes, that_.insulinTypes)) {
            return false;
        }
        return this.shouldShowError == that_.shouldShowError;
    }

    /**
     * Folds the fields with a multiplier of 31, counting a null object or array as 0; for example,
     * all fields null with shouldShowError true gives 1.
     */
    public int hashCode() {
        int result = (this.penScanResults != null ? this.penScanResults.hashCode() : 0) * 31;
        result += this.selectedPen != null ? this.selectedPen.hashCode() : 0;
        result = result * 31 + Arrays.hashCode(this.insulinTypes);
        result = result * 31 + (this.shouldShowError ? 1 : 0);
        return result;
    }

    public String toString() {
        // Prints under the name ActionInsulinPenScanFragmentToInsulinPenScanResultFragment rather
        // than this class's name, and shows the array element by element.
        return "ActionInsulinPenScanFragmentToInsulinPenScanResultFragment(penScanResults=" + this.penScanResults + ", selectedPen=" + this.selectedPen + ", insulinTypes=" + Arrays.toString(this.insulinTypes) + ", shouldShowError=" + this.shouldShowError +')';
    }
}
