/*
 * Creates view models from a held Context. Only PenSelectionUiState is supported, and it receives
 * the context wrapped in a WeakReference. Any other class, or a null context, ends in
 * IllegalArgumentException.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class ContextViewModelFactory implements ViewModelFactory {
    public static final ContextViewModelFactoryCompanion Companion = new ContextViewModelFactoryCompanion();
    public final Context context;

    public ContextViewModelFactory(Context context) {
        this.context = context;
    }

    @Override
    public final BaseViewModel create(Class modelClass) {
        Context context = this.context;
        // The check is isAssignableFrom, so asking for PenSelectionUiState or any of its
        // supertypes gives a PenSelectionUiState.
        if (context != null && modelClass.isAssignableFrom(PenSelectionUiState.class)) {
            return new PenSelectionUiState(new WeakReference<>(context));
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
