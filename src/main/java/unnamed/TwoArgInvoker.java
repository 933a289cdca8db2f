/*
 * Kotlin two-argument function type whose parameters and result are all plain Object.
 */
package unnamed;

public interface TwoArgInvoker extends kotlin.jvm.functions.Function2<Object, Object, Object> {
    public abstract Object invoke(Object obj, Object obj2);
}
