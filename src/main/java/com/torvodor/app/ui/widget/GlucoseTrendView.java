/*
 * Text view that holds up to three reading sources plus a state and a unit. Every setter ends in
 * update(), which rebuilds the text, the colours and the content description. The one-argument
 * setters replace only their own source, so a manual reading, once set, stays shown until it is
 * set to null or a two-argument setter runs. The two-argument setters clear the other sources and
 * take the unit and the state from UnitSettings through applySettings.
 */
package com.torvodor.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.renrorix.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.TrendArrow;
import com.torvodor.app.database.ManualBgEntity;
import com.torvodor.app.formatters.GlucoseFormatter;
import com.torvodor.app.types.GlucoseState;
import com.torvodor.app.types.GlucoseUnit;

import unnamed.PreferenceWriter;
import unnamed.UnitSettings;

/**
 * One reading as text: the value in the display unit, the unit label and the trend arrow (a
 * manual reading has none). A manual reading is shown before a scanned one, a scanned one before
 * a current one. The colours follow the glucose state.
 */
public class GlucoseTrendView extends AppCompatTextView {
    public ManualBgEntity manualBg;
    public RealTimeGlucose sensorGlucose;
    public CurrentGlucose currentGlucose;
    /**
     * While the state is NONE, update() applies no colours and the view keeps whatever colours it
     * had.
     */
    public GlucoseState glucoseState = GlucoseState.NONE;
    public GlucoseUnit glucoseUnit = GlucoseUnit.MG_PER_DECILITER;

    public GlucoseTrendView(Context context) {
        super(context);
    }

    public GlucoseTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlucoseTrendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setManualBg(ManualBgEntity manualBg) {
        this.manualBg = manualBg;
        update();
    }

    public void setSensorGlucose(RealTimeGlucose sensorGlucose) {
        this.sensorGlucose = sensorGlucose;
        update();
    }

    public void setCurrentGlucose(CurrentGlucose currentGlucose) {
        this.currentGlucose = currentGlucose;
        update();
    }

    /**
     * The reading alone, in the unit and against the target range of the settings.
     */
    public void setSensorGlucose(RealTimeGlucose sensorGlucose, UnitSettings settings) {
        // Both other sources are cleared so that this reading wins the precedence in update(). A
        // null reading leaves nothing to show, and the state is then computed for 0.
        this.manualBg = null;
        this.currentGlucose = null;
        this.sensorGlucose = sensorGlucose;
        applySettings(sensorGlucose != null ? sensorGlucose.getGlucoseValue() : 0, settings);
    }

    public void setCurrentGlucose(CurrentGlucose currentGlucose, UnitSettings settings) {
        this.manualBg = null;
        this.sensorGlucose = null;
        this.currentGlucose = currentGlucose;
        applySettings(currentGlucose != null ? currentGlucose.getGlucoseValue() : 0, settings);
    }

    public void setGlucoseState(GlucoseState glucoseState) {
        // Null becomes NONE, so the next update() leaves the colours as they were.
        this.glucoseState = glucoseState != null ? glucoseState : GlucoseState.NONE;
        update();
    }

    public void setGlucoseUnit(GlucoseUnit glucoseUnit) {
        this.glucoseUnit = glucoseUnit != null ? glucoseUnit : GlucoseUnit.MG_PER_DECILITER;
        update();
    }

    private void applySettings(double valueMgdl, UnitSettings settings) {
        // Without settings, the current unit and state stay and only the text is refreshed.
        if (settings != null) {
            GlucoseUnit unit = settings.getUnit();
            this.glucoseUnit = unit != null ? unit : GlucoseUnit.MG_PER_DECILITER;
            // A target that is not stored counts as 0.0. For example, a low target of 70 with no
            // high target computes the state against 70 and 0.
            Float low = (Float) ((PreferenceWriter) settings.lowTarget).store.getValue();
            Float high = (Float) ((PreferenceWriter) settings.highTarget).store.getValue();
            this.glucoseState = GlucoseState.getState(valueMgdl, low != null ? low : 0.0F, high != null ? high : 0.0F, this.glucoseUnit);
        }
        update();
    }

    private void update() {
        double value;
        TrendArrow trendArrow = null;
        // Manual comes first, then sensor, then current. With both a manual and a sensor reading
        // set, the manual value shows, without an arrow.
        if (this.manualBg != null) {
            value = this.manualBg.getGlucoseValue();
        } else if (this.sensorGlucose != null) {
            value = this.sensorGlucose.getGlucoseValue();
            trendArrow = this.sensorGlucose.getTrendArrow();
        } else if (this.currentGlucose != null) {
            value = this.currentGlucose.getGlucoseValue();
            trendArrow = this.currentGlucose.getTrendArrow();
        } else {
            // With no reading the text is cleared, but the colours and the content description
            // stay as before.
            setText(null);
            return;
        }
        String text = GlucoseFormatter.formatValue(value, this.glucoseUnit) + " " + getContext().getString(GlucoseFormatter.unitLabelRes(this.glucoseUnit));
        String arrow = arrowFor(trendArrow);
        // For example, a sensor reading with RISING shows its value and unit, a space, then the
        // north-east arrow.
        setText(arrow != null ? text + " " + arrow : text);
        if (this.glucoseState != GlucoseState.NONE) {
            setBackgroundColor(this.glucoseState.toBgColorInt(getContext()));
            setTextColor(this.glucoseState.toTxtColorInt(getContext()));
        }
        // The arrow is left out, so a screen reader announces only the value and the unit.
        setContentDescription(text);
    }

    private static String arrowFor(TrendArrow trendArrow) {
        // Null, and any TrendArrow value not listed below, gives no arrow, so the text ends at the
        // unit label.
        if (trendArrow == null) {
            return null;
        }
        switch (trendArrow) {
            case RISING_QUICKLY:
                return "\u2191";
            case RISING:
                return "\u2197";
            case STABLE:
                return "\u2192";
            case FALLING:
                return "\u2198";
            case FALLING_QUICKLY:
                return "\u2193";
            default:
                return null;
        }
    }
}
