/*
 * Handles a two-argument call in one of four ways chosen by kind, each acting on receiver. Kind 0
 * records an agreement checkbox change in the sheet's view model and refreshes the derived states.
 * Kind 1 shows a short toast naming an item and its index. Kind 2 selects an insulin brand across
 * three lists and updates their radio images. Any other kind answers a question about a serial
 * descriptor element. Arguments arrive untyped and are cast per kind, so wrong argument types for
 * a kind end in a ClassCastException.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewGroupKt;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldalin.app.cn.R;
import com.torvodor.app.insulinpens.models.InsulinBrand;
import com.torvodor.app.insulinpens.models.InsulinType;
import com.torvodor.app.ui.agreements.AgreementBottomSheetFragment;
import com.torvodor.app.ui.insulinpens.penlist.settings.insulin.IPSettingsInsulinFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class FunctionReferenceAdapter extends Lambda<Object> implements TwoArgInvoker {
    /**
     * Selects the branch in invoke: 0, 1 and 2 have their own cases, and every other value falls
     * to the descriptor case.
     */
    public final int kind;
    /** The object the referenced method is called on. */
    public final Object receiver;

    /**
     * Only arity, receiver and kind are used: arity goes to Lambda, while owner, name, signature
     * and flags are accepted and not stored.
     */
    public FunctionReferenceAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind2) {
        super(arity);
        this.receiver = receiver;
        this.kind = kind2;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                Boolean isChecked = (Boolean) first;
                // Unboxing fails at once with a NullPointerException if first is null, before any
                // state changes.
                isChecked.booleanValue();
                int index = ((Number) second).intValue();
                AgreementBottomSheetFragment agreementFragment = (AgreementBottomSheetFragment) this.receiver;
                AgreementBottomSheetViewModel viewModel = agreementFragment.getViewModel();
                int size = viewModel.checkedStates.size();
                // Stores the new state only at index. An index outside 0..size-1 matches no
                // position and changes nothing instead of throwing.
                for (int i = 0; i < size; i++) {
                    if (i == index) {
                        viewModel.checkedStates.set(i, isChecked);
                    }
                }
                // partialState is updated only while it already holds TRUE, and then stays TRUE
                // while any box is unchecked. With 2 of 3 checked, count is 2 and 2 != 3 gives
                // TRUE; with 3 of 3 it becomes FALSE.
                MutableLiveData dialogLiveData = viewModel.partialState;
                if (Intrinsics.areEqual(dialogLiveData.getValue(), Boolean.TRUE)) {
                    ArrayList checkedStates = viewModel.checkedStates;
                    int count = 0;
                    if (!(checkedStates instanceof Collection) || !checkedStates.isEmpty()) {
                        for (Object state : checkedStates) {
                            // Counts TRUE entries; the negative check catches the int counter
                            // wrapping past Integer.MAX_VALUE. A null entry fails on unboxing.
                            if ((Boolean) state && ++count < 0) {
                                throw new ArithmeticException("Count overflow has happened.");
                            }
                        }
                    }
                    dialogLiveData.setValue(Boolean.valueOf(count != viewModel.checkedStates.size()));
                }
                // TRUE exactly when no entry equals FALSE, so an empty list also counts as all
                // checked.
                Boolean allChecked = !viewModel.checkedStates.contains(Boolean.FALSE);
                viewModel.allCheckedState.setValue(allChecked);
                AgreementBottomSheetBinding agreementSheetBinding = agreementFragment.getDataBinding();
                // The sheet content's activated state follows activeState, which this handler
                // reads but does not set.
                boolean active = Intrinsics.areEqual(agreementFragment.getViewModel().activeState.getValue(), Boolean.TRUE);
                agreementSheetBinding.bottomSheetContent.setActivated(active);
                return Unit.INSTANCE;
            case 1:
                BottomSheetItem item = (BottomSheetItem) first;
                int index2 = ((Number) second).intValue();
                // Throws if item is null, before the toast is built.
                Intrinsics.checkNotNull(item, "");
                // Duration 0 is Toast.LENGTH_SHORT; the text is the item's toString followed by
                // its index, e.g. "X @ index=4".
                Toast.makeText(((BaseDialogFragment) this.receiver).getContext(), item + " @ index=" + index2, 0).show();
                return Unit.INSTANCE;
            case 2:
                InsulinBrand insulinBrand = (InsulinBrand) first;
                int index3 = ((Number) second).intValue();
                IPSettingsInsulinFragment insulinFragment = (IPSettingsInsulinFragment) this.receiver;
                RecyclerView brandList = insulinFragment.brandList;
                // throwUninitializedPropertyAccessException always throws, so the throw null after
                // it is never reached; the same pattern guards each list below.
                if (brandList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerViewRapidActing");
                    throw null;
                }
                // Takes the attached child views of each list, converted by ConversionFunction, so
                // index3 is matched against rows currently present in each list.
                List rapidLayouts = SequencesKt.toList(SequencesKt.map(ViewGroupKt.getChildren(brandList), new ConversionFunction(0)));
                RecyclerView typeList = insulinFragment.typeList;
                if (typeList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerViewLongActing");
                    throw null;
                }
                List longLayouts = SequencesKt.toList(SequencesKt.map(ViewGroupKt.getChildren(typeList), new ConversionFunction(1)));
                RecyclerView detailList = insulinFragment.detailList;
                if (detailList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerViewOther");
                    throw null;
                }
                List otherLayouts = SequencesKt.toList(SequencesKt.map(ViewGroupKt.getChildren(detailList), new ConversionFunction(2)));
                // getOrNull gives null for an index outside the list, which then compares as a
                // null brand text.
                ConstraintLayout layout = (ConstraintLayout) CollectionsKt.getOrNull(rapidLayouts, index3);
                // Lists are tried in the order rapid, long, other. The first list whose row at
                // index3 shows insulinBrand's text sets insulinType; if none matches, layout
                // becomes null and insulinType keeps its old value. With index3 past the rapid
                // list and a null brand, both sides are null, so the rapid branch is taken.
                boolean rapidMatches = Intrinsics.areEqual(layout != null ? IPSettingsInsulinFragment.getBrandText(layout) : null,
                        insulinBrand != null ? insulinBrand.text : null);
                InsulinTypeRepositoryCompanion other = InsulinTypeRepositoryCompanion.novoPenInsulinOther;
                InsulinTypeRepositoryCompanion longActing = InsulinTypeRepositoryCompanion.novoPenInsulinLong;
                InsulinTypeRepositoryCompanion rapidActing = InsulinTypeRepositoryCompanion.novoPenInsulinRapid;
                if (rapidMatches) {
                    insulinFragment.insulinType = (InsulinType) rapidActing.create(insulinFragment.getContext());
                } else {
                    layout = (ConstraintLayout) CollectionsKt.getOrNull(longLayouts, index3);
                    if (Intrinsics.areEqual(layout != null ? IPSettingsInsulinFragment.getBrandText(layout) : null,
                            insulinBrand != null ? insulinBrand.text : null)) {
                        insulinFragment.insulinType = (InsulinType) longActing.create(insulinFragment.getContext());
                    } else {
                        layout = (ConstraintLayout) CollectionsKt.getOrNull(otherLayouts, index3);
                        if (Intrinsics.areEqual(layout != null ? IPSettingsInsulinFragment.getBrandText(layout) : null,
                                insulinBrand != null ? insulinBrand.text : null)) {
                            insulinFragment.insulinType = (InsulinType) other.create(insulinFragment.getContext());
                        } else {
                            layout = null;
                        }
                    }
                }
                // Turns on the matched row's radio image, found by selectionRadioId inside that
                // row.
                int radioId = insulinFragment.selectionRadioId;
                if (layout != null) {
                    ImageView radio = (ImageView) layout.findViewById(radioId);
                    if (radio != null) {
                        radio.setImageResource(R.drawable.ic_radio_on);
                    }
                }
                // Stored even when no row matched.
                insulinFragment.insulinBrand = insulinBrand;
                if (Intrinsics.areEqual(insulinBrand != null ? insulinBrand.text : null, insulinBrand != null ? insulinBrand.text : null)) {
                    // Switch every other radio button in the three lists off
                    ViewGroup rapidGroup = insulinFragment.brandList;
                    if (rapidGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerViewRapidActing");
                        throw null;
                    }
                    // A fresh rapid-acting type is created so the loop can test whether
                    // insulinType belongs to this list.
                    InsulinType rapidType = (InsulinType) rapidActing.create(insulinFragment.getContext());
                    int rapidCount = rapidGroup.getChildCount();
                    for (int i = 0; i < rapidCount; i++) {
                        View child = rapidGroup.getChildAt(i);
                        Intrinsics.checkNotNull(child, "view");
                        // Every row is switched off except the one at index3, and that one too
                        // unless insulinType equals this list's type. Choosing long-list row 1
                        // turns rapid row 1 off but leaves long row 1 on. Each child must be a
                        // ConstraintLayout that holds the radio view, or the cast or call fails.
                        if (i != index3 || !Intrinsics.areEqual(insulinFragment.insulinType, rapidType)) {
                            ((ImageView) ((ConstraintLayout) child).findViewById(radioId))
                                    .setImageResource(R.drawable.ic_radio_off);
                        }
                    }
                    ViewGroup longGroup = insulinFragment.typeList;
                    if (longGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerViewLongActing");
                        throw null;
                    }
                    // Same pass for the long-acting list, compared against a newly created
                    // long-acting type.
                    InsulinType longType = (InsulinType) longActing.create(insulinFragment.getContext());
                    int longCount = longGroup.getChildCount();
                    for (int i = 0; i < longCount; i++) {
                        View child = longGroup.getChildAt(i);
                        Intrinsics.checkNotNull(child, "view");
                        if (i != index3 || !Intrinsics.areEqual(insulinFragment.insulinType, longType)) {
                            ((ImageView) ((ConstraintLayout) child).findViewById(radioId))
                                    .setImageResource(R.drawable.ic_radio_off);
                        }
                    }
                    ViewGroup otherGroup = insulinFragment.detailList;
                    if (otherGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerViewOther");
                        throw null;
                    }
                    // Same pass for the third list, compared against its own newly created type.
                    InsulinType otherType = (InsulinType) other.create(insulinFragment.getContext());
                    int otherCount = otherGroup.getChildCount();
                    for (int i = 0; i < otherCount; i++) {
                        View child = otherGroup.getChildAt(i);
                        Intrinsics.checkNotNull(child, "view");
                        if (i != index3 || !Intrinsics.areEqual(insulinFragment.insulinType, otherType)) {
                            ((ImageView) ((ConstraintLayout) child).findViewById(radioId))
                                    .setImageResource(R.drawable.ic_radio_off);
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                // Gives true only when element index4 is not optional and its own descriptor is
                // nullable. A required nullable element gives true; an optional one gives false.
                SerialDescriptor descriptor = (SerialDescriptor) first;
                int index4 = ((Number) second).intValue();
                Intrinsics.checkNotNull(descriptor, "");
                AbsentFieldReader absentFieldReader = (AbsentFieldReader) this.receiver;
                boolean result = false;
                if (!descriptor.isElementOptional(index4)) {
                    SerialDescriptor elementDescriptor = descriptor.getElementDescriptor(index4);
                    if (elementDescriptor.isNullable()) {
                        result = true;
                    }
                }
                // The answer is also kept on readFlag, so the receiver can read it after this call
                // returns.
                absentFieldReader.readFlag = result;
                return Boolean.valueOf(result);
        }
    }
}
