package unnamed;

import com.torvodor.app.insulinpens.models.InsulinType;

/**
 * Matches when the insulin type's resource id equals the id given at construction.
 */
public final class InsulinTypeFilter implements ActionInvoker {
    public final int typeId;

    public InsulinTypeFilter(int typeId) {
        this.typeId = typeId;
    }

    @Override // unnamed.ActionInvoker
    public final Object invoke(Object obj) {
        return Boolean.valueOf(((InsulinType) obj).typeResId == this.typeId);
    }
}
