package unnamed;

/**
 * Supplies a value each time invoke is called.
 */
public interface Provider extends LambdaMarker {
    Object invoke();
}
