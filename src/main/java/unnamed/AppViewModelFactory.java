/*
 * Builds one of four view models from a stored context when the lifecycle library asks for a
 * class, and throws IllegalArgumentException for any other class or whenever the context is null.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.torvodor.app.ui.insulinpens.selection.pen.IPSelectionViewModel;

import java.lang.ref.WeakReference;

public final class AppViewModelFactory implements ViewModelProvider.Factory {
    public static final AppViewModelFactoryCompanion Companion = new AppViewModelFactoryCompanion();
    public final Context context;

    public AppViewModelFactory(Context context) {
        this.context = context;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> cls) {
        Context context = this.context;
        if (context != null && cls.isAssignableFrom(IPSelectionViewModel.class)) {
            return (T) new IPSelectionViewModel(context);
        }
        if (context != null && cls.isAssignableFrom(ScreenStateViewModel.class)) {
            return (T) new ScreenStateViewModel(context);
        }
        if (context != null && cls.isAssignableFrom(GlucoseBannerViewModel.class)) {
            return (T) new GlucoseBannerViewModel(new WeakReference<>(context));
        }
        if (context == null || !cls.isAssignableFrom(AppViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return (T) new AppViewModel(new WeakReference(context));
    }
}
