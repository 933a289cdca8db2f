/*
 * Connects a sound row layout to an AlarmSoundRequest and watches the request's selected flag, so
 * the check mark follows it. Dirty bit 2 means a new item and bit 1 a changed flag; invalidateAll
 * sets both.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of setup_sound_list_item (one tone of the alarm sound picker): the tone's name, checked
 * while the tone's selected flag is set; the row follows that flag as it changes.
 */
public class SetupSoundListItemBinding extends ViewDataBinding {
    public static final int VARIABLE_COUNT = 1;
    public final CheckedTextView soundName;
    public AlarmSoundRequest item;
    public long mDirtyFlags;

    public SetupSoundListItemBinding(View root) {
        // One observed field: slot 0 holds the item's selected flag.
        super(null, root, 1);
        this.soundName = root.findViewWithTag("binding_1");
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(AlarmSoundRequest item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Registers slot 0 to the current item's flag, or clears it when there is no item, so an
        // old row's flag stops triggering rebinds.
        updateRegistration(0, item == null ? null : item.selected);
        if (item != null) {
            soundName.setText(item.name);
            soundName.setChecked(item.selected.get());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 3;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any AlarmSoundRequest is accepted, whatever the variable id.
        if (!(value instanceof AlarmSoundRequest)) {
            return false;
        }
        setItem((AlarmSoundRequest) value);
        return true;
    }

    /** The selected flag changed: the row is bound again. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Returning true tells the framework the change matters, so it schedules a rebind.
        return true;
    }
}
