package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class AppViewModelFactory implements ViewModelProviderFactory {
    public static final AppViewModelFactoryCompanion Companion = new AppViewModelFactoryCompanion();
    public final Context context;

    public AppViewModelFactory(Context context) {
        this.context = context;
    }

    @Override
    public final BaseViewModel create(Class cls) {
        Context context = this.context;
        if (context == null || !cls.isAssignableFrom(AppViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return new AppViewModel(new WeakReference(context));
    }
}
