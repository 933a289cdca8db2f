/*
 * Describes the glucose unit settings row; its summary and completeness both read the store behind
 * unitSetting, which must be a PreferenceWriter or the casts throw.
 */
package unnamed;

import android.content.Context;

import com.jaldalin.app.cn.R;
import com.torvodor.app.types.GlucoseUnit;

/**
 * The glucose unit page (DerivedProvider kind 1): opens GlucoseUnitFragment; its summary is the
 * stored unit, and it is complete once a unit is stored. fixedUnit is the country's unit, null when
 * the country allows both.
 */
public final class GlucoseUnitMenuItem implements MenuItemDescriptor {
    public Interactor unitSetting;
    public GlucoseUnit fixedUnit;

    @Override
    public final int getTitle() {
        return R.string.glucoseUnitsTitle;
    }

    @Override
    public final Class getFragmentClass() {
        return GlucoseUnitFragment.class;
    }

    @Override
    public final String getSummary(Context context) {
        GlucoseUnit unit = (GlucoseUnit) ((PreferenceWriter) this.unitSetting).store.getValue();
        // Null when there is no context or nothing is stored, so the row then shows no summary.
        return context != null && unit != null ? unit.toString(context) : null;
    }

    @Override
    public final boolean isComplete() {
        // Completeness depends on whether a key is saved, not on what its value is.
        return ((PreferenceWriter) this.unitSetting).store.hasSavedKey();
    }
}
