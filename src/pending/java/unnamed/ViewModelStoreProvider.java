/*
 * Gives access to a ModelStore through a single getter.
 */
package unnamed;

public interface ViewModelStoreProvider {
    ModelStore getViewModelStore();
}
