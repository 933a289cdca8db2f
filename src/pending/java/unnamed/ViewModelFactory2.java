/*
 * Creates a WeakContextViewModel from the stored Context when asked for that class or one of its
 * supertypes.
 */
package unnamed;

import android.content.Context;

public final class ViewModelFactory2 implements ViewModelFactory {
    public final Context context;
    public static final ViewModelFactory2Companion Companion = new ViewModelFactory2Companion();

    public ViewModelFactory2(Context context) {
        this.context = context;
    }

    @Override
    public final BaseViewModel create(Class modelClass) {
        Context context = this.context;
        // isAssignableFrom accepts WeakContextViewModel itself or any supertype of it. A null
        // context or any other class throws IllegalArgumentException.
        if (context == null || !modelClass.isAssignableFrom(WeakContextViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return new WeakContextViewModel(context);
    }
}
