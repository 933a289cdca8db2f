package unnamed;

import java.util.Objects;

public final class RenderErrorReporter {
    public final BaseMessageKey renderer;
    public final RenderErrorListener errorListener;

    public RenderErrorReporter(final BaseMessageKey renderer, final RenderErrorListener errorListener) {
        this.renderer = renderer;
        this.errorListener = errorListener;
    }

    /**
     * Reports a render failure to the listener as an error type. Nothing is reported unless both
     * the renderer and the listener are set.
     */
    public final void reportError(RenderException e) {
        e.getMessage();
        Objects.toString(e.getCause());

        if (renderer != null) {
            RenderErrorListener listener = this.errorListener;
            if (listener != null) {
                // The match is on message text: only a message containing "Failed to decode"
                // counts as an unsupported format.
                if (e.getLocalizedMessage().contains("Failed to decode")) {
                    // The image could not be decoded, so its format is reported as unsupported
                    listener.onRenderError(RenderErrorType.IMAGE_UNSUPPORTED_FORMAT);
                } else {
                    // Any other render failure is reported as unspecified
                    listener.onRenderError(RenderErrorType.UNSPECIFIED_RENDER_ERROR);
                }
            }
        }
    }
}
