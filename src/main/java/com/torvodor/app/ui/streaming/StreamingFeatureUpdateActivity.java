/*
 * Feature page shown after an update. setupComponent wraps the upload-job provider in a LazyValue.
 * onCreate shows the layout and gives the activity to DispatchingClickListener mode 3 on the next
 * button.
 */
package com.torvodor.app.ui.streaming;

import android.os.Bundle;

import com.jaldalin.app.cn.R;
import com.torvodor.app.ui.common.BaseActivity2;

import unnamed.AppComponent;
import unnamed.DispatchingClickListener;
import unnamed.Injector;
import unnamed.LazyValue;

/**
 * The page that presents the streaming feature after an app update. Its next button
 * (DispatchingClickListener's last mode) records that the page was seen and opens the screen that
 * the launch route gives.
 */
public class StreamingFeatureUpdateActivity extends BaseActivity2 {
    /** Read by the click handler before it casts; nothing depends on its value. */
    public static final int stableFlag = 0;

    public LazyValue intentProvider;

    @Override
    public final void setupComponent(Injector injector) {
        AppComponent component = (AppComponent) injector;
        // The method reference reads component.uploadJob right away, so a null provider throws
        // NullPointerException here; its get() runs only when the LazyValue invokes the reference.
        intentProvider = new LazyValue(null, component.uploadJob::get);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_streaming_feature_update);
        findViewById(R.id.streamingFeatureUpdateNext).setOnClickListener(new DispatchingClickListener(this, 3));
    }
}
