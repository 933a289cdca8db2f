/*
 * Action mode shown in an action bar's context view. It owns a menu builder that reports back to
 * this mode, forwards title, subtitle and custom view to the context view, and passes menu events
 * to its ActionModeCallback. The presenter's activeMode field marks the current mode, and finish
 * and invalidate act only while this mode is the active one. After finish the callback is null, so
 * later menu events have no effect.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ToolbarActionMode extends VisibilityMode implements ActionModeInterface {
   public final Context context;
   public final dk0 menu;
   public ActionModeCallback callback;
   public WeakReference customViewRef;
   public final ActionBarPresenter actionBar;

   public ToolbarActionMode(ActionBarPresenter actionBar, Context context, CallbackWrapper callback) {
      this.actionBar = actionBar;
      this.context = context;
      this.callback = callback;
      dk0 menuBuilder = new dk0(context);
      menuBuilder.l = 1;
      this.menu = menuBuilder;
      this.menu.e = this;
   }

   @Override
   public final void finish() {
      ActionBarPresenter presenter = this.actionBar;
      // A mode that is no longer active does nothing here, so calling finish a second time has no
      // effect.
      if (presenter.activeMode != this) {
      } else {
         boolean hidden = presenter.hidden;
         boolean hiding = presenter.hiding;
         if (hidden || hiding) {
            // Destroying is deferred until the bar is shown again
            presenter.deferredMode = this;
            presenter.deferredCallback = this.callback;
         } else {
            this.callback.onDestroyActionMode(this);
         }

         // With the callback cleared, later menu events on this mode return without calling
         // anything.
         this.callback = null;
         presenter.toggleContextMode(false);
         ActionBarContextView contextView = presenter.contextView;
         if (contextView.k == null) {
            contextView.e();
         }

         // Reapplies the presenter's stored hide-on-content-scroll setting to the overlay.
         presenter.overlay.setHideOnContentScrollEnabled(presenter.hideOnContentScroll);
         // Clearing activeMode last makes the active-mode checks in finish and invalidate fail for
         // this mode from now on.
         presenter.activeMode = null;
      }
   }

   @Override
   public final View getCustomView() {
      View view;
      // The view is held weakly, so the result is null if no view was set or if the view has been
      // collected.
      if (this.customViewRef != null) {
         view = (View)this.customViewRef.get();
      } else {
         view = null;
      }

      return view;
   }

   @Override
   public final dk0 getMenu() {
      return this.menu;
   }

   @Override
   public final MenuInflater getMenuInflater() {
      // A new inflater is built on every call.
      return new yR0(this.context);
   }

   @Override
   public final CharSequence getSubtitle() {
      return this.actionBar.contextView.getSubtitle();
   }

   @Override
   public final CharSequence getTitle() {
      return this.actionBar.contextView.getTitle();
   }

   @Override
   public final void invalidate() {
      if (this.actionBar.activeMode != this) {
      } else {
         // The callback's prepare step sits between the two menu calls, and the closing call runs
         // in finally even when the callback throws.
         dk0 menuBuilder = this.menu;
         menuBuilder.y();

         try {
            this.callback.onPrepareActionMode(this, menuBuilder);
         } finally {
            menuBuilder.x();
         }
      }
   }

   @Override
   public final boolean isTitleOptional() {
      return this.actionBar.contextView.s;
   }

   @Override
   public final void onCloseMenu(dk0 menu) {
      // After finish the callback is null, and closing the menu does nothing.
      if (this.callback == null) {
      } else {
         this.invalidate();
         androidx.appcompat.widget.a menuPresenter = this.actionBar.contextView.d;
         if (menuPresenter != null) {
            menuPresenter.p();
         }
      }
   }

   @Override
   public final boolean onMenuItemSelected(dk0 menu, MenuItem item) {
      ActionModeCallback callback = this.callback;
      boolean handled;
      if (callback != null) {
         handled = callback.onActionItemClicked(this, item);
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public final void setCustomView(View view) {
      this.actionBar.contextView.setCustomView(view);
      // Only a weak reference is kept, so this mode does not by itself keep the view alive.
      this.customViewRef = new WeakReference(view);
   }

   @Override
   public final void setSubtitle(int resId) {
      // The string is resolved with the action bar's context, not this mode's own context.
      this.setSubtitle(this.actionBar.context.getResources().getString(resId));
   }

   @Override
   public final void setSubtitle(CharSequence subtitle) {
      this.actionBar.contextView.setSubtitle(subtitle);
   }

   @Override
   public final void setTitle(int resId) {
      this.setTitle(this.actionBar.context.getResources().getString(resId));
   }

   @Override
   public final void setTitle(CharSequence title) {
      this.actionBar.contextView.setTitle(title);
   }

   @Override
   public final void setTitleOptional(boolean optional) {
      // titleOptionalHint is inherited from VisibilityMode and is kept alongside the context
      // view's setting.
      this.titleOptionalHint = optional;
      this.actionBar.contextView.setTitleOptional(optional);
   }
}
