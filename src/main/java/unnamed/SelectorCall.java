/*
 * Defers creating the real call until applyColorSpace, which starts it. Until then attach, onStop
 * and onDone throw IllegalStateException, while onFailure does nothing.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * A call whose method config comes from the channel's config selector when it starts: the
 * selector's table gives the config of the method, which the call's options carry under
 * MethodConfig.KEY into the real call made on the channel.
 */
public final class SelectorCall extends ClientCallResult {
    public final ConfigSelectorProvider selector;
    public final ClientCallFactory channel;
    public final Executor callExecutor;
    public final RequestInfo method;
    public final CallOptions callOptions;
    /**
     * Null until applyColorSpace runs.
     */
    public ClientCallResult delegate;

    public SelectorCall(ConfigSelectorProvider selector, ClientCallFactory channel, Executor callExecutor, RequestInfo method, CallOptions callOptions) {
        this.selector = selector;
        this.channel = channel;
        this.callExecutor = callExecutor;
        this.method = method;
        this.callOptions = callOptions;
    }

    @Override
    public void applyColorSpace(ImageColorSpace listener, ImageMetadata headers) {
        // When the selector gives no result, or the table has no config for this method, the call
        // goes ahead with the original options.
        SelectedConfig selected = this.selector.getConfigSelector();
        MethodConfig config = selected == null ? null : selected.table.configFor(this.method);
        // Each start makes a new delegate and replaces the previous one.
        this.delegate = this.channel.newCall(this.method, config != null ? this.callOptions.withOption(MethodConfig.KEY, config) : this.callOptions);
        this.delegate.applyColorSpace(listener, headers);
    }

    /**
     * The gate for the methods that need a started call.
     */
    private ClientCallResult started() {
        if (this.delegate == null) {
            throw new IllegalStateException("Not started");
        }
        return this.delegate;
    }

    @Override
    public void attach(EventSink sink) {
        started().attach(sink);
    }

    @Override
    public void onStop() {
        started().onStop();
    }

    @Override
    public void onFailure(String message, Throwable cause) {
        // Checked without started(), so a failure before start does not throw.
        if (this.delegate != null) {
            this.delegate.onFailure(message, cause);
        }
    }

    @Override
    public void onDone() {
        started().onDone();
    }
}
