/*
 * Item callback for list diffing whose kind, fixed at construction, picks the model type both
 * items are cast to and the fields that decide sameness. areItemsTheSame compares one stable
 * identity field, while areContentsTheSame mostly compares whole objects with equals. Kinds 0 to 5
 * are explicit, and any other kind treats the items as pens, so a kind paired with the wrong item
 * type throws ClassCastException.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import com.jaldalin.penabstractionservice.nfc.results.PenData;
import com.torvodor.app.insulinpens.models.InsulinBrand;
import com.torvodor.app.insulinpens.models.Pen;

import kotlin.jvm.internal.Intrinsics;

public final class DiffCallbackAdapter extends DiffUtil.ItemCallback {
    public final int kind;

    public DiffCallbackAdapter(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                SettingsItem settingsItem = (SettingsItem) obj;
                SettingsItem settingsItem2 = (SettingsItem) obj2;
                return Intrinsics.areEqual(settingsItem.key, settingsItem2.key);
            case 1:
                return ((AgreementItem) obj).equals((AgreementItem) obj2);
            case 2:
                return ((BottomSheetItem) obj).equals((BottomSheetItem) obj2);
            case 3:
                SettingsItem settingsItem3 = (SettingsItem) obj;
                SettingsItem settingsItem4 = (SettingsItem) obj2;
                return Intrinsics.areEqual(settingsItem3.key, settingsItem4.key);
            case 4:
                return ((InsulinBrand) obj).equals((InsulinBrand) obj2);
            case 5:
                PenData penData = (PenData) obj;
                PenData penData2 = (PenData) obj2;
                return Intrinsics.areEqual(penData.getUid(), penData2.getUid());
            default:
                return ((Pen) obj).equals((Pen) obj2);
        }
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                SettingsItem settingsItem = (SettingsItem) obj;
                SettingsItem settingsItem2 = (SettingsItem) obj2;
                return Intrinsics.areEqual(settingsItem.key, settingsItem2.key);
            case 1:
                AgreementItem agreementItem = (AgreementItem) obj;
                AgreementItem agreementItem2 = (AgreementItem) obj2;
                return Intrinsics.areEqual(agreementItem.id, agreementItem2.id);
            case 2:
                BottomSheetItem bottomSheetItem = (BottomSheetItem) obj;
                BottomSheetItem bottomSheetItem2 = (BottomSheetItem) obj2;
                return Intrinsics.areEqual(bottomSheetItem.itemTitle, bottomSheetItem2.itemTitle);
            case 3:
                SettingsItem settingsItem3 = (SettingsItem) obj;
                SettingsItem settingsItem4 = (SettingsItem) obj2;
                return Intrinsics.areEqual(settingsItem3.key, settingsItem4.key);
            case 4:
                InsulinBrand insulinBrand = (InsulinBrand) obj;
                InsulinBrand insulinBrand2 = (InsulinBrand) obj2;
                return Intrinsics.areEqual(insulinBrand.getName(), insulinBrand2.getName());
            case 5:
                PenData penData = (PenData) obj;
                PenData penData2 = (PenData) obj2;
                return Intrinsics.areEqual(penData.getUid(), penData2.getUid());
            default:
                Pen pen = (Pen) obj;
                Pen pen2 = (Pen) obj2;
                return Intrinsics.areEqual(pen.getName(), pen2.getName());
        }
    }
}
