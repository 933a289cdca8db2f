/*
 * inject runs in onCreate, which the fragment lifecycle calls before onCreateDialog, so
 * createDialog overrides already see injected fields.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.torvodor.app.core.App;

/**
 * Base of the app's dialog fragments: injects on create, and builds its dialog through
 * createDialog, which subclasses may replace.
 */
public class BaseDialogFragment extends DialogFragment {

    public void inject(Injector injector) {
    }

    public Dialog createDialog(Bundle savedInstanceState) {
        // Calls the DialogFragment version directly, because going through onCreateDialog would
        // land back in createDialog and recurse.
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject(App.appComponent);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialog(savedInstanceState);
    }
}
