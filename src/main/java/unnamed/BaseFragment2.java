/*
 * The view fields are valid only between onCreateView and onDestroyView. onCreateView builds the
 * views and resets contentShown to false, and onDestroyView nulls them all. setContentVisible
 * checks for that window first and throws outside it, so calls made before the view exists or
 * after it is destroyed fail instead of touching old views.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.torvodor.app.core.App;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.SAS;

/**
 * Base of fragments that show a loading view until their content is ready. The root holds the
 * loading view and a content container; the subclass puts its content view into the container
 * and shows it with setContentVisible. When the fragment attaches, the subclass takes what it
 * needs from the app's component through injectComponent.
 */
public abstract class BaseFragment2 extends Fragment {
    public Analytics analytics;
    public SAS sessionStore;
    public GlucoseAlarmController ssmService;

    public View loadingView;
    public View contentContainer;
    public View contentView;
    /** True until the first data has been shown. */
    public boolean firstLoad = true;
    public boolean contentShown;

    public abstract void injectComponent(Injector injector);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectComponent(App.appComponent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // The content container is added after the progress bar, so it draws above it, and it
        // starts GONE so that the loading view shows first.
        FrameLayout root = new FrameLayout(context);
        ProgressBar progress = new ProgressBar(context);
        root.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        FrameLayout content = new FrameLayout(context);
        content.setVisibility(View.GONE);
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView = progress;
        contentContainer = content;
        // A view rebuilt from the back stack starts again in the loading state, matching its fresh
        // views.
        contentShown = false;
        return root;
    }

    @Override
    public void onDestroyView() {
        // Dropping the references lets the destroyed views go, and a later setContentVisible then
        // fails in initContentState.
        loadingView = null;
        contentContainer = null;
        contentView = null;
        contentShown = false;
        super.onDestroyView();
    }

    /** Checks that the root view with its loading view and content container exists. */
    public final void initContentState() {
        if (getView() == null || loadingView == null || contentContainer == null) {
            throw new IllegalStateException("Content view not yet created");
        }
    }

    /** Shows the content (or the loading view again), fading between them when animate is set. */
    public final void setContentVisible(boolean showContent, boolean animate) {
        initContentState();
        // A repeat call for the state already shown does nothing, so a second
        // setContentVisible(true, true) does not restart the fade.
        if (contentShown == showContent) {
            return;
        }
        contentShown = showContent;
        View shown = showContent ? contentContainer : loadingView;
        View hidden = showContent ? loadingView : contentContainer;
        if (animate) {
            // The fade-out still shows although the view is set GONE just below, because a parent
            // keeps drawing a child while an animation is attached to it.
            hidden.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out));
            shown.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
        } else {
            // Stops any fade left from an earlier animated switch, so it cannot play over this
            // instant one.
            hidden.clearAnimation();
            shown.clearAnimation();
        }
        hidden.setVisibility(View.GONE);
        shown.setVisibility(View.VISIBLE);
    }
}
