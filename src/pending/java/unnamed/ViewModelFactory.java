/*
 * Creates view models by id. Ids 0 to 2 return fixed instances, and any other id falls back to
 * reflection on the requested class.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModel;

public class ViewModelFactory implements I01 {
    public static ViewModelFactory sharedFactory;

    @Override
    public ViewModel create(Class modelClass) {
        try {
            // These ids ignore modelClass completely. Only other ids reach the reflective path
            // below.
            switch (factoryId) {
                case 0:
                    return new androidx.fragment.app.r(true);
                case 1:
                    return new hf0();
                case 2:
                    return new xn0();
                default:
                    break;
            }
            try {
                // Requires a public no-argument constructor. A missing, abstract or inaccessible
                // one becomes a RuntimeException that names the class and keeps the cause.
                Object newInstance = modelClass.getDeclaredConstructor(null).newInstance(null);
                Intrinsics.checkNotNullExpressionValue(newInstance, "{\n                modelC…wInstance()\n            }");
                return (ViewModel) newInstance;
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(ViewVisibilityUtils.appendClassName(modelClass, "Cannot create an instance of "), e);
            } catch (InstantiationException e) {
                throw new RuntimeException(ViewVisibilityUtils.appendClassName(modelClass, "Cannot create an instance of "), e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(ViewVisibilityUtils.appendClassName(modelClass, "Cannot create an instance of "), e);
            }
        } catch (Throwable th) {
            // Anything thrown, checked exceptions included, is rethrown unchanged, because
            // rethrowUnchecked never returns normally.
            throw rethrowUnchecked(th);
        }
    }

    public final int factoryId;

    public ViewModelFactory(int i) {
        this.factoryId = i;
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
