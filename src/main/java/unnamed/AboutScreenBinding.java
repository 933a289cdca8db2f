/*
 * Data-binding class with no bindable variables: it keeps one dirty flag and a static table from
 * view resource ids to numbers, and passes all its views to the superclass. invalidateAll raises
 * the flag and asks for a rebind. executeBindings clears the flag without touching any view, and
 * hasPendingBindings reports whether the flag is still raised. Variables and observed fields are
 * accepted and ignored, so nothing here changes what the views show.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldalin.app.cn.R;

public final class AboutScreenBinding extends ScreenLayoutBinding {
    /**
     * Filled once at class load with 34 entries, each view id mapped to a distinct number from 2
     * to 35; nothing in this class reads it.
     */
    public static final SparseIntArray idIndexMap = new SparseIntArray();
    /**
     * Zero means nothing to bind. Only invalidateAll sets it (to 1) and only executeBindings
     * clears it, both while holding this object's monitor.
     */
    public long dirtyFlags;

    static {
        idIndexMap.put(R.id.parent_layout, 2);
        idIndexMap.put(R.id.about_logo, 3);
        idIndexMap.put(R.id.appName, 4);
        idIndexMap.put(R.id.partOfFamilyText, 5);
        idIndexMap.put(R.id.softwareReleaseVersion, 6);
        idIndexMap.put(R.id.softwareFullVersion, 7);
        idIndexMap.put(R.id.registrationNumberLabel, 8);
        idIndexMap.put(R.id.registrationNumberValue, 9);
        idIndexMap.put(R.id.productStandardNumberLabel, 10);
        idIndexMap.put(R.id.productStandardNumberValue, 11);
        idIndexMap.put(R.id.last3sensors, 12);
        idIndexMap.put(R.id.osVersion, 13);
        idIndexMap.put(R.id.phoneModel, 14);
        idIndexMap.put(R.id.appCountry, 15);
        idIndexMap.put(R.id.customerSupport, 16);
        idIndexMap.put(R.id.appRegistrationNumber, 17);
        idIndexMap.put(R.id.appRegistrationNumberValue, 18);
        idIndexMap.put(R.id.medicalDeviceImage, 19);
        idIndexMap.put(R.id.medicalDeviceLabel, 20);
        idIndexMap.put(R.id.udiImage, 21);
        idIndexMap.put(R.id.udiValue, 22);
        idIndexMap.put(R.id.buildDateIcon, 23);
        idIndexMap.put(R.id.buildDateLabel, 24);
        idIndexMap.put(R.id.manufacturerAddressIcon, 25);
        idIndexMap.put(R.id.manufacturerAddress, 26);
        idIndexMap.put(R.id.ref_image, 27);
        idIndexMap.put(R.id.skuNumber, 28);
        idIndexMap.put(R.id.ch_rep_logo, 29);
        idIndexMap.put(R.id.ch_rep_address, 30);
        idIndexMap.put(R.id.ecrep_icon, 31);
        idIndexMap.put(R.id.mailingAddress, 32);
        idIndexMap.put(R.id.ceMark, 33);
        idIndexMap.put(R.id.ukcaMark, 34);
        idIndexMap.put(R.id.trademarkStatement, 35);
    }

    @Override
    public final boolean setVariable(int fieldId, Object obj) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is no view to update, so binding amounts to clearing the flag.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // The flag is set under the lock, but the rebind request is made after leaving it.
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int fieldId, Object obj, int propertyId) {
        return false;
    }

    /**
     * Passes every argument unchanged, in the same order, to the superclass constructor.
     */
    public AboutScreenBinding(Object bindingComponent, View root, LinearLayout rootLayout, ImageView firstIcon, TextView titleText,
                        TextView valueText, TextView unitText, TextView labelText, ImageView secondIcon, TextView captionText,
                       ImageView chevronIcon, TextView footnoteText, ImageView fourthIcon, ImageView arrowIcon,
                       TextView summaryText, TextView textView13, TextView textView14, ImageView imageView15,
                       TextView textView16, TextView textView17, TextView textView18, TextView textView19,
                       TextView textView20, TextView textView21, TextView textView22, TextView textView23,
                       TextView textView24, TextView textView25, TextView textView26, ImageView imageView27,
                       TextView textView28, ImageView imageView29) {
        super(bindingComponent, root, rootLayout, firstIcon, titleText, valueText, unitText, labelText, secondIcon,
                captionText, chevronIcon, footnoteText, fourthIcon, arrowIcon, summaryText, textView13, textView14,
                imageView15, textView16, textView17, textView18, textView19, textView20, textView21, textView22,
                textView23, textView24, textView25, textView26, imageView27, textView28, imageView29);
    }
}
