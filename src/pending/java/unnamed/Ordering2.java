/*
 * Abstract comparison chain with three shared instances, a natural order and fixed results of -1
 * and 1, read back through getSign.
 */
package unnamed;

public abstract class Ordering2 {
    public static final ComparisonOrder NATURAL = new ComparisonOrder();
    public static final FixedOrdering LESS = new FixedOrdering(-1);
    public static final FixedOrdering GREATER = new FixedOrdering(1);
    public abstract Ordering2 compareWith(Comparable left, Comparable right);

    public abstract int getSign();
}
