/*
 * Serves as the lifecycle owner, saved-state owner and view-model-store provider for one fragment,
 * creating its lifecycle registry and saved-state controller lazily. Each getter calls
 * ensureInitialized first. handleLifecycleEvent does not, so a getter or ensureInitialized must
 * run before it. getDefaultViewModelCreationExtras packs the application, this owner and the
 * fragment's arguments into creation extras for view model factories.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

import java.util.Map;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;

public final class FragmentOwnerDelegate implements LifecycleOwner, SavedStateOwner, ViewModelStoreProvider {
    public final Fragment fragment;
    public androidx.lifecycle.LifecycleRegistry lifecycleRegistry = null;
    public SavedStateController savedStateController = null;
    public final ViewModelStore viewModelStore;

    public FragmentOwnerDelegate(Fragment fragment, ViewModelStore viewModelStore) {
        this.fragment = fragment;
        this.viewModelStore = viewModelStore;
    }

    public final void handleLifecycleEvent(LifecycleEvent event) {
        this.lifecycleRegistry.handleLifecycleEvent(event);
    }

    public final void ensureInitialized() {
        // The null check on lifecycleRegistry is the only guard, so the registry, controller,
        // attach and saved-state handle setup run once per instance, in this order.
        if (this.lifecycleRegistry == null) {
            this.lifecycleRegistry = new androidx.lifecycle.LifecycleRegistry(this);
            SavedStateController savedStateControllerB = new SavedStateController(this);
            this.savedStateController = savedStateControllerB;
            savedStateControllerB.attach();
            BigEndianUtil.enableSavedStateHandles(this);
        }
    }

    @Override
    public final CreationExtras getDefaultViewModelCreationExtras() {
        Application application;
        Fragment fragment = this.fragment;
        Context context = fragment.requireContext().getApplicationContext();
        // Unwraps base contexts until an Application is found. If the chain ends at a context that
        // is not a ContextWrapper, application stays null and its key is left out.
        while (true) {
            if (!(context instanceof ContextWrapper)) {
                application = null;
                break;
            }
            if (context instanceof Application) {
                application = (Application) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        CreationExtras creationExtras = new MutableCreationExtras(0);
        Map map = creationExtras.map;
        if (application != null) {
            map.put(TypeCheckerContext.APPLICATION_KEY, application);
        }
        // Both keys map to this object, which serves as the saved-state owner and the view model
        // store owner.
        map.put(BigEndianUtil.SAVED_STATE_OWNER_KEY, this);
        map.put(BigEndianUtil.VIEW_MODEL_STORE_OWNER_KEY, this);
        // Default arguments are added only when the fragment has an arguments bundle.
        if (fragment.getArguments() != null) {
            map.put(BigEndianUtil.DEFAULT_ARGS_KEY, fragment.getArguments());
        }
        return creationExtras;
    }

    @Override
    public final LifecycleSource getLifecycle() {
        ensureInitialized();
        return this.lifecycleRegistry;
    }

    @Override
    public final SavedStateRegistry getSavedStateRegistry() {
        ensureInitialized();
        return this.savedStateController.registry;
    }

    @Override
    public final ViewModelStore getViewModelStore() {
        ensureInitialized();
        return this.viewModelStore;
    }
}
