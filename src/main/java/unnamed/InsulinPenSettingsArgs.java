/*
 * Holds the navigation arguments for an insulin pen settings screen: a serial number, an insulin
 * type and a brand. fromBundle reads them from a Bundle under the keys penSerialNumber,
 * penInsulinType and penInsulinBrand, and throws as soon as one is absent. equals, hashCode and
 * toString all cover the three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.os.Parcelable;

import com.torvodor.app.insulinpens.models.InsulinBrand;
import com.torvodor.app.insulinpens.models.InsulinType;

import java.io.Serializable;

public final class InsulinPenSettingsArgs implements androidx.navigation.NavArgs {
    public static final InsulinPenSettingsArgsCompanion Companion = new InsulinPenSettingsArgsCompanion();
    public final String penSerialNumber;
    public final InsulinType insulinType;
    public final InsulinBrand insulinBrand;

    public InsulinPenSettingsArgs(String str, InsulinType insulinType, InsulinBrand insulinBrand) {
        this.penSerialNumber = str;
        this.insulinType = insulinType;
        this.insulinBrand = insulinBrand;
    }

    /**
     * Every key must be present, but presence is tested with containsKey, so a key mapped to null
     * passes and gives a null field. A missing key throws IllegalArgumentException naming that
     * key.
     */
    public static final InsulinPenSettingsArgs fromBundle(Bundle bundle) {
        Companion.getClass();
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before any value is read, so Parcelable or Serializable values
        // can be rebuilt with this app's classes.
        bundle.setClassLoader(InsulinPenSettingsArgs.class.getClassLoader());
        if (!bundle.containsKey("penSerialNumber")) {
            throw new IllegalArgumentException("Required argument \"penSerialNumber\" is missing and does not have an android:defaultValue");
        }
        String str = bundle.getString("penSerialNumber");
        if (!bundle.containsKey("penInsulinType")) {
            throw new IllegalArgumentException("Required argument \"penInsulinType\" is missing and does not have an android:defaultValue");
        }
        // Guards the raw get-and-cast below: the type must be storable in a Bundle as Parcelable
        // or Serializable (enums are Serializable), otherwise UnsupportedOperationException is
        // thrown.
        if (!Parcelable.class.isAssignableFrom(InsulinType.class)
                && !Serializable.class.isAssignableFrom(InsulinType.class)) {
            throw new UnsupportedOperationException(InsulinType.class.getName()
                    .concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        // A value of another type stored under this key throws ClassCastException.
        InsulinType insulinType = (InsulinType) bundle.get("penInsulinType");
        if (!bundle.containsKey("penInsulinBrand")) {
            throw new IllegalArgumentException("Required argument \"penInsulinBrand\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(InsulinBrand.class)
                && !Serializable.class.isAssignableFrom(InsulinBrand.class)) {
            throw new UnsupportedOperationException(InsulinBrand.class.getName()
                    .concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        InsulinBrand insulinBrand = (InsulinBrand) bundle.get("penInsulinBrand");
        return new InsulinPenSettingsArgs(str, insulinType, insulinBrand);
    }

    /**
     * Compares field by field with the null-tolerant Intrinsics.areEqual. The same instance
     * short-circuits to true.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof InsulinPenSettingsArgs)) {
                return false;
            }
            InsulinPenSettingsArgs ipSettingsInsulinFragmentArgs = (InsulinPenSettingsArgs) obj;
            if (!Intrinsics.areEqual(this.penSerialNumber, ipSettingsInsulinFragmentArgs.penSerialNumber)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.insulinType, ipSettingsInsulinFragmentArgs.insulinType)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.insulinBrand, ipSettingsInsulinFragmentArgs.insulinBrand)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with multiplier 31, counting a null field as 0, which keeps it
        // consistent with equals.
        String str = this.penSerialNumber;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        InsulinType insulinType2 = this.insulinType;
        int hashCode2 = (hashCode + (insulinType2 != null ? insulinType2.hashCode() : 0)) * 31;
        InsulinBrand insulinBrand2 = this.insulinBrand;
        if (insulinBrand2 != null) {
            i = insulinBrand2.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("IPSettingsInsulinFragmentArgs(penSerialNumber=");
        sb.append(this.penSerialNumber);
        sb.append(", penInsulinType=");
        sb.append(this.insulinType);
        sb.append(", penInsulinBrand=");
        sb.append(this.insulinBrand);
        sb.append(")");
        return sb.toString();
    }
}
