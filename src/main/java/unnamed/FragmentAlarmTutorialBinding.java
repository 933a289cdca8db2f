/*
 * Shows one alarm tutorial page. The constructor finds the two tagged text views and calls
 * invalidateAll. setTutorialItem, or setVariable with an AlarmTutorialItem, stores the item, marks
 * the binding dirty and requests a rebind. executeBindings then clears the flags and copies the
 * item's title and message into the views. mDirtyFlags is read and written only under this
 * object's lock.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_alarm_tutorial (one page of the alarm tutorial): the page's title and
 * message.
 */
public class FragmentAlarmTutorialBinding extends ViewDataBinding {
    public final View root;
    public final TextView titleText;
    public final TextView messageText;
    public AlarmTutorialItem tutorialItem;
    public long mDirtyFlags;

    public FragmentAlarmTutorialBinding(View root) {
        super(null, root, 0);
        this.root = root;
        // The layout must tag these views "binding_1" and "binding_2". Without the tags,
        // findViewWithTag returns null and executeBindings would fail on the first item.
        this.titleText = root.findViewWithTag("binding_1");
        this.messageText = root.findViewWithTag("binding_2");
        setRootTag(root);
        // Schedules the first bind, which leaves the texts as they are until an item is set.
        invalidateAll();
    }

    public void setTutorialItem(AlarmTutorialItem tutorialItem) {
        this.tutorialItem = tutorialItem;
        // The item is stored before the flag is set, so the rebind that follows sees the new item.
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the item is read. An item set during the bind sets the
            // flag again and gets its own pass.
            mDirtyFlags = 0;
        }
        AlarmTutorialItem item = tutorialItem;
        // With no item, the views keep whatever text they last had; they are not blanked.
        if (item == null) {
            return;
        }
        titleText.setText(item.title);
        messageText.setText(item.message);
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any variable id is accepted if the value is an AlarmTutorialItem. A null value fails
        // instanceof and returns false, so setTutorialItem is the only way to clear the item.
        if (!(value instanceof AlarmTutorialItem)) {
            return false;
        }
        setTutorialItem((AlarmTutorialItem) value);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
