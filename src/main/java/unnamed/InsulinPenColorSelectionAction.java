/*
 * Describes one navigation step that carries pen scan results and a chosen pen to the next
 * destination. The navigation component calls getActionId to pick the route and getArguments to
 * pack the five values under fixed keys. equals, hashCode and toString compare, hash and print all
 * five fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.os.Parcelable;

import com.jaldalin.app.cn.R;
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults;
import com.torvodor.app.insulinpens.models.InsulinBrand;
import com.torvodor.app.insulinpens.models.InsulinType;
import com.torvodor.app.insulinpens.models.PenInfo;

import java.io.Serializable;

public final class InsulinPenColorSelectionAction implements androidx.navigation.NavDirections {
    public final PenScanResults penScanResults;
    public final PenInfo selectedPen;
    public final InsulinType penInsulinType;
    public final InsulinBrand penInsulinBrand;
    public final String penSerialNumber;

    /**
     * This is the only constructor, and it always sets type, brand and serial number to null, so
     * only the two given values ever differ between instances.
     */
    public InsulinPenColorSelectionAction(PenScanResults penScanResults, PenInfo selectedPen) {
        this.penScanResults = penScanResults;
        this.selectedPen = selectedPen;
        this.penInsulinType = null;
        this.penInsulinBrand = null;
        this.penSerialNumber = null;
    }

    @Override
    public final Bundle getArguments() {
        Bundle res = new Bundle();
        // Each object argument is stored according to its class at runtime: as a Parcelable first,
        // then as a Serializable. A class that is neither makes getArguments throw
        // UnsupportedOperationException, which happens when the arguments are read, not when the
        // action is built.
        if (Parcelable.class.isAssignableFrom(PenScanResults.class)) {
            res.putParcelable("penScanResults", this.penScanResults);
        } else if (Serializable.class.isAssignableFrom(PenScanResults.class)) {
            res.putSerializable("penScanResults", (Serializable) (Object) this.penScanResults);
        } else {
            throw new UnsupportedOperationException(PenScanResults.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        if (Parcelable.class.isAssignableFrom(PenInfo.class)) {
            res.putParcelable("selectedPen", this.selectedPen);
        } else if (Serializable.class.isAssignableFrom(PenInfo.class)) {
            res.putSerializable("selectedPen", (Serializable) (Object) this.selectedPen);
        } else {
            throw new UnsupportedOperationException(PenInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        if (Parcelable.class.isAssignableFrom(InsulinType.class)) {
            // penInsulinType is always null here, so the key is still written but holds null, and
            // a reader sees the key as present.
            res.putParcelable("penInsulinType", this.penInsulinType);
        } else if (Serializable.class.isAssignableFrom(InsulinType.class)) {
            res.putSerializable("penInsulinType", (Serializable) (Object) this.penInsulinType);
        } else {
            throw new UnsupportedOperationException(InsulinType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        if (Parcelable.class.isAssignableFrom(InsulinBrand.class)) {
            res.putParcelable("penInsulinBrand", this.penInsulinBrand);
        } else if (Serializable.class.isAssignableFrom(InsulinBrand.class)) {
            res.putSerializable("penInsulinBrand", (Serializable) (Object) this.penInsulinBrand);
        } else {
            throw new UnsupportedOperationException(InsulinBrand.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // The serial number is a String, so it is stored directly without the class check. Here it
        // is always null.
        res.putString("penSerialNumber", this.penSerialNumber);
        return res;
    }

    @Override
    public final int getActionId() {
        // The resource id of this navigation action tells the navigation graph which destination
        // to move to.
        return R.id.action_insulinPenColorSelectionFragment_to_IPTypeSelectionFragment;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InsulinPenColorSelectionAction)) {
            return false;
        }
        InsulinPenColorSelectionAction o = (InsulinPenColorSelectionAction) other;
        if (!Intrinsics.areEqual(this.penScanResults, o.penScanResults)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedPen, o.selectedPen)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.penInsulinType, o.penInsulinType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.penInsulinBrand, o.penInsulinBrand)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.penSerialNumber, o.penSerialNumber)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses a base-31 polynomial in which a null field counts as 0, and int overflow wraps
        // around silently. For example, with only penScanResults set to hash h, the result is
        // h*31*31*31*31, that is h*923521, and with every field null it is 0.
        int res = 0;
        int top = (this.penScanResults != null ? this.penScanResults.hashCode() : 0) * 31;
        int a = (top + (this.selectedPen != null ? this.selectedPen.hashCode() : 0)) * 31;
        int a2 = (a + (this.penInsulinType != null ? this.penInsulinType.hashCode() : 0)) * 31;
        int a3 = (a2 + (this.penInsulinBrand != null ? this.penInsulinBrand.hashCode() : 0)) * 31;
        if (this.penSerialNumber != null) {
            res = this.penSerialNumber.hashCode();
        }
        return a3 + res;
    }

    @Override
    public final String toString() {
        // The label is the navigation action's name, not the class name, and the serial number and
        // closing bracket are appended last by the helper.
        return ViewVisibilityUtils.appendTwoAndBuild(new StringBuilder("ActionInsulinPenColorSelectionFragmentToIPTypeSelectionFragment(penScanResults=").append(this.penScanResults).append(", selectedPen=").append(this.selectedPen).append(", penInsulinType=").append(this.penInsulinType).append(", penInsulinBrand=").append(this.penInsulinBrand).append(", penSerialNumber="), this.penSerialNumber, ")");
    }
}
