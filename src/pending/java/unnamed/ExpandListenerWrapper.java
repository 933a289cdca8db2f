/*
 * Adapts an action-expand listener so it receives wrapped menu items. Each expand or collapse
 * event first passes the raw item through menuWrapper.wrapItem, then forwards the wrapped item to
 * the delegate and returns the delegate's answer unchanged.
 */
package unnamed;

import android.view.MenuItem;

public final class ExpandListenerWrapper implements MenuItem.OnActionExpandListener {
    public final MenuWrapper menuWrapper;
    public final MenuItem.OnActionExpandListener delegate;

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        MenuItem wrappedItem = menuWrapper.wrapItem(item);
        return delegate.onMenuItemActionCollapse(wrappedItem);
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem item) {
        MenuItem wrappedItem = menuWrapper.wrapItem(item);
        return delegate.onMenuItemActionExpand(wrappedItem);
    }

    public ExpandListenerWrapper(MenuWrapper menuWrapper, MenuItem.OnActionExpandListener delegate) {
        this.menuWrapper = menuWrapper;
        this.delegate = delegate;
    }
}
