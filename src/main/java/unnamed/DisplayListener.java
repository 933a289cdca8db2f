/*
 * Adds click and dismissal callbacks to the render-error callback it extends.
 */
package unnamed;

/**
 * Told what happens to a displayed in-app message.
 */
public interface DisplayListener extends RenderErrorListener {
    void messageClicked(BaseMessageKey message, LabelledKey action);

    void messageDismissed(BaseMessageKey message);
}
