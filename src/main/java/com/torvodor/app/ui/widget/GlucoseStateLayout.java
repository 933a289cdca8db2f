/*
 * Relative layout whose drawable state carries one custom attribute for the current glucose state,
 * so a state-list background can pick a look per state. setGlucoseState stores the state, sets a
 * spoken description from its name and calls refreshDrawableState, which leads the framework to
 * call onCreateDrawableState, where the matching attribute is merged in. getContentDescription
 * reports the hex color of the background's current item.
 */
package com.torvodor.app.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.jaldalin.app.cn.R;
import com.torvodor.app.types.GlucoseState;

import unnamed.Logger2;
import unnamed.StringUtils3;

public class GlucoseStateLayout
        extends RelativeLayout
{
    /**
     * Each array holds a single state attribute, in the form mergeDrawableStates needs.
     */
    public static final int[] GLUCOSE_BELOW_TARGET_STATE;
    public static final int[] GLUCOSE_DANGER_HIGH_STATE;
    public static final int[] GLUCOSE_DANGER_LOW_STATE;
    public static final int[] GLUCOSE_HIGH_STATE;
    public static final int[] GLUCOSE_LOW_STATE;
    public static final int[] GLUCOSE_NORMAL_STATE;
    public static final int[] GLUCOSE_NONE_STATE;
    public static final int[] GLUCOSE_ABOVE_TARGET_STATE;

    static {
        GLUCOSE_NONE_STATE         = new int[]{ R.attr.state_glucose_none };
        GLUCOSE_LOW_STATE          = new int[]{ R.attr.state_glucose_low };
        GLUCOSE_DANGER_LOW_STATE   = new int[]{ R.attr.state_glucose_danger_low };
        GLUCOSE_BELOW_TARGET_STATE = new int[]{ R.attr.state_glucose_below_target };
        GLUCOSE_NORMAL_STATE       = new int[]{ R.attr.state_glucose_normal };
        GLUCOSE_ABOVE_TARGET_STATE = new int[]{ R.attr.state_glucose_above_target };
        GLUCOSE_DANGER_HIGH_STATE  = new int[]{ R.attr.state_glucose_danger_high };
        GLUCOSE_HIGH_STATE         = new int[]{ R.attr.state_glucose_high };
    }

    public GlucoseState glucoseState;

    public GlucoseStateLayout(Context context) {
        this(context, null);
    }

    public GlucoseStateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlucoseStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        glucoseState = GlucoseState.NONE;
    }

    /**
     * Reads the current item of a StateListDrawable background. If that item is not a
     * ColorDrawable, or the background is another type, the result is "#0". The returned text is
     * built from the color, not from the text passed to setContentDescription.
     */
    @Override // android.view.View
    public CharSequence getContentDescription() {
        int colorValue = 0;
        if (getBackground() != null && (getBackground() instanceof StateListDrawable)) {
            StateListDrawable stateDrawable = (StateListDrawable) getBackground();
            if (stateDrawable.getCurrent() instanceof ColorDrawable) {
                colorValue = ((ColorDrawable) stateDrawable.getCurrent()).getColor();
            }
        } else {
            Logger2.log("Layout is no longer using StateListDrawables.  Content Description is unreliable");
        }
        // Integer.toHexString gives no padding, so an opaque green 0xFF00FF00 becomes "#ff00ff00"
        // and a color value of 0 becomes "#0".
        return StringUtils3.concat("#", Integer.toHexString(colorValue));
    }

    public GlucoseState getGlucoseState() {
        return glucoseState;
    }

    @Override // android.view.View
    public final int[] onCreateDrawableState(int extraSpace) {
        // Asks for more slots than the caller requested so there is room to append the glucose
        // attribute with mergeDrawableStates.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 7);
        // A null state adds no glucose attribute. NONE has no case of its own and falls to
        // default.
        if (glucoseState != null) {
            switch (glucoseState) {
                case LOW:
                    mergeDrawableStates(drawableState, GLUCOSE_LOW_STATE);
                    break;
                case DANGER_LOW:
                    mergeDrawableStates(drawableState, GLUCOSE_DANGER_LOW_STATE);
                    break;
                case BELOW_TARGET:
                    mergeDrawableStates(drawableState, GLUCOSE_BELOW_TARGET_STATE);
                    break;
                case NORMAL:
                    mergeDrawableStates(drawableState, GLUCOSE_NORMAL_STATE);
                    break;
                case ABOVE_TARGET:
                    mergeDrawableStates(drawableState, GLUCOSE_ABOVE_TARGET_STATE);
                    break;
                case DANGER_HIGH:
                    mergeDrawableStates(drawableState, GLUCOSE_DANGER_HIGH_STATE);
                    break;
                case HIGH:
                    mergeDrawableStates(drawableState, GLUCOSE_HIGH_STATE);
                    break;
                default:
                    mergeDrawableStates(drawableState, GLUCOSE_NONE_STATE);
                    break;
            }
        }
        return drawableState;
    }

    public void setGlucoseState(GlucoseState state) {
        glucoseState = state;
        // A null state keeps the previous description but still refreshes the drawable state,
        // which then has no glucose attribute.
        if (state != null) {
            setContentDescription("GLUCOSE STATE ".concat(state.name()));
        }
        refreshDrawableState();
    }
}
