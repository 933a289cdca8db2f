/*
 * Holds the five navigation arguments for the insulin type selection screen and rebuilds them from
 * a Bundle. fromBundle reads each key in a fixed order and throws IllegalArgumentException for the
 * first absent key. It throws UnsupportedOperationException if an argument type can be neither
 * parcelled nor serialized, and otherwise hands the values to the constructor. equals, hashCode
 * and toString cover all five fields and allow null in each.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.os.Parcelable;

import com.jaldalin.penabstractionservice.nfc.results.PenScanResults;
import com.torvodor.app.insulinpens.models.InsulinBrand;
import com.torvodor.app.insulinpens.models.InsulinType;
import com.torvodor.app.insulinpens.models.PenInfo;

import java.io.Serializable;

public final class IPInsulinTypeSelectionFragmentArgs implements androidx.navigation.NavArgs {
    public static final IPInsulinTypeSelectionFragmentArgsCompanion Companion = new IPInsulinTypeSelectionFragmentArgsCompanion();
    public final PenScanResults penScanResults;
    public final PenInfo selectedPen;
    public final InsulinType penInsulinType;
    public final InsulinBrand penInsulinBrand;
    public final String penSerialNumber;

    /**
     * Parameter order differs from field order: brand comes before type and the pen comes fourth,
     * so callers must follow this order, as fromBundle does.
     */
    public IPInsulinTypeSelectionFragmentArgs(PenScanResults penScanResults, InsulinBrand penInsulinBrand, InsulinType penInsulinType, PenInfo pen, String penSerialNumber) {
        this.penScanResults = penScanResults;
        this.selectedPen = pen;
        this.penInsulinType = penInsulinType;
        this.penInsulinBrand = penInsulinBrand;
        this.penSerialNumber = penSerialNumber;
    }

    public static final IPInsulinTypeSelectionFragmentArgs fromBundle(Bundle bundle) {
        Companion.getClass();
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Setting this class's loader lets the Bundle rebuild app-defined Parcelable classes when
        // values are read out.
        bundle.setClassLoader(IPInsulinTypeSelectionFragmentArgs.class.getClassLoader());
        // Only the presence of the key is checked, so a key mapped to null passes and gives a null
        // field.
        if (!bundle.containsKey("penScanResults")) {
            throw new IllegalArgumentException("Required argument \"penScanResults\" is missing and does not have an android:defaultValue");
        }
        // Enums are Serializable in Java, so they pass this check too. The check depends only on
        // the class, never on the stored value.
        if (!Parcelable.class.isAssignableFrom(PenScanResults.class) && !Serializable.class.isAssignableFrom(PenScanResults.class)) {
            throw new UnsupportedOperationException(PenScanResults.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        // bundle.get returns the stored object as is, and the cast throws ClassCastException if
        // another type is stored under this key.
        PenScanResults penScanResults = (PenScanResults) bundle.get("penScanResults");
        if (!bundle.containsKey("selectedPen")) {
            throw new IllegalArgumentException("Required argument \"selectedPen\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(PenInfo.class) && !Serializable.class.isAssignableFrom(PenInfo.class)) {
            throw new UnsupportedOperationException(PenInfo.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        PenInfo pen = (PenInfo) bundle.get("selectedPen");
        if (!bundle.containsKey("penInsulinType")) {
            throw new IllegalArgumentException("Required argument \"penInsulinType\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(InsulinType.class) && !Serializable.class.isAssignableFrom(InsulinType.class)) {
            throw new UnsupportedOperationException(InsulinType.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        InsulinType insulinType = (InsulinType) bundle.get("penInsulinType");
        if (!bundle.containsKey("penInsulinBrand")) {
            throw new IllegalArgumentException("Required argument \"penInsulinBrand\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(InsulinBrand.class) && !Serializable.class.isAssignableFrom(InsulinBrand.class)) {
            throw new UnsupportedOperationException(InsulinBrand.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        InsulinBrand insulinBrand = (InsulinBrand) bundle.get("penInsulinBrand");
        if (!bundle.containsKey("penSerialNumber")) {
            throw new IllegalArgumentException("Required argument \"penSerialNumber\" is missing and does not have an android:defaultValue");
        }
        // The serial number is a plain string, so it needs no type check. getString gives null
        // when the key maps to null.
        String string = bundle.getString("penSerialNumber");
        // Arguments are passed in constructor order, not read order, so brand comes before type
        // here.
        return new IPInsulinTypeSelectionFragmentArgs(penScanResults, insulinBrand, insulinType, pen, string);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IPInsulinTypeSelectionFragmentArgs)) {
            return false;
        }
        IPInsulinTypeSelectionFragmentArgs that = (IPInsulinTypeSelectionFragmentArgs) obj;
        // Each !(x ^ true) equals x, so the result is true only when all five fields match under
        // Intrinsics.areEqual, which treats two nulls as equal.
        return !(Intrinsics.areEqual(penScanResults, that.penScanResults) ^ true) && !(Intrinsics.areEqual(selectedPen, that.selectedPen) ^ true) && !(Intrinsics.areEqual(penInsulinType, that.penInsulinType) ^ true) && !(Intrinsics.areEqual(penInsulinBrand, that.penInsulinBrand) ^ true) && !(Intrinsics.areEqual(penSerialNumber, that.penSerialNumber) ^ true);
    }

    @Override
    public final int hashCode() {
        PenScanResults penScanResults = this.penScanResults;
        // A 31-multiplier chain runs in field order, with each null counted as 0. For example,
        // with only penSerialNumber set to "a" (hash 97) the result is 97, and with all fields
        // null it is 0.
        int hash = (penScanResults == null ? 0 : penScanResults.hashCode()) * 31;
        PenInfo pen = this.selectedPen;
        int hash2 = (hash + (pen == null ? 0 : pen.hashCode())) * 31;
        InsulinType insulinType = this.penInsulinType;
        int hash3 = (hash2 + (insulinType == null ? 0 : insulinType.hashCode())) * 31;
        InsulinBrand insulinBrand = this.penInsulinBrand;
        int hash4 = (hash3 + (insulinBrand == null ? 0 : insulinBrand.hashCode())) * 31;
        String str = this.penSerialNumber;
        return hash4 + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("IPInsulinTypeSelectionFragmentArgs(penScanResults=");
        sb.append(this.penScanResults);
        sb.append(", selectedPen=");
        sb.append(this.selectedPen);
        sb.append(", penInsulinType=");
        sb.append(this.penInsulinType);
        sb.append(", penInsulinBrand=");
        sb.append(this.penInsulinBrand);
        sb.append(", penSerialNumber=");
        // The helper receives the serial number and the closing parenthesis to finish the text.
        return ViewVisibilityUtils.appendTwoAndBuild(sb, this.penSerialNumber, ")");
    }
}
