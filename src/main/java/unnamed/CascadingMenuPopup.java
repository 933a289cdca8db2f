/*
 * Shows a menu and its submenus as a chain of stacked popup windows, with each submenu placed
 * beside the parent row that opens it. Menus given to addMenu before anything is showing wait in
 * pendingMenus, and show() opens them and hooks layout and attach listeners on the anchor; once
 * showing, addMenu opens each menu at once through showMenu. showingPopups holds one CascadeEntry
 * per open level, root first and deepest last, and openDirection carries the side the last level
 * opened toward so the next level keeps going that way. onCloseMenu removes a level and, when none
 * remain, unhooks the listeners and reports the dismissal; showFor builds, configures and shows an
 * instance for a controller.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.MenuPopupWindow;
import androidx.core.view.ViewCompat;
import android.widget.ListView;

import com.jaldalin.app.cn.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class CascadingMenuPopup extends MenuPresenter implements View.OnKeyListener, PopupWindow.OnDismissListener {
    public boolean animateDismiss;
    public View attachedView;
    public boolean hasXOffset;
    public boolean hasYOffset;
    public int xOffset;
    public int yOffset;
    public boolean forceShowIcon;
    public MenuPresenterCallback callback;
    public ViewTreeObserver viewTreeObserver;
    public PopupWindow.OnDismissListener dismissListener;
    /**
     * Menus added while nothing is showing; show() opens them in order and then clears the list.
     */
    public final ArrayList pendingMenus;
    /**
     * One CascadeEntry per open level, root at index 0 and deepest last; isShowing, getListView
     * and the placement in showMenu all read its ends.
     */
    public final ArrayList showingPopups;
    public final GlobalLayoutListener globalLayoutListener;
    public final AttachStateListener attachStateListener;
    public final MultiTypeWrapper hoverListener;
    /**
     * Requested gravity; absoluteGravity holds it resolved against the anchor's layout direction
     * and is recomputed only when gravity or anchor changes.
     */
    public int gravity;
    public int absoluteGravity;
    public final Context context;
    public View anchorView;
    public final int popupStyleAttr;
    public final int popupStyleRes;
    public final boolean overflowOnly;
    public boolean overlapAnchor;
    /**
     * 1 means the next submenu opens to the right of its parent, 0 to the left.
     */
    public int openDirection;
    public final int menuMaxWidth;
    public final Handler handler;

    public CascadingMenuPopup(Context context, View anchorView, int popupStyleAttr, int popupStyleRes, boolean overflowOnly) {
        super();
        int direction = 0;

        pendingMenus = new ArrayList();
        showingPopups = new ArrayList();
        globalLayoutListener = new GlobalLayoutListener(4, this);
        attachStateListener = new AttachStateListener(0, this);
        hoverListener = new MultiTypeWrapper(17, this);
        gravity = 0;
        absoluteGravity = 0;

        this.context = context;
        this.anchorView = anchorView;
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = popupStyleRes;
        this.overflowOnly = overflowOnly;

        overlapAnchor = false;
        int layoutDirection = ViewCompat.getLayoutDirection(anchorView);

        // Layout direction 1 is right-to-left, so a left-to-right anchor starts with submenus
        // opening rightward and a right-to-left one leftward.
        if(layoutDirection != 1) {
            direction = 1;
        }

        openDirection = direction;
        Resources resources = context.getResources();

        // Popups may be as wide as the larger of half the screen width and the dimension; on a
        // 1080 px wide screen with a 320 px dimension that is max(540, 320) = 540.
        menuMaxWidth = Math.max(
                resources.getDisplayMetrics().widthPixels / 2,
                resources.getDimensionPixelSize(
                        R.dimen.abc_config_prefDialogWidth
                )
        );
        // new Handler() binds to the constructing thread's Looper, so the popup has to be built on
        // a thread that has one.
        handler = new Handler();
    }

    @Override
    public final boolean isShowing() {
        ArrayList showingPopups = this.showingPopups;

        // Only the root level decides; an empty list counts as not showing.
        return showingPopups.size() > 0 && ((CascadeEntry) showingPopups.get(0)).popup.isShowing();
    }

    @Override
    public final void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        int menuIndex;
        // The labelled block searches by identity; break skips the -1 assignment, so menuIndex is
        // -1 only when no entry holds this menu.
        count:
        {
            ArrayList showingPopups = this.showingPopups;
            int count = showingPopups.size();

            for (menuIndex = 0; menuIndex < count; ++menuIndex) {
                CascadeEntry entry = (CascadeEntry) showingPopups.get(menuIndex);

                if (menu == entry.menu) {
                    break count;
                }
            }

            menuIndex = -1;
        }
        // Menus that are not part of this cascade are ignored.
        if(menuIndex < 0) {
            return;
        }

        // The next deeper level's menu is asked to close before this level is removed.
        int nextIndex = menuIndex + 1;
        if(nextIndex < showingPopups.size()) {
            ((CascadeEntry) showingPopups.get(nextIndex)).menu.close(false);
        }

        CascadeEntry entry = (CascadeEntry) showingPopups.remove(menuIndex);
        entry.menu.removePresenter(this);

        // When animateDismiss is set, the exit transition and animation style are cleared before
        // dismissing.
        if(animateDismiss) {
            MenuPopupWindow popup = entry.popup;

            popup.setExitTransition(null);
            popup.setAnimationStyle(0);
        }

        ListPopupWindow popup = entry.popup;
        popup.dismiss();
        int remaining = showingPopups.size();

        // openDirection falls back to the direction recorded by the level that is now deepest, or,
        // with no levels left, is reset from the anchor's layout direction as in the constructor.
        if(remaining > 0) {
            openDirection = ((CascadeEntry) showingPopups.get(remaining - 1)).position;
        } else {
            View anchor = this.anchorView;
            int layoutDirection = ViewCompat.getLayoutDirection(anchor);
            openDirection = (layoutDirection == 1) ? 0 : 1;
        }

        // Closing the last level also notifies the callback, detaches both anchor listeners and
        // calls the dismiss listener, so setOnDismissListener has to have been called before this
        // point.
        if(remaining == 0) {
            dismiss();
            MenuPresenterCallback callback = this.callback;
            if(callback != null) {
                callback.onMenuModeChange(menu, true);
            }

            ViewTreeObserver observer = this.viewTreeObserver;
            if(observer != null) {
                // The global layout listener is removed only from a live observer, since calls on
                // a dead ViewTreeObserver throw IllegalStateException.
                if(observer.isAlive()) {
                    this.viewTreeObserver.removeGlobalOnLayoutListener(
                            this.globalLayoutListener
                    );
                }
                this.viewTreeObserver = null;
            }
            this.attachedView.removeOnAttachStateChangeListener(this.attachStateListener);
            this.dismissListener.onDismiss();
        } else if(allMenusAreClosing) {
            ((CascadeEntry) showingPopups.get(0)).menu.close(false);
        }
    }

    @Override
    public final void show() {
        // Calling show() while already showing does nothing, including leaving pending menus
        // untouched.
        if (!this.isShowing()) {
            ArrayList pending = this.pendingMenus;
            Iterator iterator = pending.iterator();

            // The first pending menu becomes the root, and each later one is placed as a submenu
            // of the level opened before it.
            while(iterator.hasNext()) {
                showMenu((MenuModel) iterator.next());
            }

            pending.clear();
            View anchor = this.anchorView;
            this.attachedView = anchor;

            if(anchor != null) {
                // The global layout listener is registered only when no observer was recorded yet,
                // so repeated show() calls do not add it twice; the recorded observer is then
                // replaced with the anchor's current one.
                boolean firstAttach = viewTreeObserver == null;

                ViewTreeObserver observer = anchor.getViewTreeObserver();
                this.viewTreeObserver = observer;

                if(firstAttach) {
                    observer.addOnGlobalLayoutListener(this.globalLayoutListener);
                }

                this.attachedView.addOnAttachStateChangeListener(this.attachStateListener);
            }
        }
    }

    @Override
    public final void dismiss() {
        ArrayList showingPopups = this.showingPopups;
        int count = showingPopups.size();
        if (count > 0) {
            // Dismissing a popup calls back into onDismiss, which closes that level's menu, so the
            // loop walks a copy taken beforehand and dismisses deepest first.
            CascadeEntry[] entries = (CascadeEntry[]) showingPopups.toArray(new CascadeEntry[count]);

            for (int i = count - 1; i >= 0; --i) {
                CascadeEntry entry = entries[i];
                if (entry.popup.isShowing()) {
                    entry.popup.dismiss();
                }
            }

        }
    }

    @Override
    public final void restoreState(Parcelable parcelable) {
    }

    @Override
    public final void setCallback(MenuPresenterCallback callback) {
        this.callback = callback;
    }

    @Override
    public final ListView getListView() {
        ArrayList showingPopups = this.showingPopups;

        // Returns the deepest level's list, or null when no level is open.
        return showingPopups.isEmpty() ? null : ((CascadeEntry) showingPopups
                .get(showingPopups.size() - 1)).popup.getListView();
    }

    @Override
    public final void updateMenuAdapters(boolean notifyDataSetChanged) {
        Iterator iterator = showingPopups.iterator();

        while (iterator.hasNext()) {
            ListAdapter adapter = ((CascadeEntry) iterator.next()).popup.getListView().getAdapter();
            MenuItemAdapter wrapped;

            // showMenu can add a header row to the root list, which wraps its adapter in a
            // HeaderViewListAdapter; unwrapping reaches the MenuItemAdapter in both cases.
            if (adapter instanceof HeaderViewListAdapter) {
                wrapped = (MenuItemAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            } else {
                wrapped = (MenuItemAdapter) adapter;
            }

            wrapped.notifyDataSetChanged();
        }

    }

    @Override
    public final boolean onSubMenuSelected(SubMenuModel subMenu) {
        Iterator iterator = showingPopups.iterator();

        // A submenu that already has a level only gets focus moved to its list.
        while (iterator.hasNext()) {
            CascadeEntry entry = (CascadeEntry) iterator.next();
            if (subMenu == entry.menu) {
                ListView listView = entry.popup.getListView();
                listView.requestFocus();
                return true;
            }
        }

        // Otherwise the submenu is opened only when it has visible items; with none, false is
        // returned and nothing opens.
        if (subMenu.hasVisibleItems()) {
            addMenu(subMenu);
            MenuPresenterCallback callback = this.callback;
            if (callback != null) {
                callback.onSubMenuSelected(subMenu);
            }

            return true;
        }

        return false;
    }

    @Override
    public final boolean hasExpandableItems() {
        return false;
    }

    @Override
    public final Parcelable saveState() {
        return null;
    }

    @Override
    public final void addMenu(MenuModel menu) {
        // The presenter is registered with the menu whether the menu opens now or waits in
        // pendingMenus.
        menu.addPresenter(this, context);
        if (isShowing()) {
            showMenu(menu);
        } else {
            pendingMenus.add(menu);
        }

    }

    @Override
    public final void onDismiss() {
        CascadeEntry dismissedEntry = null;
        label28:
        {
            ArrayList showingPopups = this.showingPopups;
            int i = 0;

            // Finds the first level, counting from the root, whose popup no longer shows, which is
            // the one just dismissed, and closes its menu; when every popup still shows, nothing
            // happens.
            for (int count = showingPopups.size(); i < count; ++i) {
                CascadeEntry entry = (CascadeEntry) showingPopups.get(i);
                if (!entry.popup.isShowing()) {
                    dismissedEntry = entry;
                    break label28;
                }
            }

            dismissedEntry = null;
        }

        if (dismissedEntry != null) {
            dismissedEntry.menu.close(false);
        }
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Action 1 is KeyEvent.ACTION_UP and key code 82 is KEYCODE_MENU, so releasing the menu
        // key over any level's list dismisses every level; other keys return false and pass on.
        if (event.getAction() == 1 && keyCode == 82) {
            dismiss();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void setAnchorView(View anchorView) {
        // Gravity is re-resolved only for a different anchor; for example, START on a
        // right-to-left anchor resolves to RIGHT.
        if (anchorView != this.anchorView) {
            this.anchorView = anchorView;
            int gravity = this.gravity;
            int layoutDir = ViewCompat.getLayoutDirection(anchorView);
            absoluteGravity = Gravity.getAbsoluteGravity(gravity, layoutDir);
        }

    }

    @Override
    public final void setOverlapAnchor(boolean overlapAnchor) {
        this.overlapAnchor = overlapAnchor;
    }

    @Override
    public final void setGravity(int gravity) {
        // An unchanged gravity is skipped; any other value is resolved against the current
        // anchor's layout direction.
        if (this.gravity != gravity) {
            this.gravity = gravity;

            View anchor = this.anchorView;
            int layoutDir = ViewCompat.getLayoutDirection(anchor);
            absoluteGravity = Gravity.getAbsoluteGravity(gravity, layoutDir);
        }

    }

    @Override
    public final void setHorizontalOffset(int xOffset) {
        // The flag makes showMenu apply the offset to a root popup even when the value is 0.
        hasXOffset = true;
        this.xOffset = xOffset;
    }

    @Override
    public final void setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public final void setForceShowIcon(boolean forceShowIcon) {
        this.forceShowIcon = forceShowIcon;
    }

    @Override
    public final void setVerticalOffset(int yOffset) {
        hasYOffset = true;
        this.yOffset = yOffset;
    }

    /**
     * Builds, places and shows one popup level for menu and appends its entry to showingPopups;
     * with no open level it becomes the root at the anchor, otherwise it sits beside the deepest
     * level's row for this menu.
     */
    public final void showMenu(MenuModel menu) {
        Context context = this.context;
        LayoutInflater inflater = LayoutInflater.from(context);
        MenuItemAdapter adapter = new MenuItemAdapter(
                menu, inflater,
                overflowOnly, R.layout.abc_cascading_menu_item_layout
        );
        // A root popup that overlaps its anchor always shows icons, deeper levels follow
        // shouldShowIcon for their menu, and a root without overlap keeps the adapter's default.
        if (!isShowing() && overlapAnchor) {
            adapter.showIcon = true;
        } else if (isShowing()) {
            adapter.showIcon = MenuPresenter.shouldShowIcon(menu);
        }

        // Content width is measured from the adapter's rows, with menuMaxWidth passed as the
        // limit.
        int itemWidth = MenuPresenter.measureItemWidth(
                adapter,
                context, menuMaxWidth
        );
        MenuPopupWindow popup = new MenuPopupWindow(
                context, null,
                popupStyleAttr, popupStyleRes
        );
        // hoverListener stays with this popup: MenuPopupWindow's own hover handling reads
        // appcompat's MenuAdapter rows, which these are not.
        popup.setOnItemClickListener(this);
        popup.setOnDismissListener(this);
        popup.setAnchorView(anchorView);
        popup.setDropDownGravity(absoluteGravity);
        popup.setModal(true);
        // Mode 2 is PopupWindow.INPUT_METHOD_NOT_NEEDED, so the popup does not need to interact
        // with the soft keyboard.
        popup.setInputMethodMode(2);
        popup.setAdapter(adapter);
        popup.setContentWidth(itemWidth);
        popup.setDropDownGravity(absoluteGravity);
        ArrayList showingPopups = this.showingPopups;

        CascadeEntry parentEntry;
        View parentItemView;
        // The new menu's parent is taken to be the deepest open level.
        if (showingPopups.size() > 0) {
            parentEntry = (CascadeEntry) showingPopups.get(showingPopups.size() - 1);
            MenuModel parentMenu = parentEntry.menu;
            int count = parentMenu.size();

            // Find the item of the parent menu that opens this submenu
            MenuItem parentMenuItem = null;
            for (int index = 0; index < count; ++index) {
                MenuItem item = parentMenu.getItem(index);
                if (item.hasSubMenu() && menu == item.getSubMenu()) {
                    parentMenuItem = item;
                    break;
                }
            }

            // Without a matching parent item, parentItemView stays null and the popup is placed
            // like a root at the anchor.
            if (parentMenuItem == null) {
                parentItemView = null;
            } else {
                ListView parentList = parentEntry.popup.getListView();
                ListAdapter parentAdapter = parentList.getAdapter();
                int headersCount;
                MenuItemAdapter wrappedAdapter;
                if (parentAdapter instanceof HeaderViewListAdapter) {
                    HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) parentAdapter;
                    headersCount = headerAdapter.getHeadersCount();
                    wrappedAdapter = (MenuItemAdapter) headerAdapter.getWrappedAdapter();
                } else {
                    wrappedAdapter = (MenuItemAdapter) parentAdapter;
                    headersCount = 0;
                }

                int itemCount = wrappedAdapter.getCount();
                int itemPosition = -1;
                for (int index = 0; index < itemCount; ++index) {
                    if (parentMenuItem == wrappedAdapter.getItem(index)) {
                        itemPosition = index;
                        break;
                    }
                }

                parentItemView = null;
                if (itemPosition != -1) {
                    // Converts the adapter position into a visible child index by adding the
                    // header rows and subtracting the first visible position; for item 4 with one
                    // header and first visible position 2, that is child 3. A row scrolled out of
                    // view falls outside the child range and leaves parentItemView null.
                    int childIndex = itemPosition + headersCount - parentList.getFirstVisiblePosition();
                    if (childIndex >= 0 && childIndex < parentList.getChildCount()) {
                        parentItemView = parentList.getChildAt(childIndex);
                    }
                }
            }
        } else {
            parentEntry = null;
            parentItemView = null;
        }

        // Turns touch modality off so touches outside the submenu still reach the parent lists.
        if (parentItemView != null) {
            popup.setTouchModal(false);

            popup.setEnterTransition(null);

            View lastList = ((CascadeEntry) showingPopups.get(showingPopups.size() - 1)).popup.getListView();

            int[] itemPos = new int[2];
            lastList.getLocationOnScreen(itemPos);

            Rect displayFrame = new Rect();
            this.attachedView.getWindowVisibleDisplayFrame(displayFrame);

            // 1 opens the submenu to the right of the parent list, 0 to the left
            int direction;
            // Worked case: opening right from a list at x = 600 that is 300 wide, with a 250 wide
            // submenu and a display frame whose right edge is 1080, gives 600 + 300 + 250 = 1150 >
            // 1080, so it flips left; a leftward opening stays left only while x - itemWidth is at
            // least 0.
            if (openDirection == 1) {
                if (itemPos[0] + lastList.getWidth() + itemWidth > displayFrame.right) {
                    direction = 0;
                } else {
                    direction = 1;
                }
            } else if (itemPos[0] - itemWidth >= 0) {
                direction = 0;
            } else {
                direction = 1;
            }

            boolean openRight = direction == 1;
            // Recorded so the next nested level continues in the same direction.
            openDirection = direction;
            popup.setAnchorView(parentItemView);
            int horizontalOffset = itemWidth;
            // Gravity.RIGHT is 5; with right gravity the popup's right edge lines up with the
            // row's right edge, so itemWidth pushes it fully to the right and -rowWidth puts its
            // right edge at the row's left edge. With left gravity, rowWidth moves its left edge
            // to the row's right edge and -itemWidth ends it at the row's left edge.
            if ((absoluteGravity & 5) == 5) {
                if (!openRight) {
                    horizontalOffset = -parentItemView.getWidth();
                }
            } else if (openRight) {
                horizontalOffset = parentItemView.getWidth();
            } else {
                horizontalOffset = -itemWidth;
            }

            popup.setHorizontalOffset(horizontalOffset);
            // Overlapping with a vertical offset of 0 lines the submenu's top up with the parent
            // row instead of placing it below the row.
            popup.setOverlapAnchor(true);
            popup.setVerticalOffset(0);
        } else {
            // A root popup gets offsets only if they were set explicitly, and a copy of
            // epicenterBounds, so later changes to that Rect do not move this popup.
            if (hasXOffset) {
                popup.setHorizontalOffset(xOffset);
            }

            if (hasYOffset) {
                popup.setVerticalOffset(yOffset);
            }

            Rect bounds = epicenterBounds;
            popup.setEpicenterBounds(bounds != null ? new Rect(bounds) : null);
        }

        // The entry is added before show() and records the direction now in effect, which
        // onCloseMenu restores when a deeper level closes.
        showingPopups.add(new CascadeEntry(popup, menu, openDirection));
        popup.show();
        ListView listView = popup.getListView();
        // Each level's list routes key events to onKey, so the menu key works whichever level has
        // focus.
        listView.setOnKeyListener(this);
        // The title header is added only to the root and only with forceShowIcon. It is added
        // after the first show() because the list exists only once the popup is showing, and
        // show() runs again so the popup takes the new row into account.
        if (parentEntry == null && forceShowIcon) {
            if (menu.headerTitle != null) {
                FrameLayout header = (FrameLayout) inflater
                        .inflate(R.layout.abc_popup_menu_header_item_layout,
                                listView, false);
                TextView titleView = (TextView) header.findViewById(android.R.id.title);
                header.setEnabled(false);
                titleView.setText(menu.headerTitle);
                listView.addHeaderView(header, null, false);
                popup.show();
            }
        }
    }

    /**
     * Shows the controller's menu in a new popup at its anchor, shifted by x and y when useOffsets
     * is set (the overflow menu opening); the controller keeps the popup until it is dismissed.
     */
    public static void showFor(MenuPopupController controller, int x, int y, boolean useOffsets, boolean showTitle) {
        CascadingMenuPopup popup = new CascadingMenuPopup(controller.context, controller.anchorView, controller.popupStyleAttr, controller.popupStyleRes, controller.overflowOnly);
        popup.addMenu(controller.menu);
        popup.setOnDismissListener(controller::handleDismiss);
        popup.setCallback(controller.presenterCallback);
        // Gravity is set before show() so the root popup uses the resolved value; because the
        // constructor starts gravity at 0, any non-zero gravity gets resolved here.
        popup.setGravity(controller.dropDownGravity);
        if (useOffsets) {
            popup.setHorizontalOffset(x);
            popup.setVerticalOffset(y);
        }
        controller.popup = popup;
        popup.show();
    }
}
