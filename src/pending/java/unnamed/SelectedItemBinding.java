/*
 * Binds a log entry item into a stats fragment binding, using its timestamp's range as the view
 * model and applying it at once rather than on the next frame.
 */
package unnamed;

public final class SelectedItemBinding extends BindingHandler {
    @Override
    public final void bind(LogEntryItem item) {
        // A null data value casts to null, but data of any other type throws ClassCastException.
        NoteTimestamp timestamp = (NoteTimestamp) item.data;
        // Item data without a timestamp binds a null view model.
        ChartViewModel viewModel = timestamp != null ? timestamp.range : null;
        ((FragmentStatsBinding) this.binding).setViewModel(viewModel);
        ((FragmentStatsBinding) this.binding).executePendingBindings();
    }

    public SelectedItemBinding(androidx.databinding.ViewDataBinding binding) {
        super(binding);
    }
}
