package unnamed;

public interface ItemEqualityChecker {
    /**
     * Compares an old and a new FilterKey.
     */
    boolean areItemsEqual(FilterKey oldItem, FilterKey newItem);
}
