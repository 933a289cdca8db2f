/*
 * Fraction view that shows the glucose unit as a numerator over a denominator. set picks string
 * resources through the generated switch table on the unit's ordinal, and treats a null unit as
 * milligrams per deciliter.
 */
package com.torvodor.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jaldalin.app.cn.R;
import com.torvodor.app.types.GlucoseUnit;

import unnamed.GlucoseNumberFormat;
import unnamed.GlucoseUnitSwitchMap;

public class GlucoseUnitsOfMeasureView
        extends FractionView
{
    public GlucoseUnitsOfMeasureView(Context context) {
        super(context);
    }

    public GlucoseUnitsOfMeasureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlucoseUnitsOfMeasureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void set(GlucoseUnit unit) {
        int defaultFormat = GlucoseNumberFormat.INDEX_ZERO;
        int numeratorId;
        int denominatorId;
        // Units the table maps to 1 or 2 show millimole over liter; all other units, including the
        // null fallback, show milligrams over deciliter.
        switch (GlucoseUnitSwitchMap.$SwitchMap$com$torvodor$app$types$GlucoseUnit[(unit != null ? unit : GlucoseUnit.MG_PER_DECILITER).ordinal()]) {
            case 1:
            case 2:
                numeratorId = R.string.millimole;
                break;
            default:
                numeratorId = R.string.milligrams;
                break;
        }
        setNumeratorText(numeratorId);

        switch (GlucoseUnitSwitchMap.$SwitchMap$com$torvodor$app$types$GlucoseUnit[(unit == null ? GlucoseUnit.MG_PER_DECILITER : unit).ordinal()]) {
            case 1:
            case 2:
                denominatorId = R.string.liter;
                break;
            default:
                denominatorId = R.string.deciLiter;
                break;
        }
        setDenominatorText(denominatorId);
    }
}
