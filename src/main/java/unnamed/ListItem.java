package unnamed;

/**
 * The data of a ListItemBinding row.
 */
public final class ListItem {
}
