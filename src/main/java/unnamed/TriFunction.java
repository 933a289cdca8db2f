/*
 * A three-argument function of untyped values, typed as a Kotlin Function.
 */
package unnamed;

public interface TriFunction extends kotlin.Function {
  Object invoke(Object first, Object second, Object third);
}
