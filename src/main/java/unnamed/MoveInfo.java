/*
 * A mutable record set field by field; the four coordinates are ints that read 0 until assigned.
 */
package unnamed;

/**
 * A queued move of one item view: its holder and where it goes from and to.
 */
public final class MoveInfo {
    public androidx.recyclerview.widget.RecyclerView.ViewHolder holder;
    public int fromX;
    public int fromY;
    public int toX;
    public int toY;
}
