/*
 * A scan row binding made straight from its root view, with no binding component. An item arrives
 * through setItem or setVariable and is stored in the parent's item field. It then triggers a
 * rebind request, though executeBindings has no views to update.
 */
package unnamed;

import android.view.View;

/** The pen-scan row binding made for an inflated list_item_novopen_bottomsheet_scan. */
public final class ListItemNovopenBottomsheetScanBinding extends NovoPenScanItemBinding {

    public ListItemNovopenBottomsheetScanBinding(View root) {
        super(null, root);
        // Tags the root with this binding, as data binding does for the roots it binds.
        setRootTag(root);
    }

    @Override
    public void setItem(BottomSheetItem item) {
        this.item = item;
        requestRebind();
    }

    /** The row layout has no views of its own to fill: the item is shown through its holder's click. */
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any BottomSheetItem is accepted, whatever the variable id. Other values, including null,
        // return false.
        if (value instanceof BottomSheetItem) {
            setItem((BottomSheetItem) value);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
