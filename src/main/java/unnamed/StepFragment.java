/*
 * Shows one help step on the shared tour page layout. onCreateView inflates the page, then
 * onViewCreated picks a title and text pair from steps by the stepNumber argument. pagerMode is
 * not read here.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jaldalin.app.cn.R;

import java.util.Arrays;
import java.util.List;

/**
 * One page of the glucose readings help: the title and text of the step given as "stepNumber".
 */
public class StepFragment extends Fragment {
    /** The steps in order, each a title and a text resource. */
    public static final List<int[]> steps = Arrays.asList(
            new int[]{R.string.glucoseReadingsStepCurrentTitle, R.string.glucoseReadingsStepCurrentText},
            new int[]{R.string.glucoseReadingsStepTrendTitle, R.string.glucoseReadingsStepTrendText},
            new int[]{R.string.glucoseReadingsStepGraphTitle, R.string.glucoseReadingsStepGraphText});

    /** Set when the page is shown inside the step pager. */
    public boolean pagerMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false: the container supplies layout parameters, but attaching the view is left to the
        // fragment manager.
        return inflater.inflate(R.layout.apptour_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Missing arguments or a missing stepNumber give step 0. A number outside 0 to 2, such as
        // 3, makes steps.get throw IndexOutOfBoundsException.
        int[] step = steps.get(args != null ? args.getInt("stepNumber", 0) : 0);
        ((TextView) view.findViewById(R.id.appTourPageTitle)).setText(step[0]);
        ((TextView) view.findViewById(R.id.appTourPageText)).setText(step[1]);
    }
}
