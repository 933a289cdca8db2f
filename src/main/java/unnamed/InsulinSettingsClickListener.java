/*
 * Handles clicks on the insulin settings screen, one listener class serving several buttons chosen
 * by the kind passed in. Kinds 0 to 2 expand or collapse one of three list sections along with its
 * arrow, kind 3 leaves the screen in one of three ways, and every other kind saves through
 * handleSaveClick. The fragment's list and arrow views must be set before a click arrives, because
 * a null one ends the click with an exception.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvodor.app.ui.insulinpens.InsulinPenListActivity;
import com.torvodor.app.ui.insulinpens.penlist.settings.insulin.IPSettingsInsulinFragment;

public final class InsulinSettingsClickListener implements View.OnClickListener {
    /**
     * Fixed per instance and picks the branch in onClick, so each button needs its own listener
     * object.
     */
    public final int kind;
    public final IPSettingsInsulinFragment fragment;

    public InsulinSettingsClickListener(IPSettingsInsulinFragment iPSettingsInsulinFragment, int i) {
        this.kind = i;
        this.fragment = iPSettingsInsulinFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        IPSettingsInsulinFragment obj = this.fragment;
        switch (i) {
            case 0:
                IPSettingsInsulinFragment iPSettingsInsulinFragment = obj;
                // Each section case hands a list and its arrow to toggleSection; when either is
                // null, the KotlinChecks call or the throw null after it ends the click with an
                // exception.
                RecyclerView recyclerView = iPSettingsInsulinFragment.brandList;
                if (recyclerView == null) {
                    KotlinChecks.throwUninitializedProperty("recyclerViewRapidActing");
                    throw null;
                }
                ImageView imageView = iPSettingsInsulinFragment.brandArrow;
                if (imageView != null) {
                    IPSettingsInsulinFragment.toggleSection(iPSettingsInsulinFragment, recyclerView, imageView);
                    return;
                } else {
                    KotlinChecks.throwUninitializedProperty("arrowRapidActing");
                    throw null;
                }
            case 1:
                IPSettingsInsulinFragment iPSettingsInsulinFragment2 = obj;
                RecyclerView recyclerView2 = iPSettingsInsulinFragment2.typeList;
                if (recyclerView2 == null) {
                    KotlinChecks.throwUninitializedProperty("recyclerViewLongActing");
                    throw null;
                }
                ImageView imageView2 = iPSettingsInsulinFragment2.typeArrow;
                if (imageView2 != null) {
                    IPSettingsInsulinFragment.toggleSection(iPSettingsInsulinFragment2, recyclerView2, imageView2);
                    return;
                } else {
                    KotlinChecks.throwUninitializedProperty("arrowLongActing");
                    throw null;
                }
            case 2:
                IPSettingsInsulinFragment iPSettingsInsulinFragment3 = obj;
                RecyclerView recyclerView3 = iPSettingsInsulinFragment3.detailList;
                if (recyclerView3 == null) {
                    KotlinChecks.throwUninitializedProperty("recyclerViewOther");
                    throw null;
                }
                ImageView imageView3 = iPSettingsInsulinFragment3.serialArrow;
                if (imageView3 != null) {
                    IPSettingsInsulinFragment.toggleSection(iPSettingsInsulinFragment3, recyclerView3, imageView3);
                    return;
                } else {
                    KotlinChecks.throwUninitializedProperty("arrowOther");
                    throw null;
                }
            case 3:
                IPSettingsInsulinFragment iPSettingsInsulinFragment4 = obj;
                // Order matters: edit mode wins, then a pending pen selection, then plain upward
                // navigation. Example: with editMode false and updatePenSelection true, the
                // hosting activity finishes with penScanResults. When no activity is attached, the
                // first two cases do nothing.
                if (iPSettingsInsulinFragment4.editMode) {
                    // The cast assumes InsulinPenListActivity hosts the fragment; any other host
                    // throws ClassCastException.
                    InsulinPenListActivity insulinPenListActivity = (InsulinPenListActivity) iPSettingsInsulinFragment4.getActivity();
                    if (insulinPenListActivity != null) {
                        insulinPenListActivity.onBackPressed();
                        return;
                    }
                    return;
                }
                if (iPSettingsInsulinFragment4.updatePenSelection) {
                    InsulinPenListActivity insulinPenListActivity2 = (InsulinPenListActivity) iPSettingsInsulinFragment4.getActivity();
                    if (insulinPenListActivity2 != null) {
                        insulinPenListActivity2.finishWithScanResults(iPSettingsInsulinFragment4.penScanResults);
                        return;
                    }
                    return;
                }
                // Reached only when neither flag is set; it goes up one step in the navigation
                // graph of the enclosing NavHostFragment.
                NavHostFragment.findNavController(iPSettingsInsulinFragment4).navigateUp();
                return;
            default:
                // Any kind outside 0 to 3 lands here, with the clicked view passed along.
                IPSettingsInsulinFragment.handleSaveClick(obj, view);
                return;
        }
    }
}
