/*
 * Binding for a scan screen whose layout has three views and no bound expressions. The dirtyFlags
 * field, guarded by the instance lock, tracks pending work. invalidateAll sets it and requests a
 * rebind, executeBindings only clears it, and hasPendingBindings reports whether it is nonzero.
 * setVariable accepts variable id 13 and rejects all others.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaldalin.app.cn.R;

public final class NovoScanBinding extends ViewDataBinding {
  /**
   * Maps each view's resource id to its slot, 1 to 3, in the binding's view array.
   */
  public static final SparseIntArray viewIndexMap = new SparseIntArray();
  
  public long dirtyFlags;
  
  static {
    viewIndexMap.put(R.id.novo_scan_animation, 1);
    viewIndexMap.put(R.id.novo_insulinPenScan_messageTitle, 2);
    viewIndexMap.put(R.id.novo_insulinPenScan_message, 3);
  }
  
  public NovoScanBinding(Object bindingComponent, int localFieldCount, View root) {
    super(bindingComponent, root, localFieldCount);
  }
  
  @Override
  protected final void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Sets bit value 2 to mark a full rebind, then calls requestRebind() after the lock is released.
      dirtyFlags = 2L;
    }
    // Called after the synchronized block ends, so the binding lock is not held while the rebind
    // is scheduled.
    requestRebind();
  }
  
  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  public final boolean setVariable(int variableId, Object value) {
    boolean bool;
    // Id 13 is claimed by returning true, and its value must be a PenScanViewModel or the cast
    // throws. Any other id returns false.
    if (13 == variableId) {
      PenScanViewModel holder = (PenScanViewModel) value;
      bool = true;
    } else {
      bool = false;
    } 
    return bool;
  }
}
