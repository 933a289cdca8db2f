/*
 * Callable function reference with three arguments (an item, a position and a card view) that
 * forwards a list click to a method on its bound receiver. The type field picks the branch. Each
 * branch casts the item to one model class, unboxes the position through Number, casts the card to
 * CardView, and rejects a null item before calling the receiver. Types 0 and 1 call onItemClicked
 * on a color-selection or brand-selection fragment. Type 2, type 3 and every other value call
 * selectItem on InsulinPenListFragment2 with an InsulinType, a PenInfo or a PenColor. Every branch
 * returns Unit.
 */
package unnamed;

import androidx.cardview.widget.CardView;

import com.torvodor.app.insulinpens.models.InsulinBrand;
import com.torvodor.app.insulinpens.models.InsulinType;
import com.torvodor.app.insulinpens.models.PenColor;
import com.torvodor.app.insulinpens.models.PenInfo;
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsColorFragment;
import com.torvodor.app.ui.insulinpens.selection.color.IPColorSelectionFragment;
import com.torvodor.app.ui.insulinpens.selection.insulin.brand.IPInsulinBrandSelectionFragment;
import com.torvodor.app.ui.insulinpens.selection.insulin.type.IPInsulinTypeSelectionFragment;
import com.torvodor.app.ui.insulinpens.selection.pen.IPSelectionFragment;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class SelectionFunction extends FunctionReferenceImpl implements TriFunction {
    /**
     * The first six arguments go to FunctionReferenceImpl unchanged; the receiver passed here must
     * be of the class that this type's branch casts to, or invoke throws ClassCastException.
     */
    public SelectionFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, int type) {
        super(arity, receiver, owner, name, signature, flags);
        this.type = type;
    }

    @Override
    public final Object invoke(Object item, Object position, Object card) {
        switch (type) {
            case 0: {
                PenColor color = (PenColor) item;
                // Any boxed number is accepted as the position; intValue truncates fractional or
                // wider values.
                int index = ((Number) position).intValue();
                CardView view = (CardView) card;
                // The label p0 is the parameter name reported if the item is null; the position
                // and card are not checked.
                Intrinsics.checkNotNullParameter(color, "p0");
                ((IPColorSelectionFragment) receiver).onItemClicked(color, index, view);
                // Every branch returns Unit.INSTANCE.
                return Unit.INSTANCE;
            }
            case 1: {
                InsulinBrand brand = (InsulinBrand) item;
                int index = ((Number) position).intValue();
                CardView view = (CardView) card;
                Intrinsics.checkNotNullParameter(brand, "p0");
                ((IPInsulinBrandSelectionFragment) receiver).onItemClicked(brand, index, view);
                return Unit.INSTANCE;
            }
            case 2: {
                InsulinType insulinType = (InsulinType) item;
                int index = ((Number) position).intValue();
                CardView view = (CardView) card;
                Intrinsics.checkNotNullParameter(insulinType, "p0");
                ((InsulinPenListFragment2) receiver).selectItem(insulinType, index, view);
                return Unit.INSTANCE;
            }
            case 3: {
                PenInfo info = (PenInfo) item;
                int index = ((Number) position).intValue();
                CardView view = (CardView) card;
                Intrinsics.checkNotNullParameter(info, "p0");
                ((InsulinPenListFragment2) receiver).selectItem(info, index, view);
                return Unit.INSTANCE;
            }
            // Any type outside 0 to 3 lands here and treats the item as a PenColor.
            default: {
                PenColor color = (PenColor) item;
                int index = ((Number) position).intValue();
                CardView view = (CardView) card;
                Intrinsics.checkNotNullParameter(color, "p0");
                ((InsulinPenListFragment2) receiver).selectItem(color, index, view);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Set once by the constructor and read only by invoke to pick a branch.
     */
    public final int type;
}
