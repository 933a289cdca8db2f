/*
 * Creates a ContextViewModel that holds its context weakly, for any requested class that
 * ContextViewModel can be assigned to.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class ViewModelFactory3 implements ViewModelCreator {
    public static final ViewModelFactoryCompanion Companion = new ViewModelFactoryCompanion();
    public final Context appContext;

    public ViewModelFactory3(Context context) {
        this.appContext = context;
    }

    @Override
    public final ViewModelBase create(Class cls) {
        Context context = this.appContext;
        // isAssignableFrom accepts ContextViewModel or any of its supertypes. A null context also
        // throws, even for a matching class.
        if (context == null || !cls.isAssignableFrom(ContextViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return new ContextViewModel(new WeakReference<>(context));
    }
}
