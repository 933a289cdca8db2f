/*
 * Binds a name-settings screen. setFragment, setName and setNameHint each store a value, set a
 * dirty bit under the instance lock (fragment 1, hint 2, name 4) and request a rebind.
 * executeBindings later pushes only the changed values into the views. invalidateAll sets bit 8,
 * which every mask includes, so everything refreshes. The save and cancel listeners are created
 * once and then pointed at the current fragment.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldalin.app.cn.R;
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsNameFragment;

public final class IPSettingsNameFragmentBinding extends IPSettingsNameBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public FragmentClickListener saveListener;
    public FragmentClickListener cancelListener;
    /**
     * Bitset of pending changes that executeBindings reads and clears in one locked step, so a
     * setter that runs during binding leaves its bit for the next pass.
     */
    public long dirtyFlags;

    static {
        viewIds.put(R.id.topText_ipNameSetting, 5);
        viewIds.put(R.id.label_currentName, 6);
        viewIds.put(R.id.label_newName, 7);
        viewIds.put(R.id.text_newName, 8);
    }

    public IPSettingsNameFragmentBinding(Object obj, View view, Button button, Button button2, TextView textView, EditText editText, TextView textView2) {
        super(obj, view, button, button2, textView, editText, textView2);
    }

    @Override
    protected final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        IPSettingsNameFragment fragment = this.fragment;
        String nameHint = this.nameHint;
        String name = this.name;
        FragmentClickListener saveClick;
        FragmentClickListener cancelClick;
        // Mask 9 means a fragment change or a full refresh. If there is no fragment, both
        // listeners become null and the buttons lose their click handlers.
        if ((dirty & 9) != 0 && fragment != null) {
            saveClick = this.saveListener;
            if (saveClick == null) {
                // The save listener is built with 1 and the cancel listener with 0. Both instances
                // persist across passes, and only their fragment field is updated.
                saveClick = new FragmentClickListener(1);
                this.saveListener = saveClick;
            }
            saveClick.fragment = fragment;
            cancelClick = this.cancelListener;
            if (cancelClick == null) {
                cancelClick = new FragmentClickListener(0);
                this.cancelListener = cancelClick;
            }
            cancelClick.fragment = fragment;
        } else {
            saveClick = null;
            cancelClick = null;
        }
        if ((dirty & 9) != 0) {
            this.saveButton.setOnClickListener(saveClick);
            this.cancelButton.setOnClickListener(cancelClick);
        }
        // Mask 12 means a name change or a full refresh. A lone setName (dirty 4) updates only
        // nameInput, because 4&9 and 4&10 are both 0.
        if ((dirty & 12) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, name);
        }
        // Mask 10 means a hint change or a full refresh, and the hint string goes into titleView
        // rather than into the input.
        if ((dirty & 10) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, nameHint);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 8 alone matches all three masks and any earlier
            // bits add nothing.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final void setFragment(IPSettingsNameFragment iPSettingsNameFragment) {
        this.fragment = iPSettingsNameFragment;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void setName(String str) {
        this.name = str;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void setNameHint(String str) {
        this.nameHint = str;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Variable 4 is the fragment, 3 the hint and 2 the name. Any other id returns false and
        // changes nothing, and a value of the wrong type throws ClassCastException.
        if (4 == i) {
            setFragment((IPSettingsNameFragment) obj);
            return true;
        } else if (3 == i) {
            setNameHint((String) obj);
            return true;
        } else if (2 != i) {
            return false;
        } else {
            setName((String) obj);
            return true;
        }
    }
}
