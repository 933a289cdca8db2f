/*
 * Data-binding base that keeps direct references to a screen's two buttons, its progress bar and
 * its RecyclerView, so subclasses and callers reach them without looking views up.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerScreenBinding extends androidx.databinding.ViewDataBinding
{
    public final Button primaryButton;
    public final Button secondaryButton;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    public RecyclerScreenBinding(final View view, final Button primaryButton, final Button secondaryButton, final ProgressBar progressBar, final RecyclerView recyclerView, final Object o) {
        // Passes o as the binding component, view as the root and 0 as the local field count.
        super(o, view, 0);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
