/*
 * Data binding for the insulin pen selection layout with no expressions to evaluate, so its only
 * state is mDirtyFlags, read and written under the object's lock. invalidateAll marks it dirty and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero. setVariable recognises only variable id 14. sViewsWithIds maps the layout's view ids to
 * binding indices 1 to 6.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldalin.app.cn.R;
import com.torvodor.app.ui.insulinpens.selection.pen.IPSelectionViewModel;

public final class InsulinPenSelectionBinding extends InsulinPenSelectionBindingBase {
	@Override
	public final boolean setVariable(int variableId, Object value) {
		boolean status;
		// Only id 14 returns true, after the cast; any other id returns false.
		if (14 == variableId) {
			// The cast rejects values of the wrong type
			IPSelectionViewModel viewModel = (IPSelectionViewModel) value;
			status = true;
		} else {
			status = false;
		}
		return status;
	}

	@Override
	public final void executeBindings() {
		// The loop body runs once. The lock makes the cleared flags visible to hasPendingBindings
		// and invalidateAll on other threads.
		while (true) {
			synchronized (this) {
				this.mDirtyFlags = 0;
			}
			break;
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		while (true) {
			synchronized (this) {
				if (this.mDirtyFlags == 0) {
					return false;
				}
			}
			break;
		}
		return true;
	}

	@Override
	public final void invalidateAll() {
		while (true) {
			synchronized (this) {
				this.mDirtyFlags = 2;
			}
			break;
		}
		super.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
		// No observable fields are tracked, so a field change never marks the binding dirty.
		return false;
	}

	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.topText, 1);
		sViewsWithIds.put(R.id.novo_insulinPenSelection_progressBar, 2);
		sViewsWithIds.put(R.id.insulinPenSelection_recyclerView, 3);
		sViewsWithIds.put(R.id.insulinPenSelection_buttonRow, 4);
		sViewsWithIds.put(R.id.insulinPenSelection_buttonNext_blue, 5);
		sViewsWithIds.put(R.id.insulinPenSelection_buttonNext_grey, 6);
	}

	public InsulinPenSelectionBinding(View root, Button buttonNextBlue, Button buttonNextGrey, ProgressBar progressBar, RecyclerView recyclerView, Object bindingComponent) {
		super(root, buttonNextBlue, buttonNextGrey, progressBar, recyclerView, bindingComponent);
	}

	public long mDirtyFlags;
}
