/*
 * Fragment that inflates the alarm tutorial layout through data binding and fills it with the
 * tutorial item passed in its arguments.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.jaldalin.app.cn.R;

public class AlarmTutorialFragment extends Fragment {
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      FragmentAlarmTutorialBinding binding = (FragmentAlarmTutorialBinding)DataBindingUtil.inflate(
         inflater, R.layout.fragment_alarm_tutorial, container, false
      );
      // The fragment needs an arguments bundle holding a parcelable under "tutorialItem"; without
      // a bundle this line throws a NullPointerException.
      binding.setTutorialItem((AlarmTutorialItem)this.getArguments().getParcelable("tutorialItem"));
      return binding.root;
   }
}
