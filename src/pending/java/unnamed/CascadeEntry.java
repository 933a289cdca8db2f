package unnamed;

/**
 * Groups a view, its menu listener and a position. All three fields are fixed at construction.
 */
public final class CascadeEntry {
    public final MenuContent listener;
    public final androidx.appcompat.widget.b view;
    public final int position;

    public CascadeEntry(androidx.appcompat.widget.b view, MenuContent listener, int position) {
        this.view = view;
        this.listener = listener;
        this.position = position;
    }
}
