/*
 * RecyclerView list adapter that shows insulin pens, binding each PenData to a data-bound list
 * row. onCreateViewHolder inflates the row and hands the settings, info and last-scan callbacks to
 * a PenItemViewHolder. onBindViewHolder fills the serial number, state, name, detail and a
 * placeholder value, lets the holder's last-scan callback work on the row, then attaches click
 * listeners to the row and its three buttons. All four callbacks are fixed at construction and
 * shared by every row.
 */
package unnamed;

import androidx.recyclerview.widget.ListAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldalin.app.cn.R;
import com.jaldalin.penabstractionservice.nfc.results.PenData;
import com.torvodor.app.insulinpens.models.PenDisplayKt;
import kotlin.jvm.internal.Intrinsics;

public final class PenListAdapter2 extends ListAdapter {
   public final TwoArgInvoker processLastScanText;
   public final TwoArgInvoker onClickSettings;
   public final TwoArgInvoker onClickInfo;
   public final TwoArgInvoker onClickAction;

   public PenListAdapter2(TwoArgInvoker processLastScanText, TwoArgInvoker onClickSettings, TwoArgInvoker onClickInfo, TwoArgInvoker onClickAction) {
      // ListAdapter runs this callback to diff each submitted list against the current one.
      super(new DiffCallbackAdapter(5));
      this.processLastScanText = processLastScanText;
      this.onClickSettings = onClickSettings;
      this.onClickInfo = onClickInfo;
      this.onClickAction = onClickAction;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      PenItemViewHolder viewHolder = (PenItemViewHolder) holder;
      Intrinsics.checkNotNullParameter(viewHolder, "holder");
      // getItem reads from the most recently submitted list, so position must be within its
      // current size.
      PenData data = (PenData) this.getItem(position);
      ListItemInsulinPenBinding binding = viewHolder.binding;
      // A new row listener, carrying the current position and kind 2, is set on every bind, so a
      // recycled row does not keep the listener of its previous item.
      binding.root.setOnClickListener(new ItemClickListener(this, data, position, 2));
      // A null item fails here, before any of its fields are read.
      Intrinsics.checkNotNullExpressionValue(data, "item");
      ((ListItemInsulinPenBindingImpl) binding).identifier = data.getSerialNumber();
      binding.setState(data.getPenName());
      View root = binding.root;
      binding.setName(PenDisplayKt.formatName(data, root.getContext()));
      // formatDetail may return null; the row then shows an empty detail line.
      String detail = PenDisplayKt.formatDetail(data, root.getContext(), data.getInsulinType(), data.getInsulinBrand());
      String detailText = detail;
      if (detail == null) {
         detailText = "";
      }

      binding.setDetail(detailText);
      // "--" is a placeholder; the last-scan callback runs next with the binding and can replace
      // it.
      binding.setValue("--");
      viewHolder.processLastScanText.invoke(data, binding);
      // Each button gets its own listener, indexed 0, 1 and 2, tied to this holder and this item.
      ActionClickListener2 primaryListener = new ActionClickListener2(viewHolder, data, 0);
      binding.primaryButton.setOnClickListener(primaryListener);
      ActionClickListener2 secondaryListener = new ActionClickListener2(viewHolder, data, 1);
      binding.secondaryButton.setOnClickListener(secondaryListener);
      ActionClickListener2 tertiaryListener = new ActionClickListener2(viewHolder, data, 2);
      binding.tertiaryButton.setOnClickListener(tertiaryListener);
      // Applies the pending binding values to the views now instead of at the next frame, so the
      // row is current before RecyclerView lays it out.
      binding.executeBindings();
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // Only a null check on the companion; nothing is read from it.
      PenItemViewHolder.Companion.getClass();
      TwoArgInvoker onClickSettings = this.onClickSettings;
      Intrinsics.checkNotNullParameter(onClickSettings, "onClickSettings");
      TwoArgInvoker onClickInfo = this.onClickInfo;
      Intrinsics.checkNotNullParameter(onClickInfo, "onClickInfo");
      TwoArgInvoker processLastScanText = this.processLastScanText;
      Intrinsics.checkNotNullParameter(processLastScanText, "processLastScanText");
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      int flags = ListItemInsulinPenBinding.DEFAULT_FLAGS;
      // attachToParent is false because RecyclerView adds the row to the parent itself.
      ListItemInsulinPenBinding binding = (ListItemInsulinPenBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.list_item_insulin_pen, parent, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, parent, false)");
      // onClickAction is not passed on; the holder receives only the settings, info and last-scan
      // callbacks.
      return new PenItemViewHolder(binding, onClickSettings, onClickInfo, processLastScanText);
   }
}
