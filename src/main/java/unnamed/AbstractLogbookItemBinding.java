/*
 * Holds the views of one logbook row and the six variables the row is bound from. The subclass's
 * setters fill the variables, and the views are written later when the data binding framework runs
 * the bindings. The two onFieldChange methods adapt the framework's argument order to the
 * subclass's order. invalidateAll goes through the overridable requestRebind, while scheduleRebind
 * always uses the framework's own version. The view fields are final and set once from the
 * inflated layout, so they stay valid for the binding's life.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.types.GlucoseState;
import com.torvodor.app.types.GlucoseUnit;
import com.torvodor.app.ui.widget.GlucoseStateLayout;
import com.torvodor.app.ui.widget.GlucoseTrendView;
import com.torvodor.app.ui.widget.NoteIconView;

/**
 * Base of the logbook row binding (logbook_list_item): the row's views and its variables (the
 * note, glucose unit and state, editable, dose icon, comment). LogbookItemBinding sets them and
 * binds the views.
 */
public abstract class AbstractLogbookItemBinding extends ViewDataBinding {
    public final ImageView doseIcon;
    public final GlucoseStateLayout glucoseStateLayout;
    public final GlucoseTrendView trendView;
    public final ImageView manualBgIcon;
    public final NoteIconView noteIcon;
    public final TextView commentText;
    public final TextView dateText;
    public final TextView timeZoneText;
    public final LinearLayout itemLayout;
    public final ConstraintLayout editLayout;
    public final ConstraintLayout readOnlyLayout;
    public final View rootView;

    /**
     * The last values the subclass's setters stored; the bindings read them when they run.
     */
    public NoteEntity note;
    public GlucoseUnit glucoseUnit;
    public boolean editable;
    public boolean showDoseIcon;
    public GlucoseState glucoseState;
    public String comment;

    public AbstractLogbookItemBinding(Object obj, View view, ImageView doseIcon, GlucoseStateLayout glucoseStateLayout, GlucoseTrendView trendView, ImageView manualBgIcon, NoteIconView noteIcon, TextView commentText, TextView dateText, TextView timeZoneText, LinearLayout itemLayout, ConstraintLayout editLayout, ConstraintLayout readOnlyLayout) {
        // 0 local fields: the framework watches no observable objects for this row, which matches
        // onFieldChange having nothing to track.
        super(obj, view, 0);
        this.doseIcon = doseIcon;
        this.glucoseStateLayout = glucoseStateLayout;
        this.trendView = trendView;
        this.manualBgIcon = manualBgIcon;
        this.noteIcon = noteIcon;
        this.commentText = commentText;
        this.dateText = dateText;
        this.timeZoneText = timeZoneText;
        this.itemLayout = itemLayout;
        this.editLayout = editLayout;
        this.readOnlyLayout = readOnlyLayout;
        // rootView is the same view handed to the framework as the binding's root.
        this.rootView = view;
    }

    public abstract void setNote(NoteEntity note);

    public abstract void setGlucoseUnit(GlucoseUnit glucoseUnit);

    public abstract void setEditable(boolean editable);

    public abstract void setShowDoseIcon(boolean showDoseIcon);

    public abstract void setGlucoseState(GlucoseState glucoseState);

    public abstract void setComment(String comment);

    /** The row observes no fields: (local field id, field id, the observed object). */
    public abstract boolean onFieldChange(int localFieldId, int fieldId, Object object);

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return onFieldChange(localFieldId, fieldId, object);
    }

    /** Marks everything dirty (the subclass's requestRebind sets the full-rebind bit) and rebinds. */
    @Override
    public void invalidateAll() {
        // Uses the overridable requestRebind, so a subclass override that marks its dirty state
        // takes part here.
        requestRebind();
    }

    /** Tells observers that the variable with this binding id changed. */
    protected final void notifyChange(int fieldId) {
        // Observers registered with the binding get this id. Passing 0 tells them that every
        // property changed.
        notifyPropertyChanged(fieldId);
    }

    /** Schedules executeBindings for the next frame. */
    protected final void scheduleRebind() {
        // Calls the base class's requestRebind directly, so any override in the subclass is
        // skipped on this path.
        super.requestRebind();
    }
}
