/*
 * Contract for mapping one object to another, with equals declared again.
 */
package unnamed;

public interface Function {
    Object apply(Object obj);

    @Override
    boolean equals(Object obj);
}
