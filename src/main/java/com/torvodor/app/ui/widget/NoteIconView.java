/*
 * Picks the logbook row's icon from counts of a note's parts and an error flag. Each setter stores
 * its value and then recomputes the image through iconRes, so setters may be called in any order.
 * Writing the public fields directly changes nothing on screen until the next setter call. iconRes
 * maps the current state to a drawable id, and updateIcon clears the image when that id is 0.
 */
package com.torvodor.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.jaldalin.app.cn.R;

/**
 * Logbook row icon telling which parts a note holds (food, insulin or pen dose, exercise,
 * comment); a pen dose error shows the error form of the icon.
 */
public class NoteIconView extends AppCompatImageView {
    public int commentCount;
    public int exerciseCount;
    public int foodCount;
    public int insulinCount;
    public int penDoseCount;
    public boolean hasDoseError;

    public NoteIconView(Context context) {
        super(context);
    }

    public NoteIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoteIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCommentCount(int count) {
        commentCount = count;
        updateIcon();
    }

    public void setExerciseCount(int count) {
        exerciseCount = count;
        updateIcon();
    }

    public void setFoodCount(int count) {
        foodCount = count;
        updateIcon();
    }

    public void setInsulinCount(int count) {
        insulinCount = count;
        updateIcon();
    }

    public void setPenDoseCount(int count) {
        penDoseCount = count;
        updateIcon();
    }

    public void setHasDoseError(boolean error) {
        hasDoseError = error;
        updateIcon();
    }

    /** The drawable for the current counts, 0 when the note holds nothing. */
    public int iconRes() {
        // A count only matters when it is above zero, so negative counts act like zero.
        boolean food = foodCount > 0;
        // Pen doses and insulin entries both count as insulin, so either one picks the insulin
        // forms of the icon.
        boolean insulin = insulinCount > 0 || penDoseCount > 0;
        // Comments and exercise both count as the "note" part of the combined icons.
        boolean other = commentCount > 0 || exerciseCount > 0;
        // Food together with insulin takes the combined icons. For example, foodCount 1,
        // penDoseCount 2, commentCount 1 and no error gives ic_food_note_insulin.
        if (food && insulin) {
            if (other) {
                return hasDoseError ? R.drawable.ic_food_note_insulin_error : R.drawable.ic_food_note_insulin;
            }
            return hasDoseError ? R.drawable.ic_food_insulin_error : R.drawable.ic_food_insulin;
        }
        // Unless both food and insulin are present, the error flag beats every single-part icon. A
        // note with only food and the flag set still shows the pen error icon.
        if (hasDoseError) {
            return R.drawable.ic_insulin_pen_error_icon;
        }
        if (food) {
            return R.drawable.ic_food;
        }
        if (insulin) {
            return R.drawable.ic_insulin;
        }
        // Exercise alone gets its own icon; exercise with a comment falls through to the note
        // icon.
        if (exerciseCount > 0 && commentCount == 0) {
            return R.drawable.ic_exercise;
        }
        // 0 only when every count is zero or below and the error flag is clear.
        return commentCount > 0 || exerciseCount > 0 ? R.drawable.ic_note : 0;
    }

    private void updateIcon() {
        int res = iconRes();
        // 0 is not a resource id, so the drawable is cleared instead of being passed to
        // setImageResource.
        if (res == 0) {
            setImageDrawable(null);
        } else {
            setImageResource(res);
        }
    }
}
