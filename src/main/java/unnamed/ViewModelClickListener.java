/*
 * Click listener whose kind, fixed at construction, picks which of the view model's two click
 * handlers receives the click.
 */
package unnamed;

import android.view.View;

/**
 * Click listener of the insulin selection screens' two buttons: it hands the click to the screen
 * state's handler for that button, kind 0 the primary (next or save) button, kind 1 the secondary
 * (cancel or back) one. Only its view model is replaced on a rebind.
 */
public final class ViewModelClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Must be set before the first click; a null viewModel makes onClick throw
     * NullPointerException.
     */
    public ScreenStateViewModel viewModel;

    public ViewModelClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kind 0 reads primaryClick; every other kind reads secondaryClick.
        kotlin.jvm.functions.Function1<View, kotlin.Unit> handler = kind == 0 ? viewModel.primaryClick : viewModel.secondaryClick;
        // A page that set no handler for this button ignores the click.
        if (handler != null) {
            handler.invoke(view);
        }
    }
}
