/*
 * Gives callers a host to get an Activity from and to launch another Activity for a result by
 * request code.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public interface HostActivity {
   Activity getActivity();

   void startActivityForResult(Intent intent, int requestCode);
}
