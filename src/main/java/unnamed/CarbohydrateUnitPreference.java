/*
 * Describes the carbohydrate-units settings entry: a fixed title string and target fragment, a
 * summary built from the stored unit and amount, and a completion flag. Both providers are cast to
 * PreferenceWriter and read through their store, so they must be PreferenceWriter instances. The
 * summary is null unless a context, both providers and a saved amount are present.
 */
package unnamed;

import android.content.Context;

import com.jaldalin.app.cn.R;
import com.torvodor.app.types.CarbohydrateUnit;

public final class CarbohydrateUnitPreference implements MenuItemDescriptor {
    public Interactor amountProvider;
    public Interactor unitProvider;

    @Override
    public final int getTitle() {
        return R.string.carbohydrateUnitsTitle;
    }

    @Override
    public final Class getFragmentClass() {
        return CarbohydrateUnitsFragment.class;
    }

    @Override
    public final String getSummary(Context context) {
        if (context != null) {
            Interactor interactor = this.unitProvider;
            if (interactor != null && this.amountProvider != null) {
                CarbohydrateUnit unitToUse = (CarbohydrateUnit) ((PreferenceWriter) interactor).store.getValue();
                Float amount = (Float) ((PreferenceWriter) this.amountProvider).store.getValue();
                if (amount != null) {
                    // A saved amount with no saved unit is shown as servings; only a null amount
                    // suppresses the summary.
                    if (unitToUse == null) {
                        unitToUse = CarbohydrateUnit.SERVINGS;
                    }
                    int id;
                    switch (unitToUse) {
                        case SERVINGS:
                            id = R.string.servingsWithGramsEquivalent;
                            break;
                        default:
                            id = R.string.grams;
                            break;
                    }

                    return context.getString(id, amount);
                }
            }
        }
        return null;
    }

    @Override
    public final boolean isComplete() {
        // Reads unitProvider with no null check, so it must be set first; only the unit's saved
        // key counts here, not the amount.
        return ((PreferenceWriter) this.unitProvider).store.hasSavedKey();
    }
}
