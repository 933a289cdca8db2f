/*
 * Navigation arguments made of four values: pen scan results, the selected pen, the insulin type
 * and the insulin brand. fromBundle is the way in from a Bundle: it requires every key, reads the
 * values in a fixed order and passes them to the constructor. equals, hashCode and toString all
 * cover the same four fields, so two argument sets built from equal values are equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.os.Parcelable;

import com.jaldalin.penabstractionservice.nfc.results.PenScanResults;

import java.io.Serializable;
import com.torvodor.app.insulinpens.models.InsulinBrand;
import com.torvodor.app.insulinpens.models.PenInfo;

public final class IpSetupCompleteFragmentArgs implements androidx.navigation.NavArgs {
    public static final ArgsFactory2 Companion = new ArgsFactory2();
    public final PenScanResults penScanResults;
    public final com.torvodor.app.insulinpens.models.PenInfo selectedPen;
    public final com.torvodor.app.insulinpens.models.InsulinType insulinType;
    public final com.torvodor.app.insulinpens.models.InsulinBrand insulinBrand;

    /**
     * Stores each value as given without checks, so any field may be null.
     */
    public IpSetupCompleteFragmentArgs(PenScanResults penScanResults, com.torvodor.app.insulinpens.models.PenInfo penInfo, com.torvodor.app.insulinpens.models.InsulinType insulinType, com.torvodor.app.insulinpens.models.InsulinBrand insulinBrand) {
        this.penScanResults = penScanResults;
        this.selectedPen = penInfo;
        this.insulinType = insulinType;
        this.insulinBrand = insulinBrand;
    }

    /**
     * Reads the keys penScanResults, selectedPen, insulinType and insulinBrand in that order, and
     * the first missing key throws IllegalArgumentException. A key that is present but holds null
     * yields a null field rather than an error.
     */
    public static final IpSetupCompleteFragmentArgs fromBundle(Bundle bundle) {
        PenScanResults penScanResults;
        com.torvodor.app.insulinpens.models.PenInfo penInfo;
        com.torvodor.app.insulinpens.models.InsulinType insulinType;
        com.torvodor.app.insulinpens.models.InsulinBrand insulinBrand;
        Companion.getClass();
        // A null bundle is rejected here, before any key is read.
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Sets the bundle's class loader to this class's loader before reading, so that
        // app-defined Parcelable values can be found when they are unparcelled.
        bundle.setClassLoader(IpSetupCompleteFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("penScanResults")) {
            throw new IllegalArgumentException("Required argument \"penScanResults\" is missing and does not have an android:defaultValue");
        }
        // The check is on the declared class, not on the stored value, so for a given class it
        // always takes the same branch. If the stored object has another type, the cast below
        // throws ClassCastException.
        if (Parcelable.class.isAssignableFrom(PenScanResults.class) || Serializable.class.isAssignableFrom(PenScanResults.class)) {
            penScanResults = (PenScanResults) bundle.get("penScanResults");
        } else {
            throw new UnsupportedOperationException(PenScanResults.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        if (!bundle.containsKey("selectedPen")) {
            throw new IllegalArgumentException("Required argument \"selectedPen\" is missing and does not have an android:defaultValue");
        }
        if (Parcelable.class.isAssignableFrom(com.torvodor.app.insulinpens.models.PenInfo.class) || Serializable.class.isAssignableFrom(com.torvodor.app.insulinpens.models.PenInfo.class)) {
            penInfo = (com.torvodor.app.insulinpens.models.PenInfo) bundle.get("selectedPen");
        } else {
            throw new UnsupportedOperationException(com.torvodor.app.insulinpens.models.PenInfo.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        if (!bundle.containsKey("insulinType")) {
            throw new IllegalArgumentException("Required argument \"insulinType\" is missing and does not have an android:defaultValue");
        }
        if (Parcelable.class.isAssignableFrom(com.torvodor.app.insulinpens.models.InsulinType.class) || Serializable.class.isAssignableFrom(com.torvodor.app.insulinpens.models.InsulinType.class)) {
            insulinType = (com.torvodor.app.insulinpens.models.InsulinType) bundle.get("insulinType");
        } else {
            throw new UnsupportedOperationException(com.torvodor.app.insulinpens.models.InsulinType.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        if (!bundle.containsKey("insulinBrand")) {
            throw new IllegalArgumentException("Required argument \"insulinBrand\" is missing and does not have an android:defaultValue");
        }
        if (Parcelable.class.isAssignableFrom(com.torvodor.app.insulinpens.models.InsulinBrand.class) || Serializable.class.isAssignableFrom(com.torvodor.app.insulinpens.models.InsulinBrand.class)) {
            insulinBrand = (com.torvodor.app.insulinpens.models.InsulinBrand) bundle.get("insulinBrand");
        } else {
            throw new UnsupportedOperationException(com.torvodor.app.insulinpens.models.InsulinBrand.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        // Reached only after all four keys were present and every class passed its Parcelable or
        // Serializable check.
        return new IpSetupCompleteFragmentArgs(penScanResults, penInfo, insulinType, insulinBrand);
    }

    /**
     * Compares fields in declaration order and stops at the first mismatch; Intrinsics.areEqual
     * treats two nulls as equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IpSetupCompleteFragmentArgs)) {
            return false;
        }
        IpSetupCompleteFragmentArgs ipSetupCompleteFragmentArgs = (IpSetupCompleteFragmentArgs) obj;
        PenScanResults penScanResults = ipSetupCompleteFragmentArgs.penScanResults;
        if (!Intrinsics.areEqual(this.penScanResults, penScanResults)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedPen, ipSetupCompleteFragmentArgs.selectedPen)) {
            return false;
        }
        if (Intrinsics.areEqual(this.insulinType, ipSetupCompleteFragmentArgs.insulinType)) {
            return Intrinsics.areEqual(this.insulinBrand, ipSetupCompleteFragmentArgs.insulinBrand);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        PenScanResults penScanResults = this.penScanResults;
        // Computes ((p*31 + s)*31 + t)*31 + b with null fields as 0. For example, hashes 1, 2, 3
        // and 4 give ((31+2)*31+3)*31+4 = 31810.
        return (this.insulinBrand == null ? 0 : this.insulinBrand.hashCode()) + (((this.insulinType == null ? 0 : this.insulinType.hashCode()) + (((this.selectedPen == null ? 0 : this.selectedPen.hashCode()) + ((penScanResults == null ? 0 : penScanResults.hashCode()) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // Lists the fields in the same order as the constructor parameters.
        return "IPSetupCompleteFragmentArgs(penScanResults=" + this.penScanResults + ", selectedPen=" + this.selectedPen + ", insulinType=" + this.insulinType + ", insulinBrand=" + this.insulinBrand + ")";
    }
}
