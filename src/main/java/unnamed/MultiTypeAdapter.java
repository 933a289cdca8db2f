/*
 * One RecyclerView list adapter class serves four lists, and the constructor chosen fixes which.
 * Mode 3 shows settings items and needs a Context to inflate them; mode 0 shows agreement rows,
 * mode 1 pen scan entries and mode 2 insulin brands. onCreateViewHolder and onBindViewHolder
 * switch on the same viewType, so the holder built by one branch is the one the matching bind
 * branch casts. Each constructor also picks its own diff callback variant, and submitted items
 * must be of the type that the mode's bind branch expects.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ListAdapter;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;


import com.jaldalin.app.cn.R;
import com.torvodor.app.insulinpens.models.InsulinBrand;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class MultiTypeAdapter extends ListAdapter {
    /**
     * Fixed per instance and used as a mode, not as a per-row view type. The viewType argument
     * that RecyclerView passes to onCreateViewHolder is not consulted.
     */
    public final int viewType;
    /**
     * A Context in mode 3, used to inflate rows. In the other modes it holds the
     * FunctionReferenceAdapter passed in, which these methods do not read directly.
     */
    public final Object data;

    /**
     * Mode 3: rows are inflated from this context rather than from the parent's.
     */
    public MultiTypeAdapter(Context context) {
        super(new DiffCallbackAdapter(0));
        this.viewType = 3;
        this.data = context;
    }

    public MultiTypeAdapter(FunctionReferenceAdapter data) {
        super(new DiffCallbackAdapter(1));
        this.viewType = 0;
        this.data = data;
    }

    /**
     * The byte argument only selects this overload for mode 1; its value is ignored.
     */
    public MultiTypeAdapter(FunctionReferenceAdapter data, byte flag) {

        super(new DiffCallbackAdapter(2));
        this.viewType = 1;
        this.data = data;
    }

    /**
     * The char argument only selects this overload for mode 2; its value is ignored.
     */
    public MultiTypeAdapter(FunctionReferenceAdapter data, char isM) {

        super(new DiffCallbackAdapter(4));
        this.viewType = 2;
        this.data = data;
    }

    @Override

    public void submitList(List list) {
        switch (this.viewType) {
            default:
                super.submitList(list);
                return;
            case 2:
                super.submitList(list);
                Logger2.verbose("submitted list: " + list);
        }
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder oVar, int i) {
        switch (this.viewType) {
            default:
                // Mode 3, and any selector value without a case, binds the settings item.
                // executePendingBindings applies it immediately instead of on the next frame.
                BindingViewHolder settingsHolder = (BindingViewHolder) oVar;
                Intrinsics.checkNotNullParameter(settingsHolder, "holder");
                SettingsItem settingsItem = (SettingsItem) getItem(i);
                ListItemBinding listItemBinding = settingsHolder.binding;
                listItemBinding.setItem(settingsItem);
                listItemBinding.executePendingBindings();
                return;
            case 1:
                NovoPenScanViewHolder scanHolder = (NovoPenScanViewHolder) oVar;
                Intrinsics.checkNotNullParameter(scanHolder, "holder");
                BottomSheetItem bottomSheetItem = (BottomSheetItem) getItem(i);
                NovoPenScanItemBinding scanBinding = scanHolder.a;
                // A fresh listener on every bind replaces the old one, so a recycled row reports
                // its current item and position.
                scanBinding.getRoot().setOnClickListener(new ItemClickListener(this, bottomSheetItem, i, 0));
                Intrinsics.checkNotNullExpressionValue(bottomSheetItem, "item");
                scanBinding.setItem(bottomSheetItem);
                scanBinding.executePendingBindings();
                return;
            case 2:
                InsulinBrandViewHolder brandHolder = (InsulinBrandViewHolder) oVar;
                Intrinsics.checkNotNullParameter(brandHolder, "holder");
                InsulinBrand insulinBrand = (InsulinBrand) getItem(i);
                TextBindingBase brandBinding = brandHolder.a;
                brandBinding.getRoot().setOnClickListener(new ItemClickListener(this, insulinBrand, i, 1));
                // A null brand shows null text instead of throwing.
                brandBinding.setText(insulinBrand != null ? insulinBrand.text : null);
                return;
            // Agreement rows are bound after the switch.
            case 0:
                break;
        }

        HolderState agreementHolder = (HolderState) oVar;
        Intrinsics.checkNotNullParameter(agreementHolder, "holder");
        AgreementItem agreementItem = (AgreementItem) getItem(i);
        // Mirror the arrow for right-to-left layouts.
        if (AppUtils2.isRtlLayout()) {
            agreementHolder.a.arrowImage.setScaleX(-1.0F);
        }
        // The two CheckableClickListener calls pass the holder and the adapter in opposite orders;
        // that order picks the overload, and so decides which behavior the agree view and the
        // details view get.
        agreementHolder.a.agreeView.setOnClickListener(new CheckableClickListener(agreementHolder, this, i));
        agreementHolder.a.detailsView.setOnClickListener(new CheckableClickListener(this, agreementHolder, i));

        Intrinsics.checkNotNullExpressionValue(agreementItem, "item");
        agreementHolder.a.setItem(agreementItem);
        agreementHolder.a.executePendingBindings();
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {


        switch (this.viewType) {
            default: {
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                LayoutInflater inflater = LayoutInflater.from((Context) this.data);
                int layoutId = R.layout.simple_list_item;
                // Inflated with a null parent, so the row's root layout params are not resolved
                // against the RecyclerView.
                ListItemBinding listItemBinding = (ListItemBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.simple_list_item, null, false, null);
                Intrinsics.checkNotNullExpressionValue(listItemBinding, "inflate(LayoutInflater.from(context))");
                return new BindingViewHolder(listItemBinding);
            }
            case 1: {
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                NovoPenScanViewHolder.Companion.getClass();
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                int layoutId = NovoPenScanItemBinding.LAYOUT_ID;
                // attachToParent is false because RecyclerView adds the view itself; attaching it
                // here would give it a parent too early.
                NovoPenScanItemBinding scanBinding = (NovoPenScanItemBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_novopen_bottomsheet_scan, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(scanBinding, "inflate(layoutInflater, parent, false)");
                return new NovoPenScanViewHolder(scanBinding);
            }
            case 2: {
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                InsulinBrandViewHolder.Companion.getClass();
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                int layoutId = R.layout.list_item_insulin_brand_selection;
                TextBindingBase brandBinding = (TextBindingBase) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.list_item_insulin_brand_selection, viewGroup, false, null);
                Intrinsics.checkNotNullExpressionValue(brandBinding, "inflate(layoutInflater, parent, false)");
                return new InsulinBrandViewHolder(brandBinding);
            }
            case 0: {
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                HolderState.Companion.getClass();
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                int layoutId = BindingBase.LAYOUT_ID;
                BindingBase agreementBinding = (BindingBase) DataBindingUtil.inflate(inflater, R.layout.list_item_agreement_bottomsheet, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(agreementBinding, "inflate(layoutInflater, parent, false)");
                return new HolderState(agreementBinding);
            }
        }
    }

}
