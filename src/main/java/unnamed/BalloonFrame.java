/*
 * Reads everything from the wrapper view, binding.extra: its measured size and, through its root
 * view, the window's visible display frame. config and binding are handed back as given.
 */
package unnamed;

import android.graphics.Rect;

/**
 * A shown balloon popup as its arrow placement needs it: its views, its arrow settings, its
 * measured size and the height of the status bar above its window.
 */
public final class BalloonFrame {
    private final BalloonLayoutBinding binding;
    private final BalloonConfig config;

    public BalloonFrame(BalloonLayoutBinding binding, BalloonConfig config) {
        this.binding = binding;
        this.config = config;
    }

    public BalloonLayoutBinding getBinding() {
        return binding;
    }

    public BalloonConfig getConfig() {
        return config;
    }

    /**
     * These sizes are 0 until the wrapper has been through a measure pass.
     */
    public int getMeasuredWidth() {
        return binding.extra.getMeasuredWidth();
    }

    public int getMeasuredHeight() {
        return binding.extra.getMeasuredHeight();
    }

    public int getStatusBarHeight() {
        Rect frame = new Rect();
        binding.extra.getRootView().getWindowVisibleDisplayFrame(frame);
        // The top of the window's visible display frame, which is the space the status bar takes
        // above it.
        return frame.top;
    }
}
