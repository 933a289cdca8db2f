/*
 * Kotlin predicate that is true when an InsulinType's type resource id equals the id given at
 * construction.
 */
package unnamed;

import com.torvodor.app.insulinpens.models.InsulinType;

public final class InsulinTypeFilter implements kotlin.jvm.functions.Function1 {
    public final int typeId;

    public InsulinTypeFilter(int typeId) {
        this.typeId = typeId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return Boolean.valueOf(((InsulinType) obj).getTypeResId() == this.typeId);
    }
}
