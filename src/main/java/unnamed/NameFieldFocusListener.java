/*
 * Shows the soft keyboard for a pen name field when the field gains focus and hides it when focus
 * leaves. The input method service is looked up from the fragment's context on every focus change,
 * and nothing happens when the fragment has no context or the service is not found.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsNameFragment;
import kotlin.jvm.internal.Intrinsics;

public final class NameFieldFocusListener implements View.OnFocusChangeListener {
   public final IPSettingsNameFragment fragment;
   public final EditText editText;

   public NameFieldFocusListener(IPSettingsNameFragment ipsettingsnamefragment, EditText edittext) {
      this.fragment = ipsettingsnamefragment;
      this.editText = edittext;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      IPSettingsNameFragment ipSettingsNameFragment = this.fragment;
      EditText editText = this.editText;
      // Both captured references are checked first, so a null fails here rather than at the
      // keyboard call.
      Intrinsics.checkNotNullParameter(ipSettingsNameFragment, "");
      Intrinsics.checkNotNullParameter(editText, "");
      InputMethodManager inputMethodManager = null;
      Context context = ipSettingsNameFragment.getContext();
      if (context != null) {
         Object service = ServiceLocator.getService(context, InputMethodManager.class);
         inputMethodManager = (InputMethodManager) service;
      }

      // Hiding needs the field's window token while showing needs the view itself; flag 0 requests
      // no special behavior in either call.
      if(!hasFocus) {
         if(inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            return;
         }

         return;
      }

      if(inputMethodManager != null) {
         inputMethodManager.showSoftInput(editText, 0);
      }
   }
}
