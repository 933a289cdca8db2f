/*
 * Forwards clicks on a list row's checkbox to the adapter's data object, cast to TwoArgInvoker,
 * with the checked state and the row position. The two constructors, told apart only by argument
 * order, fix the mode: mode 0 toggles the checkbox first and reports the new state, while mode 1
 * reports the state as it already is.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

public final class CheckableClickListener implements View.OnClickListener
{   
    public final int mode;

    public final HolderState holder;

    public final MultiTypeAdapter owner;

    public final int position;

    public CheckableClickListener(HolderState holder, MultiTypeAdapter owner, int position) {
        mode = 0;
        this.holder = holder;
        this.owner = owner;
        this.position = position;
    }

    public CheckableClickListener(MultiTypeAdapter owner, HolderState holder, int position) {
        mode = 1;
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                CompoundButton checkBox = holder.binding.checkBox;
                // Toggling before the invoke call means the reported value is the state after this
                // click.
                checkBox.setChecked(!checkBox.isChecked());
                ((TwoArgInvoker)owner.data).invoke(holder.binding.checkBox.isChecked(), this.position);
                return;
            default:
                ((TwoArgInvoker)owner.data).invoke(holder.binding.checkBox.isChecked(), this.position);
                return;
        }
    }
}
