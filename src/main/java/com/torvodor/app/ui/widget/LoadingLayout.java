/*
 * Frame layout that shows exactly one group of children for its LoadingState: a loading view in
 * LOADING, an error view in ERROR, and all other children in NORMAL. The loading and error views
 * are inflated and added when the layout is attached, and removed on detach. Every child added
 * goes through updateVisibility, and setState visits each child again after storing the new state.
 * The error view's clicks are subscribed for as long as that view exists.
 */
package com.torvodor.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jaldalin.app.cn.R;

import io.reactivex.rxjava3.functions.Action;

import unnamed.BaseChain;
import unnamed.CallbackDispatcher;
import unnamed.ActivityConsumer;
import unnamed.NullChecks;
import unnamed.LoadingState;
import unnamed.ViewClickObservable;
import androidx.core.view.ViewGroupKt;

public class LoadingLayout
        extends FrameLayout
{
    public static final int DEFAULT_STATE_INDEX;

    public Action retryAction;

    public LoadingState state;
    public View loadingView;
    public View errorView;

    static {
        DEFAULT_STATE_INDEX = 0;
    }

    public LoadingLayout(Context context) {
        super(context);
        state = LoadingState.NORMAL;
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        state = LoadingState.NORMAL;
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        state = LoadingState.NORMAL;
    }

    /**
     * Hidden children become INVISIBLE, not GONE, so they keep their place in layout.
     */
    public final void updateVisibility(View child) {
        boolean visible;
        if (child == loadingView) {
            visible = state == LoadingState.LOADING;
        } else if (child == errorView) {
            visible = state == LoadingState.ERROR;
        } else {
            visible = state == LoadingState.NORMAL;
        }
        child.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override // android.view.ViewGroup
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Visibility is set before the child is added, so it never appears under the wrong state.
        updateVisibility(child);
        super.addView(child, index, params);
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        if (loadingView == null) {
            // Inflated without attaching, then added through addView so updateVisibility runs on
            // it. This happens before super.onAttachedToWindow.
            loadingView = LayoutInflater.from(getContext()).inflate(R.layout.loading_view, this, false);
            addView(loadingView);
        }
        if (errorView == null) {
            errorView = LayoutInflater.from(getContext()).inflate(R.layout.chart_error, this, false);
            NullChecks.checkNotNull(errorView, "$this$clicks");
            // The click stream is bound to the error view through BaseChain.bindToView, and each
            // click goes to the consumer built with this layout.
            new ViewClickObservable(errorView)
                    .compose(BaseChain.bindToView(errorView))
                    .subscribe(new ActivityConsumer(2, this));
            addView(errorView);
        }
        super.onAttachedToWindow();
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        // Removing and clearing both views means the next attach inflates new ones and subscribes
        // again.
        if (loadingView != null) {
            removeView(loadingView);
            loadingView = null;
        }
        if (errorView != null) {
            removeView(errorView);
            errorView = null;
        }
        super.onDetachedFromWindow();
    }

    public void setRetryAction(Action action) {
        retryAction = action;
    }

    public void setState(LoadingState newState) {
        // The state is stored before the children are visited, so each child is judged against the
        // new state.
        state = newState;
        ViewGroupKt.forEach(this, (kotlin.jvm.functions.Function1) new CallbackDispatcher(12, this));
    }
}
