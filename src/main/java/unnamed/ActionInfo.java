/*
 * Holds the clicked link; the constructor does not check it, so it may be null.
 */
package unnamed;

/**
 * The link of the message button that was clicked.
 */
public final class ActionInfo {
    public final String actionUrl;

    public ActionInfo(String actionUrl) {
        this.actionUrl = actionUrl;
    }
}
