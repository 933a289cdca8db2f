/*
 * Wraps a platform ActionProvider and forwards isVisible, onCreateActionView and
 * overridesItemVisibility to it unchanged. setListener must run before visibility callbacks can
 * arrive. It stores the listener and registers this object with the platform provider, whose
 * visibility changes then reach onActionProviderVisibilityChanged.
 */
package unnamed;

import android.view.ActionProvider;
import android.view.MenuItem;
import android.view.View;

public final class VisibilityActionProvider extends ActionProviderBase implements ActionProvider.VisibilityListener
{
    public EntryIndex listener;
    public final WrappedMenuItem owner;
    public final android.view.ActionProvider actionProvider;

    public VisibilityActionProvider(final WrappedMenuItem owner, final android.view.ActionProvider actionProvider) {
        this.owner = owner;
        this.actionProvider = actionProvider;
    }

    @Override
    public final boolean isVisible() {
        return this.actionProvider.isVisible();
    }

    @Override
    public final View onCreateActionView(final MenuItem menuItem) {
        return this.actionProvider.onCreateActionView(menuItem);
    }

    @Override
    public final boolean overridesItemVisibility() {
        return this.actionProvider.overridesItemVisibility();
    }

    @Override
    public final void setListener(final EntryIndex listener) {
        this.listener = listener;
        this.actionProvider.setVisibilityListener(this);
    }

    @Override
    public final void onActionProviderVisibilityChanged(final boolean b) {
        // The new visibility flag is not read. Any change marks the listener's menu as updating
        // and refreshes it with update(true), and nothing happens while no listener is set.
        final EntryIndex listener = this.listener;
        if (listener != null) {
            final MenuModel menu = ((MenuViewHolder)listener.holder).menu;
            menu.updating = true;
            menu.update(true);
        }
    }
}
