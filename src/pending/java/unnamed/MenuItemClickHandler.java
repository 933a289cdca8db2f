/*
 * Menu item click listener with two modes. Mode 0 calls a reflected method on a receiver and uses
 * its boolean result as the handled flag, or true when the method returns anything else. Mode 1
 * passes the item, as returned by MenuWrapper.getMenuItemWrapper, to another listener.
 */
package unnamed;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class MenuItemClickHandler implements MenuItem.OnMenuItemClickListener {
   public static final Class[] METHOD_PARAM_TYPES = {MenuItem.class};
   public final int mode;
   public Object target;
   public Object receiver;

   /**
    * Mode 0 leaves target and receiver null, so a Method and its receiver must be assigned before
    * any click.
    */
   public MenuItemClickHandler() {
      this.mode = 0;
   }

   public MenuItemClickHandler(MenuWrapper interceptor, MenuItem.OnMenuItemClickListener receiver) {
      this.mode = 1;
      this.target = interceptor;
      this.receiver = receiver;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      switch (this.mode) {
         case 0:
            Method method = (Method) this.target;
            boolean handled;
            try {
               Class returnType = method.getReturnType();
               Class booleanType = Boolean.TYPE;
               if (returnType == booleanType) {
                  handled = (Boolean) method.invoke(this.receiver, new Object[]{item});
               } else {
                  method.invoke(this.receiver, new Object[]{item});
                  handled = true;
               }
            } catch (Exception e) {
               // Any reflection failure, including an exception thrown inside the method, is
               // rethrown as an unchecked RuntimeException.
               throw new RuntimeException(e);
            }

            return handled;
         default:
            MenuItem wrappedItem = ((MenuWrapper) this.target).getMenuItemWrapper(item);
            return ((MenuItem.OnMenuItemClickListener) this.receiver).onMenuItemClick(wrappedItem);
      }
   }
}
