/*
 * A Kotlin function type whose invoke takes no arguments and returns an Object.
 */
package unnamed;

public interface Provider extends kotlin.Function<Object> {
    Object invoke();
}
