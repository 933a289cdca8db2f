/*
 * A mutable record with public fields and no logic; whatever runs the change reads these fields
 * and clears them.
 */
package unnamed;

/**
 * A queued change of one item: the old and new holders (each cleared once its side is done) and
 * where the view goes from and to.
 */
public final class ChangeInfo {
    public androidx.recyclerview.widget.RecyclerView.ViewHolder oldHolder;
    public androidx.recyclerview.widget.RecyclerView.ViewHolder newHolder;
    public int fromX;
    public int fromY;
    public int toX;
    public int toY;
}
