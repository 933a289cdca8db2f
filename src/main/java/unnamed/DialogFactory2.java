/*
 * Declares a factory that builds a generic dialog from an activity and three providers, and
 * reports its error icon.
 */
package unnamed;

import android.app.Activity;

import com.torvodor.app.types.PassingObjects;

public interface DialogFactory2 {
	PassingObjects.Dialog.Generic makeDialog(Activity activity, Provider provider, Provider provider2, Provider provider3);

	int getErrorIcon();
}
