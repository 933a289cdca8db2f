/*
 * Holds the arguments for one navigation action and packs them into a Bundle under fixed keys when
 * getArguments is called. Each object-typed argument is stored as Parcelable or Serializable,
 * chosen by checking its class at runtime, and the serial number is stored as a string. Equality,
 * hashing and toString all cover the same five values, including the scan results field, which is
 * always null.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import com.jaldalin.app.cn.R;
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults;
import com.torvodor.app.insulinpens.models.InsulinBrand;
import com.torvodor.app.insulinpens.models.InsulinType;
import com.torvodor.app.insulinpens.models.PenInfo;

import java.io.Serializable;

/**
 * Navigation action from the IP settings screen to the IP type selection screen,
 * carrying the selected pen and its insulin details as arguments.
 */
public final class ActionIPSettingsFragmentToIPTypeSelectionFragment implements
    NavigationAction {
  /**
   * Set to null here and not a constructor parameter, so getArguments puts null under
   * "penScanResults" once the class check passes.
   */
  public final PenScanResults scanResults = null;

  public final PenInfo selectedPen;

  public final InsulinType penInsulinType;

  public final InsulinBrand penInsulinBrand;

  public final String penSerialNumber;

  public ActionIPSettingsFragmentToIPTypeSelectionFragment(PenInfo selectedPen,
      InsulinType penInsulinType, InsulinBrand penInsulinBrand, String penSerialNumber) {
    this.selectedPen = selectedPen;
    this.penInsulinType = penInsulinType;
    this.penInsulinBrand = penInsulinBrand;
    this.penSerialNumber = penSerialNumber;
  }

  @Override
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    // The Parcelable test comes first, so a class that is both Parcelable and Serializable is
    // stored with putParcelable.
    if (Parcelable.class.isAssignableFrom(PenScanResults.class)) {
      __outBundle.putParcelable("penScanResults", this.scanResults);
    } else if (Serializable.class.isAssignableFrom(PenScanResults.class)) {
      __outBundle.putSerializable("penScanResults", (Serializable) (Object) this.scanResults);
    } else {
      // The check looks at the class, not the value, so it can throw even though the value is
      // null. Enums pass the Serializable test, since java.lang.Enum implements Serializable.
      throw new UnsupportedOperationException(PenScanResults.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }
    if (Parcelable.class.isAssignableFrom(PenInfo.class)) {
      __outBundle.putParcelable("selectedPen", this.selectedPen);
    } else if (Serializable.class.isAssignableFrom(PenInfo.class)) {
      __outBundle.putSerializable("selectedPen", (Serializable) (Object) this.selectedPen);
    } else {
      throw new UnsupportedOperationException(PenInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }
    if (Parcelable.class.isAssignableFrom(InsulinType.class)) {
      __outBundle.putParcelable("penInsulinType", this.penInsulinType);
    } else if (Serializable.class.isAssignableFrom(InsulinType.class)) {
      __outBundle.putSerializable("penInsulinType", (Serializable) (Object) this.penInsulinType);
    } else {
      throw new UnsupportedOperationException(InsulinType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }
    if (Parcelable.class.isAssignableFrom(InsulinBrand.class)) {
      __outBundle.putParcelable("penInsulinBrand", this.penInsulinBrand);
    } else if (Serializable.class.isAssignableFrom(InsulinBrand.class)) {
      __outBundle.putSerializable("penInsulinBrand", (Serializable) (Object) this.penInsulinBrand);
    } else {
      throw new UnsupportedOperationException(InsulinBrand.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }
    // The serial number needs no class check, because putString accepts any String, null included.
    __outBundle.putString("penSerialNumber", this.penSerialNumber);
    return __outBundle;
  }

  @Override
  public int getActionId() {
    return R.id.action_IPSettingsFragment_to_IPTypeSelectionFragment;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof ActionIPSettingsFragmentToIPTypeSelectionFragment)) {
      return false;
    }
    ActionIPSettingsFragmentToIPTypeSelectionFragment that = (ActionIPSettingsFragmentToIPTypeSelectionFragment) object;
    // Fields are compared one at a time in declaration order, and the method returns false at the
    // first mismatch.
    if (!RuntimeChecks.areEqual(scanResults, that.scanResults)) {
      return false;
    }
    if (!RuntimeChecks.areEqual(selectedPen, that.selectedPen)) {
      return false;
    }
    if (!RuntimeChecks.areEqual(penInsulinType, that.penInsulinType)) {
      return false;
    }
    if (!RuntimeChecks.areEqual(penInsulinBrand, that.penInsulinBrand)) {
      return false;
    }
    if (!RuntimeChecks.areEqual(penSerialNumber, that.penSerialNumber)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // This is a 31-multiplier fold over the same five fields, with null counting as 0. For
    // example, if every field is null the result is 0.
    int result = 0;
    result = 31 * result + (scanResults != null ? scanResults.hashCode() : 0);
    result = 31 * result + (selectedPen != null ? selectedPen.hashCode() : 0);
    result = 31 * result + (penInsulinType != null ? penInsulinType.hashCode() : 0);
    result = 31 * result + (penInsulinBrand != null ? penInsulinBrand.hashCode() : 0);
    result = 31 * result + (penSerialNumber != null ? penSerialNumber.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The serial number and the closing parenthesis are passed to a helper instead of being
    // appended here.
    return ViewVisibilityUtils.appendAndBuild(
        new StringBuilder("ActionIPSettingsFragmentToIPTypeSelectionFragment(penScanResults=")
            .append(this.scanResults)
            .append(", selectedPen=").append(this.selectedPen)
            .append(", penInsulinType=").append(this.penInsulinType)
            .append(", penInsulinBrand=").append(this.penInsulinBrand)
            .append(", penSerialNumber="),
        this.penSerialNumber,
        ")");
  }
}
