/*
 * Holds the navigation arguments of the agreement screen and rebuilds them from a Bundle.
 * fromBundle sets the class loader and then demands every key except shouldDisplayHomeButton,
 * which falls back to false. It reads the four object arguments with Bundle.get and the flags with
 * getBoolean. equals, hashCode and toString cover all seven fields, so two instances built from
 * the same values compare equal and hash alike.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import com.jaldalin.penabstractionservice.nfc.results.PenScanResults;
import com.torvodor.app.insulinpens.models.InsulinBrand;
import com.torvodor.app.insulinpens.models.InsulinType;
import com.torvodor.app.insulinpens.models.PenInfo;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class IPAgreementFragmentArgs implements androidx.navigation.NavArgs {
    public static final IPAgreementFragmentArgsCompanion Companion = new IPAgreementFragmentArgsCompanion();
    /**
     * The object arguments may be null: a key that is present with a null value passes the
     * containsKey checks and is stored as null.
     */
    public final PenScanResults penScanResults;
    public final PenInfo selectedPen;
    public final InsulinType insulinType;
    public final InsulinBrand insulinBrand;
    public final boolean settingsAboutDataPrivacy;
    public final boolean isNovoConsent;
    public final boolean shouldDisplayHomeButton;

    public IPAgreementFragmentArgs(PenScanResults penScanResults, PenInfo selectedPen, InsulinType insulinType, InsulinBrand insulinBrand, boolean settingsAboutDataPrivacy, boolean isNovoConsent, boolean shouldDisplayHomeButton) {
        this.penScanResults = penScanResults;
        this.selectedPen = selectedPen;
        this.insulinType = insulinType;
        this.insulinBrand = insulinBrand;
        this.settingsAboutDataPrivacy = settingsAboutDataPrivacy;
        this.isNovoConsent = isNovoConsent;
        this.shouldDisplayHomeButton = shouldDisplayHomeButton;
    }

    @Override
    public final int hashCode() {
        PenScanResults penScanResults = this.penScanResults;
        // Each step adds one field's hash, or 0 for null, and then multiplies by 31. With every
        // object null and every flag false the result is 0. With only shouldDisplayHomeButton true
        // it is 1, and with only isNovoConsent true it is 31.
        int hashCode = (penScanResults == null ? 0 : penScanResults.hashCode()) * 31;
        PenInfo penInfo = this.selectedPen;
        int hashCode2 = (hashCode + (penInfo == null ? 0 : penInfo.hashCode())) * 31;
        InsulinType insulinType = this.insulinType;
        int hashCode3 = (hashCode2 + (insulinType == null ? 0 : insulinType.hashCode())) * 31;
        InsulinBrand insulinBrand = this.insulinBrand;
        int hashCode4 = (hashCode3 + (insulinBrand != null ? insulinBrand.hashCode() : 0)) * 31;
        // Each boolean contributes 1 for true and 0 for false.
        int hashCode5 = (hashCode4 + (this.settingsAboutDataPrivacy ? 1 : 0)) * 31;
        int hashCode6 = (hashCode5 + (this.isNovoConsent ? 1 : 0)) * 31;
        return hashCode6 + (this.shouldDisplayHomeButton ? 1 : 0);
    }

    public static final IPAgreementFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader of this class lets the bundle unmarshal the app's own Parcelable types;
        // without it, Bundle.get could fail to find their classes.
        bundle.setClassLoader(IPAgreementFragmentArgs.class.getClassLoader());
        // A missing required key throws IllegalArgumentException at once, so no later key is
        // checked.
        if (!bundle.containsKey("penScanResults")) {
            throw new IllegalArgumentException("Required argument \"penScanResults\" is missing and does not have an android:defaultValue");
        }
        // This check tests the declared class, not the stored value, so it gives the same answer
        // on every call. It throws only if PenScanResults is neither Parcelable nor Serializable.
        if (!Parcelable.class.isAssignableFrom(PenScanResults.class)
                && !Serializable.class.isAssignableFrom(PenScanResults.class)) {
            throw new UnsupportedOperationException(PenScanResults.class.getName()
                    .concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        // Bundle.get returns the value untyped, so the cast throws ClassCastException if a
        // different type was stored under this key.
        PenScanResults results = (PenScanResults) bundle.get("penScanResults");
        if (!bundle.containsKey("selectedPen")) {
            throw new IllegalArgumentException("Required argument \"selectedPen\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(PenInfo.class) && !Serializable.class.isAssignableFrom(PenInfo.class)) {
            throw new UnsupportedOperationException(PenInfo.class.getName()
                    .concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        PenInfo info = (PenInfo) bundle.get("selectedPen");
        if (!bundle.containsKey("insulinType")) {
            throw new IllegalArgumentException("Required argument \"insulinType\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(InsulinType.class)
                && !Serializable.class.isAssignableFrom(InsulinType.class)) {
            throw new UnsupportedOperationException(InsulinType.class.getName()
                    .concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        InsulinType type = (InsulinType) bundle.get("insulinType");
        if (!bundle.containsKey("insulinBrand")) {
            throw new IllegalArgumentException("Required argument \"insulinBrand\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(InsulinBrand.class)
                && !Serializable.class.isAssignableFrom(InsulinBrand.class)) {
            throw new UnsupportedOperationException(InsulinBrand.class.getName()
                    .concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        InsulinBrand brand = (InsulinBrand) bundle.get("insulinBrand");
        if (!bundle.containsKey("settingsAboutDataPrivacy")) {
            throw new IllegalArgumentException("Required argument \"settingsAboutDataPrivacy\" is missing and does not have an android:defaultValue");
        }
        // getBoolean returns false when the stored value is not a boolean, because containsKey
        // above only proves that the key exists.
        boolean settingsAboutDataPrivacy = bundle.getBoolean("settingsAboutDataPrivacy");
        if (!bundle.containsKey("isNovoConsent")) {
            throw new IllegalArgumentException("Required argument \"isNovoConsent\" is missing and does not have an android:defaultValue");
        }
        boolean isNovoConsent = bundle.getBoolean("isNovoConsent");
        // This is the only optional argument; an absent key gives false.
        boolean shouldDisplayHomeButton = bundle.containsKey("shouldDisplayHomeButton")
                ? bundle.getBoolean("shouldDisplayHomeButton")
                : false;
        return new IPAgreementFragmentArgs(results, info, type, brand, settingsAboutDataPrivacy, isNovoConsent, shouldDisplayHomeButton);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IPAgreementFragmentArgs)) {
            return false;
        }
        IPAgreementFragmentArgs iPAgreementFragmentArgs = (IPAgreementFragmentArgs) obj;
        // Objects are compared with Intrinsics.areEqual, which treats two nulls as equal, and
        // flags are compared with ==.
        return Intrinsics.areEqual(this.penScanResults, iPAgreementFragmentArgs.penScanResults) && Intrinsics.areEqual(this.selectedPen, iPAgreementFragmentArgs.selectedPen) && Intrinsics.areEqual(this.insulinType, iPAgreementFragmentArgs.insulinType) && Intrinsics.areEqual(this.insulinBrand, iPAgreementFragmentArgs.insulinBrand) && this.settingsAboutDataPrivacy == iPAgreementFragmentArgs.settingsAboutDataPrivacy && this.isNovoConsent == iPAgreementFragmentArgs.isNovoConsent && this.shouldDisplayHomeButton == iPAgreementFragmentArgs.shouldDisplayHomeButton;
    }

    @Override
    public final String toString() {
        // Lists all seven fields in declaration order, and null objects print as null.
        return "IPAgreementFragmentArgs(penScanResults=" + this.penScanResults + ", selectedPen=" + this.selectedPen + ", insulinType=" + this.insulinType + ", insulinBrand=" + this.insulinBrand + ", settingsAboutDataPrivacy=" + this.settingsAboutDataPrivacy + ", isNovoConsent=" + this.isNovoConsent + ", shouldDisplayHomeButton=" + this.shouldDisplayHomeButton + ")";
    }
}
