/*
 * Shows one help step as HTML. The fragment's "action" argument selects a list of string resources
 * and "stepNumber" indexes into it. The resource at that index is loaded into the layout's web
 * view. The static stepsForAction list is also available to other callers that need to count the
 * steps.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.jaldalin.app.cn.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * One page of a step-by-step help (applying or scanning a sensor): the page given as "stepNumber"
 * of the steps for the "action" argument, shown in a web view.
 */
public class WebViewStepFragment extends Fragment {

    /** The pages of the help for the action, in order; none for an action without steps. */
    public static List<Integer> stepsForAction(String action) {
        if ("applySensor".equals(action)) {
            return Arrays.asList(R.string.applySensorStepPrepare, R.string.applySensorStepApply, R.string.applySensorStepCheck);
        }
        if ("scanSensor".equals(action)) {
            return Arrays.asList(R.string.scanSensorStepOpen, R.string.scanSensorStepHold);
        }
        return Collections.emptyList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web_view_step, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Missing arguments or an unknown action give an empty list, so nothing is loaded.
        List<Integer> steps = stepsForAction(args != null ? args.getString("action") : null);
        int stepNumber = args != null ? args.getInt("stepNumber", 0) : 0;
        // Only the upper bound is checked: for applySensor, stepNumber 2 shows the check step and
        // 3 shows nothing.
        if (stepNumber < steps.size()) {
            WebView webView = view.findViewById(R.id.stepWebView);
            // The string resource is itself the HTML, loaded as UTF-8 text/html with no base URL.
            webView.loadDataWithBaseURL(null, getString(steps.get(stepNumber)), "text/html", "utf-8", null);
        }
    }
}
